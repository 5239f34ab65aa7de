/*
 * Maps DeviceModel to and from JSON, covering device identity and hardware details, most of them
 * held as strings. parse requires an opening object and sends each name/value pair to parseField.
 * parseField matches the exact key and assigns the field, ignoring unknown keys. serialize writes
 * every non-null field. Rooted is a nullable Boolean, so unlike a primitive it can be absent on
 * both the read and the write side.
 */
package com.dravedex.smartasset.network.model;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class DeviceModel$$JsonObjectMapper extends JsonMapper<DeviceModel> {
  /**
   * A null return means the input did not begin with an object. Any array or object there is
   * skipped before returning.
   */
  public DeviceModel parse(JsonParser jp) throws IOException {
    DeviceModel instance = new DeviceModel();
    if (jp.getCurrentToken() == null) {
      jp.nextToken();
    }
    if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
      jp.skipChildren();
      return null;
    }
    // The parser is on a field name at the start of each pass and on its value after nextToken.
    // skipChildren then steps over a nested value that parseField did not consume.
    while (jp.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jp.getCurrentName();
      jp.nextToken();
      parseField(instance, fieldName, jp);
      jp.skipChildren();
    }
    return instance;
  }

  /**
   * Apart from Rooted, every key is read with getValueAsString(null), which stores null for a JSON
   * null or a nested value and the text for numbers, so 4096 becomes "4096".
   */
  public void parseField(DeviceModel instance, String fieldName, JsonParser jp) throws IOException {
    if ("BluetoothMAC".equals(fieldName)) {
      instance.BluetoothMAC = jp.getValueAsString(null);
    } else if ("Brand".equals(fieldName)) {
      instance.Brand = jp.getValueAsString(null);
    } else if ("DeviceUniqueId".equals(fieldName)) {
      instance.DeviceUniqueId = jp.getValueAsString(null);
    } else if ("Locale".equals(fieldName)) {
      instance.Locale = jp.getValueAsString(null);
    } else if ("Manufacturer".equals(fieldName)) {
      instance.Manufacturer = jp.getValueAsString(null);
    } else if ("MobileDate".equals(fieldName)) {
      instance.MobileDate = jp.getValueAsString(null);
    } else if ("Model".equals(fieldName)) {
      instance.Model = jp.getValueAsString(null);
    } else if ("Name".equals(fieldName)) {
      instance.Name = jp.getValueAsString(null);
    } else if ("OSVersion".equals(fieldName)) {
      instance.OSVersion = jp.getValueAsString(null);
    } else if ("Processor".equals(fieldName)) {
      instance.Processor = jp.getValueAsString(null);
    } else if ("Rooted".equals(fieldName)) {
      // JSON null is checked first so that it stays null instead of becoming false. Other values
      // go through getValueAsBoolean: true, a nonzero integer or "true" give true, and anything
      // else, such as "no", gives false.
      instance.Rooted = jp.getCurrentToken() != JsonToken.VALUE_NULL ? jp.getValueAsBoolean() : null;
    } else if ("ServerDate".equals(fieldName)) {
      instance.ServerDate = jp.getValueAsString(null);
    } else if ("TotalRAM".equals(fieldName)) {
      instance.TotalRAM = jp.getValueAsString(null);
    } else if ("TotalStorage".equals(fieldName)) {
      instance.TotalStorage = jp.getValueAsString(null);
    } else if ("Type".equals(fieldName)) {
      instance.Type = jp.getValueAsString(null);
    } else if ("WLANMAC".equals(fieldName)) {
      instance.WLANMAC = jp.getValueAsString(null);
    }
  }

  /**
   * Null fields, including a null Rooted, are left out. With writeStartAndEnd false, the caller
   * supplies the braces.
   */
  public void serialize(DeviceModel object, JsonGenerator jgen, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jgen.writeStartObject();
    }
    if (object.BluetoothMAC != null) {
      jgen.writeStringField("BluetoothMAC", object.BluetoothMAC);
    }
    if (object.Brand != null) {
      jgen.writeStringField("Brand", object.Brand);
    }
    if (object.DeviceUniqueId != null) {
      jgen.writeStringField("DeviceUniqueId", object.DeviceUniqueId);
    }
    if (object.Locale != null) {
      jgen.writeStringField("Locale", object.Locale);
    }
    if (object.Manufacturer != null) {
      jgen.writeStringField("Manufacturer", object.Manufacturer);
    }
    if (object.MobileDate != null) {
      jgen.writeStringField("MobileDate", object.MobileDate);
    }
    if (object.Model != null) {
      jgen.writeStringField("Model", object.Model);
    }
    if (object.Name != null) {
      jgen.writeStringField("Name", object.Name);
    }
    if (object.OSVersion != null) {
      jgen.writeStringField("OSVersion", object.OSVersion);
    }
    if (object.Processor != null) {
      jgen.writeStringField("Processor", object.Processor);
    }
    // The null check must come first, because writeBooleanField takes a primitive and unboxing a
    // null would throw.
    if (object.Rooted != null) {
      jgen.writeBooleanField("Rooted", object.Rooted);
    }
    if (object.ServerDate != null) {
      jgen.writeStringField("ServerDate", object.ServerDate);
    }
    if (object.TotalRAM != null) {
      jgen.writeStringField("TotalRAM", object.TotalRAM);
    }
    if (object.TotalStorage != null) {
      jgen.writeStringField("TotalStorage", object.TotalStorage);
    }
    if (object.Type != null) {
      jgen.writeStringField("Type", object.Type);
    }
    if (object.WLANMAC != null) {
      jgen.writeStringField("WLANMAC", object.WLANMAC);
    }
    if (writeStartAndEnd) {
      jgen.writeEndObject();
    }
  }
}
