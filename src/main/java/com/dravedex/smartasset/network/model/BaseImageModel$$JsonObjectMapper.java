/*
 * Handles JSON for BaseImageModel, which adds FileName and ImageUniqueId to the fields inherited
 * from BaseTransactionModel. parseField handles its own two keys and passes every other key to the
 * BaseTransactionModel mapper. serialize writes its two fields first, then has the parent mapper
 * write the inherited ones inside the same object.
 */
package com.dravedex.smartasset.network.model;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class BaseImageModel$$JsonObjectMapper extends JsonMapper<BaseImageModel> {
    /**
     * Looked up once when the class is loaded and shared by all calls; inherited fields are read
     * and written only through this mapper.
     */
    private static final JsonMapper<BaseTransactionModel> parentObjectMapper = LoganSquare.mapperFor(BaseTransactionModel.class);

    @Override
    public BaseImageModel parse(JsonParser jsonParser) throws IOException {
        BaseImageModel object = new BaseImageModel();
        // Starts an unread parser on its first token, so both fresh and positioned parsers are
        // accepted.
        if (jsonParser.getCurrentToken() == null) jsonParser.nextToken();
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(object, fieldName, jsonParser);
            // Nested values, including any that the parent mapper does not read, are skipped so
            // that the next iteration starts on a key.
            jsonParser.skipChildren();
        }
        return object;
    }

    @Override
    public void parseField(BaseImageModel object, String fieldName, JsonParser jsonParser) throws IOException {
        if ("FileName".equals(fieldName)) {
            object.FileName = jsonParser.getValueAsString(null);
        } else if ("ImageUniqueId".equals(fieldName)) {
            object.ImageUniqueId = jsonParser.getValueAsString(null);
        } else {
            // Keys that are neither FileName nor ImageUniqueId fall through to the parent mapper;
            // a key unknown to both is ignored there.
            parentObjectMapper.parseField(object, fieldName, jsonParser);
        }
    }

    @Override
    public void serialize(BaseImageModel object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        if (object.FileName != null) {
            jsonGenerator.writeStringField("FileName", object.FileName);
        }
        if (object.ImageUniqueId != null) {
            jsonGenerator.writeStringField("ImageUniqueId", object.ImageUniqueId);
        }
        // false stops the parent from opening a second object, so inherited fields land inside the
        // braces this method controls.
        parentObjectMapper.serialize(object, jsonGenerator, false);
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
