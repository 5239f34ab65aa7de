/*
 * Maps AssetAuditUDFUpModel to and from a flat JSON object of ten string fields with capitalised
 * keys such as UDFId and CustomValue. parse moves through the object's fields, lets parseField
 * fill those it matches exactly and skips the rest. serialize writes the non-null fields in the
 * order of its checks. Because matching is case-sensitive, lowercase keys like "udfid" from the
 * Down form are ignored here.
 */
package com.dravedex.smartasset.network.model;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class AssetAuditUDFUpModel$$JsonObjectMapper extends JsonMapper<AssetAuditUDFUpModel> {
  @Override
  public AssetAuditUDFUpModel parse(JsonParser jsonParser) throws IOException {
    AssetAuditUDFUpModel instance = new AssetAuditUDFUpModel();
    // Advances a fresh parser onto its first token; a parser already on an object is left in
    // place.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Anything but an object returns null, after skipping an array's contents so the parser ends
    // on its last token.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips a nested object or array that parseField left unread, keeping the name and value
      // pairs aligned.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(AssetAuditUDFUpModel instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Every branch stores text from getValueAsString(null), so true becomes "true" and JSON null
    // or a nested value becomes null.
    if ("AssetAuditUDFId".equals(fieldName)) {
      instance.AssetAuditUDFId = jsonParser.getValueAsString(null);
    } else if ("CustomValue".equals(fieldName)) {
      instance.CustomValue = jsonParser.getValueAsString(null);
    } else if ("Date".equals(fieldName)) {
      // Date and MobileDate are separate keys, and both are stored as received without any date
      // handling.
      instance.Date = jsonParser.getValueAsString(null);
    } else if ("MobileDate".equals(fieldName)) {
      instance.MobileDate = jsonParser.getValueAsString(null);
    } else if ("SubsidiaryId".equals(fieldName)) {
      instance.SubsidiaryId = jsonParser.getValueAsString(null);
    } else if ("SyncUniqueId".equals(fieldName)) {
      instance.SyncUniqueId = jsonParser.getValueAsString(null);
    } else if ("UDFId".equals(fieldName)) {
      instance.UDFId = jsonParser.getValueAsString(null);
    } else if ("UniqueId".equals(fieldName)) {
      instance.UniqueId = jsonParser.getValueAsString(null);
    } else if ("UserId".equals(fieldName)) {
      instance.UserId = jsonParser.getValueAsString(null);
    } else if ("Value".equals(fieldName)) {
      instance.Value = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(AssetAuditUDFUpModel object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // Passing false writes only the fields, for a caller that has already opened the enclosing
    // object.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.AssetAuditUDFId != null) {
      jsonGenerator.writeStringField("AssetAuditUDFId", object.AssetAuditUDFId);
    }
    if (object.CustomValue != null) {
      jsonGenerator.writeStringField("CustomValue", object.CustomValue);
    }
    if (object.Date != null) {
      jsonGenerator.writeStringField("Date", object.Date);
    }
    if (object.MobileDate != null) {
      jsonGenerator.writeStringField("MobileDate", object.MobileDate);
    }
    if (object.SubsidiaryId != null) {
      jsonGenerator.writeStringField("SubsidiaryId", object.SubsidiaryId);
    }
    if (object.SyncUniqueId != null) {
      jsonGenerator.writeStringField("SyncUniqueId", object.SyncUniqueId);
    }
    if (object.UDFId != null) {
      jsonGenerator.writeStringField("UDFId", object.UDFId);
    }
    if (object.UniqueId != null) {
      jsonGenerator.writeStringField("UniqueId", object.UniqueId);
    }
    if (object.UserId != null) {
      jsonGenerator.writeStringField("UserId", object.UserId);
    }
    // As with the other fields, a null Value is omitted, so parsing the output back leaves it
    // null.
    if (object.Value != null) {
      jsonGenerator.writeStringField("Value", object.Value);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
