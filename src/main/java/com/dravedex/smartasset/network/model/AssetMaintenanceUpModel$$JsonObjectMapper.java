/*
 * Converts AssetMaintenanceUpModel to and from JSON. parse walks one JSON object, and parseField
 * maps the keys AssetMaintenanceId, DocumentStatusId, Number and ProcedureId to the matching
 * fields, leaving any other key to the BaseTransactionModel mapper. serialize writes the non-null
 * fields, followed by the parent's. Keys must match case exactly, so "number" would go to the
 * parent mapper instead.
 */
package com.dravedex.smartasset.network.model;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class AssetMaintenanceUpModel$$JsonObjectMapper extends JsonMapper<AssetMaintenanceUpModel> {
  private static final JsonMapper<com.dravedex.smartasset.network.model.BaseTransactionModel> parentObjectMapper = LoganSquare.mapperFor(com.dravedex.smartasset.network.model.BaseTransactionModel.class);

  public AssetMaintenanceUpModel parse(JsonParser jsonParser) throws IOException {
    AssetMaintenanceUpModel instance = new AssetMaintenanceUpModel();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Non-object input returns null; skipChildren consumes a whole array here and leaves the
    // parser on its closing bracket.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      // Moves from the field name onto its value, which parseField then reads as the current
      // token.
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  public void parseField(AssetMaintenanceUpModel instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("AssetMaintenanceId".equals(fieldName)) {
      instance.AssetMaintenanceId = jsonParser.getValueAsString(null);
    } else if ("DocumentStatusId".equals(fieldName)) {
      instance.DocumentStatusId = jsonParser.getValueAsString(null);
    } else if ("Number".equals(fieldName)) {
      instance.Number = jsonParser.getValueAsString(null);
    } else if ("ProcedureId".equals(fieldName)) {
      instance.ProcedureId = jsonParser.getValueAsString(null);
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  /**
   * With writeStartAndEnd false, the fields are written into an object the caller has already
   * opened, the same way this method calls the parent mapper below.
   */
  public void serialize(AssetMaintenanceUpModel object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.AssetMaintenanceId != null) {
      jsonGenerator.writeStringField("AssetMaintenanceId", object.AssetMaintenanceId);
    }
    if (object.DocumentStatusId != null) {
      jsonGenerator.writeStringField("DocumentStatusId", object.DocumentStatusId);
    }
    if (object.Number != null) {
      jsonGenerator.writeStringField("Number", object.Number);
    }
    if (object.ProcedureId != null) {
      jsonGenerator.writeStringField("ProcedureId", object.ProcedureId);
    }
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
