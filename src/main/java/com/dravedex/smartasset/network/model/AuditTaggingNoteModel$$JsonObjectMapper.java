/*
 * Turns AuditTaggingNoteModel into JSON and back through Jackson streaming calls inside a
 * LoganSquare JsonMapper. parse accepts only an object, steps through its keys, and lets
 * parseField fill the model one field at a time. Twelve keys are read as Strings and "Scanned" as
 * a primitive boolean. serialize writes the non-null Strings in a fixed order, with Scanned
 * between Note and SubsidiaryId. Scanned is always written, because a primitive cannot be null.
 */
package com.dravedex.smartasset.network.model;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class AuditTaggingNoteModel$$JsonObjectMapper extends JsonMapper<AuditTaggingNoteModel> {
    @Override
    public AuditTaggingNoteModel parse(JsonParser jsonParser) throws IOException {
        AuditTaggingNoteModel object = new AuditTaggingNoteModel();
        // Ensures there is a current token to test when the caller passes a parser that has not
        // started reading.
        if (jsonParser.getCurrentToken() == null) jsonParser.nextToken();
        // A non-object value, such as a list of notes passed by mistake, is skipped and produces
        // null instead of a partly filled model.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            // Advances from the key onto its value, because each parseField branch reads the
            // current token as the value.
            jsonParser.nextToken();
            parseField(object, fieldName, jsonParser);
            // For scalar values this is a no-op; for arrays or objects it moves to their closing
            // token, so nested content is never mistaken for keys of this note.
            jsonParser.skipChildren();
        }
        return object;
    }

    @Override
    public void parseField(AuditTaggingNoteModel object, String fieldName, JsonParser jsonParser) throws IOException {
        if ("AuditId".equals(fieldName)) {
            object.AuditId = jsonParser.getValueAsString(null);
        } else if ("AuditTaggingNoteId".equals(fieldName)) {
            object.AuditTaggingNoteId = jsonParser.getValueAsString(null);
        } else if ("Code".equals(fieldName)) {
            object.Code = jsonParser.getValueAsString(null);
        } else if ("Date".equals(fieldName)) {
            object.Date = jsonParser.getValueAsString(null);
        } else if ("GPSLatitude".equals(fieldName)) {
            // Coordinates stay as text: 12.5 in the JSON is stored as "12.5", and no numeric
            // parsing or range check is done here.
            object.GPSLatitude = jsonParser.getValueAsString(null);
        } else if ("GPSLongitude".equals(fieldName)) {
            object.GPSLongitude = jsonParser.getValueAsString(null);
        } else if ("MobileDate".equals(fieldName)) {
            object.MobileDate = jsonParser.getValueAsString(null);
        } else if ("Note".equals(fieldName)) {
            object.Note = jsonParser.getValueAsString(null);
        } else if ("Scanned".equals(fieldName)) {
            // getValueAsBoolean gives true for JSON true, for a nonzero integer, or for the string
            // "true", and false for false, 0, null or other text, so a missing Scanned key leaves
            // the default false.
            object.Scanned = jsonParser.getValueAsBoolean();
        } else if ("SubsidiaryId".equals(fieldName)) {
            object.SubsidiaryId = jsonParser.getValueAsString(null);
        } else if ("SyncUniqueId".equals(fieldName)) {
            object.SyncUniqueId = jsonParser.getValueAsString(null);
        } else if ("UniqueId".equals(fieldName)) {
            object.UniqueId = jsonParser.getValueAsString(null);
        } else if ("UserId".equals(fieldName)) {
            object.UserId = jsonParser.getValueAsString(null);
        }
    }

    @Override
    public void serialize(AuditTaggingNoteModel object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        if (object.AuditId != null) {
            jsonGenerator.writeStringField("AuditId", object.AuditId);
        }
        if (object.AuditTaggingNoteId != null) {
            jsonGenerator.writeStringField("AuditTaggingNoteId", object.AuditTaggingNoteId);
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
        // Written even when the input never had a Scanned key, so a parse and reserialize adds
        // "Scanned": false.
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
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
