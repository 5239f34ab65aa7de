/*
 * Converts between JSON objects and ReferencesClassificationsModel, whose three fields are lists
 * of nested objects. parse iterates the object's keys and passes each value to parseField. That
 * method builds each list by running the element type's shared mapper once per array entry.
 * serialize writes each non-null list as a JSON array, skipping null elements. The result is that
 * a parsed list can hold nulls, but those nulls are never written back out.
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

public final class ReferencesClassificationsModel$$JsonObjectMapper extends JsonMapper<ReferencesClassificationsModel> {
  /**
   * The three element mappers are resolved once when the class loads and are reused for every list
   * entry.
   */
  private static final JsonMapper<AssetClassModel> COM_DRAVEDEX_SMARTASSET_NETWORK_MODEL_ASSETCLASSMODEL__JSONOBJECTMAPPER = LoganSquare.mapperFor(AssetClassModel.class);
  private static final JsonMapper<UDFTypeModel> COM_DRAVEDEX_SMARTASSET_NETWORK_MODEL_UDFTYPEMODEL__JSONOBJECTMAPPER = LoganSquare.mapperFor(UDFTypeModel.class);
  private static final JsonMapper<UDFModel> COM_DRAVEDEX_SMARTASSET_NETWORK_MODEL_UDFMODEL__JSONOBJECTMAPPER = LoganSquare.mapperFor(UDFModel.class);

  @Override
  public ReferencesClassificationsModel parse(JsonParser p) throws IOException {
    ReferencesClassificationsModel instance = new ReferencesClassificationsModel();
    if (p.getCurrentToken() == null) {
      p.nextToken();
    }
    // A root value that is not an object is skipped, so the stream stays aligned, and the result
    // is null.
    if (p.getCurrentToken() != JsonToken.START_OBJECT) {
      p.skipChildren();
      return null;
    }
    // Reads a key, advances to its value and dispatches; skipChildren after parseField skips any
    // ignored object or array, and does nothing once a list has been consumed, because the parser
    // then sits on its closing bracket.
    while (p.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = p.getCurrentName();
      p.nextToken();
      parseField(instance, fieldName, p);
      p.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(ReferencesClassificationsModel instance, String fieldName, JsonParser p) throws IOException {
    // Only the three exact lower-case keys are recognised; any other key is ignored.
    if ("assetclasses".equals(fieldName)) {
      // An empty array yields an empty list, not null.
      if (p.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<AssetClassModel> collection1 = new ArrayList<AssetClassModel>();
        while (p.nextToken() != JsonToken.END_ARRAY) {
          AssetClassModel item1;
          // An entry that is not an object, such as null or 5, makes the element mapper return
          // null, and that null is added to the list as it stands.
          item1 = COM_DRAVEDEX_SMARTASSET_NETWORK_MODEL_ASSETCLASSMODEL__JSONOBJECTMAPPER.parse(p);
          collection1.add(item1);
        }
        instance.assetclasses = collection1;
      } else {
        // Any non-array value, including JSON null, clears the field, even if an earlier duplicate
        // key had already set it.
        instance.assetclasses = null;
      }
    } else if ("udfs".equals(fieldName)) {
      if (p.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<UDFModel> collection1 = new ArrayList<UDFModel>();
        while (p.nextToken() != JsonToken.END_ARRAY) {
          UDFModel item1;
          item1 = COM_DRAVEDEX_SMARTASSET_NETWORK_MODEL_UDFMODEL__JSONOBJECTMAPPER.parse(p);
          collection1.add(item1);
        }
        instance.udfs = collection1;
      } else {
        instance.udfs = null;
      }
    } else if ("udftypes".equals(fieldName)) {
      if (p.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<UDFTypeModel> collection1 = new ArrayList<UDFTypeModel>();
        while (p.nextToken() != JsonToken.END_ARRAY) {
          UDFTypeModel item1;
          item1 = COM_DRAVEDEX_SMARTASSET_NETWORK_MODEL_UDFTYPEMODEL__JSONOBJECTMAPPER.parse(p);
          collection1.add(item1);
        }
        instance.udftypes = collection1;
      } else {
        instance.udftypes = null;
      }
    }
  }

  @Override
  public void serialize(ReferencesClassificationsModel object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // A list that is null is omitted entirely, but an empty list is written as [].
    List<AssetClassModel> lslocal1 = object.assetclasses;
    if (lslocal1 != null) {
      jsonGenerator.writeFieldName("assetclasses");
      jsonGenerator.writeStartArray();
      for (AssetClassModel object1 : lslocal1) {
        // Null entries are dropped, so a list [a, null, b] is written as a two-element array.
        if (object1 != null) {
          COM_DRAVEDEX_SMARTASSET_NETWORK_MODEL_ASSETCLASSMODEL__JSONOBJECTMAPPER.serialize(object1, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    List<UDFModel> lslocal2 = object.udfs;
    if (lslocal2 != null) {
      jsonGenerator.writeFieldName("udfs");
      jsonGenerator.writeStartArray();
      for (UDFModel object2 : lslocal2) {
        if (object2 != null) {
          COM_DRAVEDEX_SMARTASSET_NETWORK_MODEL_UDFMODEL__JSONOBJECTMAPPER.serialize(object2, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    List<UDFTypeModel> lslocal3 = object.udftypes;
    if (lslocal3 != null) {
      jsonGenerator.writeFieldName("udftypes");
      jsonGenerator.writeStartArray();
      for (UDFTypeModel object3 : lslocal3) {
        if (object3 != null) {
          COM_DRAVEDEX_SMARTASSET_NETWORK_MODEL_UDFTYPEMODEL__JSONOBJECTMAPPER.serialize(object3, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
