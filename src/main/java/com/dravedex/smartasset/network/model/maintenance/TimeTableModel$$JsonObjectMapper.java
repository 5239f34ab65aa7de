/*
 * Converts TimeTableModel between JSON and its four string fields AssetId, Date, ScheduleId and
 * UserId. parse reads one object and routes each key through parseField. parseField sends any
 * other key to the BaseModel mapper. serialize writes the non-null strings, then lets that mapper
 * add its fields to the same object.
 */
package com.dravedex.smartasset.network.model.maintenance;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.dravedex.smartasset.network.model.BaseModel;

import java.io.IOException;

public final class TimeTableModel$$JsonObjectMapper extends JsonMapper<TimeTableModel> {
  private static final JsonMapper<BaseModel> parentObjectMapper = LoganSquare.mapperFor(BaseModel.class);
  public TimeTableModel parse(JsonParser parser) throws IOException {
    TimeTableModel instance = new TimeTableModel();
    if (parser.getCurrentToken() == null) {
      parser.nextToken();
    }
    if (parser.getCurrentToken() != JsonToken.START_OBJECT) {
      parser.skipChildren();
      return null;
    }
    // Keys arrive in any order and each is handled as it comes, so a repeated key overwrites the
    // earlier value.
    while (parser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = parser.getCurrentName();
      parser.nextToken();
      parseField(instance, fieldName, parser);
      // Skips the body of an object or array value so the following nextToken reads the next key,
      // not something inside that value.
      parser.skipChildren();
    }
    return instance;
  }

  public void parseField(TimeTableModel instance, String fieldName, JsonParser parser) throws IOException {
    if ("AssetId".equals(fieldName)) {
      // A numeric id such as 7 is stored as the text "7", while a JSON null leaves AssetId null.
      instance.AssetId = parser.getValueAsString(null);
    } else if ("Date".equals(fieldName)) {
      instance.Date = parser.getValueAsString(null);
    } else if ("ScheduleId".equals(fieldName)) {
      instance.ScheduleId = parser.getValueAsString(null);
    } else if ("UserId".equals(fieldName)) {
      instance.UserId = parser.getValueAsString(null);
    } else {
      parentObjectMapper.parseField(instance, fieldName, parser);
    }
  }

  public void serialize(TimeTableModel object, JsonGenerator generator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      generator.writeStartObject();
    }
    if (object.AssetId != null) {
      generator.writeStringField("AssetId", object.AssetId);
    }
    if (object.Date != null) {
      generator.writeStringField("Date", object.Date);
    }
    if (object.ScheduleId != null) {
      generator.writeStringField("ScheduleId", object.ScheduleId);
    }
    if (object.UserId != null) {
      generator.writeStringField("UserId", object.UserId);
    }

    // False stops the parent mapper from writing braces of its own, so its keys are placed after
    // UserId inside this object.
    parentObjectMapper.serialize(object, generator, false);
    if (writeStartAndEnd) {
      generator.writeEndObject();
    }
  }
}
