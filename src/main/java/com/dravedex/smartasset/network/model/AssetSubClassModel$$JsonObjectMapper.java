/*
 * Converts AssetSubClassModel objects to and from JSON for LoganSquare, including a nested list of
 * AssetBrandModel records. Both parsing and writing pass the brand list element by element to the
 * AssetBrandModel mapper, which is fetched from LoganSquare once. The four string keys are handled
 * as in the other model mappers: they are read with getValueAsString and written only when
 * non-null.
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

public final class AssetSubClassModel$$JsonObjectMapper extends JsonMapper<AssetSubClassModel> {
  /**
   * Looked up once when this class is initialised and shared by parseField and serialize. This
   * requires LoganSquare to be able to supply a mapper for AssetBrandModel.
   */
  private static final JsonMapper<AssetBrandModel> COM_DRAVEDEX_SMARTASSET_NETWORK_MODEL_ASSETBRANDMODEL__JSONOBJECTMAPPER = LoganSquare.mapperFor(AssetBrandModel.class);

  @Override
  public AssetSubClassModel parse(JsonParser jsonParser) throws IOException {
    AssetSubClassModel instance = new AssetSubClassModel();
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
  public void parseField(AssetSubClassModel instance, String fieldName, JsonParser jsonParser)
      throws IOException {
    if ("assetbrands".equals(fieldName)) {
      // An array always produces a new list, so an empty array yields an empty list; any other
      // value, including JSON null, sets the field to null.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<AssetBrandModel> collection = new ArrayList<AssetBrandModel>();
        // The loop stops on the array's closing bracket, which leaves the parser there for the
        // skipChildren call in parse, where it has no effect.
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // Whatever the brand mapper returns is added unchanged, so a null result becomes a null
          // entry in the list.
          collection.add(COM_DRAVEDEX_SMARTASSET_NETWORK_MODEL_ASSETBRANDMODEL__JSONOBJECTMAPPER.parse(jsonParser));
        }
        instance.assetbrands = collection;
      } else {
        instance.assetbrands = null;
      }
    } else if ("code".equals(fieldName)) {
      instance.code = jsonParser.getValueAsString(null);
    } else if ("description".equals(fieldName)) {
      instance.description = jsonParser.getValueAsString(null);
    } else if ("subclassid".equals(fieldName)) {
      instance.subclassid = jsonParser.getValueAsString(null);
    } else if ("subsidiaryid".equals(fieldName)) {
      instance.subsidiaryid = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(AssetSubClassModel object, JsonGenerator jsonGenerator,
      boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // The list is read into a local once and written as a JSON array only when it is non-null; a
    // null list leaves the key out, while an empty list writes [].
    List<AssetBrandModel> assetbrands = object.assetbrands;
    if (assetbrands != null) {
      jsonGenerator.writeFieldName("assetbrands");
      jsonGenerator.writeStartArray();
      for (AssetBrandModel item : assetbrands) {
        // Null entries are skipped, so a list of three with one null writes a two-element array
        // and does not round-trip to the same size.
        if (item != null) {
          COM_DRAVEDEX_SMARTASSET_NETWORK_MODEL_ASSETBRANDMODEL__JSONOBJECTMAPPER.serialize(item, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.code != null) {
      jsonGenerator.writeStringField("code", object.code);
    }
    if (object.description != null) {
      jsonGenerator.writeStringField("description", object.description);
    }
    if (object.subclassid != null) {
      jsonGenerator.writeStringField("subclassid", object.subclassid);
    }
    if (object.subsidiaryid != null) {
      jsonGenerator.writeStringField("subsidiaryid", object.subsidiaryid);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
