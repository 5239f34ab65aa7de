/*
 * Converts AssetBrandModel objects to and from JSON through LoganSquare. It uses the same object
 * walk and null-omitting writes as the other mappers here, plus a nested assetmodels array whose
 * elements go one by one to the AssetModelModel mapper. Keys match the lowercase names exactly.
 */
package com.dravedex.smartasset.network.model;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class AssetBrandModel$$JsonObjectMapper extends JsonMapper<AssetBrandModel> {
    /**
     * Looked up once when the class loads and shared by every parse and serialize call for the
     * nested list.
     */
    private static final JsonMapper<AssetModelModel> ASSET_MODEL_MODEL_MAPPER = LoganSquare.mapperFor(AssetModelModel.class);

    @Override
    public AssetBrandModel parse(JsonParser jsonParser) throws IOException {
        AssetBrandModel instance = new AssetBrandModel();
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
            parseField(instance, fieldName, jsonParser);
            jsonParser.skipChildren();
        }
        return instance;
    }

    @Override
    public void parseField(AssetBrandModel instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("assetmodels".equals(fieldName)) {
            // Only an array fills the list. A JSON null or any other value sets assetmodels to
            // null, while an empty array gives an empty list.
            if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                List<AssetModelModel> collection1 = new ArrayList<AssetModelModel>();
                // Each nextToken puts the parser on an element's first token, and the nested parse
                // consumes through that element's end. An element that is not an object, such as
                // null, is added as a null entry, so [{...}, null] yields a list of two.
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    collection1.add(ASSET_MODEL_MODEL_MAPPER.parse(jsonParser));
                }
                instance.assetmodels = collection1;
            } else {
                instance.assetmodels = null;
            }
        } else if ("brandid".equals(fieldName)) {
            instance.brandid = jsonParser.getValueAsString(null);
        } else if ("code".equals(fieldName)) {
            instance.code = jsonParser.getValueAsString(null);
        } else if ("description".equals(fieldName)) {
            instance.description = jsonParser.getValueAsString(null);
        } else if ("subsidiaryid".equals(fieldName)) {
            instance.subsidiaryid = jsonParser.getValueAsString(null);
        }
    }

    @Override
    public void serialize(AssetBrandModel object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        List<AssetModelModel> lList1 = object.assetmodels;
        if (lList1 != null) {
            jsonGenerator.writeFieldName("assetmodels");
            jsonGenerator.writeStartArray();
            for (AssetModelModel lItem1 : lList1) {
                // Null entries are skipped, so the two-entry list from [{...}, null] is written
                // back as a one-element array. A null list omits the key, while an empty list
                // writes [].
                if (lItem1 != null) {
                    ASSET_MODEL_MODEL_MAPPER.serialize(lItem1, jsonGenerator, true);
                }
            }
            jsonGenerator.writeEndArray();
        }
        if (object.brandid != null) {
            jsonGenerator.writeStringField("brandid", object.brandid);
        }
        if (object.code != null) {
            jsonGenerator.writeStringField("code", object.code);
        }
        if (object.description != null) {
            jsonGenerator.writeStringField("description", object.description);
        }
        if (object.subsidiaryid != null) {
            jsonGenerator.writeStringField("subsidiaryid", object.subsidiaryid);
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
