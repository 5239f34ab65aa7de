/*
 * Converts SyncModel objects to and from JSON as a LoganSquare JsonMapper, using a streaming
 * Jackson parser and generator. parse checks that the current token opens an object. It then walks
 * each field name, advances to its value and hands both to parseField, which copies each
 * recognised key into the matching public field; unknown keys have no effect. serialize writes
 * every non-null string field under its key, always writes MobileUpload, and wraps the fields in
 * object braces only when asked.
 */
package com.dravedex.smartasset.network.model;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class SyncModel$$JsonObjectMapper extends JsonMapper<SyncModel> {
  @Override
  public SyncModel parse(JsonParser jp) throws IOException {
    com.dravedex.smartasset.network.model.SyncModel object = new com.dravedex.smartasset.network.model.SyncModel();
    // A parser that has not been started has no current token, so it is advanced once. A parser
    // already positioned by a caller, such as the udfitems array loop in UDFModel's mapper, is
    // left where it is.
    if (jp.getCurrentToken() == null)jp.nextToken();
    // Anything other than an object start, such as a JSON null or a scalar, yields null. If the
    // value is an array, skipChildren moves past its end so the caller's parser stays balanced;
    // for a scalar it does nothing.
    if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
      jp.skipChildren();
      return null;
    }
    // Each pass starts on a FIELD_NAME token, and the loop ends on the matching END_OBJECT. Every
    // value therefore has to be fully consumed before the next nextToken call.
    while (jp.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jp.getCurrentName();
      // Steps from the field name onto its value, so parseField reads the value token rather than
      // the name.
      jp.nextToken();
      parseField(object, fieldName, jp);
      // Covers an unknown key, or a known string field given a structured value, whose object or
      // array parseField left unread. This skips to that value's end so the next nextToken lands
      // on the following field name.
      jp.skipChildren();
    }
    return object;
  }

  /**
   * Keys are matched exactly and case-sensitively. A key that appears twice ends up with its last
   * value, because each match simply assigns.
   */
  public void parseField(com.dravedex.smartasset.network.model.SyncModel object, String fieldName, JsonParser jp) throws IOException {
    if ("AppDBVersion".equals(fieldName)) {
      // getValueAsString(null) returns the text of a string and the text form of a number or
      // boolean, so 12 becomes "12". A JSON null gives null.
      object.AppDBVersion = jp.getValueAsString(null);
    } else if ("AppVersion".equals(fieldName)) {
      object.AppVersion = jp.getValueAsString(null);
    } else if ("DeviceLanguage".equals(fieldName)) {
      object.DeviceLanguage = jp.getValueAsString(null);
    } else if ("DeviceUniqueId".equals(fieldName)) {
      object.DeviceUniqueId = jp.getValueAsString(null);
    } else if ("GPSLatitude".equals(fieldName)) {
      object.GPSLatitude = jp.getValueAsString(null);
    } else if ("GPSLongitude".equals(fieldName)) {
      object.GPSLongitude = jp.getValueAsString(null);
    } else if ("MobileDate".equals(fieldName)) {
      object.MobileDate = jp.getValueAsString(null);
    } else if ("MobileDownload".equals(fieldName)) {
      object.MobileDownload = jp.getValueAsString(null);
    } else if ("MobileUpload".equals(fieldName)) {
      // getValueAsBoolean reads true and false directly and treats a non-zero integer as true.
      // Other values give false, and a missing key leaves the primitive at its default of false.
      object.MobileUpload = jp.getValueAsBoolean();
    } else if ("NetworkAddress".equals(fieldName)) {
      object.NetworkAddress = jp.getValueAsString(null);
    } else if ("NetworkProvider".equals(fieldName)) {
      object.NetworkProvider = jp.getValueAsString(null);
    } else if ("NetworkType".equals(fieldName)) {
      object.NetworkType = jp.getValueAsString(null);
    } else if ("SyncUniqueId".equals(fieldName)) {
      object.SyncUniqueId = jp.getValueAsString(null);
    } else if ("UserId".equals(fieldName)) {
      object.UserId = jp.getValueAsString(null);
    } else if ("UserName".equals(fieldName)) {
      object.UserName = jp.getValueAsString(null);
    }
  }

  @Override
  public void serialize(com.dravedex.smartasset.network.model.SyncModel object, JsonGenerator jgen, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jgen.writeStartObject();
    }
    // Null strings are left out rather than written as JSON null, so parsing the output leaves
    // those fields null again.
    if (object.AppDBVersion != null) {
      jgen.writeStringField("AppDBVersion", object.AppDBVersion);
    }
    if (object.AppVersion != null) {
      jgen.writeStringField("AppVersion", object.AppVersion);
    }
    if (object.DeviceLanguage != null) {
      jgen.writeStringField("DeviceLanguage", object.DeviceLanguage);
    }
    if (object.DeviceUniqueId != null) {
      jgen.writeStringField("DeviceUniqueId", object.DeviceUniqueId);
    }
    if (object.GPSLatitude != null) {
      jgen.writeStringField("GPSLatitude", object.GPSLatitude);
    }
    if (object.GPSLongitude != null) {
      jgen.writeStringField("GPSLongitude", object.GPSLongitude);
    }
    if (object.MobileDate != null) {
      jgen.writeStringField("MobileDate", object.MobileDate);
    }
    if (object.MobileDownload != null) {
      jgen.writeStringField("MobileDownload", object.MobileDownload);
    }
    // MobileUpload is a primitive with no null state, so it is written every time, as false when
    // it was never set.
    jgen.writeBooleanField("MobileUpload", object.MobileUpload);
    if (object.NetworkAddress != null) {
      jgen.writeStringField("NetworkAddress", object.NetworkAddress);
    }
    if (object.NetworkProvider != null) {
      jgen.writeStringField("NetworkProvider", object.NetworkProvider);
    }
    if (object.NetworkType != null) {
      jgen.writeStringField("NetworkType", object.NetworkType);
    }
    if (object.SyncUniqueId != null) {
      jgen.writeStringField("SyncUniqueId", object.SyncUniqueId);
    }
    if (object.UserId != null) {
      jgen.writeStringField("UserId", object.UserId);
    }
    if (object.UserName != null) {
      jgen.writeStringField("UserName", object.UserName);
    }
    if (writeStartAndEnd) {
      jgen.writeEndObject();
    }
  }
}
