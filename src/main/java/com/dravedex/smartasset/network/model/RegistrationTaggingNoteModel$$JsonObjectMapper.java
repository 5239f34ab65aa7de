/*
 * Maps a JSON object to and from a RegistrationTaggingNoteModel with LoganSquare's streaming
 * JsonMapper. parse moves onto the opening brace and loops over key and value pairs. It lets
 * parseField store each recognised key and skips any nested content that remains, returning null
 * when the input is not an object. Twelve keys are read as text and Scanned as a boolean.
 * serialize emits the keys in alphabetical order, drops null strings and always writes Scanned.
 */
package com.dravedex.smartasset.network.model;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class RegistrationTaggingNoteModel$$JsonObjectMapper extends JsonMapper<RegistrationTaggingNoteModel> {

  @Override
  public RegistrationTaggingNoteModel parse(JsonParser jsonParser) throws IOException {
    RegistrationTaggingNoteModel object = new RegistrationTaggingNoteModel();
    // Advancing only when no token is current lets this mapper read either a whole document or a
    // value that a caller has already reached.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(object, fieldName, jsonParser);
      // parseField consumes only the scalars it knows, so skipChildren discards an unknown key's
      // object or array value in full; for a scalar it does nothing.
      jsonParser.skipChildren();
    }
    return object;
  }

  @Override
  public void parseField(RegistrationTaggingNoteModel object, String fieldName, JsonParser jsonParser) throws IOException {
    if ("Code".equals(fieldName)) {
      object.Code = jsonParser.getValueAsString(null);
    }
    else if ("Date".equals(fieldName)) {
      object.Date = jsonParser.getValueAsString(null);
    }
    else if ("GPSLatitude".equals(fieldName)) {
      // Coordinates stay as text, so a JSON number such as 51.5 is stored as the string "51.5" and
      // is not parsed further.
      object.GPSLatitude = jsonParser.getValueAsString(null);
    }
    else if ("GPSLongitude".equals(fieldName)) {
      object.GPSLongitude = jsonParser.getValueAsString(null);
    }
    else if ("MobileDate".equals(fieldName)) {
      object.MobileDate = jsonParser.getValueAsString(null);
    }
    else if ("Note".equals(fieldName)) {
      object.Note = jsonParser.getValueAsString(null);
    }
    else if ("RegistrationTaggingNoteId".equals(fieldName)) {
      object.RegistrationTaggingNoteId = jsonParser.getValueAsString(null);
    }
    else if ("Scanned".equals(fieldName)) {
      // JSON true yields true, and false or null yield false. A non-zero integer counts as true,
      // so "Scanned": 1 sets true.
      object.Scanned = jsonParser.getValueAsBoolean();
    }
    else if ("SubsidiaryId".equals(fieldName)) {
      object.SubsidiaryId = jsonParser.getValueAsString(null);
    }
    else if ("SyncUniqueId".equals(fieldName)) {
      object.SyncUniqueId = jsonParser.getValueAsString(null);
    }
    else if ("UniqueId".equals(fieldName)) {
      object.UniqueId = jsonParser.getValueAsString(null);
    }
    else if ("UserId".equals(fieldName)) {
      object.UserId = jsonParser.getValueAsString(null);
    }
    else if ("ZoneId".equals(fieldName)) {
      object.ZoneId = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(RegistrationTaggingNoteModel object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // With false, only the fields are written, so a caller can merge them into an object it has
    // already started.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.Code != null) {
      jsonGenerator.writeStringField("Code", object.Code);
    }
    if (object.Date != null) {
      jsonGenerator.writeStringField("Date", object.Date);
    }
    if (object.GPSLatitude != null) {
      jsonGenerator.writeStringField("GPSLatitude", object.GPSLatitude);
    }
    if (object.GPSLongitude != null) {
      jsonGenerator.writeStringField("GPSLongitude", object.GPSLongitude);
    }
    if (object.MobileDate != null) {
      jsonGenerator.writeStringField("MobileDate", object.MobileDate);
    }
    if (object.Note != null) {
      jsonGenerator.writeStringField("Note", object.Note);
    }
    if (object.RegistrationTaggingNoteId != null) {
      jsonGenerator.writeStringField("RegistrationTaggingNoteId", object.RegistrationTaggingNoteId);
    }
    // Scanned is a primitive, so it is written every time, false included, even when the source
    // JSON never had the key.
    jsonGenerator.writeBooleanField("Scanned", object.Scanned);
    if (object.SubsidiaryId != null) {
      jsonGenerator.writeStringField("SubsidiaryId", object.SubsidiaryId);
    }
    if (object.SyncUniqueId != null) {
      jsonGenerator.writeStringField("SyncUniqueId", object.SyncUniqueId);
    }
    if (object.UniqueId != null) {
      jsonGenerator.writeStringField("UniqueId", object.UniqueId);
    }
    if (object.UserId != null) {
      jsonGenerator.writeStringField("UserId", object.UserId);
    }
    if (object.ZoneId != null) {
      jsonGenerator.writeStringField("ZoneId", object.ZoneId);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
