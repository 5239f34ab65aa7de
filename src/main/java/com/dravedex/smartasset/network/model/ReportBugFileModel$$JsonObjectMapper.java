/*
 * Reads and writes a ReportBugFileModel as a flat JSON object through LoganSquare's JsonMapper and
 * Jackson's streaming API. parse confirms the stream is on an object start. For each key it steps
 * onto the value, lets parseField copy a recognised one into the matching String field, and skips
 * what is left. serialize writes the ten keys in alphabetical order and omits any field that is
 * null.
 */
package com.dravedex.smartasset.network.model;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class ReportBugFileModel$$JsonObjectMapper extends JsonMapper<ReportBugFileModel> {

  @Override
  public ReportBugFileModel parse(JsonParser jsonParser) throws IOException {
    ReportBugFileModel object = new ReportBugFileModel();
    // Only a parser with no current token is advanced, so a caller that has already moved onto the
    // value keeps its position.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Input such as [1,2] or null returns null rather than an empty model; for an array, the whole
    // array is skipped.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(object, fieldName, jsonParser);
      // Skips the rest of a nested value under an unrecognised key, which keeps the loop aligned
      // on key tokens.
      jsonParser.skipChildren();
    }
    return object;
  }

  @Override
  public void parseField(ReportBugFileModel object, String fieldName, JsonParser jsonParser) throws IOException {
    if ("AssetDbName".equals(fieldName)) {
      // Text is taken as is. Non-string scalars become their text and JSON null becomes null,
      // while an absent key leaves the field null.
      object.AssetDbName = jsonParser.getValueAsString(null);
    }
    else if ("AssetDbUniqueId".equals(fieldName)) {
      object.AssetDbUniqueId = jsonParser.getValueAsString(null);
    }
    else if ("Date".equals(fieldName)) {
      object.Date = jsonParser.getValueAsString(null);
    }
    else if ("FileName".equals(fieldName)) {
      object.FileName = jsonParser.getValueAsString(null);
    }
    else if ("FileUniqueId".equals(fieldName)) {
      object.FileUniqueId = jsonParser.getValueAsString(null);
    }
    else if ("LogDbName".equals(fieldName)) {
      object.LogDbName = jsonParser.getValueAsString(null);
    }
    else if ("LogDbUniqueId".equals(fieldName)) {
      object.LogDbUniqueId = jsonParser.getValueAsString(null);
    }
    else if ("ReportBugFileId".equals(fieldName)) {
      object.ReportBugFileId = jsonParser.getValueAsString(null);
    }
    else if ("SubsidiaryId".equals(fieldName)) {
      object.SubsidiaryId = jsonParser.getValueAsString(null);
    }
    else if ("UniqueId".equals(fieldName)) {
      object.UniqueId = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(ReportBugFileModel object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Because of these null checks, a model with only UniqueId set produces an object with that
    // single key.
    if (object.AssetDbName != null) {
      jsonGenerator.writeStringField("AssetDbName", object.AssetDbName);
    }
    if (object.AssetDbUniqueId != null) {
      jsonGenerator.writeStringField("AssetDbUniqueId", object.AssetDbUniqueId);
    }
    if (object.Date != null) {
      jsonGenerator.writeStringField("Date", object.Date);
    }
    if (object.FileName != null) {
      jsonGenerator.writeStringField("FileName", object.FileName);
    }
    if (object.FileUniqueId != null) {
      jsonGenerator.writeStringField("FileUniqueId", object.FileUniqueId);
    }
    if (object.LogDbName != null) {
      jsonGenerator.writeStringField("LogDbName", object.LogDbName);
    }
    if (object.LogDbUniqueId != null) {
      jsonGenerator.writeStringField("LogDbUniqueId", object.LogDbUniqueId);
    }
    if (object.ReportBugFileId != null) {
      jsonGenerator.writeStringField("ReportBugFileId", object.ReportBugFileId);
    }
    if (object.SubsidiaryId != null) {
      jsonGenerator.writeStringField("SubsidiaryId", object.SubsidiaryId);
    }
    if (object.UniqueId != null) {
      jsonGenerator.writeStringField("UniqueId", object.UniqueId);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
