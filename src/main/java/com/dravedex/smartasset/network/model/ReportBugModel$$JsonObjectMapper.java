/*
 * Converts a ReportBugModel to and from a flat JSON object of seven string keys, using
 * LoganSquare's JsonMapper over Jackson streaming. parse goes key by key, passes each value to
 * parseField and skips any leftover nested content. serialize writes the non-null fields in
 * alphabetical key order.
 */
package com.dravedex.smartasset.network.model;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class ReportBugModel$$JsonObjectMapper extends JsonMapper<ReportBugModel> {

  @Override
  public ReportBugModel parse(JsonParser jsonParser) throws IOException {
    ReportBugModel object = new ReportBugModel();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      // A non-object value, for example a bare string, makes parse skip it and return null.
      jsonParser.skipChildren();
      return null;
    }
    // The loop ends at the matching closing brace, and unknown keys pass through parseField
    // untouched.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(object, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return object;
  }

  @Override
  public void parseField(ReportBugModel object, String fieldName, JsonParser jsonParser) throws IOException {
    if ("Date".equals(fieldName)) {
      object.Date = jsonParser.getValueAsString(null);
    }
    else if ("Description".equals(fieldName)) {
      // A Description given as an object or array is stored as null, and parse then skips that
      // value.
      object.Description = jsonParser.getValueAsString(null);
    }
    else if ("ReportBugId".equals(fieldName)) {
      object.ReportBugId = jsonParser.getValueAsString(null);
    }
    else if ("SubsidiaryId".equals(fieldName)) {
      object.SubsidiaryId = jsonParser.getValueAsString(null);
    }
    else if ("UniqueId".equals(fieldName)) {
      object.UniqueId = jsonParser.getValueAsString(null);
    }
    else if ("UserId".equals(fieldName)) {
      object.UserId = jsonParser.getValueAsString(null);
    }
    else if ("UserName".equals(fieldName)) {
      object.UserName = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(ReportBugModel object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // False leaves the braces to the caller, who can then put these fields into an object it has
    // already opened.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // A null field is left out entirely, so an absent key and a JSON null for it both read back as
    // a null field.
    if (object.Date != null) {
      jsonGenerator.writeStringField("Date", object.Date);
    }
    if (object.Description != null) {
      jsonGenerator.writeStringField("Description", object.Description);
    }
    if (object.ReportBugId != null) {
      jsonGenerator.writeStringField("ReportBugId", object.ReportBugId);
    }
    if (object.SubsidiaryId != null) {
      jsonGenerator.writeStringField("SubsidiaryId", object.SubsidiaryId);
    }
    if (object.UniqueId != null) {
      jsonGenerator.writeStringField("UniqueId", object.UniqueId);
    }
    if (object.UserId != null) {
      jsonGenerator.writeStringField("UserId", object.UserId);
    }
    if (object.UserName != null) {
      jsonGenerator.writeStringField("UserName", object.UserName);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
