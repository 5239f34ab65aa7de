/*
 * Converts StepModel to and from JSON through Jackson's streaming API. It reads the four string
 * fields Description, StepId, StepTypeId and Title from one object. Every other key goes to the
 * BaseModel mapper. When writing, it emits the non-null strings and then BaseModel's fields inside
 * the same object.
 */
package com.dravedex.smartasset.network.model.maintenance;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.dravedex.smartasset.network.model.BaseModel;

import java.io.IOException;

public final class StepModel$$JsonObjectMapper extends JsonMapper<StepModel> {
  private static final JsonMapper<BaseModel> parentObjectMapper = LoganSquare.mapperFor(BaseModel.class);
  public StepModel parse(JsonParser parser) throws IOException {
    StepModel instance = new StepModel();
    if (parser.getCurrentToken() == null) {
      parser.nextToken();
    }
    // Returns null instead of throwing when the input is not an object, so callers must check the
    // result.
    if (parser.getCurrentToken() != JsonToken.START_OBJECT) {
      parser.skipChildren();
      return null;
    }
    while (parser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = parser.getCurrentName();
      parser.nextToken();
      parseField(instance, fieldName, parser);
      parser.skipChildren();
    }
    return instance;
  }

  public void parseField(StepModel instance, String fieldName, JsonParser parser) throws IOException {
    if ("Description".equals(fieldName)) {
      instance.Description = parser.getValueAsString(null);
    } else if ("StepId".equals(fieldName)) {
      instance.StepId = parser.getValueAsString(null);
    } else if ("StepTypeId".equals(fieldName)) {
      instance.StepTypeId = parser.getValueAsString(null);
    } else if ("Title".equals(fieldName)) {
      instance.Title = parser.getValueAsString(null);
    } else {
      parentObjectMapper.parseField(instance, fieldName, parser);
    }
  }

  /**
   * writeStartAndEnd is true for a standalone object; a caller that has already opened the
   * enclosing object passes false, as this method does for BaseModel.
   */
  public void serialize(StepModel object, JsonGenerator generator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      generator.writeStartObject();
    }
    // Null fields are omitted, so a step with only Title set as "Pump" writes just
    // {"Title":"Pump"} plus whatever BaseModel adds.
    if (object.Description != null) {
      generator.writeStringField("Description", object.Description);
    }
    if (object.StepId != null) {
      generator.writeStringField("StepId", object.StepId);
    }
    if (object.StepTypeId != null) {
      generator.writeStringField("StepTypeId", object.StepTypeId);
    }
    if (object.Title != null) {
      generator.writeStringField("Title", object.Title);
    }

    // Runs after this class's fields and before writeEndObject, so BaseModel's keys follow them
    // inside the same braces.
    parentObjectMapper.serialize(object, generator, false);
    if (writeStartAndEnd) {
      generator.writeEndObject();
    }
  }
}
