/*
 * Maps AssetCheckUpModel to and from JSON through LoganSquare and Jackson's token stream. parse
 * consumes exactly one JSON object and dispatches each key to parseField. parseField fills
 * seventeen string fields and five boolean flags. serialize emits the keys in its own fixed order,
 * whatever order the input used. The two types are treated differently on output: null strings are
 * dropped, but every boolean is written.
 */
package com.dravedex.smartasset.network.model;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class AssetCheckUpModel$$JsonObjectMapper extends JsonMapper<AssetCheckUpModel> {
  /**
   * The parser may start before any token or on START_OBJECT. Any other starting token gives null
   * instead of a half-filled model.
   */
  public AssetCheckUpModel parse(JsonParser jsonParser) throws IOException {
    AssetCheckUpModel object = new AssetCheckUpModel();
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
      // Without this call, an unrecognised key whose value is an object or array would leave the
      // parser inside that value. The loop would then read the nested keys as if they belonged to
      // this model.
      jsonParser.skipChildren();
    }
    return object;
  }

  /**
   * Unmatched keys are ignored, and a later duplicate key replaces an earlier one. String fields
   * accept any scalar as text and become null for a JSON null, an object or an array.
   */
  public void parseField(AssetCheckUpModel object, String fieldName, JsonParser jsonParser) throws IOException {
    if ("AssetCheckId".equals(fieldName)) {
      object.AssetCheckId = jsonParser.getValueAsString(null);
    } else if ("AssetConditionId".equals(fieldName)) {
      object.AssetConditionId = jsonParser.getValueAsString(null);
    } else if ("AssetId".equals(fieldName)) {
      object.AssetId = jsonParser.getValueAsString(null);
    } else if ("Code".equals(fieldName)) {
      object.Code = jsonParser.getValueAsString(null);
    } else if ("Date".equals(fieldName)) {
      object.Date = jsonParser.getValueAsString(null);
    } else if ("Description".equals(fieldName)) {
      object.Description = jsonParser.getValueAsString(null);
    } else if ("GPSLatitude".equals(fieldName)) {
      object.GPSLatitude = jsonParser.getValueAsString(null);
    } else if ("GPSLongitude".equals(fieldName)) {
      object.GPSLongitude = jsonParser.getValueAsString(null);
    } else if ("MarkForTransfer".equals(fieldName)) {
      // getValueAsBoolean() gives true for JSON true and false for JSON null or false. A missing
      // key leaves the field at its default false, so "absent" and "false" cannot be told apart
      // after parsing.
      object.MarkForTransfer = jsonParser.getValueAsBoolean();
    } else if ("MarkForWriteOff".equals(fieldName)) {
      object.MarkForWriteOff = jsonParser.getValueAsBoolean();
    } else if ("MobileDate".equals(fieldName)) {
      object.MobileDate = jsonParser.getValueAsString(null);
    } else if ("Quantity".equals(fieldName)) {
      // Quantity, like GPSLatitude and GPSLongitude, is stored as text. An input of 12.5 is kept
      // as "12.5" and is written back as the JSON string "12.5", not as a number.
      object.Quantity = jsonParser.getValueAsString(null);
    } else if ("Remarks".equals(fieldName)) {
      object.Remarks = jsonParser.getValueAsString(null);
    } else if ("Scanned".equals(fieldName)) {
      object.Scanned = jsonParser.getValueAsBoolean();
    } else if ("SerialNumber".equals(fieldName)) {
      object.SerialNumber = jsonParser.getValueAsString(null);
    } else if ("Serialized".equals(fieldName)) {
      object.Serialized = jsonParser.getValueAsBoolean();
    } else if ("SubsidiaryId".equals(fieldName)) {
      object.SubsidiaryId = jsonParser.getValueAsString(null);
    } else if ("SyncUniqueId".equals(fieldName)) {
      object.SyncUniqueId = jsonParser.getValueAsString(null);
    } else if ("UniqueId".equals(fieldName)) {
      object.UniqueId = jsonParser.getValueAsString(null);
    } else if ("UserId".equals(fieldName)) {
      object.UserId = jsonParser.getValueAsString(null);
    } else if ("Verified".equals(fieldName)) {
      object.Verified = jsonParser.getValueAsBoolean();
    } else if ("ZoneId".equals(fieldName)) {
      object.ZoneId = jsonParser.getValueAsString(null);
    }
  }

  /**
   * writeStartAndEnd controls only the enclosing braces. Pass false when this model's fields must
   * go into an object the caller has already opened.
   */
  public void serialize(AssetCheckUpModel object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.AssetCheckId != null) {
      jsonGenerator.writeStringField("AssetCheckId", object.AssetCheckId);
    }
    if (object.AssetConditionId != null) {
      jsonGenerator.writeStringField("AssetConditionId", object.AssetConditionId);
    }
    if (object.AssetId != null) {
      jsonGenerator.writeStringField("AssetId", object.AssetId);
    }
    if (object.Code != null) {
      jsonGenerator.writeStringField("Code", object.Code);
    }
    if (object.Date != null) {
      jsonGenerator.writeStringField("Date", object.Date);
    }
    if (object.Description != null) {
      jsonGenerator.writeStringField("Description", object.Description);
    }
    if (object.GPSLatitude != null) {
      jsonGenerator.writeStringField("GPSLatitude", object.GPSLatitude);
    }
    if (object.GPSLongitude != null) {
      jsonGenerator.writeStringField("GPSLongitude", object.GPSLongitude);
    }
    // Boolean flags are written unconditionally. A freshly constructed model therefore still
    // produces MarkForTransfer, MarkForWriteOff, Scanned, Serialized and Verified, each as false,
    // while all its string keys are absent.
    jsonGenerator.writeBooleanField("MarkForTransfer", object.MarkForTransfer);
    jsonGenerator.writeBooleanField("MarkForWriteOff", object.MarkForWriteOff);
    if (object.MobileDate != null) {
      jsonGenerator.writeStringField("MobileDate", object.MobileDate);
    }
    if (object.Quantity != null) {
      jsonGenerator.writeStringField("Quantity", object.Quantity);
    }
    if (object.Remarks != null) {
      jsonGenerator.writeStringField("Remarks", object.Remarks);
    }
    jsonGenerator.writeBooleanField("Scanned", object.Scanned);
    if (object.SerialNumber != null) {
      jsonGenerator.writeStringField("SerialNumber", object.SerialNumber);
    }
    jsonGenerator.writeBooleanField("Serialized", object.Serialized);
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
    jsonGenerator.writeBooleanField("Verified", object.Verified);
    if (object.ZoneId != null) {
      jsonGenerator.writeStringField("ZoneId", object.ZoneId);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
