/*
 * Converts AssetAuditUpModel objects to and from JSON objects through the LoganSquare JsonMapper
 * contract, using Jackson's streaming parser and generator. parse walks the tokens of one object
 * and passes each key to parseField with the parser already on that key's value. parseField
 * matches the key case-sensitively against the exact PascalCase names and stores the value in the
 * public field of the same name. serialize writes those fields back in a fixed order, leaving out
 * string fields that are null but always writing the four boolean fields. Keys that parseField
 * does not know are ignored, so they are lost when a value is parsed and then serialized again.
 */
package com.dravedex.smartasset.network.model;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * Has no fields of its own, so one mapper instance can serve any number of parse and serialize
 * calls.
 */
public final class AssetAuditUpModel$$JsonObjectMapper extends JsonMapper<AssetAuditUpModel> {
    @Override
    public AssetAuditUpModel parse(JsonParser jsonParser) throws IOException {
        // The instance is built before the token check and is simply dropped if the input turns
        // out not to be an object.
        AssetAuditUpModel instance = new AssetAuditUpModel();
        // A parser that has read nothing yet has no current token, so it is advanced once. This
        // lets parse accept either a fresh parser or one a caller has already moved onto the
        // opening brace.
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // Anything other than an object, such as a JSON null, a string or an array, yields null
        // rather than an empty model. skipChildren steps over the whole of an array or object so
        // the caller's parser ends up past the value, and it does nothing for a scalar.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        // Each pass starts on a key and ends on the last token of that key's value, so the
        // following nextToken lands on the next key or on the closing brace that ends the loop.
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            // Moves from the key onto its value, which is where parseField expects the parser to
            // be.
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            // If the value was an array or object that parseField did not consume, this skips to
            // its closing token. For example, an unknown key holding {"a":1}, or a known string
            // key given an object. Without this step the loop would read the nested keys as keys
            // of this object.
            jsonParser.skipChildren();
        }
        return instance;
    }

    /**
     * Called once per key with the parser on that key's value. A key seen twice keeps the later
     * value, and an unmatched key leaves the instance untouched. String fields use
     * getValueAsString(null): a JSON string is stored as is, and a number or boolean is stored as
     * its text, so {"Quantity": 3} gives "3". A JSON null, an object or an array gives null.
     */
    @Override
    public void parseField(AssetAuditUpModel instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("AssetAuditId".equals(fieldName)) {
            instance.AssetAuditId = jsonParser.getValueAsString(null);
        } else if ("AssetBrandId".equals(fieldName)) {
            instance.AssetBrandId = jsonParser.getValueAsString(null);
        } else if ("AssetConditionId".equals(fieldName)) {
            instance.AssetConditionId = jsonParser.getValueAsString(null);
        } else if ("AssetId".equals(fieldName)) {
            instance.AssetId = jsonParser.getValueAsString(null);
        } else if ("AssetModelId".equals(fieldName)) {
            instance.AssetModelId = jsonParser.getValueAsString(null);
        } else if ("AssetSubClassId".equals(fieldName)) {
            instance.AssetSubClassId = jsonParser.getValueAsString(null);
        } else if ("AssetSupplierId".equals(fieldName)) {
            instance.AssetSupplierId = jsonParser.getValueAsString(null);
        } else if ("AuditId".equals(fieldName)) {
            instance.AuditId = jsonParser.getValueAsString(null);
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
            // The four boolean fields use getValueAsBoolean, which gives false for a JSON null and
            // for values Jackson cannot read as true. An incoming null therefore looks the same as
            // an explicit false.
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
            instance.New = jsonParser.getValueAsBoolean();
        } else if ("PartNumber".equals(fieldName)) {
            instance.PartNumber = jsonParser.getValueAsString(null);
        } else if ("PurchaseDate".equals(fieldName)) {
            instance.PurchaseDate = jsonParser.getValueAsString(null);
        } else if ("PurchaseOrderNumber".equals(fieldName)) {
            instance.PurchaseOrderNumber = jsonParser.getValueAsString(null);
        } else if ("PurchasePrice".equals(fieldName)) {
            // Price, quantity and the GPS coordinates are kept as text, with no numeric check or
            // conversion here, so malformed values pass through unchanged.
            instance.PurchasePrice = jsonParser.getValueAsString(null);
        } else if ("Quantity".equals(fieldName)) {
            instance.Quantity = jsonParser.getValueAsString(null);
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
        }
    }

    /**
     * With writeStartAndEnd false, only the key-value pairs are written, for a caller that has
     * already opened an object on the generator. With true, the pairs are wrapped in their own
     * braces.
     */
    @Override
    public void serialize(AssetAuditUpModel object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        // A null string field is left out rather than written as null, so parsing the output again
        // gives null for it. An empty string is still written.
        if (object.AssetAuditId != null) {
            jsonGenerator.writeStringField("AssetAuditId", object.AssetAuditId);
        }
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
        if (object.AssetSubClassId != null) {
            jsonGenerator.writeStringField("AssetSubClassId", object.AssetSubClassId);
        }
        if (object.AssetSupplierId != null) {
            jsonGenerator.writeStringField("AssetSupplierId", object.AssetSupplierId);
        }
        if (object.AuditId != null) {
            jsonGenerator.writeStringField("AuditId", object.AuditId);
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
        // Booleans cannot be null, so ERP, New, Scanned and Serialized appear in every output, as
        // false when never set.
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
        jsonGenerator.writeBooleanField("New", object.New);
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
        if (object.Quantity != null) {
            jsonGenerator.writeStringField("Quantity", object.Quantity);
        }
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
        // Mirrors the opening check so the braces stay balanced in both modes.
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
