/*
 * Converts AssetRegistrationUDFUpModel objects to and from JSON using Jackson's streaming parser
 * and generator, following LoganSquare's JsonMapper contract. parse walks one JSON object key by
 * key and passes each value to parseField, which copies any of ten known string keys into the
 * matching public field. serialize writes the same keys back and leaves out fields that are null.
 * Both sides use key strings identical to the field names, so a parsed object writes out the keys
 * it was read with, minus unknown keys and null values.
 */
package com.dravedex.smartasset.network.model;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class AssetRegistrationUDFUpModel$$JsonObjectMapper extends JsonMapper<AssetRegistrationUDFUpModel> {
  @Override
  public AssetRegistrationUDFUpModel parse(JsonParser jsonParser) throws IOException {
    AssetRegistrationUDFUpModel instance = new AssetRegistrationUDFUpModel();
    // A parser that has not been read yet has no current token, so one token is read first; a
    // parser already positioned on a value is used as it is.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Anything other than an object, such as a JSON null or an array, is skipped whole and yields
    // null rather than an empty instance.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Each pass starts on a field name, and the loop ends at the object's closing brace, so an
    // empty object returns an instance with every field null.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      // Moves from the key to its value, which is where parseField expects the parser to be.
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // If the value was an object or array that parseField did not consume, as with an unknown
      // key, this jumps to its end so the next nextToken lands on the following key; on a scalar
      // it does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(AssetRegistrationUDFUpModel instance, String fieldName,
      JsonParser jsonParser) throws IOException {
    // Keys are matched case-sensitively, unknown keys are ignored, and a key seen twice keeps its
    // last value. getValueAsString(null) returns the text of any scalar, so 12 becomes "12", and
    // returns null for a JSON null or a nested object or array.
    if ("AssetRegistrationUDFId".equals(fieldName)) {
      instance.AssetRegistrationUDFId = jsonParser.getValueAsString(null);
    } else if ("CustomValue".equals(fieldName)) {
      instance.CustomValue = jsonParser.getValueAsString(null);
    } else if ("Date".equals(fieldName)) {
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

  /**
   * When writeStartAndEnd is false, a caller that has already opened an object can have these
   * fields written into it.
   */
  @Override
  public void serialize(AssetRegistrationUDFUpModel object, JsonGenerator jsonGenerator,
      boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Null fields are left out rather than written as JSON null, so the output holds only keys
    // that have values, in this fixed order.
    if (object.AssetRegistrationUDFId != null) {
      jsonGenerator.writeStringField("AssetRegistrationUDFId", object.AssetRegistrationUDFId);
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
    if (object.Value != null) {
      jsonGenerator.writeStringField("Value", object.Value);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
