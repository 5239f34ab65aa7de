/*
 * Reads and writes TokenModel JSON for LoganSquare, using the Java field names accessToken,
 * refreshToken and username as keys, not the Gson @SerializedName values on the model. parse
 * requires an object start, sends each key to parseField and skips any nested value left unread.
 * serialize writes only the non-null fields.
 */
package com.dravedex.smartasset.network.model;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class TokenModel$$JsonObjectMapper extends JsonMapper<TokenModel> {
  @Override
  public TokenModel parse(JsonParser jp) throws IOException {
    com.dravedex.smartasset.network.model.TokenModel object = new com.dravedex.smartasset.network.model.TokenModel();
    // Advances only when the parser has not been started yet.
    if (jp.getCurrentToken() == null)jp.nextToken();
    // A JSON null or scalar at this position returns null instead of an empty TokenModel.
    if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
      jp.skipChildren();
      return null;
    }
    while (jp.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jp.getCurrentName();
      jp.nextToken();
      parseField(object, fieldName, jp);
      // Keeps the loop aligned on field names when a value was an object or array.
      jp.skipChildren();
    }
    return object;
  }

  public void parseField(com.dravedex.smartasset.network.model.TokenModel object, String fieldName, JsonParser jp) throws IOException {
    // An access_token key, as in a payload shaped for the Gson names, does not match here and is
    // skipped.
    if ("accessToken".equals(fieldName)) {
      object.accessToken = jp.getValueAsString(null);
    } else if ("refreshToken".equals(fieldName)) {
      object.refreshToken = jp.getValueAsString(null);
    } else if ("username".equals(fieldName)) {
      object.username = jp.getValueAsString(null);
    }
  }

  @Override
  public void serialize(com.dravedex.smartasset.network.model.TokenModel object, JsonGenerator jgen, boolean writeStartAndEnd) throws IOException {
    // False means the caller has already opened the enclosing object.
    if (writeStartAndEnd) {
      jgen.writeStartObject();
    }
    if (object.accessToken != null) {
      jgen.writeStringField("accessToken", object.accessToken);
    }
    if (object.refreshToken != null) {
      jgen.writeStringField("refreshToken", object.refreshToken);
    }
    if (object.username != null) {
      jgen.writeStringField("username", object.username);
    }
    if (writeStartAndEnd) {
      jgen.writeEndObject();
    }
  }
}
