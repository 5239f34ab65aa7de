/*
 * Converts AssetRegistrationDownModel objects to and from JSON using the Jackson streaming parser
 * and generator, as a LoganSquare JsonMapper. parse walks one JSON object token by token and
 * passes each field name and its value to parseField. parseField copies known keys into the
 * model's public fields and ignores all other keys. Elements of the images and udfs arrays are
 * handed one at a time to the mappers for AssetRegistrationImageDownModel and
 * AssetRegistrationUDFDownModel, which serialize also uses to write those lists. serialize writes
 * only non-null fields, in the same key order that parseField tests them.
 */
package com.dravedex.smartasset.network.model;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class AssetRegistrationDownModel$$JsonObjectMapper extends JsonMapper<AssetRegistrationDownModel> {
  /**
   * Both nested mappers are looked up once, when this class is initialized, and then shared by
   * every parse and serialize call.
   */
  private static final JsonMapper<AssetRegistrationUDFDownModel> UDF_DOWN_MODEL_MAPPER = LoganSquare.mapperFor(AssetRegistrationUDFDownModel.class);
  private static final JsonMapper<AssetRegistrationImageDownModel> IMAGE_DOWN_MODEL_MAPPER = LoganSquare.mapperFor(AssetRegistrationImageDownModel.class);

  /**
   * Expects the parser to be either not yet started or sitting on the object's opening brace, and
   * leaves it on the matching closing brace.
   */
  @Override 
  public AssetRegistrationDownModel parse(JsonParser jsonParser) throws IOException {
    AssetRegistrationDownModel instance = new AssetRegistrationDownModel();
    // A parser that has not been advanced has no current token, so it is moved onto the first
    // token before the object check.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any value that is not an object, such as JSON null or a bare string, yields null rather than
    // an empty model; skipChildren moves past that value only if it is an array.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Each pass starts on a FIELD_NAME token, and the second nextToken moves onto its value so
    // that parseField reads the value and not the name.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // If the value was an object or array that parseField did not consume, such as an unknown
      // key holding {...}, this jumps to its closing token so the loop resumes at the next field.
      // After a scalar or a fully read array it does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  /**
   * Keys are matched exactly and case-sensitively. getValueAsString(null) returns the text of any
   * scalar, so "quantity": 5 stores "5" and "reconciled": true stores "true". A JSON null, object
   * or array value stores null.
   */
  @Override 
  public void parseField(AssetRegistrationDownModel instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("assetbrandid".equals(fieldName)) {
      instance.assetbrandid = jsonParser.getValueAsString(null);
    } else if ("assetconditionid".equals(fieldName)) {
      instance.assetconditionid = jsonParser.getValueAsString(null);
    } else if ("assetid".equals(fieldName)) {
      instance.assetid = jsonParser.getValueAsString(null);
    } else if ("assetmodelid".equals(fieldName)) {
      instance.assetmodelid = jsonParser.getValueAsString(null);
    } else if ("assetregistrationid".equals(fieldName)) {
      instance.assetregistrationid = jsonParser.getValueAsString(null);
    } else if ("assetsubclassid".equals(fieldName)) {
      instance.assetsubclassid = jsonParser.getValueAsString(null);
    } else if ("assetsupplierid".equals(fieldName)) {
      instance.assetsupplierid = jsonParser.getValueAsString(null);
    } else if ("code".equals(fieldName)) {
      instance.code = jsonParser.getValueAsString(null);
    } else if ("date".equals(fieldName)) {
      instance.date = jsonParser.getValueAsString(null);
    } else if ("description".equals(fieldName)) {
      instance.description = jsonParser.getValueAsString(null);
    } else if ("gpslatitude".equals(fieldName)) {
      instance.gpslatitude = jsonParser.getValueAsString(null);
    } else if ("gpslongitude".equals(fieldName)) {
      instance.gpslongitude = jsonParser.getValueAsString(null);
    } else if ("images".equals(fieldName)) {
      // On entry the parser sits on the array's opening token. Each nextToken moves onto one
      // element, which the image mapper reads up to that element's own end, so the loop stops on
      // the array's closing token. A JSON null element makes the nested parse return null, which
      // is added to the list as a null entry.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<AssetRegistrationImageDownModel> collection1 = new ArrayList<AssetRegistrationImageDownModel>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
            collection1.add(IMAGE_DOWN_MODEL_MAPPER.parse(jsonParser));
        }
        instance.images = collection1;
      } else {
        instance.images = null;
      }
    } else if ("new_".equals(fieldName)) {
      instance.new_ = jsonParser.getValueAsString(null);
    } else if ("parentassetcode".equals(fieldName)) {
      instance.parentassetcode = jsonParser.getValueAsString(null);
    } else if ("parentassetid".equals(fieldName)) {
      instance.parentassetid = jsonParser.getValueAsString(null);
    } else if ("partnumber".equals(fieldName)) {
      instance.partnumber = jsonParser.getValueAsString(null);
    } else if ("quantity".equals(fieldName)) {
      instance.quantity = jsonParser.getValueAsString(null);
    } else if ("reconciled".equals(fieldName)) {
      instance.reconciled = jsonParser.getValueAsString(null);
    } else if ("remarks".equals(fieldName)) {
      instance.remarks = jsonParser.getValueAsString(null);
    } else if ("serialized".equals(fieldName)) {
      instance.serialized = jsonParser.getValueAsString(null);
    } else if ("serialnumber".equals(fieldName)) {
      instance.serialnumber = jsonParser.getValueAsString(null);
    } else if ("subsidiaryid".equals(fieldName)) {
      instance.subsidiaryid = jsonParser.getValueAsString(null);
    } else if ("udfs".equals(fieldName)) {
      // Uses the same array handling as images, with each element read by the UDF mapper. An empty
      // array yields an empty list, not null.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<AssetRegistrationUDFDownModel> collection2 = new ArrayList<AssetRegistrationUDFDownModel>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
            collection2.add(UDF_DOWN_MODEL_MAPPER.parse(jsonParser));
        }
        instance.udfs = collection2;
      } else {
        instance.udfs = null;
      }
    } else if ("userid".equals(fieldName)) {
      instance.userid = jsonParser.getValueAsString(null);
    } else if ("warrantyenddate".equals(fieldName)) {
      instance.warrantyenddate = jsonParser.getValueAsString(null);
    } else if ("warrantystartdate".equals(fieldName)) {
      instance.warrantystartdate = jsonParser.getValueAsString(null);
    } else if ("zoneid".equals(fieldName)) {
      instance.zoneid = jsonParser.getValueAsString(null);
    }
  }

  /**
   * With writeStartAndEnd set to false, only the field entries are written, so a caller can place
   * them inside an object that it opens and closes itself. Null fields are left out instead of
   * being written as JSON null, so parsing the result leaves them null again.
   */
  @Override 
  public void serialize(AssetRegistrationDownModel object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.assetbrandid != null) {
      jsonGenerator.writeStringField("assetbrandid", object.assetbrandid);
    }
    if (object.assetconditionid != null) {
      jsonGenerator.writeStringField("assetconditionid", object.assetconditionid);
    }
    if (object.assetid != null) {
      jsonGenerator.writeStringField("assetid", object.assetid);
    }
    if (object.assetmodelid != null) {
      jsonGenerator.writeStringField("assetmodelid", object.assetmodelid);
    }
    if (object.assetregistrationid != null) {
      jsonGenerator.writeStringField("assetregistrationid", object.assetregistrationid);
    }
    if (object.assetsubclassid != null) {
      jsonGenerator.writeStringField("assetsubclassid", object.assetsubclassid);
    }
    if (object.assetsupplierid != null) {
      jsonGenerator.writeStringField("assetsupplierid", object.assetsupplierid);
    }
    if (object.code != null) {
      jsonGenerator.writeStringField("code", object.code);
    }
    if (object.date != null) {
      jsonGenerator.writeStringField("date", object.date);
    }
    if (object.description != null) {
      jsonGenerator.writeStringField("description", object.description);
    }
    if (object.gpslatitude != null) {
      jsonGenerator.writeStringField("gpslatitude", object.gpslatitude);
    }
    if (object.gpslongitude != null) {
      jsonGenerator.writeStringField("gpslongitude", object.gpslongitude);
    }


    // A null list omits the images key, while an empty list writes "images":[]. Null entries are
    // skipped, so [null, image] is written as a one-element array.
    List<AssetRegistrationImageDownModel> lance = object.images;
    if (lance != null) {
      jsonGenerator.writeFieldName("images");
      jsonGenerator.writeStartArray();

      for (AssetRegistrationImageDownModel elem : lance) {
        if (elem != null) {
          // Passing true makes the nested mapper enclose each element in its own braces.
          IMAGE_DOWN_MODEL_MAPPER.serialize(elem, jsonGenerator, true);
        }
      }

      jsonGenerator.writeEndArray();
    }


    if (object.new_ != null) {
      jsonGenerator.writeStringField("new_", object.new_);
    }
    if (object.parentassetcode != null) {
      jsonGenerator.writeStringField("parentassetcode", object.parentassetcode);
    }
    if (object.parentassetid != null) {
      jsonGenerator.writeStringField("parentassetid", object.parentassetid);
    }
    if (object.partnumber != null) {
      jsonGenerator.writeStringField("partnumber", object.partnumber);
    }
    if (object.quantity != null) {
      jsonGenerator.writeStringField("quantity", object.quantity);
    }
    if (object.reconciled != null) {
      jsonGenerator.writeStringField("reconciled", object.reconciled);
    }
    if (object.remarks != null) {
      jsonGenerator.writeStringField("remarks", object.remarks);
    }
    if (object.serialized != null) {
      jsonGenerator.writeStringField("serialized", object.serialized);
    }
    if (object.serialnumber != null) {
      jsonGenerator.writeStringField("serialnumber", object.serialnumber);
    }
    if (object.subsidiaryid != null) {
      jsonGenerator.writeStringField("subsidiaryid", object.subsidiaryid);
    }


    // The same rules apply as for images: a null list omits udfs, and null entries are dropped.
    List<AssetRegistrationUDFDownModel> lance1 = object.udfs;
    if (lance1 != null) {
      jsonGenerator.writeFieldName("udfs");
      jsonGenerator.writeStartArray();

      for (AssetRegistrationUDFDownModel elem : lance1) {
        if (elem != null) {
          UDF_DOWN_MODEL_MAPPER.serialize(elem, jsonGenerator, true);
        }
      }

      jsonGenerator.writeEndArray();
    }


    if (object.userid != null) {
      jsonGenerator.writeStringField("userid", object.userid);
    }
    if (object.warrantyenddate != null) {
      jsonGenerator.writeStringField("warrantyenddate", object.warrantyenddate);
    }
    if (object.warrantystartdate != null) {
      jsonGenerator.writeStringField("warrantystartdate", object.warrantystartdate);
    }
    if (object.zoneid != null) {
      jsonGenerator.writeStringField("zoneid", object.zoneid);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
