/*
 * Data holder for one asset registration record that is exchanged as JSON through its mapper. ERP,
 * New, Reconciled, Scanned and Serialized are primitive booleans, and every other field is a
 * String. Ids, dates, GPS coordinates, price and quantity are all kept as text, so any parsing or
 * checking of them is left to the code that reads the fields.
 */
package com.dravedex.smartasset.network.model;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject
public class AssetRegistrationUpModel
{
	@JsonField
	public String AssetBrandId;
	@JsonField
	public String AssetConditionId;
	@JsonField
	public String AssetId;
	@JsonField
	public String AssetModelId;
	@JsonField
	public String AssetRegistrationId;
	@JsonField
	public String AssetSubClassId;
	@JsonField
	public String AssetSupplierId;
	@JsonField
	public String BusinessAreaId;
	@JsonField
	public String Code;
	/**
	 * The name attribute sets the JSON key, and each name given here equals its field name. The
	 * mapper compares against these same key strings, so changing a key means changing it in both
	 * places.
	 */
	@JsonField(name = "CostCenterId")
	public String CostCenterId;
	@JsonField
	public String Date;
	@JsonField(name= "Description")
	public String Description;
	/**
	 * Being primitive, this defaults to false and is always written by the mapper, so on the wire
	 * false cannot be told apart from never set.
	 */
	@JsonField(name= "ERP")
	public boolean ERP;
	@JsonField(name= "ERPCode")
	public String ERPCode;
	@JsonField(name= "GPSLatitude")
	public String GPSLatitude;
	@JsonField(name= "GPSLongitude")
	public String GPSLongitude;
	@JsonField
	public String InvoiceDate;
	@JsonField
	public String InvoiceNumber;

	@JsonField(name= "MobileDate")
	public String MobileDate;

	@JsonField(name= "New")
	public boolean New;

	@JsonField(name= "ParentAssetCode")
	public String ParentAssetCode;

	@JsonField(name= "ParentAssetId")
	public String ParentAssetId;

	@JsonField(name="PartNumber")
	public String PartNumber;

	@JsonField(name= "PurchaseDate")
	public String PurchaseDate;

	@JsonField(name= "PurchaseOrderNumber")
	public String PurchaseOrderNumber;

	@JsonField(name= "PurchasePrice")
	public String PurchasePrice;

	/**
	 * Quantity and PurchasePrice are stored as text rather than numbers, so any arithmetic on them
	 * has to parse them first.
	 */
	@JsonField(name= "Quantity")
	public String Quantity;

	@JsonField(name= "Reconciled")
	public boolean Reconciled;

	@JsonField(name= "Remarks")
	public String Remarks;

	@JsonField(name= "Scanned")
	public boolean Scanned;

	@JsonField(name= "SerialNumber")
	public String SerialNumber;

	@JsonField(name= "Serialized")
	public boolean Serialized;

	@JsonField(name= "SubsidiaryId")
	public String SubsidiaryId;

	@JsonField(name= "SyncUniqueId")
	public String SyncUniqueId;

	@JsonField(name= "UniqueId")
	public String UniqueId;

	@JsonField(name= "UserId")
	public String UserId;

	@JsonField(name= "WarrantyEndDate")
	public String WarrantyEndDate;

	@JsonField(name= "WarrantyStartDate")
	public String WarrantyStartDate;

	@JsonField(name= "ZoneId")
	public String ZoneId;


}
