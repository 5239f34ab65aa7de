/*
 * Maps UDFTypeModel to and from JSON for LoganSquare, with keys equal to its three field names.
 * parse returns null unless the current or first token opens an object, routes each key to
 * parseField and skips nested values it left unread. serialize omits null fields and adds braces
 * only when asked.
 */
package com.dravedex.smartasset.network.model;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class UDFTypeModel$$JsonObjectMapper extends JsonMapper<UDFTypeModel> {
  @Override
  public UDFTypeModel parse(JsonParser jp) throws IOException {
    com.dravedex.smartasset.network.model.UDFTypeModel object = new com.dravedex.smartasset.network.model.UDFTypeModel();
    // Advances only when nothing has been read from the parser yet.
    if (jp.getCurrentToken() == null)jp.nextToken();
    if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
      jp.skipChildren();
      return null;
    }
    while (jp.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jp.getCurrentName();
      jp.nextToken();
      parseField(object, fieldName, jp);
      // Keeps the next nextToken on a field name even if an unknown key held an object or array.
      jp.skipChildren();
    }
    return object;
  }

  public void parseField(com.dravedex.smartasset.network.model.UDFTypeModel object, String fieldName, JsonParser jp) throws IOException {
    if ("subsidiaryid".equals(fieldName)) {
      object.subsidiaryid = jp.getValueAsString(null);
    } else if ("type".equals(fieldName)) {
      // A JSON null leaves type null, and a number is stored as its text.
      object.type = jp.getValueAsString(null);
    } else if ("udftypeid".equals(fieldName)) {
      object.udftypeid = jp.getValueAsString(null);
    }
  }

  @Override
  public void serialize(com.dravedex.smartasset.network.model.UDFTypeModel object, JsonGenerator jgen, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jgen.writeStartObject();
    }
    if (object.subsidiaryid != null) {
      jgen.writeStringField("subsidiaryid", object.subsidiaryid);
    }
    if (object.type != null) {
      jgen.writeStringField("type", object.type);
    }
    if (object.udftypeid != null) {
      jgen.writeStringField("udftypeid", object.udftypeid);
    }
    if (writeStartAndEnd) {
      jgen.writeEndObject();
    }
  }
}
