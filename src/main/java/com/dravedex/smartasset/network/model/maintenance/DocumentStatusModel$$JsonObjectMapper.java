/*
 * Maps DocumentStatusModel to and from JSON with Jackson's streaming API. parse reads one object
 * and hands each field name and value to parseField. parseField sets Code, Description or
 * DocumentStatusId and sends every other name to the BaseModel mapper. serialize writes the same
 * three fields, then has the BaseModel mapper add its fields inside the same braces.
 */
package com.dravedex.smartasset.network.model.maintenance;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.dravedex.smartasset.network.model.BaseModel;

import java.io.IOException;

public final class DocumentStatusModel$$JsonObjectMapper extends JsonMapper<DocumentStatusModel> {
  /**
   * Looked up once when the class loads, and shared by every parse and serialize call for the
   * fields this class does not name.
   */
  private static final JsonMapper<BaseModel> parentObjectMapper = LoganSquare.mapperFor(BaseModel.class);

  @Override
  public DocumentStatusModel parse(JsonParser jsonParser) throws IOException {
    DocumentStatusModel instance = new DocumentStatusModel();
    // A fresh parser has no current token yet, so it is moved onto the first one before the object
    // check.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Anything other than an object, such as an array or a bare string, is skipped and yields
    // null, not an empty model.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // If the value was an object or array, this moves past its end so the loop next reads a
      // field name; in {"Code":"A","X":{"y":1}} the inner object is passed over.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(DocumentStatusModel instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("Code".equals(fieldName)) {
      // getValueAsString turns a number or boolean into its text, so 5 becomes "5", and gives null
      // for JSON null, an object or an array.
      instance.Code = jsonParser.getValueAsString(null);
    } else if ("Description".equals(fieldName)) {
      instance.Description = jsonParser.getValueAsString(null);
    } else if ("DocumentStatusId".equals(fieldName)) {
      instance.DocumentStatusId = jsonParser.getValueAsString(null);
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(DocumentStatusModel object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // A null field writes nothing, so a value read as JSON null comes back out as an absent field.
    if (object.Code != null) {
      jsonGenerator.writeStringField("Code", object.Code);
    }
    if (object.Description != null) {
      jsonGenerator.writeStringField("Description", object.Description);
    }
    if (object.DocumentStatusId != null) {
      jsonGenerator.writeStringField("DocumentStatusId", object.DocumentStatusId);
    }
    // Passing false stops the BaseModel mapper from opening a second object, so its fields land in
    // these braces.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
