/*
 * Maps UDFItemModel to and from JSON for LoganSquare. UDFModel's mapper also uses it for each
 * element of its udfitems array. parse expects to start on or before an object start and returns
 * null for anything else, while parseField assigns the four string keys. serialize emits only
 * non-null fields, in alphabetical key order.
 */
package com.dravedex.smartasset.network.model;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class UDFItemModel$$JsonObjectMapper extends JsonMapper<UDFItemModel> {
  @Override
  public UDFItemModel parse(JsonParser jp) throws IOException {
    com.dravedex.smartasset.network.model.UDFItemModel object = new com.dravedex.smartasset.network.model.UDFItemModel();
    // When called from the udfitems array loop, the parser already sits on the element's first
    // token, so no advance happens here.
    if (jp.getCurrentToken() == null)jp.nextToken();
    // A null or scalar array element produces a null item rather than an exception, and the
    // calling list then holds that null.
    if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
      jp.skipChildren();
      return null;
    }
    while (jp.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jp.getCurrentName();
      jp.nextToken();
      parseField(object, fieldName, jp);
      // Skips any object or array value under an unrecognised key, so the loop resumes on the next
      // field name.
      jp.skipChildren();
    }
    return object;
  }

  public void parseField(com.dravedex.smartasset.network.model.UDFItemModel object, String fieldName, JsonParser jp) throws IOException {
    if ("subsidiaryid".equals(fieldName)) {
      object.subsidiaryid = jp.getValueAsString(null);
    } else if ("udfid".equals(fieldName)) {
      object.udfid = jp.getValueAsString(null);
    } else if ("udfitemid".equals(fieldName)) {
      object.udfitemid = jp.getValueAsString(null);
    } else if ("value".equals(fieldName)) {
      // A number is kept as its text, so 5 becomes "5", and a JSON null leaves value null.
      object.value = jp.getValueAsString(null);
    }
  }

  @Override
  public void serialize(com.dravedex.smartasset.network.model.UDFItemModel object, JsonGenerator jgen, boolean writeStartAndEnd) throws IOException {
    // False lets the caller supply the surrounding braces.
    if (writeStartAndEnd) {
      jgen.writeStartObject();
    }
    if (object.subsidiaryid != null) {
      jgen.writeStringField("subsidiaryid", object.subsidiaryid);
    }
    if (object.udfid != null) {
      jgen.writeStringField("udfid", object.udfid);
    }
    if (object.udfitemid != null) {
      jgen.writeStringField("udfitemid", object.udfitemid);
    }
    if (object.value != null) {
      jgen.writeStringField("value", object.value);
    }
    if (writeStartAndEnd) {
      jgen.writeEndObject();
    }
  }
}
