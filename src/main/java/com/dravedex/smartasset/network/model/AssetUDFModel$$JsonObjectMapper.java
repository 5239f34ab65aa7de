/*
 * Converts AssetUDFModel to and from JSON objects through a streaming Jackson parser and
 * generator, as a LoganSquare JsonMapper. parse walks one object and passes each key to
 * parseField. parseField copies the six known keys into the matching String fields and ignores all
 * other keys. serialize writes back the same six keys and omits any field that is null.
 */
package com.dravedex.smartasset.network.model;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class AssetUDFModel$$JsonObjectMapper extends JsonMapper<AssetUDFModel> {
    @Override
    public AssetUDFModel parse(JsonParser jsonParser) throws IOException {
        AssetUDFModel object = new AssetUDFModel();
        // A fresh parser has no current token yet, so it is advanced once; a parser already on
        // START_OBJECT is left where it is.
        if (jsonParser.getCurrentToken() == null) jsonParser.nextToken();
        // A value that is not an object, such as an array or a bare string, is skipped whole and
        // yields null, not an empty model.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            // Steps from the FIELD_NAME token onto its value, so parseField reads the value and
            // not the key.
            jsonParser.nextToken();
            parseField(object, fieldName, jsonParser);
            // After a scalar value this does nothing; after a nested object or array it jumps to
            // the matching end token, so the next loop step lands on the next key.
            jsonParser.skipChildren();
        }
        return object;
    }

    @Override
    public void parseField(AssetUDFModel object, String fieldName, JsonParser jsonParser) throws IOException {
        if ("assetid".equals(fieldName)) {
            // getValueAsString(null) returns the text of numbers and booleans (42 becomes "42")
            // and returns null for JSON null, objects and arrays.
            object.assetid = jsonParser.getValueAsString(null);
        } else if ("assetudfid".equals(fieldName)) {
            object.assetudfid = jsonParser.getValueAsString(null);
        } else if ("customvalue".equals(fieldName)) {
            object.customvalue = jsonParser.getValueAsString(null);
        } else if ("subsidiaryid".equals(fieldName)) {
            object.subsidiaryid = jsonParser.getValueAsString(null);
        } else if ("udfid".equals(fieldName)) {
            object.udfid = jsonParser.getValueAsString(null);
        } else if ("value".equals(fieldName)) {
            object.value = jsonParser.getValueAsString(null);
        }
    }

    @Override
    public void serialize(AssetUDFModel object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        // When false, only the fields are written, so a caller that has already opened an object
        // can add these fields to it.
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        // A null field is left out instead of being written as JSON null, so a missing key and an
        // explicit null both read back as null.
        if (object.assetid != null) {
            jsonGenerator.writeStringField("assetid", object.assetid);
        }
        if (object.assetudfid != null) {
            jsonGenerator.writeStringField("assetudfid", object.assetudfid);
        }
        if (object.customvalue != null) {
            jsonGenerator.writeStringField("customvalue", object.customvalue);
        }
        if (object.subsidiaryid != null) {
            jsonGenerator.writeStringField("subsidiaryid", object.subsidiaryid);
        }
        if (object.udfid != null) {
            jsonGenerator.writeStringField("udfid", object.udfid);
        }
        if (object.value != null) {
            jsonGenerator.writeStringField("value", object.value);
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
