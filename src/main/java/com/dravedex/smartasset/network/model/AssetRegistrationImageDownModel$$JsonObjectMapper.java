/*
 * Reads and writes AssetRegistrationImageDownModel as a flat JSON object of five string fields.
 * parse steps through the field names, parseField stores each recognised key, and serialize writes
 * every non-null field in the same key order.
 */
package com.dravedex.smartasset.network.model;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class AssetRegistrationImageDownModel$$JsonObjectMapper extends JsonMapper<AssetRegistrationImageDownModel> {
  /**
   * Returns null for any value that is not an object, which is how a JSON null element inside the
   * parent's images array becomes a null list entry.
   */
  @Override 
  public AssetRegistrationImageDownModel parse(JsonParser jsonParser) throws IOException {
    AssetRegistrationImageDownModel instance = new AssetRegistrationImageDownModel();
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
      parseField(instance, fieldName, jsonParser);
      // Steps over nested objects or arrays under unrecognised keys, so their contents cannot be
      // mistaken for fields of this object.
      jsonParser.skipChildren();
    }
    return instance;
  }

  /**
   * Numbers and booleans are stored as their text, so 42 becomes "42", while a JSON null leaves
   * the field null.
   */
  @Override 
  public void parseField(AssetRegistrationImageDownModel instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("assetregistrationid".equals(fieldName)) {
      instance.assetregistrationid = jsonParser.getValueAsString(null);
    } else if ("assetregistrationimageid".equals(fieldName)) {
      instance.assetregistrationimageid = jsonParser.getValueAsString(null);
    } else if ("filename".equals(fieldName)) {
      instance.filename = jsonParser.getValueAsString(null);
    } else if ("subsidiaryid".equals(fieldName)) {
      instance.subsidiaryid = jsonParser.getValueAsString(null);
    } else if ("uniqueid".equals(fieldName)) {
      instance.uniqueid = jsonParser.getValueAsString(null);
    }
  }

  /**
   * The parent mapper passes true, so each image is enclosed in its own braces inside the array.
   */
  @Override 
  public void serialize(AssetRegistrationImageDownModel object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.assetregistrationid != null) {
      jsonGenerator.writeStringField("assetregistrationid", object.assetregistrationid);
    }
    if (object.assetregistrationimageid != null) {
      jsonGenerator.writeStringField("assetregistrationimageid", object.assetregistrationimageid);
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
