/*
 * Plain holder for one record's values, with public field names spelled exactly like the JSON keys
 * that its mapper pairs them with.
 */
package com.dravedex.smartasset.network.model;

public class AssetAuditUpModel {
    public String AssetAuditId;
    public String AssetBrandId;
    public String AssetConditionId;
    public String AssetId;
    public String AssetModelId;
    public String AssetSubClassId;
    public String AssetSupplierId;
    public String AuditId;
    public String BusinessAreaId;
    public String Code;
    public String CostCenterId;
    public String Date;
    public String Description;
    /**
     * The four boolean fields default to false and, unlike the strings, cannot be null. A parsed
     * record that lacks those keys still reads false, and serializing it writes false.
     */
    public boolean ERP;
    public String ERPCode;
    public String GPSLatitude;
    public String GPSLongitude;
    public String InvoiceDate;
    public String InvoiceNumber;
    public String MobileDate;
    public boolean New;
    public String PartNumber;
    public String PurchaseDate;
    public String PurchaseOrderNumber;
    public String PurchasePrice;
    public String Quantity;
    public String Remarks;
    public boolean Scanned;
    public String SerialNumber;
    public boolean Serialized;
    public String SubsidiaryId;
    public String SyncUniqueId;
    public String UniqueId;
    public String UserId;
    public String WarrantyEndDate;
    public String WarrantyStartDate;
}
