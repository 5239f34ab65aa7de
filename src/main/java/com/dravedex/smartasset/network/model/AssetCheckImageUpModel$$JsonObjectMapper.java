/*
 * Converts AssetCheckImageUpModel to and from JSON as a LoganSquare JsonMapper built on Jackson's
 * streaming parser and generator. parse walks one JSON object key by key and hands each value to
 * parseField, which fills the model's nine public string fields by exact, case-sensitive key.
 * serialize writes those keys back and omits any field that is null.
 */
package com.dravedex.smartasset.network.model;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class AssetCheckImageUpModel$$JsonObjectMapper extends JsonMapper<AssetCheckImageUpModel> {
  /**
   * A fresh parser has no current token, so it is advanced once. A parser already on START_OBJECT
   * is used as is. Any other start, such as an array or a scalar, returns null, and skipChildren
   * moves past a whole array so the caller's position stays consistent.
   */
  public AssetCheckImageUpModel parse(JsonParser jsonParser) throws IOException {
    AssetCheckImageUpModel object = new AssetCheckImageUpModel();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(object, fieldName, jsonParser);
      // Skips a nested object or array left unread by parseField, for example an unknown key
      // holding {...}, so the next nextToken lands on a field name. For scalar values it does
      // nothing.
      jsonParser.skipChildren();
    }
    return object;
  }

  /**
   * Unknown keys are ignored, and a repeated key overwrites the earlier value.
   * getValueAsString(null) gives text for numbers and booleans, so 42 becomes "42". It gives null
   * for a JSON null or a container value.
   */
  public void parseField(AssetCheckImageUpModel object, String fieldName, JsonParser jsonParser) throws IOException {
    if ("AssetCheckImageId".equals(fieldName)) {
      object.AssetCheckImageId = jsonParser.getValueAsString(null);
    } else if ("Date".equals(fieldName)) {
      object.Date = jsonParser.getValueAsString(null);
    } else if ("FileName".equals(fieldName)) {
      object.FileName = jsonParser.getValueAsString(null);
    } else if ("ImageUniqueId".equals(fieldName)) {
      object.ImageUniqueId = jsonParser.getValueAsString(null);
    } else if ("MobileDate".equals(fieldName)) {
      object.MobileDate = jsonParser.getValueAsString(null);
    } else if ("SubsidiaryId".equals(fieldName)) {
      object.SubsidiaryId = jsonParser.getValueAsString(null);
    } else if ("SyncUniqueId".equals(fieldName)) {
      object.SyncUniqueId = jsonParser.getValueAsString(null);
    } else if ("UniqueId".equals(fieldName)) {
      object.UniqueId = jsonParser.getValueAsString(null);
    } else if ("UserId".equals(fieldName)) {
      object.UserId = jsonParser.getValueAsString(null);
    }
  }

  /**
   * With writeStartAndEnd false, only the fields are written, into an object the caller has
   * already opened. Null fields are left out, so parsing the output restores the same nulls.
   */
  public void serialize(AssetCheckImageUpModel object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.AssetCheckImageId != null) {
      jsonGenerator.writeStringField("AssetCheckImageId", object.AssetCheckImageId);
    }
    if (object.Date != null) {
      jsonGenerator.writeStringField("Date", object.Date);
    }
    if (object.FileName != null) {
      jsonGenerator.writeStringField("FileName", object.FileName);
    }
    if (object.ImageUniqueId != null) {
      jsonGenerator.writeStringField("ImageUniqueId", object.ImageUniqueId);
    }
    if (object.MobileDate != null) {
      jsonGenerator.writeStringField("MobileDate", object.MobileDate);
    }
    if (object.SubsidiaryId != null) {
      jsonGenerator.writeStringField("SubsidiaryId", object.SubsidiaryId);
    }
    if (object.SyncUniqueId != null) {
      jsonGenerator.writeStringField("SyncUniqueId", object.SyncUniqueId);
    }
    if (object.UniqueId != null) {
      jsonGenerator.writeStringField("UniqueId", object.UniqueId);
    }
    if (object.UserId != null) {
      jsonGenerator.writeStringField("UserId", object.UserId);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
