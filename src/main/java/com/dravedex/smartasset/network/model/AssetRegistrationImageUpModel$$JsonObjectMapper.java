/*
 * Converts AssetRegistrationImageUpModel to and from JSON through the Jackson streaming API, as a
 * LoganSquare JsonMapper. parse advances to the opening brace, then moves onto each field's value
 * and lets parseField store it if the key is known, skipping any nested value left over. serialize
 * writes the non-null fields, optionally inside its own braces. Keys are capitalized and compared
 * exactly with String.equals.
 */
package com.dravedex.smartasset.network.model;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class AssetRegistrationImageUpModel$$JsonObjectMapper extends JsonMapper<AssetRegistrationImageUpModel> {
  @Override 
  public AssetRegistrationImageUpModel parse(JsonParser jsonParser) throws IOException {
    AssetRegistrationImageUpModel instance = new AssetRegistrationImageUpModel();
    // A parser that has not been advanced has no current token, so it is moved onto the first
    // token before the object check.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // For a non-object value nothing is built and null is returned. skipChildren moves the parser
    // only when that value is an array.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  /**
   * Matching is case-sensitive, so a key such as "fileName" matches nothing and is ignored,
   * leaving FileName null. getValueAsString(null) gives the text of any scalar value, and null for
   * JSON null, objects and arrays.
   */
  @Override 
  public void parseField(AssetRegistrationImageUpModel instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("AssetRegistrationImageId".equals(fieldName)) {
      instance.AssetRegistrationImageId = jsonParser.getValueAsString(null);
    } else if ("Date".equals(fieldName)) {
      instance.Date = jsonParser.getValueAsString(null);
    } else if ("FileName".equals(fieldName)) {
      instance.FileName = jsonParser.getValueAsString(null);
    } else if ("ImageUniqueId".equals(fieldName)) {
      instance.ImageUniqueId = jsonParser.getValueAsString(null);
    } else if ("MobileDate".equals(fieldName)) {
      instance.MobileDate = jsonParser.getValueAsString(null);
    } else if ("SubsidiaryId".equals(fieldName)) {
      instance.SubsidiaryId = jsonParser.getValueAsString(null);
    } else if ("SyncUniqueId".equals(fieldName)) {
      instance.SyncUniqueId = jsonParser.getValueAsString(null);
    } else if ("UniqueId".equals(fieldName)) {
      instance.UniqueId = jsonParser.getValueAsString(null);
    } else if ("UserId".equals(fieldName)) {
      instance.UserId = jsonParser.getValueAsString(null);
    }
  }

  /**
   * Null fields are not written at all, so an object with only UserId set produces just that one
   * key.
   */
  @Override 
  public void serialize(AssetRegistrationImageUpModel object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.AssetRegistrationImageId != null) {
      jsonGenerator.writeStringField("AssetRegistrationImageId", object.AssetRegistrationImageId);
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
