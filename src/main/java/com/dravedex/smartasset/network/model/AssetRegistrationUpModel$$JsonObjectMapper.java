/*
 * Converts AssetRegistrationUpModel objects to and from JSON for LoganSquare, using Jackson's
 * streaming API. parse reads one JSON object and calls parseField for every key, which fills the
 * matching public field. Most keys hold strings, while ERP, New, Reconciled, Scanned and
 * Serialized are read as booleans. serialize writes the fields back under the same key names in a
 * fixed order, omitting null strings but always writing the five booleans. Because those booleans
 * are primitives, a record parsed from JSON that lacks those keys is written back out with them
 * set to false.
 */
package com.dravedex.smartasset.network.model;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class AssetRegistrationUpModel$$JsonObjectMapper extends JsonMapper<AssetRegistrationUpModel> {
  @Override
  public AssetRegistrationUpModel parse(JsonParser jsonParser) throws IOException {
    // The instance is created before the token check, but it is discarded when the input is not an
    // object.
    AssetRegistrationUpModel instance = new AssetRegistrationUpModel();
    // Reads the first token only when the parser has not been advanced, so parse works both on a
    // fresh parser and on one already positioned at a nested value.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Non-object input returns null after skipChildren passes over the whole value, which keeps
    // the parser in step for a caller reading a larger document.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Runs once per key: the token read here is the key name, and END_OBJECT ends the loop.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      // Steps from the key to its value before dispatching, because parseField reads the current
      // token as the value.
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Values that parseField leaves unread, such as a nested object under an unknown key, are
      // skipped here so the loop resumes at the next key.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(AssetRegistrationUpModel instance, String fieldName,
      JsonParser jsonParser) throws IOException {
    // Dispatch is an exact, case-sensitive chain of comparisons. Keys not listed fall through and
    // are ignored, and a repeated key overwrites the earlier value. String fields take the text of
    // any scalar, so a number such as 3.5 under PurchasePrice or Quantity is stored as "3.5",
    // while a JSON null or a nested structure stores null.
    if ("AssetBrandId".equals(fieldName)) {
      instance.AssetBrandId = jsonParser.getValueAsString(null);
    } else if ("AssetConditionId".equals(fieldName)) {
      instance.AssetConditionId = jsonParser.getValueAsString(null);
    } else if ("AssetId".equals(fieldName)) {
      instance.AssetId = jsonParser.getValueAsString(null);
    } else if ("AssetModelId".equals(fieldName)) {
      instance.AssetModelId = jsonParser.getValueAsString(null);
    } else if ("AssetRegistrationId".equals(fieldName)) {
      instance.AssetRegistrationId = jsonParser.getValueAsString(null);
    } else if ("AssetSubClassId".equals(fieldName)) {
      instance.AssetSubClassId = jsonParser.getValueAsString(null);
    } else if ("AssetSupplierId".equals(fieldName)) {
      instance.AssetSupplierId = jsonParser.getValueAsString(null);
    } else if ("BusinessAreaId".equals(fieldName)) {
      instance.BusinessAreaId = jsonParser.getValueAsString(null);
    } else if ("Code".equals(fieldName)) {
      instance.Code = jsonParser.getValueAsString(null);
    } else if ("CostCenterId".equals(fieldName)) {
      instance.CostCenterId = jsonParser.getValueAsString(null);
    } else if ("Date".equals(fieldName)) {
      instance.Date = jsonParser.getValueAsString(null);
    } else if ("Description".equals(fieldName)) {
      instance.Description = jsonParser.getValueAsString(null);
    } else if ("ERP".equals(fieldName)) {
      // getValueAsBoolean turns JSON true into true and false, null or an object into false;
      // Jackson also coerces some scalars, so 1 or the string "true" give true and 0 gives false.
      instance.ERP = jsonParser.getValueAsBoolean();
    } else if ("ERPCode".equals(fieldName)) {
      instance.ERPCode = jsonParser.getValueAsString(null);
    } else if ("GPSLatitude".equals(fieldName)) {
      instance.GPSLatitude = jsonParser.getValueAsString(null);
    } else if ("GPSLongitude".equals(fieldName)) {
      instance.GPSLongitude = jsonParser.getValueAsString(null);
    } else if ("InvoiceDate".equals(fieldName)) {
      instance.InvoiceDate = jsonParser.getValueAsString(null);
    } else if ("InvoiceNumber".equals(fieldName)) {
      instance.InvoiceNumber = jsonParser.getValueAsString(null);
    } else if ("MobileDate".equals(fieldName)) {
      instance.MobileDate = jsonParser.getValueAsString(null);
    } else if ("New".equals(fieldName)) {
      // New is read in the same way as ERP. A key that is absent from the input never reaches this
      // branch, so the field keeps its default of false.
      instance.New = jsonParser.getValueAsBoolean();
    } else if ("ParentAssetCode".equals(fieldName)) {
      instance.ParentAssetCode = jsonParser.getValueAsString(null);
    } else if ("ParentAssetId".equals(fieldName)) {
      instance.ParentAssetId = jsonParser.getValueAsString(null);
    } else if ("PartNumber".equals(fieldName)) {
      instance.PartNumber = jsonParser.getValueAsString(null);
    } else if ("PurchaseDate".equals(fieldName)) {
      instance.PurchaseDate = jsonParser.getValueAsString(null);
    } else if ("PurchaseOrderNumber".equals(fieldName)) {
      instance.PurchaseOrderNumber = jsonParser.getValueAsString(null);
    } else if ("PurchasePrice".equals(fieldName)) {
      instance.PurchasePrice = jsonParser.getValueAsString(null);
    } else if ("Quantity".equals(fieldName)) {
      instance.Quantity = jsonParser.getValueAsString(null);
    } else if ("Reconciled".equals(fieldName)) {
      // Once parsed, Reconciled, like the other boolean keys, cannot distinguish a JSON false from
      // a null or a missing key, because a primitive has no null.
      instance.Reconciled = jsonParser.getValueAsBoolean();
    } else if ("Remarks".equals(fieldName)) {
      instance.Remarks = jsonParser.getValueAsString(null);
    } else if ("Scanned".equals(fieldName)) {
      instance.Scanned = jsonParser.getValueAsBoolean();
    } else if ("SerialNumber".equals(fieldName)) {
      instance.SerialNumber = jsonParser.getValueAsString(null);
    } else if ("Serialized".equals(fieldName)) {
      instance.Serialized = jsonParser.getValueAsBoolean();
    } else if ("SubsidiaryId".equals(fieldName)) {
      instance.SubsidiaryId = jsonParser.getValueAsString(null);
    } else if ("SyncUniqueId".equals(fieldName)) {
      instance.SyncUniqueId = jsonParser.getValueAsString(null);
    } else if ("UniqueId".equals(fieldName)) {
      instance.UniqueId = jsonParser.getValueAsString(null);
    } else if ("UserId".equals(fieldName)) {
      instance.UserId = jsonParser.getValueAsString(null);
    } else if ("WarrantyEndDate".equals(fieldName)) {
      instance.WarrantyEndDate = jsonParser.getValueAsString(null);
    } else if ("WarrantyStartDate".equals(fieldName)) {
      instance.WarrantyStartDate = jsonParser.getValueAsString(null);
    } else if ("ZoneId".equals(fieldName)) {
      instance.ZoneId = jsonParser.getValueAsString(null);
    }
  }

  /**
   * The output key order is the order of the statements below. Strings are guarded by null checks,
   * but booleans are written without any check.
   */
  @Override
  public void serialize(AssetRegistrationUpModel object, JsonGenerator jsonGenerator,
      boolean writeStartAndEnd) throws IOException {
    // With writeStartAndEnd set to false, the braces are left to the caller, so these fields can
    // be written inside an object the caller has already opened.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Each string is written only when it is non-null, so an unset string leaves no key at all
    // rather than a JSON null.
    if (object.AssetBrandId != null) {
      jsonGenerator.writeStringField("AssetBrandId", object.AssetBrandId);
    }
    if (object.AssetConditionId != null) {
      jsonGenerator.writeStringField("AssetConditionId", object.AssetConditionId);
    }
    if (object.AssetId != null) {
      jsonGenerator.writeStringField("AssetId", object.AssetId);
    }
    if (object.AssetModelId != null) {
      jsonGenerator.writeStringField("AssetModelId", object.AssetModelId);
    }
    if (object.AssetRegistrationId != null) {
      jsonGenerator.writeStringField("AssetRegistrationId", object.AssetRegistrationId);
    }
    if (object.AssetSubClassId != null) {
      jsonGenerator.writeStringField("AssetSubClassId", object.AssetSubClassId);
    }
    if (object.AssetSupplierId != null) {
      jsonGenerator.writeStringField("AssetSupplierId", object.AssetSupplierId);
    }
    if (object.BusinessAreaId != null) {
      jsonGenerator.writeStringField("BusinessAreaId", object.BusinessAreaId);
    }
    if (object.Code != null) {
      jsonGenerator.writeStringField("Code", object.Code);
    }
    if (object.CostCenterId != null) {
      jsonGenerator.writeStringField("CostCenterId", object.CostCenterId);
    }
    if (object.Date != null) {
      jsonGenerator.writeStringField("Date", object.Date);
    }
    if (object.Description != null) {
      jsonGenerator.writeStringField("Description", object.Description);
    }
    // ERP has no null check, so it is always written, as false when it was never set; a receiver
    // always finds this key.
    jsonGenerator.writeBooleanField("ERP", object.ERP);
    if (object.ERPCode != null) {
      jsonGenerator.writeStringField("ERPCode", object.ERPCode);
    }
    if (object.GPSLatitude != null) {
      jsonGenerator.writeStringField("GPSLatitude", object.GPSLatitude);
    }
    if (object.GPSLongitude != null) {
      jsonGenerator.writeStringField("GPSLongitude", object.GPSLongitude);
    }
    if (object.InvoiceDate != null) {
      jsonGenerator.writeStringField("InvoiceDate", object.InvoiceDate);
    }
    if (object.InvoiceNumber != null) {
      jsonGenerator.writeStringField("InvoiceNumber", object.InvoiceNumber);
    }
    if (object.MobileDate != null) {
      jsonGenerator.writeStringField("MobileDate", object.MobileDate);
    }
    // New is written unconditionally, and so are Reconciled, Scanned and Serialized below.
    jsonGenerator.writeBooleanField("New", object.New);
    if (object.ParentAssetCode != null) {
      jsonGenerator.writeStringField("ParentAssetCode", object.ParentAssetCode);
    }
    if (object.ParentAssetId != null) {
      jsonGenerator.writeStringField("ParentAssetId", object.ParentAssetId);
    }
    if (object.PartNumber != null) {
      jsonGenerator.writeStringField("PartNumber", object.PartNumber);
    }
    if (object.PurchaseDate != null) {
      jsonGenerator.writeStringField("PurchaseDate", object.PurchaseDate);
    }
    if (object.PurchaseOrderNumber != null) {
      jsonGenerator.writeStringField("PurchaseOrderNumber", object.PurchaseOrderNumber);
    }
    if (object.PurchasePrice != null) {
      jsonGenerator.writeStringField("PurchasePrice", object.PurchasePrice);
    }
    // Quantity, like PurchasePrice, goes out as a JSON string whatever text it holds, because it
    // is written with writeStringField; "5" stays "5" rather than becoming the number 5.
    if (object.Quantity != null) {
      jsonGenerator.writeStringField("Quantity", object.Quantity);
    }
    jsonGenerator.writeBooleanField("Reconciled", object.Reconciled);
    if (object.Remarks != null) {
      jsonGenerator.writeStringField("Remarks", object.Remarks);
    }
    jsonGenerator.writeBooleanField("Scanned", object.Scanned);
    if (object.SerialNumber != null) {
      jsonGenerator.writeStringField("SerialNumber", object.SerialNumber);
    }
    jsonGenerator.writeBooleanField("Serialized", object.Serialized);
    if (object.SubsidiaryId != null) {
      jsonGenerator.writeStringField("SubsidiaryId", object.SubsidiaryId);
    }
    if (object.SyncUniqueId != null) {
      jsonGenerator.writeStringField("SyncUniqueId", object.SyncUniqueId);
    }
    if (object.UniqueId != null) {
      jsonGenerator.writeStringField("UniqueId", object.UniqueId);
    }
    if (object.UserId != null) {
      jsonGenerator.writeStringField("UserId", object.UserId);
    }
    if (object.WarrantyEndDate != null) {
      jsonGenerator.writeStringField("WarrantyEndDate", object.WarrantyEndDate);
    }
    if (object.WarrantyStartDate != null) {
      jsonGenerator.writeStringField("WarrantyStartDate", object.WarrantyStartDate);
    }
    if (object.ZoneId != null) {
      jsonGenerator.writeStringField("ZoneId", object.ZoneId);
    }
    // Closes the object only when this call opened it, which keeps the braces balanced for both
    // settings of writeStartAndEnd.
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
