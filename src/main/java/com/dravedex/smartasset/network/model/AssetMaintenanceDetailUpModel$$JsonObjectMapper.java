/*
 * Converts AssetMaintenanceDetailUpModel objects to and from JSON through LoganSquare's JsonMapper
 * contract, on a Jackson streaming parser and generator. parse steps through the fields of one
 * JSON object and hands each name to parseField. parseField fills the five own string fields and
 * passes every other name to the BaseTransactionModel mapper. serialize writes the non-null own
 * fields, then lets that parent mapper add its fields inside the same object.
 */
package com.dravedex.smartasset.network.model;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class AssetMaintenanceDetailUpModel$$JsonObjectMapper extends JsonMapper<AssetMaintenanceDetailUpModel> {
  /**
   * Resolved once when the class loads; parseField and serialize both hand inherited fields to it.
   */
  private static final JsonMapper<com.dravedex.smartasset.network.model.BaseTransactionModel> parentObjectMapper = LoganSquare.mapperFor(com.dravedex.smartasset.network.model.BaseTransactionModel.class);

  public AssetMaintenanceDetailUpModel parse(JsonParser jsonParser) throws IOException {
    AssetMaintenanceDetailUpModel instance = new AssetMaintenanceDetailUpModel();
    // A parser that has not been advanced yet has no current token, so it steps onto the first one
    // before checking for the object start.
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
      // Drops any nested object or array that a field left unread, so the next loop step lands on
      // a field name; for scalar values it does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  public void parseField(AssetMaintenanceDetailUpModel instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("Answer".equals(fieldName)) {
      instance.Answer = jsonParser.getValueAsString(null);
    } else if ("AssetMaintenanceDetailId".equals(fieldName)) {
      instance.AssetMaintenanceDetailId = jsonParser.getValueAsString(null);
    } else if ("AssetMaintenanceId".equals(fieldName)) {
      instance.AssetMaintenanceId = jsonParser.getValueAsString(null);
    } else if ("StepChoiceId".equals(fieldName)) {
      instance.StepChoiceId = jsonParser.getValueAsString(null);
    } else if ("StepId".equals(fieldName)) {
      instance.StepId = jsonParser.getValueAsString(null);
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  public void serialize(AssetMaintenanceDetailUpModel object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Null fields are left out rather than written as JSON null, so parsing the output leaves them
    // null again.
    if (object.Answer != null) {
      jsonGenerator.writeStringField("Answer", object.Answer);
    }
    if (object.AssetMaintenanceDetailId != null) {
      jsonGenerator.writeStringField("AssetMaintenanceDetailId", object.AssetMaintenanceDetailId);
    }
    if (object.AssetMaintenanceId != null) {
      jsonGenerator.writeStringField("AssetMaintenanceId", object.AssetMaintenanceId);
    }
    if (object.StepChoiceId != null) {
      jsonGenerator.writeStringField("StepChoiceId", object.StepChoiceId);
    }
    if (object.StepId != null) {
      jsonGenerator.writeStringField("StepId", object.StepId);
    }
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
