/*
 * Converts BaseTransactionModel objects to and from JSON with the Jackson streaming parser and
 * generator, using the same key names in both directions. parse checks that the input starts with
 * an object and walks it one name/value pair at a time, handing each pair to parseField.
 * parseField assigns the field whose name matches exactly, with case counting. serialize writes
 * the fields back in a fixed order. It leaves out string fields that are null and always writes
 * Scanned. No state is kept between calls, so one mapper can serve any number of objects in turn.
 */
package com.dravedex.smartasset.network.model;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class BaseTransactionModel$$JsonObjectMapper extends JsonMapper<BaseTransactionModel> {
  /**
   * If the parser has not been advanced yet, the first token is read here. If that token is not
   * START_OBJECT, skipChildren passes over an array or object (it does nothing for a scalar) and
   * null is returned, so input such as [1,2] yields null rather than an exception.
   */
  public BaseTransactionModel parse(JsonParser jp) throws IOException {
    BaseTransactionModel instance = new BaseTransactionModel();
    if (jp.getCurrentToken() == null) {
      jp.nextToken();
    }
    if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
      jp.skipChildren();
      return null;
    }
    // At the top of each pass the parser sits on a field name, and the following nextToken moves
    // it onto the value. skipChildren afterwards steps over a nested object or array that
    // parseField left unread, so the next nextToken lands on the following field name.
    while (jp.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jp.getCurrentName();
      jp.nextToken();
      parseField(instance, fieldName, jp);
      jp.skipChildren();
    }
    return instance;
  }

  /**
   * A name that matches no branch leaves the instance unchanged, and a repeated name overwrites
   * the earlier value. getValueAsString(null) gives null for a JSON null or a nested value, and
   * gives the text of other scalars, so 12.5 becomes "12.5".
   */
  public void parseField(BaseTransactionModel instance, String fieldName, JsonParser jp) throws IOException {
    if ("AssetConditionId".equals(fieldName)) {
      instance.AssetConditionId = jp.getValueAsString(null);
    } else if ("AssetId".equals(fieldName)) {
      instance.AssetId = jp.getValueAsString(null);
    } else if ("BeginTime".equals(fieldName)) {
      instance.BeginTime = jp.getValueAsString(null);
    } else if ("Code".equals(fieldName)) {
      instance.Code = jp.getValueAsString(null);
    } else if ("CompleteTime".equals(fieldName)) {
      instance.CompleteTime = jp.getValueAsString(null);
    } else if ("Date".equals(fieldName)) {
      instance.Date = jp.getValueAsString(null);
    } else if ("GPSLatitude".equals(fieldName)) {
      instance.GPSLatitude = jp.getValueAsString(null);
    } else if ("GPSLongitude".equals(fieldName)) {
      instance.GPSLongitude = jp.getValueAsString(null);
    } else if ("MobileDate".equals(fieldName)) {
      instance.MobileDate = jp.getValueAsString(null);
    } else if ("Remarks".equals(fieldName)) {
      instance.Remarks = jp.getValueAsString(null);
    } else if ("Scanned".equals(fieldName)) {
      // Scanned is a primitive boolean, so getValueAsBoolean maps true, a nonzero integer or the
      // string "true" to true, and anything else, including null or "yes", to false.
      instance.Scanned = jp.getValueAsBoolean();
    } else if ("ScheduleId".equals(fieldName)) {
      instance.ScheduleId = jp.getValueAsString(null);
    } else if ("SubsidiaryId".equals(fieldName)) {
      instance.SubsidiaryId = jp.getValueAsString(null);
    } else if ("SyncUniqueId".equals(fieldName)) {
      instance.SyncUniqueId = jp.getValueAsString(null);
    } else if ("UserId".equals(fieldName)) {
      instance.UserId = jp.getValueAsString(null);
    } else if ("ZoneId".equals(fieldName)) {
      instance.ZoneId = jp.getValueAsString(null);
    }
  }

  /**
   * When writeStartAndEnd is false, only the fields are written, so the caller must already have
   * opened an object. Null strings are left out rather than written as JSON null.
   */
  public void serialize(BaseTransactionModel object, JsonGenerator jgen, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jgen.writeStartObject();
    }
    if (object.AssetConditionId != null) {
      jgen.writeStringField("AssetConditionId", object.AssetConditionId);
    }
    if (object.AssetId != null) {
      jgen.writeStringField("AssetId", object.AssetId);
    }
    if (object.BeginTime != null) {
      jgen.writeStringField("BeginTime", object.BeginTime);
    }
    if (object.Code != null) {
      jgen.writeStringField("Code", object.Code);
    }
    if (object.CompleteTime != null) {
      jgen.writeStringField("CompleteTime", object.CompleteTime);
    }
    if (object.Date != null) {
      jgen.writeStringField("Date", object.Date);
    }
    if (object.GPSLatitude != null) {
      jgen.writeStringField("GPSLatitude", object.GPSLatitude);
    }
    if (object.GPSLongitude != null) {
      jgen.writeStringField("GPSLongitude", object.GPSLongitude);
    }
    if (object.MobileDate != null) {
      jgen.writeStringField("MobileDate", object.MobileDate);
    }
    if (object.Remarks != null) {
      jgen.writeStringField("Remarks", object.Remarks);
    }
    // There is no null check because the field is primitive, so the key always appears, as false
    // when it was never set.
    jgen.writeBooleanField("Scanned", object.Scanned);
    if (object.ScheduleId != null) {
      jgen.writeStringField("ScheduleId", object.ScheduleId);
    }
    if (object.SubsidiaryId != null) {
      jgen.writeStringField("SubsidiaryId", object.SubsidiaryId);
    }
    if (object.SyncUniqueId != null) {
      jgen.writeStringField("SyncUniqueId", object.SyncUniqueId);
    }
    if (object.UserId != null) {
      jgen.writeStringField("UserId", object.UserId);
    }
    if (object.ZoneId != null) {
      jgen.writeStringField("ZoneId", object.ZoneId);
    }
    if (writeStartAndEnd) {
      jgen.writeEndObject();
    }
  }
}
