/*
 * Converts AssetModelModel to and from JSON. parse reads one object, and parseField copies the
 * four keys code, description, modelid and subsidiaryid as strings and ignores any other key.
 * serialize writes back only the non-null ones. With no parent mapper or nested lists, a round
 * trip keeps just these four fields.
 */
package com.dravedex.smartasset.network.model;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class AssetModelModel$$JsonObjectMapper extends JsonMapper<AssetModelModel> {
  public AssetModelModel parse(JsonParser jsonParser) throws IOException {
    AssetModelModel instance = new AssetModelModel();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A JSON null or an array in place of the object yields null rather than an empty instance.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips nested objects or arrays under any key, since parseField reads none of them.
      jsonParser.skipChildren();
    }
    return instance;
  }

  public void parseField(AssetModelModel instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("code".equals(fieldName)) {
      instance.code = jsonParser.getValueAsString(null);
    } else if ("description".equals(fieldName)) {
      instance.description = jsonParser.getValueAsString(null);
    } else if ("modelid".equals(fieldName)) {
      instance.modelid = jsonParser.getValueAsString(null);
    } else if ("subsidiaryid".equals(fieldName)) {
      instance.subsidiaryid = jsonParser.getValueAsString(null);
    }
  }

  /**
   * Passing false writes the four fields into an object the caller has already opened.
   */
  public void serialize(AssetModelModel object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.code != null) {
      jsonGenerator.writeStringField("code", object.code);
    }
    if (object.description != null) {
      jsonGenerator.writeStringField("description", object.description);
    }
    if (object.modelid != null) {
      jsonGenerator.writeStringField("modelid", object.modelid);
    }
    if (object.subsidiaryid != null) {
      jsonGenerator.writeStringField("subsidiaryid", object.subsidiaryid);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
