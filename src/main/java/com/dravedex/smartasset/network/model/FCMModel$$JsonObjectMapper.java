/*
 * Converts FCMModel to and from JSON under five string keys with exact spelling. parse accepts
 * only an input that starts with an object and routes each name/value pair through parseField.
 * Unmatched keys are ignored and their nested values skipped. serialize writes only the fields
 * that are not null.
 */
package com.dravedex.smartasset.network.model;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class FCMModel$$JsonObjectMapper extends JsonMapper<FCMModel> {
  /**
   * A null result means the first token was not START_OBJECT, for example when the input is a JSON
   * null or an array.
   */
  public FCMModel parse(JsonParser jp) throws IOException {
    FCMModel instance = new FCMModel();
    if (jp.getCurrentToken() == null) {
      jp.nextToken();
    }
    if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
      jp.skipChildren();
      return null;
    }
    while (jp.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jp.getCurrentName();
      jp.nextToken();
      parseField(instance, fieldName, jp);
      jp.skipChildren();
    }
    return instance;
  }

  /**
   * Case-sensitive matching, so "username" would not set Username. A JSON null or a nested value
   * stores null, and a number is stored as text.
   */
  public void parseField(FCMModel instance, String fieldName, JsonParser jp) throws IOException {
    if ("DeviceUniqueId".equals(fieldName)) {
      instance.DeviceUniqueId = jp.getValueAsString(null);
    } else if ("FCMTokenId".equals(fieldName)) {
      instance.FCMTokenId = jp.getValueAsString(null);
    } else if ("MobileDate".equals(fieldName)) {
      instance.MobileDate = jp.getValueAsString(null);
    } else if ("SystemUserId".equals(fieldName)) {
      instance.SystemUserId = jp.getValueAsString(null);
    } else if ("Username".equals(fieldName)) {
      instance.Username = jp.getValueAsString(null);
    }
  }

  /**
   * A null field produces no key rather than a JSON null. If writeStartAndEnd is false, the caller
   * must already be inside an object.
   */
  public void serialize(FCMModel object, JsonGenerator jgen, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jgen.writeStartObject();
    }
    if (object.DeviceUniqueId != null) {
      jgen.writeStringField("DeviceUniqueId", object.DeviceUniqueId);
    }
    if (object.FCMTokenId != null) {
      jgen.writeStringField("FCMTokenId", object.FCMTokenId);
    }
    if (object.MobileDate != null) {
      jgen.writeStringField("MobileDate", object.MobileDate);
    }
    if (object.SystemUserId != null) {
      jgen.writeStringField("SystemUserId", object.SystemUserId);
    }
    if (object.Username != null) {
      jgen.writeStringField("Username", object.Username);
    }
    if (writeStartAndEnd) {
      jgen.writeEndObject();
    }
  }
}
