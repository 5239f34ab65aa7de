/*
 * Reads and writes AssetConditionModel as JSON using LoganSquare's JsonMapper contract over
 * Jackson streaming. parse positions on one object and passes each key's value to parseField,
 * which sets the four string fields. serialize writes those fields back, skipping nulls.
 */
package com.dravedex.smartasset.network.model;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class AssetConditionModel$$JsonObjectMapper extends JsonMapper<AssetConditionModel> {
  /**
   * Returns null unless the first token is START_OBJECT. A parser with no current token is
   * advanced once before this check.
   */
  public AssetConditionModel parse(JsonParser jsonParser) throws IOException {
    AssetConditionModel object = new AssetConditionModel();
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
      // Leaves the parser on the value's last token, whether the value was a scalar or an
      // unrecognised nested container.
      jsonParser.skipChildren();
    }
    return object;
  }

  /**
   * Any scalar is taken as text, so a numeric code 7 becomes "7". Keys are lower-case and must
   * match exactly, and others are dropped.
   */
  public void parseField(AssetConditionModel object, String fieldName, JsonParser jsonParser) throws IOException {
    if ("assetconditionid".equals(fieldName)) {
      object.assetconditionid = jsonParser.getValueAsString(null);
    } else if ("code".equals(fieldName)) {
      object.code = jsonParser.getValueAsString(null);
    } else if ("description".equals(fieldName)) {
      object.description = jsonParser.getValueAsString(null);
    } else if ("subsidiaryid".equals(fieldName)) {
      object.subsidiaryid = jsonParser.getValueAsString(null);
    }
  }

  /**
   * Only non-null fields are written. Passing false for writeStartAndEnd leaves out the braces, so
   * the fields can be added into an enclosing object.
   */
  public void serialize(AssetConditionModel object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.assetconditionid != null) {
      jsonGenerator.writeStringField("assetconditionid", object.assetconditionid);
    }
    if (object.code != null) {
      jsonGenerator.writeStringField("code", object.code);
    }
    if (object.description != null) {
      jsonGenerator.writeStringField("description", object.description);
    }
    if (object.subsidiaryid != null) {
      jsonGenerator.writeStringField("subsidiaryid", object.subsidiaryid);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
