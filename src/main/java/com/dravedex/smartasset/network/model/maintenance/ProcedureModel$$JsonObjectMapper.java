/*
 * Reads and writes ProcedureModel as JSON through Jackson's streaming parser and generator. parse
 * steps through one object's fields and gives each to parseField. parseField fills Description,
 * ProcedureId or Title and forwards any other name to the shared BaseModel mapper. serialize
 * writes those three fields, then calls the BaseModel mapper without braces so both sets end up in
 * one object.
 */
package com.dravedex.smartasset.network.model.maintenance;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.dravedex.smartasset.network.model.BaseModel;

import java.io.IOException;

public final class ProcedureModel$$JsonObjectMapper extends JsonMapper<ProcedureModel> {
  /**
   * Resolved once per class load; every call reuses it for names not matched below.
   */
  private static final JsonMapper<BaseModel> parentObjectMapper = LoganSquare.mapperFor(BaseModel.class);

  @Override
  public ProcedureModel parse(JsonParser jsonParser) throws IOException {
    ProcedureModel instance = new ProcedureModel();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object value returns null; skipChildren first moves past a whole array so the caller's
    // parser stays in step.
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

  @Override
  public void parseField(ProcedureModel instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Names match exactly, so "title" in lower case is not set here and goes to the BaseModel
    // mapper instead.
    if ("Description".equals(fieldName)) {
      instance.Description = jsonParser.getValueAsString(null);
    } else if ("ProcedureId".equals(fieldName)) {
      instance.ProcedureId = jsonParser.getValueAsString(null);
    } else if ("Title".equals(fieldName)) {
      instance.Title = jsonParser.getValueAsString(null);
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(ProcedureModel object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // A caller that passes false has already opened the object itself; this class does the same
    // when it calls the BaseModel mapper below.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Only fields holding a value are written; a null field produces no key at all, not a JSON
    // null.
    if (object.Description != null) {
      jsonGenerator.writeStringField("Description", object.Description);
    }
    if (object.ProcedureId != null) {
      jsonGenerator.writeStringField("ProcedureId", object.ProcedureId);
    }
    if (object.Title != null) {
      jsonGenerator.writeStringField("Title", object.Title);
    }
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
