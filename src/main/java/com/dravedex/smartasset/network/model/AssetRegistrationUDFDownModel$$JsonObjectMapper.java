/*
 * Maps AssetRegistrationUDFDownModel to and from a flat JSON object of six string fields. parse
 * checks for an opening brace, walks the fields until the closing brace, and passes each known
 * key's value to parseField. serialize writes each non-null field in the same order that
 * parseField checks them. The parent mapper calls parse once per udfs array element and calls
 * serialize with braces for each entry.
 */
package com.dravedex.smartasset.network.model;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class AssetRegistrationUDFDownModel$$JsonObjectMapper extends JsonMapper<AssetRegistrationUDFDownModel> {
  @Override 
  public AssetRegistrationUDFDownModel parse(JsonParser jsonParser) throws IOException {
    AssetRegistrationUDFDownModel instance = new AssetRegistrationUDFDownModel();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      // A JSON null element in the parent's udfs array ends up here, producing a null entry in
      // that list.
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // After an object or array value under an unknown key, this jumps to the end of that value;
      // for a scalar it does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  /**
   * value and customvalue are separate keys. A numeric value such as 3.5 is stored as the text
   * "3.5", and a JSON null is stored as null.
   */
  @Override 
  public void parseField(AssetRegistrationUDFDownModel instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("assetregistrationid".equals(fieldName)) {
      instance.assetregistrationid = jsonParser.getValueAsString(null);
    } else if ("assetregistrationudfid".equals(fieldName)) {
      instance.assetregistrationudfid = jsonParser.getValueAsString(null);
    } else if ("customvalue".equals(fieldName)) {
      instance.customvalue = jsonParser.getValueAsString(null);
    } else if ("subsidiaryid".equals(fieldName)) {
      instance.subsidiaryid = jsonParser.getValueAsString(null);
    } else if ("udfid".equals(fieldName)) {
      instance.udfid = jsonParser.getValueAsString(null);
    } else if ("value".equals(fieldName)) {
      instance.value = jsonParser.getValueAsString(null);
    }
  }

  /**
   * Null fields are left out instead of being written as JSON null.
   */
  @Override 
  public void serialize(AssetRegistrationUDFDownModel object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.assetregistrationid != null) {
      jsonGenerator.writeStringField("assetregistrationid", object.assetregistrationid);
    }
    if (object.assetregistrationudfid != null) {
      jsonGenerator.writeStringField("assetregistrationudfid", object.assetregistrationudfid);
    }
    if (object.customvalue != null) {
      jsonGenerator.writeStringField("customvalue", object.customvalue);
    }
    if (object.subsidiaryid != null) {
      jsonGenerator.writeStringField("subsidiaryid", object.subsidiaryid);
    }
    if (object.udfid != null) {
      jsonGenerator.writeStringField("udfid", object.udfid);
    }
    if (object.value != null) {
      jsonGenerator.writeStringField("value", object.value);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
