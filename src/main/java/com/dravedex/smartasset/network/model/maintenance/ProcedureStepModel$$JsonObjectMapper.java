/*
 * Converts ProcedureStepModel to and from JSON using Jackson's token stream. parse opens one
 * object and loops over its fields, calling parseField for each value. parseField stores
 * IsRequired, ProcedureId, ProcedureStepId, StepId or StepOrder as text and leaves every other
 * name to the BaseModel mapper. serialize writes the non-null fields of these five, then appends
 * the BaseModel fields within the same object.
 */
package com.dravedex.smartasset.network.model.maintenance;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.dravedex.smartasset.network.model.BaseModel;

import java.io.IOException;

public final class ProcedureStepModel$$JsonObjectMapper extends JsonMapper<ProcedureStepModel> {
  /**
   * Fetched once and shared by all calls.
   */
  private static final JsonMapper<BaseModel> parentObjectMapper = LoganSquare.mapperFor(BaseModel.class);

  @Override
  public ProcedureStepModel parse(JsonParser jsonParser) throws IOException {
    ProcedureStepModel instance = new ProcedureStepModel();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // An array or scalar at this point gives null; an array is skipped to its end first.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Keeps the loop aligned after a nested value: in
      // {"StepId":"s1","Extra":[1,2],"StepOrder":"2"} the array is skipped and the next pass reads
      // StepOrder.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(ProcedureStepModel instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("IsRequired".equals(fieldName)) {
      // A JSON true is stored as "true" and false as "false"; a JSON null leaves the field null.
      instance.IsRequired = jsonParser.getValueAsString(null);
    } else if ("ProcedureId".equals(fieldName)) {
      instance.ProcedureId = jsonParser.getValueAsString(null);
    } else if ("ProcedureStepId".equals(fieldName)) {
      instance.ProcedureStepId = jsonParser.getValueAsString(null);
    } else if ("StepId".equals(fieldName)) {
      instance.StepId = jsonParser.getValueAsString(null);
    } else if ("StepOrder".equals(fieldName)) {
      // A numeric order such as 10 is kept as "10", so comparing two orders as strings puts "10"
      // before "2".
      instance.StepOrder = jsonParser.getValueAsString(null);
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(ProcedureStepModel object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // The object must not be null, since its fields are read directly; null fields are left out of
    // the output.
    if (object.IsRequired != null) {
      jsonGenerator.writeStringField("IsRequired", object.IsRequired);
    }
    if (object.ProcedureId != null) {
      jsonGenerator.writeStringField("ProcedureId", object.ProcedureId);
    }
    if (object.ProcedureStepId != null) {
      jsonGenerator.writeStringField("ProcedureStepId", object.ProcedureStepId);
    }
    if (object.StepId != null) {
      jsonGenerator.writeStringField("StepId", object.StepId);
    }
    if (object.StepOrder != null) {
      jsonGenerator.writeStringField("StepOrder", object.StepOrder);
    }
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
