/*
 * Converts AssetMaintenanceImageUpModel to and from JSON. parse reads one object field by field,
 * and parseField sets the two own identifiers and sends every other name to the BaseImageModel
 * mapper. serialize writes the non-null identifiers, and then the parent mapper appends its fields
 * into the same open object.
 */
package com.dravedex.smartasset.network.model;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class AssetMaintenanceImageUpModel$$JsonObjectMapper extends JsonMapper<AssetMaintenanceImageUpModel> {
  private static final JsonMapper<BaseImageModel> parentObjectMapper = LoganSquare.mapperFor(BaseImageModel.class);

  public AssetMaintenanceImageUpModel parse(JsonParser jsonParser) throws IOException {
    AssetMaintenanceImageUpModel instance = new AssetMaintenanceImageUpModel();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Anything other than an object, such as JSON null or an array, is skipped whole and yields
    // null instead of an empty instance.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  public void parseField(AssetMaintenanceImageUpModel instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("AssetMaintenanceId".equals(fieldName)) {
      // getValueAsString(null) gives null for JSON null or a nested value, and the text form for
      // numbers and booleans, so 42 becomes "42".
      instance.AssetMaintenanceId = jsonParser.getValueAsString(null);
    } else if ("AssetMaintenanceImageId".equals(fieldName)) {
      instance.AssetMaintenanceImageId = jsonParser.getValueAsString(null);
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  public void serialize(AssetMaintenanceImageUpModel object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.AssetMaintenanceId != null) {
      jsonGenerator.writeStringField("AssetMaintenanceId", object.AssetMaintenanceId);
    }
    if (object.AssetMaintenanceImageId != null) {
      jsonGenerator.writeStringField("AssetMaintenanceImageId", object.AssetMaintenanceImageId);
    }
    // Passing false keeps the parent from opening or closing its own object, so its fields join
    // this one; this call must stay before writeEndObject.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
