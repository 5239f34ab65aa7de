/*
 * Converts between JSON objects and AssetAuditDownModel instances through LoganSquare's JsonMapper
 * contract, using a Jackson streaming parser and generator. parse walks the object's fields and
 * hands each one to parseField, which fills the matching public field. The images and udfs arrays
 * are passed element by element to the mappers for AssetAuditImageDownModel and
 * AssetAuditUDFDownModel. serialize does the reverse: it writes only non-null fields and sends
 * list elements to the same two mappers. Keys are matched exactly and case-sensitively, so these
 * lowercase keys never match the capitalised ones the Up models use.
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

public final class AssetAuditDownModel$$JsonObjectMapper extends JsonMapper<AssetAuditDownModel> {
  /**
   * Looked up once when the class initialises, then reused for every images element in both parse
   * and serialize; the UDF mapper below is handled the same way for udfs.
   */
  private static final JsonMapper<AssetAuditImageDownModel> COM_DRAVEDEX_SMARTASSET_NETWORK_MODEL_ASSETAUDITIMAGEDOWNMODEL__JSONOBJECTMAPPER = LoganSquare.mapperFor(AssetAuditImageDownModel.class);
  private static final JsonMapper<AssetAuditUDFDownModel> COM_DRAVEDEX_SMARTASSET_NETWORK_MODEL_ASSETAUDITUDFDOWNMODEL__JSONOBJECTMAPPER = LoganSquare.mapperFor(AssetAuditUDFDownModel.class);

  @Override
  public AssetAuditDownModel parse(JsonParser jsonParser) throws IOException {
    AssetAuditDownModel instance = new AssetAuditDownModel();
    // A fresh parser has no current token yet, so advancing once puts it on the first token. A
    // parser that is already on an object, as it is for each array element, is left where it is.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Anything other than an object yields null, for example a JSON null inside the images array
    // or a top-level array. skipChildren passes over a nested value's contents, so the parser ends
    // on that value's last token.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Each pass reads a field name, steps onto its value and lets parseField consume it. Fields
    // are applied in the order they arrive, so a repeated key keeps its last value.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // skipChildren acts only on START_OBJECT or START_ARRAY. It jumps past nested values that
      // parseField ignored, such as an unknown key or an object given for a string field. After a
      // list has been read the parser sits on END_ARRAY, so this does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  /**
   * Expects the parser to be on the value of fieldName and must leave it on that value's last
   * token, which keeps parse's loop aligned. Names that match no branch are ignored.
   */
  @Override
  public void parseField(AssetAuditDownModel instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("assetauditid".equals(fieldName)) {
      // getValueAsString(null) returns text for strings and also for numbers and booleans, so a
      // quantity of 5 becomes "5". JSON null, objects and arrays give null.
      instance.assetauditid = jsonParser.getValueAsString(null);
    } else if ("assetbrandid".equals(fieldName)) {
      instance.assetbrandid = jsonParser.getValueAsString(null);
    } else if ("assetconditionid".equals(fieldName)) {
      instance.assetconditionid = jsonParser.getValueAsString(null);
    } else if ("assetid".equals(fieldName)) {
      instance.assetid = jsonParser.getValueAsString(null);
    } else if ("assetmodelid".equals(fieldName)) {
      instance.assetmodelid = jsonParser.getValueAsString(null);
    } else if ("assetsubclassid".equals(fieldName)) {
      instance.assetsubclassid = jsonParser.getValueAsString(null);
    } else if ("assetsupplierid".equals(fieldName)) {
      instance.assetsupplierid = jsonParser.getValueAsString(null);
    } else if ("auditid".equals(fieldName)) {
      instance.auditid = jsonParser.getValueAsString(null);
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
      // Any non-array value, including JSON null, sets the list to null instead of keeping one
      // parsed earlier.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<AssetAuditImageDownModel> collection1 = new ArrayList<AssetAuditImageDownModel>();
        // Each element's parse starts with the parser already on the element's first token. Null
        // or non-object elements are stored as null entries, so [{...}, null] gives a list of size
        // 2.
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          AssetAuditImageDownModel item1;
          item1 = COM_DRAVEDEX_SMARTASSET_NETWORK_MODEL_ASSETAUDITIMAGEDOWNMODEL__JSONOBJECTMAPPER.parse(jsonParser);
          collection1.add(item1);
        }
        instance.images = collection1;
      } else {
        instance.images = null;
      }
    } else if ("new_".equals(fieldName)) {
      instance.new_ = jsonParser.getValueAsString(null);
    } else if ("partnumber".equals(fieldName)) {
      instance.partnumber = jsonParser.getValueAsString(null);
    } else if ("quantity".equals(fieldName)) {
      instance.quantity = jsonParser.getValueAsString(null);
    } else if ("remarks".equals(fieldName)) {
      instance.remarks = jsonParser.getValueAsString(null);
    } else if ("serialized".equals(fieldName)) {
      instance.serialized = jsonParser.getValueAsString(null);
    } else if ("serialnumber".equals(fieldName)) {
      instance.serialnumber = jsonParser.getValueAsString(null);
    } else if ("subsidiaryid".equals(fieldName)) {
      instance.subsidiaryid = jsonParser.getValueAsString(null);
    } else if ("udfs".equals(fieldName)) {
      // Same array handling as images, but each element goes to the UDF mapper.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<AssetAuditUDFDownModel> collection2 = new ArrayList<AssetAuditUDFDownModel>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          AssetAuditUDFDownModel item2;
          item2 = COM_DRAVEDEX_SMARTASSET_NETWORK_MODEL_ASSETAUDITUDFDOWNMODEL__JSONOBJECTMAPPER.parse(jsonParser);
          collection2.add(item2);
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
    }
  }

  /**
   * Requires a non-null object, because every field is read without a check. With writeStartAndEnd
   * false only the fields are written, for a caller that has already opened the enclosing object.
   */
  @Override
  public void serialize(AssetAuditDownModel object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Null fields are left out rather than written as JSON null, and parsing the output again
    // gives null for them.
    if (object.assetauditid != null) {
      jsonGenerator.writeStringField("assetauditid", object.assetauditid);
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
    if (object.assetsubclassid != null) {
      jsonGenerator.writeStringField("assetsubclassid", object.assetsubclassid);
    }
    if (object.assetsupplierid != null) {
      jsonGenerator.writeStringField("assetsupplierid", object.assetsupplierid);
    }
    if (object.auditid != null) {
      jsonGenerator.writeStringField("auditid", object.auditid);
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
    // An empty list is written as "images":[]. Null entries are dropped, so a parsed list of size
    // 2 with one null entry comes back out as a single element.
    List<AssetAuditImageDownModel> lslocalimages = object.images;
    if (lslocalimages != null) {
      jsonGenerator.writeFieldName("images");
      jsonGenerator.writeStartArray();
      for (AssetAuditImageDownModel lslocalassetAuditImageDownModel : lslocalimages) {
        if (lslocalassetAuditImageDownModel != null) {
          COM_DRAVEDEX_SMARTASSET_NETWORK_MODEL_ASSETAUDITIMAGEDOWNMODEL__JSONOBJECTMAPPER.serialize(lslocalassetAuditImageDownModel, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.new_ != null) {
      jsonGenerator.writeStringField("new_", object.new_);
    }
    if (object.partnumber != null) {
      jsonGenerator.writeStringField("partnumber", object.partnumber);
    }
    if (object.quantity != null) {
      jsonGenerator.writeStringField("quantity", object.quantity);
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
    // Fields are written in the order of these checks, so udfs appears between subsidiaryid and
    // userid.
    List<AssetAuditUDFDownModel> lslocaludfs = object.udfs;
    if (lslocaludfs != null) {
      jsonGenerator.writeFieldName("udfs");
      jsonGenerator.writeStartArray();
      for (AssetAuditUDFDownModel lslocalassetAuditUDFDownModel : lslocaludfs) {
        if (lslocalassetAuditUDFDownModel != null) {
          COM_DRAVEDEX_SMARTASSET_NETWORK_MODEL_ASSETAUDITUDFDOWNMODEL__JSONOBJECTMAPPER.serialize(lslocalassetAuditUDFDownModel, jsonGenerator, true);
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
    // Closes the object only when this call opened it.
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
