/*
 * Converts between JSON objects and LoginModel instances over a Jackson streaming parser and
 * generator. parse walks the object's fields and hands each value to parseField, which matches the
 * key exactly and stores the value as a string, except "Device", which is handed to the shared
 * DeviceModel mapper. serialize writes only the fields that are not null, in a fixed alphabetical
 * order, nesting Device the same way. Both directions depend on the parser or generator being
 * positioned correctly on entry, as described at each method.
 */
package com.dravedex.smartasset.network.model;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class LoginModel$$JsonObjectMapper extends JsonMapper<LoginModel> {
  /**
   * Looked up once when the class loads and shared by every parse and serialize call for the
   * nested Device value.
   */
  private static final JsonMapper<DeviceModel> COM_DRAVEDEX_SMARTASSET_NETWORK_MODEL_DEVICEMODEL__JSONOBJECTMAPPER = LoganSquare.mapperFor(DeviceModel.class);

  @Override
  public LoginModel parse(JsonParser p) throws IOException {
    LoginModel instance = new LoginModel();
    // A fresh parser has no current token yet, so it is advanced once; a parser already placed on
    // a token by a caller is left where it is.
    if (p.getCurrentToken() == null) {
      p.nextToken();
    }
    // When the value is not an object (for example null, a number or an array), skipChildren moves
    // past any array contents so the caller's stream stays aligned, and null is returned instead
    // of a half-filled model.
    if (p.getCurrentToken() != JsonToken.START_OBJECT) {
      p.skipChildren();
      return null;
    }
    // Each pass reads a key, then steps onto its value before dispatching, so parseField always
    // sees the value token rather than the key.
    while (p.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = p.getCurrentName();
      p.nextToken();
      parseField(instance, fieldName, p);
      // Steps over the whole body of an object or array value that parseField ignored; for values
      // already consumed, or for scalars, it does nothing.
      p.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(LoginModel instance, String fieldName, JsonParser p) throws IOException {
    // Keys are compared case-sensitively, so "username" would not match; unknown keys fall through
    // every branch and the value is skipped by the caller's loop. A repeated key overwrites the
    // earlier value.
    if ("AppDBVersion".equals(fieldName)) {
      // getValueAsString returns the text of any scalar, so a JSON number 12.5 would become
      // "12.5"; JSON null, objects and arrays give the null default.
      instance.AppDBVersion = p.getValueAsString(null);
    } else if ("AppVersion".equals(fieldName)) {
      instance.AppVersion = p.getValueAsString(null);
    } else if ("Device".equals(fieldName)) {
      // The nested mapper returns null if the value is not an object, and it leaves the parser on
      // the object's closing token.
      instance.Device = COM_DRAVEDEX_SMARTASSET_NETWORK_MODEL_DEVICEMODEL__JSONOBJECTMAPPER.parse(p);
    } else if ("DeviceCountry".equals(fieldName)) {
      instance.DeviceCountry = p.getValueAsString(null);
    } else if ("DeviceLanguage".equals(fieldName)) {
      instance.DeviceLanguage = p.getValueAsString(null);
    } else if ("DeviceType".equals(fieldName)) {
      instance.DeviceType = p.getValueAsString(null);
    } else if ("DeviceUniqueId".equals(fieldName)) {
      instance.DeviceUniqueId = p.getValueAsString(null);
    } else if ("GPSLatitude".equals(fieldName)) {
      instance.GPSLatitude = p.getValueAsString(null);
    } else if ("GPSLongitude".equals(fieldName)) {
      instance.GPSLongitude = p.getValueAsString(null);
    } else if ("MobileDate".equals(fieldName)) {
      instance.MobileDate = p.getValueAsString(null);
    } else if ("NetworkAddress".equals(fieldName)) {
      instance.NetworkAddress = p.getValueAsString(null);
    } else if ("NetworkProvider".equals(fieldName)) {
      instance.NetworkProvider = p.getValueAsString(null);
    } else if ("NetworkType".equals(fieldName)) {
      instance.NetworkType = p.getValueAsString(null);
    } else if ("Password".equals(fieldName)) {
      instance.Password = p.getValueAsString(null);
    } else if ("PhoneNumber".equals(fieldName)) {
      instance.PhoneNumber = p.getValueAsString(null);
    } else if ("ServerDate".equals(fieldName)) {
      instance.ServerDate = p.getValueAsString(null);
    } else if ("SimCountry".equals(fieldName)) {
      instance.SimCountry = p.getValueAsString(null);
    } else if ("Successful".equals(fieldName)) {
      // Kept as text, so a JSON true arrives as the string "true".
      instance.Successful = p.getValueAsString(null);
    } else if ("UserId".equals(fieldName)) {
      instance.UserId = p.getValueAsString(null);
    } else if ("Username".equals(fieldName)) {
      instance.Username = p.getValueAsString(null);
    }
  }

  @Override
  public void serialize(LoginModel object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // When false, only the fields are written, which lets a caller place them inside an object it
    // has already opened.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Null fields are omitted rather than written as JSON null, so on a later parse they simply
    // stay null.
    if (object.AppDBVersion != null) {
      jsonGenerator.writeStringField("AppDBVersion", object.AppDBVersion);
    }
    if (object.AppVersion != null) {
      jsonGenerator.writeStringField("AppVersion", object.AppVersion);
    }
    if (object.Device != null) {
      // The key is written first and the nested mapper then opens and closes its own object, since
      // it is passed true.
      jsonGenerator.writeFieldName("Device");
      COM_DRAVEDEX_SMARTASSET_NETWORK_MODEL_DEVICEMODEL__JSONOBJECTMAPPER.serialize(object.Device, jsonGenerator, true);
    }
    if (object.DeviceCountry != null) {
      jsonGenerator.writeStringField("DeviceCountry", object.DeviceCountry);
    }
    if (object.DeviceLanguage != null) {
      jsonGenerator.writeStringField("DeviceLanguage", object.DeviceLanguage);
    }
    if (object.DeviceType != null) {
      jsonGenerator.writeStringField("DeviceType", object.DeviceType);
    }
    if (object.DeviceUniqueId != null) {
      jsonGenerator.writeStringField("DeviceUniqueId", object.DeviceUniqueId);
    }
    if (object.GPSLatitude != null) {
      jsonGenerator.writeStringField("GPSLatitude", object.GPSLatitude);
    }
    if (object.GPSLongitude != null) {
      jsonGenerator.writeStringField("GPSLongitude", object.GPSLongitude);
    }
    if (object.MobileDate != null) {
      jsonGenerator.writeStringField("MobileDate", object.MobileDate);
    }
    if (object.NetworkAddress != null) {
      jsonGenerator.writeStringField("NetworkAddress", object.NetworkAddress);
    }
    if (object.NetworkProvider != null) {
      jsonGenerator.writeStringField("NetworkProvider", object.NetworkProvider);
    }
    if (object.NetworkType != null) {
      jsonGenerator.writeStringField("NetworkType", object.NetworkType);
    }
    if (object.Password != null) {
      jsonGenerator.writeStringField("Password", object.Password);
    }
    if (object.PhoneNumber != null) {
      jsonGenerator.writeStringField("PhoneNumber", object.PhoneNumber);
    }
    if (object.ServerDate != null) {
      jsonGenerator.writeStringField("ServerDate", object.ServerDate);
    }
    if (object.SimCountry != null) {
      jsonGenerator.writeStringField("SimCountry", object.SimCountry);
    }
    if (object.Successful != null) {
      jsonGenerator.writeStringField("Successful", object.Successful);
    }
    if (object.UserId != null) {
      jsonGenerator.writeStringField("UserId", object.UserId);
    }
    if (object.Username != null) {
      jsonGenerator.writeStringField("Username", object.Username);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
