/*
 * Maps ZoneModel to and from JSON for LoganSquare, using the four field names as keys. parse
 * checks for an object start, then reads key and value pairs until the closing brace and leaves
 * assignment to parseField. serialize writes each non-null field in alphabetical key order.
 */
package com.dravedex.smartasset.network.model;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class ZoneModel$$JsonObjectMapper extends JsonMapper<ZoneModel> {
  @Override
  public ZoneModel parse(JsonParser jp) throws IOException {
    com.dravedex.smartasset.network.model.ZoneModel object = new com.dravedex.smartasset.network.model.ZoneModel();
    // Advances only when the parser has not been started.
    if (jp.getCurrentToken() == null)jp.nextToken();
    // Anything but an object start returns null. An array value is skipped to its end first, so
    // the caller's parser stays aligned.
    if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
      jp.skipChildren();
      return null;
    }
    while (jp.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jp.getCurrentName();
      jp.nextToken();
      parseField(object, fieldName, jp);
      // Skips an object or array left under an unknown key before moving to the next field name.
      jp.skipChildren();
    }
    return object;
  }

  public void parseField(com.dravedex.smartasset.network.model.ZoneModel object, String fieldName, JsonParser jp) throws IOException {
    if ("code".equals(fieldName)) {
      object.code = jp.getValueAsString(null);
    } else if ("description".equals(fieldName)) {
      object.description = jp.getValueAsString(null);
    } else if ("subsidiaryid".equals(fieldName)) {
      object.subsidiaryid = jp.getValueAsString(null);
    } else if ("zoneid".equals(fieldName)) {
      // A number is kept as its text, so 3 becomes "3".
      object.zoneid = jp.getValueAsString(null);
    }
  }

  @Override
  public void serialize(com.dravedex.smartasset.network.model.ZoneModel object, JsonGenerator jgen, boolean writeStartAndEnd) throws IOException {
    // False lets a caller embed these fields in an object it has already opened.
    if (writeStartAndEnd) {
      jgen.writeStartObject();
    }
    if (object.code != null) {
      jgen.writeStringField("code", object.code);
    }
    if (object.description != null) {
      jgen.writeStringField("description", object.description);
    }
    if (object.subsidiaryid != null) {
      jgen.writeStringField("subsidiaryid", object.subsidiaryid);
    }
    if (object.zoneid != null) {
      jgen.writeStringField("zoneid", object.zoneid);
    }
    if (writeStartAndEnd) {
      jgen.writeEndObject();
    }
  }
}
