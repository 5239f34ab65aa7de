/*
 * Converts AssetDistributionModel to and from JSON as a LoganSquare mapper over Jackson's
 * streaming API. parse reads one object, and for every key it calls parseField and then skips any
 * nested value left unread. parseField copies seven lower-case keys into string fields. serialize
 * writes the same keys, omitting nulls.
 */
package com.dravedex.smartasset.network.model;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class AssetDistributionModel$$JsonObjectMapper extends JsonMapper<AssetDistributionModel> {
  /**
   * The initial nextToken applies only when parsing starts before the first token. If the value
   * found is not an object, the method returns null and skips any array it sits on.
   */
  public AssetDistributionModel parse(JsonParser jsonParser) throws IOException {
    AssetDistributionModel object = new AssetDistributionModel();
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
      // Keeps the loop aligned on field names when an ignored key carries an object or array
      // value.
      jsonParser.skipChildren();
    }
    return object;
  }

  /**
   * Numeric input such as "quantity": 3 is stored as "3", and JSON null leaves the field null.
   * When a key appears twice, the last value is kept.
   */
  public void parseField(AssetDistributionModel object, String fieldName, JsonParser jsonParser) throws IOException {
    if ("assetconditionid".equals(fieldName)) {
      object.assetconditionid = jsonParser.getValueAsString(null);
    } else if ("assetdistributionid".equals(fieldName)) {
      object.assetdistributionid = jsonParser.getValueAsString(null);
    } else if ("assetid".equals(fieldName)) {
      object.assetid = jsonParser.getValueAsString(null);
    } else if ("quantity".equals(fieldName)) {
      object.quantity = jsonParser.getValueAsString(null);
    } else if ("remarks".equals(fieldName)) {
      object.remarks = jsonParser.getValueAsString(null);
    } else if ("subsidiaryid".equals(fieldName)) {
      object.subsidiaryid = jsonParser.getValueAsString(null);
    } else if ("zoneid".equals(fieldName)) {
      object.zoneid = jsonParser.getValueAsString(null);
    }
  }

  /**
   * Keys are written in this method's order, not the input order. With writeStartAndEnd false, no
   * braces are written.
   */
  public void serialize(AssetDistributionModel object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.assetconditionid != null) {
      jsonGenerator.writeStringField("assetconditionid", object.assetconditionid);
    }
    if (object.assetdistributionid != null) {
      jsonGenerator.writeStringField("assetdistributionid", object.assetdistributionid);
    }
    if (object.assetid != null) {
      jsonGenerator.writeStringField("assetid", object.assetid);
    }
    if (object.quantity != null) {
      jsonGenerator.writeStringField("quantity", object.quantity);
    }
    if (object.remarks != null) {
      jsonGenerator.writeStringField("remarks", object.remarks);
    }
    if (object.subsidiaryid != null) {
      jsonGenerator.writeStringField("subsidiaryid", object.subsidiaryid);
    }
    if (object.zoneid != null) {
      jsonGenerator.writeStringField("zoneid", object.zoneid);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
