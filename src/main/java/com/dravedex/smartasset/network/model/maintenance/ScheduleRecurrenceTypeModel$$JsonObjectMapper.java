/*
 * Converts ScheduleRecurrenceTypeModel to and from JSON using Jackson's streaming parser and
 * generator. parse walks one object token by token and calls parseField for each key. parseField
 * fills Code, Description and ScheduleRecurrenceTypeId and hands any other key to the BaseModel
 * mapper. serialize writes the non-null fields, then has that mapper add its own fields to the
 * same object.
 */
package com.dravedex.smartasset.network.model.maintenance;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.dravedex.smartasset.network.model.BaseModel;

import java.io.IOException;

public final class ScheduleRecurrenceTypeModel$$JsonObjectMapper extends JsonMapper<ScheduleRecurrenceTypeModel> {
  /**
   * Looked up once when the class loads and shared by every call, so fields declared on BaseModel
   * are read and written by BaseModel's own mapper rather than here.
   */
  private static final JsonMapper<BaseModel> parentObjectMapper = LoganSquare.mapperFor(BaseModel.class);
  public ScheduleRecurrenceTypeModel parse(JsonParser parser) throws IOException {
    ScheduleRecurrenceTypeModel instance = new ScheduleRecurrenceTypeModel();
    if (parser.getCurrentToken() == null) {
      parser.nextToken();
    }
    // Input that is not an object, such as an array or a bare string, yields null; skipChildren
    // steps over a whole array so the caller's parser stays in step.
    if (parser.getCurrentToken() != JsonToken.START_OBJECT) {
      parser.skipChildren();
      return null;
    }
    while (parser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = parser.getCurrentName();
      parser.nextToken();
      parseField(instance, fieldName, parser);
      // Steps past a nested object or array that parseField did not consume, so the next nextToken
      // lands on the following key; for a plain value it does nothing.
      parser.skipChildren();
    }
    return instance;
  }

  public void parseField(ScheduleRecurrenceTypeModel instance, String fieldName, JsonParser parser) throws IOException {
    if ("Code".equals(fieldName)) {
      instance.Code = parser.getValueAsString(null);
    } else if ("Description".equals(fieldName)) {
      instance.Description = parser.getValueAsString(null);
    } else if ("ScheduleRecurrenceTypeId".equals(fieldName)) {
      instance.ScheduleRecurrenceTypeId = parser.getValueAsString(null);
    } else {
      parentObjectMapper.parseField(instance, fieldName, parser);
    }
  }

  public void serialize(ScheduleRecurrenceTypeModel object, JsonGenerator generator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      generator.writeStartObject();
    }
    if (object.Code != null) {
      generator.writeStringField("Code", object.Code);
    }
    if (object.Description != null) {
      generator.writeStringField("Description", object.Description);
    }
    if (object.ScheduleRecurrenceTypeId != null) {
      generator.writeStringField("ScheduleRecurrenceTypeId", object.ScheduleRecurrenceTypeId);
    }

    parentObjectMapper.serialize(object, generator, false);
    if (writeStartAndEnd) {
      generator.writeEndObject();
    }
  }
}
