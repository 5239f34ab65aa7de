/*
 * Maps UDFModel JSON for LoganSquare, including the udfitems list, which it hands element by
 * element to the UDFItemModel mapper held in a static field. parse walks the object's keys, and
 * parseField either assigns string fields directly or, for udfitems, builds an ArrayList from a
 * JSON array. serialize writes the non-null strings and, when the list is not null, an array of
 * its non-null items, each in its own braces.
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

public final class UDFModel$$JsonObjectMapper extends JsonMapper<UDFModel> {
  /**
   * Looked up once when the class loads and shared by every parse and serialize call.
   */
  private static final JsonMapper<UDFItemModel> COM_DRAVEDEX_SMARTASSET_NETWORK_MODEL_UDFITEMMODEL__JSONOBJECTMAPPER = LoganSquare.mapperFor(UDFItemModel.class);

  @Override
  public UDFModel parse(JsonParser jp) throws IOException {
    com.dravedex.smartasset.network.model.UDFModel object = new com.dravedex.smartasset.network.model.UDFModel();
    if (jp.getCurrentToken() == null)jp.nextToken();
    if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
      jp.skipChildren();
      return null;
    }
    while (jp.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jp.getCurrentName();
      jp.nextToken();
      parseField(object, fieldName, jp);
      // After the udfitems branch the parser already rests on END_ARRAY, so this does nothing
      // there. It matters for unknown keys holding objects or arrays.
      jp.skipChildren();
    }
    return object;
  }

  public void parseField(com.dravedex.smartasset.network.model.UDFModel object, String fieldName, JsonParser jp) throws IOException {
    if ("assetsubclassid".equals(fieldName)) {
      object.assetsubclassid = jp.getValueAsString(null);
    } else if ("subsidiaryid".equals(fieldName)) {
      object.subsidiaryid = jp.getValueAsString(null);
    } else if ("title".equals(fieldName)) {
      object.title = jp.getValueAsString(null);
    } else if ("udfid".equals(fieldName)) {
      object.udfid = jp.getValueAsString(null);
    } else if ("udfitems".equals(fieldName)) {
      // Only an array produces a list. JSON null or any other value sets udfitems to null, while
      // an empty array [] yields an empty list, which is not the same as null.
      if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<UDFItemModel> collection1 = new ArrayList<UDFItemModel>();
        // Each nextToken moves onto the next element's first token, and the item mapper's parse
        // then reads it up to its END_OBJECT. For [ {...}, null ] the list gets one item followed
        // by a null.
        while (jp.nextToken() != JsonToken.END_ARRAY) {
          collection1.add(COM_DRAVEDEX_SMARTASSET_NETWORK_MODEL_UDFITEMMODEL__JSONOBJECTMAPPER.parse(jp));
        }
        object.udfitems = collection1;
      } else {
        object.udfitems = null;
      }
    } else if ("udftypeid".equals(fieldName)) {
      object.udftypeid = jp.getValueAsString(null);
    }
  }

  @Override
  public void serialize(com.dravedex.smartasset.network.model.UDFModel object, JsonGenerator jgen, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jgen.writeStartObject();
    }
    if (object.assetsubclassid != null) {
      jgen.writeStringField("assetsubclassid", object.assetsubclassid);
    }
    if (object.subsidiaryid != null) {
      jgen.writeStringField("subsidiaryid", object.subsidiaryid);
    }
    if (object.title != null) {
      jgen.writeStringField("title", object.title);
    }
    if (object.udfid != null) {
      jgen.writeStringField("udfid", object.udfid);
    }
    // The field is read once into a local before the null check and the loop.
    List<UDFItemModel> lista = object.udfitems;
    if (lista != null) {
      jgen.writeFieldName("udfitems");
      jgen.writeStartArray();
      for (UDFItemModel udfitems1 : lista) {
        // Null entries are dropped on output, so a list [a, null] is written as a one-element
        // array and parses back without the null.
        if (udfitems1 != null) {
          // Passing true makes each item write its own braces, because it is an array element, not
          // a set of fields in an enclosing object.
          COM_DRAVEDEX_SMARTASSET_NETWORK_MODEL_UDFITEMMODEL__JSONOBJECTMAPPER.serialize(udfitems1, jgen, true);
        }
      }
      jgen.writeEndArray();
    }
    if (object.udftypeid != null) {
      jgen.writeStringField("udftypeid", object.udftypeid);
    }
    if (writeStartAndEnd) {
      jgen.writeEndObject();
    }
  }
}
