/*
 * Maps AssetImageModel to and from JSON for LoganSquare using Jackson streaming. parse expects the
 * parser at, or just before, a JSON object, and feeds each key's value to parseField, which sets
 * one of six string fields. serialize writes the non-null fields back under the same lower-case
 * keys.
 */
package com.dravedex.smartasset.network.model;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class AssetImageModel$$JsonObjectMapper extends JsonMapper<AssetImageModel> {
  /**
   * A missing current token means a fresh parser, which is advanced once. A non-object start
   * returns null instead of an empty model.
   */
  public AssetImageModel parse(JsonParser jsonParser) throws IOException {
    AssetImageModel object = new AssetImageModel();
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
      parseField(object, fieldName, jsonParser);
      // Moves past a nested object or array that parseField did not read. For scalars it does
      // nothing.
      jsonParser.skipChildren();
    }
    return object;
  }

  /**
   * Values become text through getValueAsString(null), with JSON null or container values yielding
   * null. Unrecognised keys change nothing.
   */
  public void parseField(AssetImageModel object, String fieldName, JsonParser jsonParser) throws IOException {
    if ("assetid".equals(fieldName)) {
      object.assetid = jsonParser.getValueAsString(null);
    } else if ("assetimageid".equals(fieldName)) {
      object.assetimageid = jsonParser.getValueAsString(null);
    } else if ("filename".equals(fieldName)) {
      object.filename = jsonParser.getValueAsString(null);
    } else if ("remarks".equals(fieldName)) {
      object.remarks = jsonParser.getValueAsString(null);
    } else if ("subsidiaryid".equals(fieldName)) {
      object.subsidiaryid = jsonParser.getValueAsString(null);
    } else if ("uploaddate".equals(fieldName)) {
      object.uploaddate = jsonParser.getValueAsString(null);
    }
  }

  /**
   * Omitting null fields means a missing key and a null field are the same after a round trip.
   * writeStartAndEnd false writes only the fields.
   */
  public void serialize(AssetImageModel object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.assetid != null) {
      jsonGenerator.writeStringField("assetid", object.assetid);
    }
    if (object.assetimageid != null) {
      jsonGenerator.writeStringField("assetimageid", object.assetimageid);
    }
    if (object.filename != null) {
      jsonGenerator.writeStringField("filename", object.filename);
    }
    if (object.remarks != null) {
      jsonGenerator.writeStringField("remarks", object.remarks);
    }
    if (object.subsidiaryid != null) {
      jsonGenerator.writeStringField("subsidiaryid", object.subsidiaryid);
    }
    if (object.uploaddate != null) {
      jsonGenerator.writeStringField("uploaddate", object.uploaddate);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
