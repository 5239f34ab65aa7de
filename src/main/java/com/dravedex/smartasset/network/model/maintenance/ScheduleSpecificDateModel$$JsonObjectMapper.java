/*
 * Maps ScheduleSpecificDateModel to and from JSON by reading one object key by key and writing its
 * non-null strings. Keys other than Date, ScheduleId and ScheduleSpecificDateId are handed to the
 * shared BaseModel mapper. On output, that mapper appends BaseModel's fields inside the same
 * braces.
 */
package com.dravedex.smartasset.network.model.maintenance;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.dravedex.smartasset.network.model.BaseModel;

import java.io.IOException;

public final class ScheduleSpecificDateModel$$JsonObjectMapper extends JsonMapper<ScheduleSpecificDateModel> {
  private static final JsonMapper<BaseModel> parentObjectMapper = LoganSquare.mapperFor(BaseModel.class);
  public ScheduleSpecificDateModel parse(JsonParser parser) throws IOException {
    ScheduleSpecificDateModel instance = new ScheduleSpecificDateModel();
    // A fresh parser has no current token yet, so one is read first; a parser already positioned
    // on a token is used as it is.
    if (parser.getCurrentToken() == null) {
      parser.nextToken();
    }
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

  public void parseField(ScheduleSpecificDateModel instance, String fieldName, JsonParser parser) throws IOException {
    if ("Date".equals(fieldName)) {
      // getValueAsString(null) returns a string's text and also the text of a number or boolean,
      // so 20240101 becomes "20240101"; a JSON null, object or array leaves Date null. The date
      // stays as text and is not parsed.
      instance.Date = parser.getValueAsString(null);
    } else if ("ScheduleId".equals(fieldName)) {
      instance.ScheduleId = parser.getValueAsString(null);
    } else if ("ScheduleSpecificDateId".equals(fieldName)) {
      instance.ScheduleSpecificDateId = parser.getValueAsString(null);
    } else {
      parentObjectMapper.parseField(instance, fieldName, parser);
    }
  }

  public void serialize(ScheduleSpecificDateModel object, JsonGenerator generator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      generator.writeStartObject();
    }
    if (object.Date != null) {
      generator.writeStringField("Date", object.Date);
    }
    if (object.ScheduleId != null) {
      generator.writeStringField("ScheduleId", object.ScheduleId);
    }
    if (object.ScheduleSpecificDateId != null) {
      generator.writeStringField("ScheduleSpecificDateId", object.ScheduleSpecificDateId);
    }

    // Passing false keeps BaseModel's mapper from opening or closing braces of its own, so its
    // keys join this object after ScheduleSpecificDateId.
    parentObjectMapper.serialize(object, generator, false);
    if (writeStartAndEnd) {
      generator.writeEndObject();
    }
  }
}
