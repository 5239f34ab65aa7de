/*
 * Converts AssetModel to and from JSON, including its three nested lists. parse reads one JSON
 * object key by key through parseField. parseField copies the scalar keys as strings and, for
 * distributions, images and udfs, builds an ArrayList by calling the element type's own mapper
 * once per array entry. serialize does the reverse: it writes the scalar fields and each list in
 * alphabetical key order and hands every list element to the same element mappers. Unlike the
 * maintenance mappers, there is no parent mapper, so keys not listed are dropped on read.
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

public final class AssetModel$$JsonObjectMapper extends JsonMapper<AssetModel> {
  /**
   * The element mappers are looked up once at class load and shared by parseField and serialize
   * for every instance.
   */
  private static final JsonMapper<AssetDistributionModel> COM_DRAVEDEX_SMARTASSET_NETWORK_MODEL_ASSETDISTRIBUTIONMODEL__JSONOBJECTMAPPER = LoganSquare.mapperFor(AssetDistributionModel.class);
  private static final JsonMapper<AssetImageModel> COM_DRAVEDEX_SMARTASSET_NETWORK_MODEL_ASSETIMAGEMODEL__JSONOBJECTMAPPER = LoganSquare.mapperFor(AssetImageModel.class);
  private static final JsonMapper<AssetUDFModel> COM_DRAVEDEX_SMARTASSET_NETWORK_MODEL_ASSETUDFMODEL__JSONOBJECTMAPPER = LoganSquare.mapperFor(AssetUDFModel.class);

  /**
   * Returns a new AssetModel on each call; keys missing from the JSON leave their fields null.
   */
  public AssetModel parse(JsonParser jsonParser) throws IOException {
    AssetModel instance = new AssetModel();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Each pass reads one key, moves onto its value and parses it; the loop ends on the object's
    // closing brace, so the parser is left there for the caller.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // After a list key the parser already sits on END_ARRAY, so this does nothing; it matters
      // for object or array values under unknown or scalar keys, and for an object under a list
      // key.
      jsonParser.skipChildren();
    }
    return instance;
  }

  /**
   * Key matching is exact and case-sensitive; a key not in this chain, for example "AssetId",
   * falls through with no else branch and is ignored.
   */
  public void parseField(AssetModel instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("assetbrandid".equals(fieldName)) {
      instance.assetbrandid = jsonParser.getValueAsString(null);
    } else if ("assetid".equals(fieldName)) {
      instance.assetid = jsonParser.getValueAsString(null);
    } else if ("assetmodelid".equals(fieldName)) {
      instance.assetmodelid = jsonParser.getValueAsString(null);
    } else if ("assetsubclassid".equals(fieldName)) {
      instance.assetsubclassid = jsonParser.getValueAsString(null);
    } else if ("assetsupplierid".equals(fieldName)) {
      instance.assetsupplierid = jsonParser.getValueAsString(null);
    } else if ("businessareaid".equals(fieldName)) {
      instance.businessareaid = jsonParser.getValueAsString(null);
    } else if ("code".equals(fieldName)) {
      instance.code = jsonParser.getValueAsString(null);
    } else if ("costcenterid".equals(fieldName)) {
      instance.costcenterid = jsonParser.getValueAsString(null);
    } else if ("description".equals(fieldName)) {
      instance.description = jsonParser.getValueAsString(null);
    } else if ("distributions".equals(fieldName)) {
      // Only a real array builds a list; JSON null, a scalar or an object under this key sets the
      // field to null, and an object is then skipped by parse.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<AssetDistributionModel> collection1 = new ArrayList<AssetDistributionModel>();
        // nextToken moves onto each element's first token; the element mapper consumes through its
        // END_OBJECT, so the next call reaches the following element or the closing bracket.
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          AssetDistributionModel item1;
          // A JSON null element makes the element parse return null, and that null is still added,
          // so [{...}, null] yields a list of size 2.
          item1 = COM_DRAVEDEX_SMARTASSET_NETWORK_MODEL_ASSETDISTRIBUTIONMODEL__JSONOBJECTMAPPER.parse(jsonParser);
          collection1.add(item1);
        }
        // An empty array [] gives an empty list, not null, so an empty list and a missing key stay
        // distinct.
        instance.distributions = collection1;
      } else {
        instance.distributions = null;
      }
    } else if ("erp".equals(fieldName)) {
      instance.erp = jsonParser.getValueAsString(null);
    } else if ("erpcode".equals(fieldName)) {
      instance.erpcode = jsonParser.getValueAsString(null);
    } else if ("images".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<AssetImageModel> collection2 = new ArrayList<AssetImageModel>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          AssetImageModel item2;
          item2 = COM_DRAVEDEX_SMARTASSET_NETWORK_MODEL_ASSETIMAGEMODEL__JSONOBJECTMAPPER.parse(jsonParser);
          collection2.add(item2);
        }
        instance.images = collection2;
      } else {
        instance.images = null;
      }
    } else if ("invoicedate".equals(fieldName)) {
      instance.invoicedate = jsonParser.getValueAsString(null);
    } else if ("invoicenumber".equals(fieldName)) {
      instance.invoicenumber = jsonParser.getValueAsString(null);
    } else if ("parentassetid".equals(fieldName)) {
      instance.parentassetid = jsonParser.getValueAsString(null);
    } else if ("partnumber".equals(fieldName)) {
      instance.partnumber = jsonParser.getValueAsString(null);
    } else if ("purchasedate".equals(fieldName)) {
      instance.purchasedate = jsonParser.getValueAsString(null);
    } else if ("purchaseordernumber".equals(fieldName)) {
      instance.purchaseordernumber = jsonParser.getValueAsString(null);
    } else if ("purchaseprice".equals(fieldName)) {
      // Kept as text: a numeric value such as 1250.5 is read as "1250.5" and written back as a
      // JSON string, not a number.
      instance.purchaseprice = jsonParser.getValueAsString(null);
    } else if ("registered".equals(fieldName)) {
      instance.registered = jsonParser.getValueAsString(null);
    } else if ("remarks".equals(fieldName)) {
      instance.remarks = jsonParser.getValueAsString(null);
    } else if ("serialized".equals(fieldName)) {
      instance.serialized = jsonParser.getValueAsString(null);
    } else if ("serialnumber".equals(fieldName)) {
      instance.serialnumber = jsonParser.getValueAsString(null);
    } else if ("subsidiaryid".equals(fieldName)) {
      instance.subsidiaryid = jsonParser.getValueAsString(null);
    } else if ("udfs".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<AssetUDFModel> collection3 = new ArrayList<AssetUDFModel>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          AssetUDFModel item3;
          item3 = COM_DRAVEDEX_SMARTASSET_NETWORK_MODEL_ASSETUDFMODEL__JSONOBJECTMAPPER.parse(jsonParser);
          collection3.add(item3);
        }
        instance.udfs = collection3;
      } else {
        instance.udfs = null;
      }
    } else if ("warrantyenddate".equals(fieldName)) {
      instance.warrantyenddate = jsonParser.getValueAsString(null);
    } else if ("warrantystartdate".equals(fieldName)) {
      instance.warrantystartdate = jsonParser.getValueAsString(null);
    } else if ("writtenoff".equals(fieldName)) {
      // getValueAsString(null) stores null for JSON null and for object or array values, whose
      // content parse then skips.
      instance.writtenoff = jsonParser.getValueAsString(null);
    }
  }

  /**
   * Writes keys in alphabetical order, whatever the field declaration order; with writeStartAndEnd
   * false, the caller must open and close the enclosing object.
   */
  public void serialize(AssetModel object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.assetbrandid != null) {
      jsonGenerator.writeStringField("assetbrandid", object.assetbrandid);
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
    if (object.businessareaid != null) {
      jsonGenerator.writeStringField("businessareaid", object.businessareaid);
    }
    if (object.code != null) {
      jsonGenerator.writeStringField("code", object.code);
    }
    if (object.costcenterid != null) {
      jsonGenerator.writeStringField("costcenterid", object.costcenterid);
    }
    if (object.description != null) {
      jsonGenerator.writeStringField("description", object.description);
    }
    // The list is read into a local once, so the null check and the loop see the same reference.
    List<AssetDistributionModel> lslistdistributions = object.distributions;
    if (lslistdistributions != null) {
      // A null list is left out entirely, while an empty list is written as "distributions":[].
      jsonGenerator.writeFieldName("distributions");
      jsonGenerator.writeStartArray();
      for (AssetDistributionModel lslistdistributionsElement : lslistdistributions) {
        // Null elements are skipped, so a list read from [{...}, null] is written back as a
        // one-element array.
        if (lslistdistributionsElement != null) {
          // true makes each element a complete object, with its own braces, inside the array.
          COM_DRAVEDEX_SMARTASSET_NETWORK_MODEL_ASSETDISTRIBUTIONMODEL__JSONOBJECTMAPPER.serialize(lslistdistributionsElement, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.erp != null) {
      jsonGenerator.writeStringField("erp", object.erp);
    }
    if (object.erpcode != null) {
      jsonGenerator.writeStringField("erpcode", object.erpcode);
    }
    List<AssetImageModel> lslistimages = object.images;
    if (lslistimages != null) {
      jsonGenerator.writeFieldName("images");
      jsonGenerator.writeStartArray();
      for (AssetImageModel lslistimagesElement : lslistimages) {
        if (lslistimagesElement != null) {
          COM_DRAVEDEX_SMARTASSET_NETWORK_MODEL_ASSETIMAGEMODEL__JSONOBJECTMAPPER.serialize(lslistimagesElement, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.invoicedate != null) {
      jsonGenerator.writeStringField("invoicedate", object.invoicedate);
    }
    if (object.invoicenumber != null) {
      jsonGenerator.writeStringField("invoicenumber", object.invoicenumber);
    }
    if (object.parentassetid != null) {
      jsonGenerator.writeStringField("parentassetid", object.parentassetid);
    }
    if (object.partnumber != null) {
      jsonGenerator.writeStringField("partnumber", object.partnumber);
    }
    if (object.purchasedate != null) {
      jsonGenerator.writeStringField("purchasedate", object.purchasedate);
    }
    if (object.purchaseordernumber != null) {
      jsonGenerator.writeStringField("purchaseordernumber", object.purchaseordernumber);
    }
    if (object.purchaseprice != null) {
      jsonGenerator.writeStringField("purchaseprice", object.purchaseprice);
    }
    if (object.registered != null) {
      jsonGenerator.writeStringField("registered", object.registered);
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
    // Same pattern as distributions and images: the key is absent for a null list, and null
    // entries are dropped.
    List<AssetUDFModel> lslistudfs = object.udfs;
    if (lslistudfs != null) {
      jsonGenerator.writeFieldName("udfs");
      jsonGenerator.writeStartArray();
      for (AssetUDFModel lslistudfsElement : lslistudfs) {
        if (lslistudfsElement != null) {
          COM_DRAVEDEX_SMARTASSET_NETWORK_MODEL_ASSETUDFMODEL__JSONOBJECTMAPPER.serialize(lslistudfsElement, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.warrantyenddate != null) {
      jsonGenerator.writeStringField("warrantyenddate", object.warrantyenddate);
    }
    if (object.warrantystartdate != null) {
      jsonGenerator.writeStringField("warrantystartdate", object.warrantystartdate);
    }
    if (object.writtenoff != null) {
      jsonGenerator.writeStringField("writtenoff", object.writtenoff);
    }
    // Closes the object only if this call opened it, matching the check at the start.
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
