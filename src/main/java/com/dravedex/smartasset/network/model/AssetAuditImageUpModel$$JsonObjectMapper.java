/*
 * Maps AssetAuditImageUpModel to and from a flat JSON object whose keys are capitalised, such as
 * AssetAuditImageId and MobileDate. parse steps through the object's fields, hands each to
 * parseField to fill the matching public String and skips anything else. serialize writes the
 * non-null fields in a fixed order. Keys are compared with equals, so a lowercase key like "date"
 * is ignored here and leaves Date null.
 */
package com.dravedex.smartasset.network.model;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class AssetAuditImageUpModel$$JsonObjectMapper extends JsonMapper<AssetAuditImageUpModel> {
  @Override
  public AssetAuditImageUpModel parse(JsonParser jsonParser) throws IOException {
    AssetAuditImageUpModel instance = new AssetAuditImageUpModel();
    // Advances a fresh parser onto its first token; a parser already on an object is used as it
    // is.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A top-level array or scalar gives null instead of a partly filled object.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Keeps the loop aligned when a value is an object or array that parseField did not consume.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(AssetAuditImageUpModel instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Date and MobileDate are read as plain text with no date parsing, and a numeric value such as
    // 12 becomes the string "12".
    if ("AssetAuditImageId".equals(fieldName)) {
      instance.AssetAuditImageId = jsonParser.getValueAsString(null);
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

  @Override
  public void serialize(AssetAuditImageUpModel object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // Passing false lets a caller add these fields to an object it has already opened and will
    // close itself.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Null fields are omitted, so an object with only UserId set to "u1" serializes to
    // {"UserId":"u1"}.
    if (object.AssetAuditImageId != null) {
      jsonGenerator.writeStringField("AssetAuditImageId", object.AssetAuditImageId);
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
