/*
 * Reads and writes ScheduleModel as JSON with Jackson's streaming parser and generator. parse
 * moves to the object's opening brace and then, for each field, steps onto the value and calls
 * parseField. parseField compares the name against the nineteen names below in turn, stores a
 * match as text and gives any unmatched name to the BaseModel mapper. serialize writes every
 * non-null field in the fixed order of its checks, then has the BaseModel mapper add its fields
 * without opening another object. The BaseModel mapper is held in one static field and shared by
 * all calls.
 */
package com.dravedex.smartasset.network.model.maintenance;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.dravedex.smartasset.network.model.BaseModel;

import java.io.IOException;

public final class ScheduleModel$$JsonObjectMapper extends JsonMapper<ScheduleModel> {
  /**
   * Resolved once when this class is loaded, then reused for every field not in the list below.
   */
  private static final JsonMapper<BaseModel> parentObjectMapper = LoganSquare.mapperFor(BaseModel.class);

  @Override
  public ScheduleModel parse(JsonParser jsonParser) throws IOException {
    ScheduleModel instance = new ScheduleModel();
    // A new parser has no current token, so it is advanced onto the first token before the type
    // check.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // An array, string, number or null at the top yields null, not an empty ScheduleModel; an
    // array is skipped to its closing bracket first.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // After a nested object or array value, this moves to its end so the loop stays on field
      // names; for scalar values it does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(ScheduleModel instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Each name is tested in turn and matching is case-sensitive, so "enddate" fails all nineteen
    // tests and reaches the BaseModel mapper.
    if ("EndDate".equals(fieldName)) {
      instance.EndDate = jsonParser.getValueAsString(null);
    } else if ("First".equals(fieldName)) {
      instance.First = jsonParser.getValueAsString(null);
    } else if ("Fourth".equals(fieldName)) {
      instance.Fourth = jsonParser.getValueAsString(null);
    } else if ("Friday".equals(fieldName)) {
      // getValueAsString keeps booleans as text: {"Friday":true} stores "true", and a JSON null or
      // a nested object leaves Friday null.
      instance.Friday = jsonParser.getValueAsString(null);
    } else if ("Last".equals(fieldName)) {
      instance.Last = jsonParser.getValueAsString(null);
    } else if ("Monday".equals(fieldName)) {
      instance.Monday = jsonParser.getValueAsString(null);
    } else if ("Recurrence".equals(fieldName)) {
      // A number is kept as its text, so {"Recurrence":2} stores "2".
      instance.Recurrence = jsonParser.getValueAsString(null);
    } else if ("Saturday".equals(fieldName)) {
      instance.Saturday = jsonParser.getValueAsString(null);
    } else if ("ScheduleId".equals(fieldName)) {
      instance.ScheduleId = jsonParser.getValueAsString(null);
    } else if ("ScheduleRecurrenceTypeId".equals(fieldName)) {
      instance.ScheduleRecurrenceTypeId = jsonParser.getValueAsString(null);
    } else if ("Second".equals(fieldName)) {
      instance.Second = jsonParser.getValueAsString(null);
    } else if ("StartDate".equals(fieldName)) {
      instance.StartDate = jsonParser.getValueAsString(null);
    } else if ("Sunday".equals(fieldName)) {
      instance.Sunday = jsonParser.getValueAsString(null);
    } else if ("Third".equals(fieldName)) {
      instance.Third = jsonParser.getValueAsString(null);
    } else if ("Thursday".equals(fieldName)) {
      instance.Thursday = jsonParser.getValueAsString(null);
    } else if ("Title".equals(fieldName)) {
      instance.Title = jsonParser.getValueAsString(null);
    } else if ("Tuesday".equals(fieldName)) {
      instance.Tuesday = jsonParser.getValueAsString(null);
    } else if ("UserId".equals(fieldName)) {
      instance.UserId = jsonParser.getValueAsString(null);
    } else if ("Wednesday".equals(fieldName)) {
      instance.Wednesday = jsonParser.getValueAsString(null);
    } else {
      // Every name not listed above, known or not, goes to the BaseModel mapper.
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(ScheduleModel object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // When false, the caller has already written the opening brace and will write the closing one.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Null fields write no key. Round trip: reading {"Monday":true,"Recurrence":2} and writing it
    // back gives "Monday":"true" and "Recurrence":"2", now as JSON strings.
    if (object.EndDate != null) {
      jsonGenerator.writeStringField("EndDate", object.EndDate);
    }
    if (object.First != null) {
      jsonGenerator.writeStringField("First", object.First);
    }
    if (object.Fourth != null) {
      jsonGenerator.writeStringField("Fourth", object.Fourth);
    }
    if (object.Friday != null) {
      jsonGenerator.writeStringField("Friday", object.Friday);
    }
    if (object.Last != null) {
      jsonGenerator.writeStringField("Last", object.Last);
    }
    if (object.Monday != null) {
      jsonGenerator.writeStringField("Monday", object.Monday);
    }
    if (object.Recurrence != null) {
      jsonGenerator.writeStringField("Recurrence", object.Recurrence);
    }
    if (object.Saturday != null) {
      jsonGenerator.writeStringField("Saturday", object.Saturday);
    }
    if (object.ScheduleId != null) {
      jsonGenerator.writeStringField("ScheduleId", object.ScheduleId);
    }
    if (object.ScheduleRecurrenceTypeId != null) {
      jsonGenerator.writeStringField("ScheduleRecurrenceTypeId", object.ScheduleRecurrenceTypeId);
    }
    if (object.Second != null) {
      jsonGenerator.writeStringField("Second", object.Second);
    }
    if (object.StartDate != null) {
      jsonGenerator.writeStringField("StartDate", object.StartDate);
    }
    if (object.Sunday != null) {
      jsonGenerator.writeStringField("Sunday", object.Sunday);
    }
    if (object.Third != null) {
      jsonGenerator.writeStringField("Third", object.Third);
    }
    if (object.Thursday != null) {
      jsonGenerator.writeStringField("Thursday", object.Thursday);
    }
    if (object.Title != null) {
      jsonGenerator.writeStringField("Title", object.Title);
    }
    if (object.Tuesday != null) {
      jsonGenerator.writeStringField("Tuesday", object.Tuesday);
    }
    if (object.UserId != null) {
      jsonGenerator.writeStringField("UserId", object.UserId);
    }
    if (object.Wednesday != null) {
      jsonGenerator.writeStringField("Wednesday", object.Wednesday);
    }
    // Passing false keeps the BaseModel fields inside this object's braces, after the nineteen
    // fields above.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
