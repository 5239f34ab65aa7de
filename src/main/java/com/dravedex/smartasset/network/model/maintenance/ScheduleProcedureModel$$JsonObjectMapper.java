/*
 * Maps ScheduleProcedureModel to and from JSON with Jackson's streaming API. parse walks one
 * object and gives each field to parseField. parseField sets ProcedureId, ScheduleId or
 * ScheduleProcedureId and forwards every other name to the shared BaseModel mapper. serialize
 * writes the non-null fields among these three, then lets the BaseModel mapper write its fields
 * into the same object.
 */
package com.dravedex.smartasset.network.model.maintenance;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.dravedex.smartasset.network.model.BaseModel;

import java.io.IOException;

public final class ScheduleProcedureModel$$JsonObjectMapper extends JsonMapper<ScheduleProcedureModel> {
  /**
   * One BaseModel mapper serves every call, looked up when the class loads.
   */
  private static final JsonMapper<BaseModel> parentObjectMapper = LoganSquare.mapperFor(BaseModel.class);

  @Override
  public ScheduleProcedureModel parse(JsonParser jsonParser) throws IOException {
    ScheduleProcedureModel instance = new ScheduleProcedureModel();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A top-level value that is not an object returns null; skipChildren passes over an array's
    // contents so the parser ends on its closing bracket.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Without this skip, a nested value such as {"a":1} would leave the loop inside that object,
      // reading its keys as fields of this one.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(ScheduleProcedureModel instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("ProcedureId".equals(fieldName)) {
      // An id sent as a number, such as 7, is stored as "7"; a JSON null leaves it null.
      instance.ProcedureId = jsonParser.getValueAsString(null);
    } else if ("ScheduleId".equals(fieldName)) {
      instance.ScheduleId = jsonParser.getValueAsString(null);
    } else if ("ScheduleProcedureId".equals(fieldName)) {
      instance.ScheduleProcedureId = jsonParser.getValueAsString(null);
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(ScheduleProcedureModel object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // The object must be non-null; null fields produce no key in the output.
    if (object.ProcedureId != null) {
      jsonGenerator.writeStringField("ProcedureId", object.ProcedureId);
    }
    if (object.ScheduleId != null) {
      jsonGenerator.writeStringField("ScheduleId", object.ScheduleId);
    }
    if (object.ScheduleProcedureId != null) {
      jsonGenerator.writeStringField("ScheduleProcedureId", object.ScheduleProcedureId);
    }
    // The BaseModel fields are written last and inside the same braces, because false suppresses
    // their own start and end.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
