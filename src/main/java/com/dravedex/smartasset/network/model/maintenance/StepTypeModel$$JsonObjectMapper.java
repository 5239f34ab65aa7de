/*
 * Maps StepTypeModel to and from a JSON object with the string keys Code, Description and
 * StepTypeId. parse positions the parser and loops over the keys, calling parseField for each. Any
 * key outside those three is passed to BaseModel's mapper. serialize writes the present strings,
 * then lets that mapper append its own.
 */
package com.dravedex.smartasset.network.model.maintenance;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.dravedex.smartasset.network.model.BaseModel;

import java.io.IOException;

public final class StepTypeModel$$JsonObjectMapper extends JsonMapper<StepTypeModel> {
  private static final JsonMapper<BaseModel> parentObjectMapper = LoganSquare.mapperFor(BaseModel.class);
  public StepTypeModel parse(JsonParser parser) throws IOException {
    // Created before the token check, so it is simply dropped when the input turns out not to be
    // an object.
    StepTypeModel instance = new StepTypeModel();
    if (parser.getCurrentToken() == null) {
      parser.nextToken();
    }
    if (parser.getCurrentToken() != JsonToken.START_OBJECT) {
      parser.skipChildren();
      return null;
    }
    // The parser must sit on a key here; nextToken then moves it onto the value that parseField
    // reads.
    while (parser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = parser.getCurrentName();
      parser.nextToken();
      parseField(instance, fieldName, parser);
      parser.skipChildren();
    }
    return instance;
  }

  public void parseField(StepTypeModel instance, String fieldName, JsonParser parser) throws IOException {
    if ("Code".equals(fieldName)) {
      instance.Code = parser.getValueAsString(null);
    } else if ("Description".equals(fieldName)) {
      instance.Description = parser.getValueAsString(null);
    } else if ("StepTypeId".equals(fieldName)) {
      instance.StepTypeId = parser.getValueAsString(null);
    } else {
      // Delegating unknown keys lets BaseModel's fields be filled without this mapper naming them.
      parentObjectMapper.parseField(instance, fieldName, parser);
    }
  }

  public void serialize(StepTypeModel object, JsonGenerator generator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      generator.writeStartObject();
    }
    if (object.Code != null) {
      generator.writeStringField("Code", object.Code);
    }
    if (object.Description != null) {
      generator.writeStringField("Description", object.Description);
    }
    if (object.StepTypeId != null) {
      generator.writeStringField("StepTypeId", object.StepTypeId);
    }

    parentObjectMapper.serialize(object, generator, false);
    if (writeStartAndEnd) {
      generator.writeEndObject();
    }
  }
}
