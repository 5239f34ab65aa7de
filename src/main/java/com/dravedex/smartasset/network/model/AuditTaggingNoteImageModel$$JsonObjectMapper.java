/*
 * Maps AuditTaggingNoteImageModel to and from JSON with Jackson's streaming parser and generator,
 * as LoganSquare expects. parse requires an object and feeds each key and value pair to
 * parseField. parseField matches nine PascalCase keys case-sensitively and stores each value as a
 * String. serialize emits the same keys in the same order and leaves out null fields. Key spelling
 * must match exactly: "fileName" would be ignored on input.
 */
package com.dravedex.smartasset.network.model;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class AuditTaggingNoteImageModel$$JsonObjectMapper extends JsonMapper<AuditTaggingNoteImageModel> {
    @Override
    public AuditTaggingNoteImageModel parse(JsonParser jsonParser) throws IOException {
        AuditTaggingNoteImageModel object = new AuditTaggingNoteImageModel();
        // Advances an unstarted parser onto its first token so that the START_OBJECT test below
        // sees real input.
        if (jsonParser.getCurrentToken() == null) jsonParser.nextToken();
        // Returns null for non-object input after skipping it, so a caller iterating a larger
        // document can continue past it.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            // Puts the parser on the field's value before dispatching; without this step
            // parseField would read the key token.
            jsonParser.nextToken();
            parseField(object, fieldName, jsonParser);
            // Clears any array or object value that parseField did not consume, keeping the loop
            // aligned on key tokens.
            jsonParser.skipChildren();
        }
        return object;
    }

    @Override
    public void parseField(AuditTaggingNoteImageModel object, String fieldName, JsonParser jsonParser) throws IOException {
        // The chain stops at the first match, and unmatched keys fall through with no effect;
        // values go through getValueAsString, so JSON null leaves the field null.
        if ("AuditTaggingNoteImageId".equals(fieldName)) {
            object.AuditTaggingNoteImageId = jsonParser.getValueAsString(null);
        } else if ("Date".equals(fieldName)) {
            object.Date = jsonParser.getValueAsString(null);
        } else if ("FileName".equals(fieldName)) {
            object.FileName = jsonParser.getValueAsString(null);
        } else if ("ImageUniqueId".equals(fieldName)) {
            object.ImageUniqueId = jsonParser.getValueAsString(null);
        } else if ("MobileDate".equals(fieldName)) {
            object.MobileDate = jsonParser.getValueAsString(null);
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
    public void serialize(AuditTaggingNoteImageModel object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        // Braces are written only when the caller wants a standalone object.
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        // Skipping null fields keeps absent values out of the output instead of writing
        // "AuditTaggingNoteImageId": null.
        if (object.AuditTaggingNoteImageId != null) {
            jsonGenerator.writeStringField("AuditTaggingNoteImageId", object.AuditTaggingNoteImageId);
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
