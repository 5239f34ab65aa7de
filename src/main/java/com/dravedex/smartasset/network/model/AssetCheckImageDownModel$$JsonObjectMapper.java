/*
 * Converts AssetCheckImageDownModel objects to and from JSON. It serves as the per-element mapper
 * for the images array that AssetCheckDownModel's mapper reads and writes through LoganSquare. Its
 * five fields are strings matched by exact lowercase keys, and null fields are left out of the
 * output.
 */
package com.dravedex.smartasset.network.model;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class AssetCheckImageDownModel$$JsonObjectMapper extends JsonMapper<AssetCheckImageDownModel> {
    @Override
    public AssetCheckImageDownModel parse(JsonParser jsonParser) throws IOException {
        AssetCheckImageDownModel instance = new AssetCheckImageDownModel();
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // For an array element the parser is already on that element's first token. A null or
        // other non-object element is skipped over and returned as null, which the array loop
        // stores as a null entry.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            // Keeps the key loop aligned when a value is an object or array that parseField did
            // not read.
            jsonParser.skipChildren();
        }
        return instance;
    }

    /**
     * Any value that is not a string, number or boolean, including a JSON null, is stored as null.
     * Numbers and booleans are stored as their text.
     */
    @Override
    public void parseField(AssetCheckImageDownModel instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("assetcheckid".equals(fieldName)) {
            instance.assetcheckid = jsonParser.getValueAsString(null);
        } else if ("assetcheckimageid".equals(fieldName)) {
            instance.assetcheckimageid = jsonParser.getValueAsString(null);
        } else if ("filename".equals(fieldName)) {
            instance.filename = jsonParser.getValueAsString(null);
        } else if ("subsidiaryid".equals(fieldName)) {
            instance.subsidiaryid = jsonParser.getValueAsString(null);
        } else if ("uniqueid".equals(fieldName)) {
            instance.uniqueid = jsonParser.getValueAsString(null);
        }
    }

    @Override
    public void serialize(AssetCheckImageDownModel object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        // The nested array writer passes true, so each element gets its own braces.
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        if (object.assetcheckid != null) {
            jsonGenerator.writeStringField("assetcheckid", object.assetcheckid);
        }
        if (object.assetcheckimageid != null) {
            jsonGenerator.writeStringField("assetcheckimageid", object.assetcheckimageid);
        }
        if (object.filename != null) {
            jsonGenerator.writeStringField("filename", object.filename);
        }
        if (object.subsidiaryid != null) {
            jsonGenerator.writeStringField("subsidiaryid", object.subsidiaryid);
        }
        if (object.uniqueid != null) {
            jsonGenerator.writeStringField("uniqueid", object.uniqueid);
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
