/*
 * Reads and writes AuditModel as a JSON object using Jackson streaming calls under LoganSquare's
 * JsonMapper contract. parse checks for an opening object, then loops over the keys and hands each
 * value to parseField. parseField fills one of eight String fields by exact key match and drops
 * unknown keys. serialize writes the non-null fields in a fixed order and wraps them in braces
 * only when asked.
 */
package com.dravedex.smartasset.network.model;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class AuditModel$$JsonObjectMapper extends JsonMapper<AuditModel> {
    @Override
    public AuditModel parse(JsonParser jsonParser) throws IOException {
        AuditModel object = new AuditModel();
        // Lets parse accept a parser that has not yet read its first token as well as one already
        // on START_OBJECT.
        if (jsonParser.getCurrentToken() == null) jsonParser.nextToken();
        // Input that is not an object is consumed entirely, so the stream stays in step, and the
        // result is null.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            // Moves onto the value token; parseField relies on the parser already sitting on the
            // value.
            jsonParser.nextToken();
            parseField(object, fieldName, jsonParser);
            // Skips any nested structure under an unknown or non-scalar key, so the loop never
            // reads keys from inside it.
            jsonParser.skipChildren();
        }
        return object;
    }

    @Override
    public void parseField(AuditModel object, String fieldName, JsonParser jsonParser) throws IOException {
        if ("auditid".equals(fieldName)) {
            object.auditid = jsonParser.getValueAsString(null);
        } else if ("closed".equals(fieldName)) {
            // Flags and dates are all kept as text: a JSON true under "closed" is stored as
            // "true", and 2 under "zoneid" becomes "2".
            object.closed = jsonParser.getValueAsString(null);
        } else if ("enddate".equals(fieldName)) {
            object.enddate = jsonParser.getValueAsString(null);
        } else if ("reconciled".equals(fieldName)) {
            object.reconciled = jsonParser.getValueAsString(null);
        } else if ("remarks".equals(fieldName)) {
            object.remarks = jsonParser.getValueAsString(null);
        } else if ("startdate".equals(fieldName)) {
            object.startdate = jsonParser.getValueAsString(null);
        } else if ("subsidiaryid".equals(fieldName)) {
            object.subsidiaryid = jsonParser.getValueAsString(null);
        } else if ("zoneid".equals(fieldName)) {
            object.zoneid = jsonParser.getValueAsString(null);
        }
    }

    @Override
    public void serialize(AuditModel object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        // The flag is false when these fields are being merged into an object the caller has
        // already started.
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        // Each field is written only when non-null, so an AuditModel with nothing set serializes
        // to {}.
        if (object.auditid != null) {
            jsonGenerator.writeStringField("auditid", object.auditid);
        }
        if (object.closed != null) {
            jsonGenerator.writeStringField("closed", object.closed);
        }
        if (object.enddate != null) {
            jsonGenerator.writeStringField("enddate", object.enddate);
        }
        if (object.reconciled != null) {
            jsonGenerator.writeStringField("reconciled", object.reconciled);
        }
        if (object.remarks != null) {
            jsonGenerator.writeStringField("remarks", object.remarks);
        }
        if (object.startdate != null) {
            jsonGenerator.writeStringField("startdate", object.startdate);
        }
        if (object.subsidiaryid != null) {
            jsonGenerator.writeStringField("subsidiaryid", object.subsidiaryid);
        }
        if (object.zoneid != null) {
            jsonGenerator.writeStringField("zoneid", object.zoneid);
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
