/*
 * Reads and writes StepChoiceModel as a flat JSON object with the string keys Choice, StepChoiceId
 * and StepId. parse loops over the keys and calls parseField for each one. parseField passes any
 * key it does not know to BaseModel's mapper. serialize mirrors this by writing the three strings
 * and then delegating the rest.
 */
package com.dravedex.smartasset.network.model.maintenance;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.dravedex.smartasset.network.model.BaseModel;

import java.io.IOException;

public final class StepChoiceModel$$JsonObjectMapper extends JsonMapper<StepChoiceModel> {
  private static final JsonMapper<BaseModel> parentObjectMapper = LoganSquare.mapperFor(BaseModel.class);
  public StepChoiceModel parse(JsonParser parser) throws IOException {
    StepChoiceModel instance = new StepChoiceModel();
    if (parser.getCurrentToken() == null) {
      parser.nextToken();
    }
    if (parser.getCurrentToken() != JsonToken.START_OBJECT) {
      parser.skipChildren();
      return null;
    }
    // Each pass reads a key, then advances to its value before dispatching; the loop stops at the
    // object's closing brace.
    while (parser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = parser.getCurrentName();
      parser.nextToken();
      parseField(instance, fieldName, parser);
      parser.skipChildren();
    }
    return instance;
  }

  public void parseField(StepChoiceModel instance, String fieldName, JsonParser parser) throws IOException {
    if ("Choice".equals(fieldName)) {
      instance.Choice = parser.getValueAsString(null);
    } else if ("StepChoiceId".equals(fieldName)) {
      instance.StepChoiceId = parser.getValueAsString(null);
    } else if ("StepId".equals(fieldName)) {
      instance.StepId = parser.getValueAsString(null);
    } else {
      // Keys not matched above, including any BaseModel declares, go to the parent mapper; what
      // becomes of a key neither mapper knows is decided there.
      parentObjectMapper.parseField(instance, fieldName, parser);
    }
  }

  public void serialize(StepChoiceModel object, JsonGenerator generator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      generator.writeStartObject();
    }
    // A null field is left out rather than written as JSON null, so parsing the output back yields
    // null again either way.
    if (object.Choice != null) {
      generator.writeStringField("Choice", object.Choice);
    }
    if (object.StepChoiceId != null) {
      generator.writeStringField("StepChoiceId", object.StepChoiceId);
    }
    if (object.StepId != null) {
      generator.writeStringField("StepId", object.StepId);
    }

    parentObjectMapper.serialize(object, generator, false);
    if (writeStartAndEnd) {
      generator.writeEndObject();
    }
  }
}
