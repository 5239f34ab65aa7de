/*
 * Converts BaseModel to and from JSON objects using Jackson streaming calls in a LoganSquare
 * JsonMapper. parse confirms an opening object, then loops over its keys and hands each one to
 * parseField. parseField sets one of six String audit fields by exact name and ignores all others.
 * serialize writes the non-null fields back in declaration order.
 */
package com.dravedex.smartasset.network.model;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class BaseModel$$JsonObjectMapper extends JsonMapper<BaseModel> {
    @Override
    public BaseModel parse(JsonParser jsonParser) throws IOException {
        BaseModel object = new BaseModel();
        // Handles a parser that has not yet read a token by moving it onto the first one before
        // the object check.
        if (jsonParser.getCurrentToken() == null) jsonParser.nextToken();
        // Anything other than an object gives null after its tokens are skipped, so a caller can
        // tell bad input from an empty object.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            // Steps onto the value so that parseField reads the value and not the key name.
            jsonParser.nextToken();
            parseField(object, fieldName, jsonParser);
            // Prevents nested arrays or objects under any key from being read as keys of this
            // model.
            jsonParser.skipChildren();
        }
        return object;
    }

    @Override
    public void parseField(BaseModel object, String fieldName, JsonParser jsonParser) throws IOException {
        if ("CreatedBy".equals(fieldName)) {
            object.CreatedBy = jsonParser.getValueAsString(null);
        } else if ("CreatedDate".equals(fieldName)) {
            object.CreatedDate = jsonParser.getValueAsString(null);
        } else if ("IsDeleted".equals(fieldName)) {
            // IsDeleted is stored as text: JSON true becomes "true" and 1 becomes "1", and the
            // value is not turned into a boolean.
            object.IsDeleted = jsonParser.getValueAsString(null);
        } else if ("SubsidiaryId".equals(fieldName)) {
            object.SubsidiaryId = jsonParser.getValueAsString(null);
        } else if ("UpdatedBy".equals(fieldName)) {
            object.UpdatedBy = jsonParser.getValueAsString(null);
        } else if ("UpdatedDate".equals(fieldName)) {
            object.UpdatedDate = jsonParser.getValueAsString(null);
        }
    }

    @Override
    public void serialize(BaseModel object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        // Skipped when the caller is combining these fields with others inside one object.
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        // A null field is omitted, so a new BaseModel with no fields set writes {}.
        if (object.CreatedBy != null) {
            jsonGenerator.writeStringField("CreatedBy", object.CreatedBy);
        }
        if (object.CreatedDate != null) {
            jsonGenerator.writeStringField("CreatedDate", object.CreatedDate);
        }
        if (object.IsDeleted != null) {
            jsonGenerator.writeStringField("IsDeleted", object.IsDeleted);
        }
        if (object.SubsidiaryId != null) {
            jsonGenerator.writeStringField("SubsidiaryId", object.SubsidiaryId);
        }
        if (object.UpdatedBy != null) {
            jsonGenerator.writeStringField("UpdatedBy", object.UpdatedBy);
        }
        if (object.UpdatedDate != null) {
            jsonGenerator.writeStringField("UpdatedDate", object.UpdatedDate);
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
