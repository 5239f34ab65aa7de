/*
 * Serializes and deserializes ScheduleAssetModel with Jackson's streaming parser and generator.
 * parse walks a single object and routes each field through parseField. parseField sets AssetId,
 * ScheduleAssetId or ScheduleId and delegates all other names to the static BaseModel mapper.
 * serialize emits the three fields that are set and then asks the BaseModel mapper to add its own,
 * without opening another object.
 */
package com.dravedex.smartasset.network.model.maintenance;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.dravedex.smartasset.network.model.BaseModel;

import java.io.IOException;

public final class ScheduleAssetModel$$JsonObjectMapper extends JsonMapper<ScheduleAssetModel> {
  /**
   * Shared, class-wide mapper for the BaseModel part of every instance.
   */
  private static final JsonMapper<BaseModel> parentObjectMapper = LoganSquare.mapperFor(BaseModel.class);

  @Override
  public ScheduleAssetModel parse(JsonParser jsonParser) throws IOException {
    ScheduleAssetModel instance = new ScheduleAssetModel();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Only a JSON object produces a model; any other value is passed over and null is returned.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      // A repeated key calls this again and the later value overwrites the earlier one, unless the
      // parser is set to reject duplicates.
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(ScheduleAssetModel instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("AssetId".equals(fieldName)) {
      // Numbers become text, so AssetId 42 is stored as "42"; an object or array value gives null.
      instance.AssetId = jsonParser.getValueAsString(null);
    } else if ("ScheduleAssetId".equals(fieldName)) {
      instance.ScheduleAssetId = jsonParser.getValueAsString(null);
    } else if ("ScheduleId".equals(fieldName)) {
      instance.ScheduleId = jsonParser.getValueAsString(null);
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(ScheduleAssetModel object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.AssetId != null) {
      jsonGenerator.writeStringField("AssetId", object.AssetId);
    }
    if (object.ScheduleAssetId != null) {
      jsonGenerator.writeStringField("ScheduleAssetId", object.ScheduleAssetId);
    }
    if (object.ScheduleId != null) {
      jsonGenerator.writeStringField("ScheduleId", object.ScheduleId);
    }
    // The BaseModel fields always follow this class's fields in the output, whatever order they
    // had in the input.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
