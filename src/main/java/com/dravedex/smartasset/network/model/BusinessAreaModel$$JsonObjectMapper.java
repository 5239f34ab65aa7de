/*
 * Reads and writes BusinessAreaModel objects as JSON with four lowercase string keys. parse checks
 * for an opening object and passes each name/value pair to parseField. Nested values under keys it
 * does not know are stepped over by skipChildren. serialize writes only the non-null fields,
 * optionally inside its own braces.
 */
package com.dravedex.smartasset.network.model;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class BusinessAreaModel$$JsonObjectMapper extends JsonMapper<BusinessAreaModel> {
  /**
   * Returns null rather than an empty model when the first token is not an object, for example for
   * a JSON array or a bare string.
   */
  public BusinessAreaModel parse(JsonParser jp) throws IOException {
    BusinessAreaModel instance = new BusinessAreaModel();
    if (jp.getCurrentToken() == null) {
      jp.nextToken();
    }
    if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
      jp.skipChildren();
      return null;
    }
    while (jp.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jp.getCurrentName();
      jp.nextToken();
      parseField(instance, fieldName, jp);
      jp.skipChildren();
    }
    return instance;
  }

  /**
   * Matching is case sensitive, so a key "BusinessAreaId" is ignored. A numeric value is kept as
   * its text, so 42 becomes "42".
   */
  public void parseField(BusinessAreaModel instance, String fieldName, JsonParser jp) throws IOException {
    if ("businessareaid".equals(fieldName)) {
      instance.businessareaid = jp.getValueAsString(null);
    } else if ("code".equals(fieldName)) {
      instance.code = jp.getValueAsString(null);
    } else if ("description".equals(fieldName)) {
      instance.description = jp.getValueAsString(null);
    } else if ("subsidiaryid".equals(fieldName)) {
      instance.subsidiaryid = jp.getValueAsString(null);
    }
  }

  /**
   * Null fields are left out rather than written as JSON null. With writeStartAndEnd false, the
   * caller must already have opened the object.
   */
  public void serialize(BusinessAreaModel object, JsonGenerator jgen, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jgen.writeStartObject();
    }
    if (object.businessareaid != null) {
      jgen.writeStringField("businessareaid", object.businessareaid);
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
    if (writeStartAndEnd) {
      jgen.writeEndObject();
    }
  }
}
