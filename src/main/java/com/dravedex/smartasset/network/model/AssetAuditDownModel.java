/*
 * Plain holder for one asset audit record read from JSON, with public fields that
 * AssetAuditDownModel$$JsonObjectMapper fills and reads by exact key. Every scalar, including
 * quantity, date and the GPS coordinates, is kept as a String, and any field may be null.
 */
package com.dravedex.smartasset.network.model;

import java.util.List;

public class AssetAuditDownModel {

	public String assetauditid;

	public String assetbrandid;

	public String assetconditionid;

	public String assetid;

	public String assetmodelid;

	public String assetsubclassid;

	public String assetsupplierid;

	public String auditid;

	public String code;

	public String date;

	public String description;

	public String gpslatitude;

	public String gpslongitude;

	public List<AssetAuditImageDownModel> images;

	public String new_;

	public String partnumber;

	public String quantity;

	public String remarks;

	public String serialized;

	public String serialnumber;

	public String subsidiaryid;

	public List<AssetAuditUDFDownModel> udfs;

	public String userid;

	public String warrantyenddate;

	public String warrantystartdate;

}
