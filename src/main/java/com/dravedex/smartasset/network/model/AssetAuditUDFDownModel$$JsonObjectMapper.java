/*
 * Converts AssetAuditUDFDownModel to and from a flat JSON object with six lowercase string keys,
 * and is the per-element mapper for the udfs array in AssetAuditDownModel's mapper. parse loops
 * over the object's fields, lets parseField fill the ones it knows and skips nested values it
 * ignores. serialize writes only the non-null fields.
 */
package com.dravedex.smartasset.network.model;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class AssetAuditUDFDownModel$$JsonObjectMapper extends JsonMapper<AssetAuditUDFDownModel> {
  @Override
  public AssetAuditUDFDownModel parse(JsonParser jsonParser) throws IOException {
    AssetAuditUDFDownModel instance = new AssetAuditUDFDownModel();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object element such as JSON null becomes null. The parent mapper stores it in its list
    // and drops it later when serializing.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Moves past an object or array value so the next nextToken lands on the following field
      // name.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(AssetAuditUDFDownModel instance, String fieldName, JsonParser jsonParser) throws IOException {
    // value and customvalue are separate keys and fields. Each is read as text, so a number like
    // 3.5 is kept as "3.5".
    if ("assetauditid".equals(fieldName)) {
      instance.assetauditid = jsonParser.getValueAsString(null);
    } else if ("assetauditudfid".equals(fieldName)) {
      instance.assetauditudfid = jsonParser.getValueAsString(null);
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

  @Override
  public void serialize(AssetAuditUDFDownModel object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.assetauditid != null) {
      jsonGenerator.writeStringField("assetauditid", object.assetauditid);
    }
    if (object.assetauditudfid != null) {
      jsonGenerator.writeStringField("assetauditudfid", object.assetauditudfid);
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
    // A null value is left out rather than written as JSON null.
    if (object.value != null) {
      jsonGenerator.writeStringField("value", object.value);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
