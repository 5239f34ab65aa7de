/*
 * Reads and writes AssetAuditImageDownModel as a flat JSON object of five string fields, and is
 * the mapper AssetAuditDownModel's mapper uses for each images element. parse steps through the
 * object and passes each field to parseField. serialize writes back only the non-null fields.
 */
package com.dravedex.smartasset.network.model;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class AssetAuditImageDownModel$$JsonObjectMapper extends JsonMapper<AssetAuditImageDownModel> {
  @Override
  public AssetAuditImageDownModel parse(JsonParser jsonParser) throws IOException {
    AssetAuditImageDownModel instance = new AssetAuditImageDownModel();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Non-object values, such as a JSON null array element, return null, which the calling mapper
    // stores as a null list entry.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips any object or array value that parseField did not read, such as a nested value under
      // an unknown key.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(AssetAuditImageDownModel instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("assetauditid".equals(fieldName)) {
      // Numbers and booleans come through as their text, while JSON null or a nested structure
      // sets the field to null.
      instance.assetauditid = jsonParser.getValueAsString(null);
    } else if ("assetauditimageid".equals(fieldName)) {
      instance.assetauditimageid = jsonParser.getValueAsString(null);
    } else if ("filename".equals(fieldName)) {
      instance.filename = jsonParser.getValueAsString(null);
    } else if ("subsidiaryid".equals(fieldName)) {
      instance.subsidiaryid = jsonParser.getValueAsString(null);
    } else if ("uniqueid".equals(fieldName)) {
      instance.uniqueid = jsonParser.getValueAsString(null);
    }
  }

  /**
   * When writeStartAndEnd is true, as the parent mapper passes it, each image is written as a
   * complete object.
   */
  @Override
  public void serialize(AssetAuditImageDownModel object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.assetauditid != null) {
      jsonGenerator.writeStringField("assetauditid", object.assetauditid);
    }
    if (object.assetauditimageid != null) {
      jsonGenerator.writeStringField("assetauditimageid", object.assetauditimageid);
    }
    if (object.filename != null) {
      jsonGenerator.writeStringField("filename", object.filename);
    }
    if (object.subsidiaryid != null) {
      jsonGenerator.writeStringField("subsidiaryid", object.subsidiaryid);
    }
    if (object.uniqueid != null) {
      jsonGenerator.writeStringField("uniqueid", object.uniqueid);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
