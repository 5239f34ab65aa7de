/*
 * Converts between JSON objects and ReferencesDistributionsModel, which has four string fields and
 * a list of LocationModel entries. parse drives the key loop and parseField fills one field per
 * key, handing each array element to the shared LocationModel mapper. serialize writes the
 * non-null fields in the same fixed order, so null strings and a null list never appear in the
 * output.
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

public final class ReferencesDistributionsModel$$JsonObjectMapper extends JsonMapper<ReferencesDistributionsModel> {
  /**
   * Resolved once at class load and reused for every location element.
   */
  private static final JsonMapper<LocationModel> COM_DRAVEDEX_SMARTASSET_NETWORK_MODEL_LOCATIONMODEL__JSONOBJECTMAPPER = LoganSquare.mapperFor(LocationModel.class);

  @Override
  public ReferencesDistributionsModel parse(JsonParser p) throws IOException {
    ReferencesDistributionsModel instance = new ReferencesDistributionsModel();
    if (p.getCurrentToken() == null) {
      p.nextToken();
    }
    // When the root is not an object, its body is skipped and null is returned.
    if (p.getCurrentToken() != JsonToken.START_OBJECT) {
      p.skipChildren();
      return null;
    }
    while (p.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = p.getCurrentName();
      p.nextToken();
      parseField(instance, fieldName, p);
      // Keeps the stream aligned when an ignored key holds an object or array.
      p.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(ReferencesDistributionsModel instance, String fieldName, JsonParser p) throws IOException {
    if ("code".equals(fieldName)) {
      // Scalars are read as text, so a numeric code 7 is stored as "7"; JSON null gives null.
      instance.code = p.getValueAsString(null);
    } else if ("description".equals(fieldName)) {
      instance.description = p.getValueAsString(null);
    } else if ("locations".equals(fieldName)) {
      if (p.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<LocationModel> collection1 = new ArrayList<LocationModel>();
        while (p.nextToken() != JsonToken.END_ARRAY) {
          LocationModel item1;
          // Each entry is parsed as an object; a non-object entry becomes a null element in the
          // list.
          item1 = COM_DRAVEDEX_SMARTASSET_NETWORK_MODEL_LOCATIONMODEL__JSONOBJECTMAPPER.parse(p);
          collection1.add(item1);
        }
        instance.locations = collection1;
      } else {
        // A non-array value, JSON null included, leaves locations null.
        instance.locations = null;
      }
    } else if ("siteid".equals(fieldName)) {
      instance.siteid = p.getValueAsString(null);
    } else if ("subsidiaryid".equals(fieldName)) {
      instance.subsidiaryid = p.getValueAsString(null);
    }
  }

  @Override
  public void serialize(ReferencesDistributionsModel object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.code != null) {
      jsonGenerator.writeStringField("code", object.code);
    }
    if (object.description != null) {
      jsonGenerator.writeStringField("description", object.description);
    }
    List<LocationModel> lslocal1 = object.locations;
    if (lslocal1 != null) {
      jsonGenerator.writeFieldName("locations");
      jsonGenerator.writeStartArray();
      for (LocationModel object1 : lslocal1) {
        // Null elements are skipped, so the array written can be shorter than the list.
        if (object1 != null) {
          COM_DRAVEDEX_SMARTASSET_NETWORK_MODEL_LOCATIONMODEL__JSONOBJECTMAPPER.serialize(object1, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.siteid != null) {
      jsonGenerator.writeStringField("siteid", object.siteid);
    }
    if (object.subsidiaryid != null) {
      jsonGenerator.writeStringField("subsidiaryid", object.subsidiaryid);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
