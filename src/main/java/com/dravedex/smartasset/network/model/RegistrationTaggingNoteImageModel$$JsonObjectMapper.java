/*
 * Converts between a JSON object and a RegistrationTaggingNoteImageModel over a streaming Jackson
 * parser and generator, following the LoganSquare JsonMapper contract. parse checks that the
 * stream sits on an object start, walks each key, hands its value to parseField and then skips
 * whatever that value left unread. parseField fills the matching public String field. serialize
 * writes the same nine keys back in alphabetical key order and leaves out null fields.
 */
package com.dravedex.smartasset.network.model;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class RegistrationTaggingNoteImageModel$$JsonObjectMapper extends JsonMapper<RegistrationTaggingNoteImageModel> {

  @Override
  public RegistrationTaggingNoteImageModel parse(JsonParser jsonParser) throws IOException {
    RegistrationTaggingNoteImageModel object = new RegistrationTaggingNoteImageModel();
    // A parser that has read nothing yet has no current token, so it is advanced once; a parser a
    // caller has already positioned is used where it stands.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any value other than an object, such as JSON null, a string or an array, gives null;
    // skipChildren moves past a whole array so the caller's stream stays in step.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(object, fieldName, jsonParser);
      // For an unknown key with a nested value, e.g. "Extra": {"a": 1}, this skips the whole value
      // so the next nextToken lands on a key or the closing brace.
      jsonParser.skipChildren();
    }
    return object;
  }

  @Override
  public void parseField(RegistrationTaggingNoteImageModel object, String fieldName, JsonParser jsonParser) throws IOException {
    if ("Date".equals(fieldName)) {
      // Numbers and booleans arrive as their text, so "Date": 20 stores "20". JSON null or an
      // object stores null, and a repeated key overwrites the earlier value.
      object.Date = jsonParser.getValueAsString(null);
    }
    else if ("FileName".equals(fieldName)) {
      object.FileName = jsonParser.getValueAsString(null);
    }
    else if ("ImageUniqueId".equals(fieldName)) {
      object.ImageUniqueId = jsonParser.getValueAsString(null);
    }
    else if ("MobileDate".equals(fieldName)) {
      object.MobileDate = jsonParser.getValueAsString(null);
    }
    else if ("RegistrationTaggingNoteImageId".equals(fieldName)) {
      object.RegistrationTaggingNoteImageId = jsonParser.getValueAsString(null);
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
  }

  @Override
  public void serialize(RegistrationTaggingNoteImageModel object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.Date != null) {
      jsonGenerator.writeStringField("Date", object.Date);
    }
    if (object.FileName != null) {
      jsonGenerator.writeStringField("FileName", object.FileName);
    }
    if (object.ImageUniqueId != null) {
      jsonGenerator.writeStringField("ImageUniqueId", object.ImageUniqueId);
    }
    if (object.MobileDate != null) {
      jsonGenerator.writeStringField("MobileDate", object.MobileDate);
    }
    if (object.RegistrationTaggingNoteImageId != null) {
      jsonGenerator.writeStringField("RegistrationTaggingNoteImageId", object.RegistrationTaggingNoteImageId);
    }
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
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
