/*
 * Maps a RequestModel to and from JSON. The nested sync object goes to the SyncModel mapper and
 * the data object to a JsonObject type converter. parse and serialize share these two static
 * helpers. The SyncModel mapper is fetched when this class loads, while the converter is looked up
 * on first use and then cached.
 */
package com.dravedex.smartasset.network.model;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.bluelinelabs.logansquare.typeconverters.TypeConverter;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.google.gson.JsonObject;

import java.io.IOException;

public final class RequestModel$$JsonObjectMapper extends JsonMapper<RequestModel> {
	private static final JsonMapper<SyncModel> syncModelMapper = LoganSquare.mapperFor(SyncModel.class);
	private static TypeConverter<JsonObject> jsonObjectTypeConverter;

  @Override
  public RequestModel parse(JsonParser jsonParser) throws IOException {
    RequestModel object = new RequestModel();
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
      jsonParser.skipChildren();
    }
    return object;
  }

  @Override
  public void parseField(RequestModel object, String fieldName, JsonParser jsonParser) throws IOException {
    if ("data".equals(fieldName)) {
      // The JsonObject converter is looked up at this first use, so it must already be registered
      // with LoganSquare by then.
      object.data = getJsonObjectTypeConverter().parse(jsonParser);
    } else if ("datetime".equals(fieldName)) {
      object.datetime = jsonParser.getValueAsString(null);
    } else if ("sync".equals(fieldName)) {
      // A "sync": null value makes the nested parse return null. A nested object is read up to its
      // closing brace, which leaves nothing for the outer skipChildren.
      object.sync = syncModelMapper.parse(jsonParser);
    }
  }

  @Override
  public void serialize(RequestModel object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.data != null) {
      // The true flag has the converter write the "data" field name itself, whereas sync below
      // needs writeFieldName first.
      getJsonObjectTypeConverter().serialize(object.data, "data", true, jsonGenerator);
    }
    if (object.datetime != null) {
      jsonGenerator.writeStringField("datetime", object.datetime);
    }
    if (object.sync != null) {
      jsonGenerator.writeFieldName("sync");
      syncModelMapper.serialize(object.sync, jsonGenerator, true);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }

  private static final TypeConverter<JsonObject> getJsonObjectTypeConverter() {
    if (jsonObjectTypeConverter == null) {
      jsonObjectTypeConverter = LoganSquare.typeConverterFor(JsonObject.class);
    }
    return jsonObjectTypeConverter;
  }
}
