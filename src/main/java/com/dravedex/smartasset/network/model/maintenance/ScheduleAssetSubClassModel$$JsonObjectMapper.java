/*
 * Turns JSON into ScheduleAssetSubClassModel and back with Jackson's streaming API. parse expects
 * the parser at or before an object's opening brace and feeds each field to parseField. parseField
 * assigns AssetSubClassId, ScheduleAssetSubClassId or ScheduleId and passes any other name to the
 * shared BaseModel mapper. serialize writes the set fields of these three, then has the BaseModel
 * mapper write into the same object.
 */
package com.dravedex.smartasset.network.model.maintenance;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.dravedex.smartasset.network.model.BaseModel;

import java.io.IOException;

public final class ScheduleAssetSubClassModel$$JsonObjectMapper extends JsonMapper<ScheduleAssetSubClassModel> {
  /**
   * Created once for the class and reused for the inherited fields on every call.
   */
  private static final JsonMapper<BaseModel> parentObjectMapper = LoganSquare.mapperFor(BaseModel.class);

  @Override
  public ScheduleAssetSubClassModel parse(JsonParser jsonParser) throws IOException {
    ScheduleAssetSubClassModel instance = new ScheduleAssetSubClassModel();
    // The null check lets parse start either on a new parser or on a parser already sitting on the
    // opening brace.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Each pass reads a field name, steps onto its value and handles it; the loop stops at the
    // closing brace.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips the rest of a nested object or array, so the next nextToken lands on a field name.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(ScheduleAssetSubClassModel instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Matching is exact and case-sensitive; unmatched names fall through to the BaseModel mapper.
    if ("AssetSubClassId".equals(fieldName)) {
      instance.AssetSubClassId = jsonParser.getValueAsString(null);
    } else if ("ScheduleAssetSubClassId".equals(fieldName)) {
      instance.ScheduleAssetSubClassId = jsonParser.getValueAsString(null);
    } else if ("ScheduleId".equals(fieldName)) {
      instance.ScheduleId = jsonParser.getValueAsString(null);
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(ScheduleAssetSubClassModel object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // Braces are written only when requested, so a caller can merge these fields into an object it
    // has already opened.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.AssetSubClassId != null) {
      jsonGenerator.writeStringField("AssetSubClassId", object.AssetSubClassId);
    }
    if (object.ScheduleAssetSubClassId != null) {
      jsonGenerator.writeStringField("ScheduleAssetSubClassId", object.ScheduleAssetSubClassId);
    }
    if (object.ScheduleId != null) {
      jsonGenerator.writeStringField("ScheduleId", object.ScheduleId);
    }
    // Calling with false keeps the BaseModel fields inside the braces written here.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
