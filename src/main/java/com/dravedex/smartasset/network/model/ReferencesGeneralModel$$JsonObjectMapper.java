/*
 * Converts between JSON objects and ReferencesGeneralModel, which holds three lists of nested
 * reference objects. parse steps through the object's keys and delegates each value to parseField.
 * For the three recognised keys, parseField turns an array into a list by running the matching
 * element mapper once per entry. serialize writes each non-null list as a JSON array, in the order
 * assetcondition, businessarea and then costcenter, whatever order the keys had when parsed.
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

public final class ReferencesGeneralModel$$JsonObjectMapper extends JsonMapper<ReferencesGeneralModel> {
  /**
   * The element mappers are obtained from LoganSquare once, when the class loads, and are shared
   * across calls.
   */
  private static final JsonMapper<AssetConditionModel> COM_DRAVEDEX_SMARTASSET_NETWORK_MODEL_ASSETCONDITIONMODEL__JSONOBJECTMAPPER = LoganSquare.mapperFor(AssetConditionModel.class);
  private static final JsonMapper<CostCenterModel> COM_DRAVEDEX_SMARTASSET_NETWORK_MODEL_COSTCENTERMODEL__JSONOBJECTMAPPER = LoganSquare.mapperFor(CostCenterModel.class);
  private static final JsonMapper<BusinessAreaModel> COM_DRAVEDEX_SMARTASSET_NETWORK_MODEL_BUSINESSAREAMODEL__JSONOBJECTMAPPER = LoganSquare.mapperFor(BusinessAreaModel.class);

  @Override
  public ReferencesGeneralModel parse(JsonParser p) throws IOException {
    ReferencesGeneralModel instance = new ReferencesGeneralModel();
    // Advances a fresh parser onto its first token; a parser already positioned by an enclosing
    // mapper is not moved.
    if (p.getCurrentToken() == null) {
      p.nextToken();
    }
    // When the value is not an object, skipChildren steps over it and null is returned.
    if (p.getCurrentToken() != JsonToken.START_OBJECT) {
      p.skipChildren();
      return null;
    }
    while (p.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = p.getCurrentName();
      p.nextToken();
      parseField(instance, fieldName, p);
      // Skips the value of any unrecognised key that is an object or array, so the next nextToken
      // lands on a key or the closing brace.
      p.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(ReferencesGeneralModel instance, String fieldName, JsonParser p) throws IOException {
    // Keys must match exactly; "AssetCondition" would be ignored.
    if ("assetcondition".equals(fieldName)) {
      // Only an array produces a list; an empty array gives an empty list.
      if (p.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<AssetConditionModel> collection1 = new ArrayList<AssetConditionModel>();
        while (p.nextToken() != JsonToken.END_ARRAY) {
          AssetConditionModel item1;
          // A non-object entry, such as null, yields null from the element mapper, and that null
          // is kept in the list.
          item1 = COM_DRAVEDEX_SMARTASSET_NETWORK_MODEL_ASSETCONDITIONMODEL__JSONOBJECTMAPPER.parse(p);
          collection1.add(item1);
        }
        // Replaces any list set earlier by a duplicate key.
        instance.assetcondition = collection1;
      } else {
        // A JSON null or scalar in place of the array leaves the field null.
        instance.assetcondition = null;
      }
    } else if ("businessarea".equals(fieldName)) {
      if (p.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<BusinessAreaModel> collection1 = new ArrayList<BusinessAreaModel>();
        while (p.nextToken() != JsonToken.END_ARRAY) {
          BusinessAreaModel item1;
          item1 = COM_DRAVEDEX_SMARTASSET_NETWORK_MODEL_BUSINESSAREAMODEL__JSONOBJECTMAPPER.parse(p);
          collection1.add(item1);
        }
        instance.businessarea = collection1;
      } else {
        instance.businessarea = null;
      }
    } else if ("costcenter".equals(fieldName)) {
      if (p.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<CostCenterModel> collection1 = new ArrayList<CostCenterModel>();
        while (p.nextToken() != JsonToken.END_ARRAY) {
          CostCenterModel item1;
          item1 = COM_DRAVEDEX_SMARTASSET_NETWORK_MODEL_COSTCENTERMODEL__JSONOBJECTMAPPER.parse(p);
          collection1.add(item1);
        }
        instance.costcenter = collection1;
      } else {
        instance.costcenter = null;
      }
    }
  }

  @Override
  public void serialize(ReferencesGeneralModel object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // A null list is left out entirely, while an empty list becomes [].
    List<AssetConditionModel> lslocal1 = object.assetcondition;
    if (lslocal1 != null) {
      jsonGenerator.writeFieldName("assetcondition");
      jsonGenerator.writeStartArray();
      for (AssetConditionModel object1 : lslocal1) {
        // Null elements are not written, so nulls read by parse disappear on output.
        if (object1 != null) {
          COM_DRAVEDEX_SMARTASSET_NETWORK_MODEL_ASSETCONDITIONMODEL__JSONOBJECTMAPPER.serialize(object1, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    List<BusinessAreaModel> lslocal2 = object.businessarea;
    if (lslocal2 != null) {
      jsonGenerator.writeFieldName("businessarea");
      jsonGenerator.writeStartArray();
      for (BusinessAreaModel object2 : lslocal2) {
        if (object2 != null) {
          COM_DRAVEDEX_SMARTASSET_NETWORK_MODEL_BUSINESSAREAMODEL__JSONOBJECTMAPPER.serialize(object2, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    List<CostCenterModel> lslocal3 = object.costcenter;
    if (lslocal3 != null) {
      jsonGenerator.writeFieldName("costcenter");
      jsonGenerator.writeStartArray();
      for (CostCenterModel object3 : lslocal3) {
        if (object3 != null) {
          COM_DRAVEDEX_SMARTASSET_NETWORK_MODEL_COSTCENTERMODEL__JSONOBJECTMAPPER.serialize(object3, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    // Closes the object only when serialize opened it, keeping start and end paired.
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
