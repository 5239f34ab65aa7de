/*
 * Converts AssetCheckDownModel objects to and from JSON through LoganSquare's JsonMapper with
 * Jackson streaming. parse walks one object's keys and passes each to parseField with the parser
 * on its value. Every scalar field is kept as a string, and the images array is parsed element by
 * element with the AssetCheckImageDownModel mapper. serialize writes non-null fields in a fixed
 * order and writes images through that same nested mapper, so both directions depend on it.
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

public final class AssetCheckDownModel$$JsonObjectMapper extends JsonMapper<AssetCheckDownModel> {
    /**
     * Resolved once at class load and reused for every images element, in both directions.
     */
    private static final JsonMapper<AssetCheckImageDownModel> ASSET_CHECK_IMAGE_DOWN_MODEL_MAPPER = LoganSquare.mapperFor(AssetCheckImageDownModel.class);

    @Override
    public AssetCheckDownModel parse(JsonParser jsonParser) throws IOException {
        AssetCheckDownModel instance = new AssetCheckDownModel();
        // A parser that has read nothing yet is advanced once so that its first token can be
        // checked.
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // Non-object input, including a JSON null, returns null after skipping any nested content,
        // so the caller's parser stays positioned after the value.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            // Skips the body of any array or object value that parseField left unread, such as an
            // unknown key's nested object, so the next nextToken lands on a key.
            jsonParser.skipChildren();
        }
        return instance;
    }

    /**
     * Keys match case-sensitively, so a key spelled "AssetId" is ignored here. When a key appears
     * twice, the later value wins.
     */
    @Override
    public void parseField(AssetCheckDownModel instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("assetcheckid".equals(fieldName)) {
            instance.assetcheckid = jsonParser.getValueAsString(null);
        } else if ("assetconditionid".equals(fieldName)) {
            instance.assetconditionid = jsonParser.getValueAsString(null);
        } else if ("assetid".equals(fieldName)) {
            instance.assetid = jsonParser.getValueAsString(null);
        } else if ("code".equals(fieldName)) {
            instance.code = jsonParser.getValueAsString(null);
        } else if ("date".equals(fieldName)) {
            instance.date = jsonParser.getValueAsString(null);
        } else if ("description".equals(fieldName)) {
            instance.description = jsonParser.getValueAsString(null);
        } else if ("gpslatitude".equals(fieldName)) {
            instance.gpslatitude = jsonParser.getValueAsString(null);
        } else if ("gpslongitude".equals(fieldName)) {
            instance.gpslongitude = jsonParser.getValueAsString(null);
        } else if ("images".equals(fieldName)) {
            // Only a JSON array fills images, and a null or any other value sets it to null.
            // Elements that are not objects come back from the nested parse as null and are kept
            // as null entries.
            if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                List<AssetCheckImageDownModel> collection1 = new ArrayList<AssetCheckImageDownModel>();
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    collection1.add(ASSET_CHECK_IMAGE_DOWN_MODEL_MAPPER.parse(jsonParser));
                }
                instance.images = collection1;
            } else {
                instance.images = null;
            }
        } else if ("markfortransfer".equals(fieldName)) {
            instance.markfortransfer = jsonParser.getValueAsString(null);
        } else if ("markforwriteoff".equals(fieldName)) {
            instance.markforwriteoff = jsonParser.getValueAsString(null);
        } else if ("quantity".equals(fieldName)) {
            instance.quantity = jsonParser.getValueAsString(null);
        } else if ("remarks".equals(fieldName)) {
            instance.remarks = jsonParser.getValueAsString(null);
        } else if ("serialized".equals(fieldName)) {
            instance.serialized = jsonParser.getValueAsString(null);
        } else if ("serialnumber".equals(fieldName)) {
            instance.serialnumber = jsonParser.getValueAsString(null);
        } else if ("subsidiaryid".equals(fieldName)) {
            instance.subsidiaryid = jsonParser.getValueAsString(null);
        } else if ("userid".equals(fieldName)) {
            instance.userid = jsonParser.getValueAsString(null);
        } else if ("verified".equals(fieldName)) {
            instance.verified = jsonParser.getValueAsString(null);
        } else if ("zoneid".equals(fieldName)) {
            instance.zoneid = jsonParser.getValueAsString(null);
        }
    }

    @Override
    public void serialize(AssetCheckDownModel object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        if (object.assetcheckid != null) {
            jsonGenerator.writeStringField("assetcheckid", object.assetcheckid);
        }
        if (object.assetconditionid != null) {
            jsonGenerator.writeStringField("assetconditionid", object.assetconditionid);
        }
        if (object.assetid != null) {
            jsonGenerator.writeStringField("assetid", object.assetid);
        }
        if (object.code != null) {
            jsonGenerator.writeStringField("code", object.code);
        }
        if (object.date != null) {
            jsonGenerator.writeStringField("date", object.date);
        }
        if (object.description != null) {
            jsonGenerator.writeStringField("description", object.description);
        }
        if (object.gpslatitude != null) {
            jsonGenerator.writeStringField("gpslatitude", object.gpslatitude);
        }
        if (object.gpslongitude != null) {
            jsonGenerator.writeStringField("gpslongitude", object.gpslongitude);
        }
        // A null list leaves out the images key, while an empty list writes "images": []. Null
        // elements are dropped, so a parsed [{...}, null] is written back with one element.
        List<AssetCheckImageDownModel> lList1 = object.images;
        if (lList1 != null) {
            jsonGenerator.writeFieldName("images");
            jsonGenerator.writeStartArray();
            for (AssetCheckImageDownModel lItem1 : lList1) {
                if (lItem1 != null) {
                    ASSET_CHECK_IMAGE_DOWN_MODEL_MAPPER.serialize(lItem1, jsonGenerator, true);
                }
            }
            jsonGenerator.writeEndArray();
        }
        if (object.markfortransfer != null) {
            jsonGenerator.writeStringField("markfortransfer", object.markfortransfer);
        }
        if (object.markforwriteoff != null) {
            jsonGenerator.writeStringField("markforwriteoff", object.markforwriteoff);
        }
        if (object.quantity != null) {
            jsonGenerator.writeStringField("quantity", object.quantity);
        }
        if (object.remarks != null) {
            jsonGenerator.writeStringField("remarks", object.remarks);
        }
        if (object.serialized != null) {
            jsonGenerator.writeStringField("serialized", object.serialized);
        }
        if (object.serialnumber != null) {
            jsonGenerator.writeStringField("serialnumber", object.serialnumber);
        }
        if (object.subsidiaryid != null) {
            jsonGenerator.writeStringField("subsidiaryid", object.subsidiaryid);
        }
        if (object.userid != null) {
            jsonGenerator.writeStringField("userid", object.userid);
        }
        if (object.verified != null) {
            jsonGenerator.writeStringField("verified", object.verified);
        }
        if (object.zoneid != null) {
            jsonGenerator.writeStringField("zoneid", object.zoneid);
        }
        // Closes the object only when it was opened above, keeping the braces balanced.
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
