/*
 * Maps AssetClassModel to and from JSON, including its nested list of AssetSubClassModel objects.
 * parse and parseField handle the scalar keys directly. They delegate each list element to the
 * sub-class mapper, which reads from the same parser. serialize mirrors this, writing the list as
 * a JSON array of nested objects.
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

public final class AssetClassModel$$JsonObjectMapper extends JsonMapper<AssetClassModel> {
  /**
   * The sub-class mapper is looked up once, when this class loads, and reused for every element on
   * both the parse and serialize paths.
   */
  private static final JsonMapper<AssetSubClassModel> COM_DRAVEDEX_SMARTASSET_NETWORK_MODEL_ASSETSUBCLASSMODEL__JSONOBJECTMAPPER = LoganSquare.mapperFor(AssetSubClassModel.class);

  public AssetClassModel parse(JsonParser jsonParser) throws IOException {
    AssetClassModel object = new AssetClassModel();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Each pass reads one field name, moves to its value, fills the model, then skips any unread
    // container. The loop ends on the object's own END_OBJECT.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(object, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return object;
  }

  public void parseField(AssetClassModel object, String fieldName, JsonParser jsonParser) throws IOException {
    if ("classid".equals(fieldName)) {
      object.classid = jsonParser.getValueAsString(null);
    } else if ("code".equals(fieldName)) {
      object.code = jsonParser.getValueAsString(null);
    } else if ("description".equals(fieldName)) {
      object.description = jsonParser.getValueAsString(null);
    } else if ("subclasses".equals(fieldName)) {
      // Each nextToken moves onto the next array element. The nested parse consumes a whole
      // element object, so the following nextToken reaches the next element or END_ARRAY. A JSON
      // null element makes the nested parse return null, and that null is added to the list. An
      // empty array gives an empty list, not null.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<AssetSubClassModel> collection = new ArrayList<AssetSubClassModel>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          collection.add(COM_DRAVEDEX_SMARTASSET_NETWORK_MODEL_ASSETSUBCLASSMODEL__JSONOBJECTMAPPER.parse(jsonParser));
        }
        object.subclasses = collection;
      } else {
        // A non-array value such as null yields a null list. An object value is then skipped by
        // skipChildren in parse.
        object.subclasses = null;
      }
    } else if ("subsidiaryid".equals(fieldName)) {
      object.subsidiaryid = jsonParser.getValueAsString(null);
    }
  }

  public void serialize(AssetClassModel object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.classid != null) {
      jsonGenerator.writeStringField("classid", object.classid);
    }
    if (object.code != null) {
      jsonGenerator.writeStringField("code", object.code);
    }
    if (object.description != null) {
      jsonGenerator.writeStringField("description", object.description);
    }
    // A null list omits the key, while an empty list writes "subclasses":[].
    List<AssetSubClassModel> lsubclasses = object.subclasses;
    if (lsubclasses != null) {
      jsonGenerator.writeFieldName("subclasses");
      jsonGenerator.writeStartArray();
      for (AssetSubClassModel element : lsubclasses) {
        // Null elements are skipped on output, so a parsed list [null, {...}] is written back with
        // one element.
        if (element != null) {
          COM_DRAVEDEX_SMARTASSET_NETWORK_MODEL_ASSETSUBCLASSMODEL__JSONOBJECTMAPPER.serialize(element, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.subsidiaryid != null) {
      jsonGenerator.writeStringField("subsidiaryid", object.subsidiaryid);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
