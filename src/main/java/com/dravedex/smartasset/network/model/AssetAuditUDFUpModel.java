/*
 * Holds a UDF record under capitalised JSON names, read and written by
 * AssetAuditUDFUpModel$$JsonObjectMapper; all ten fields are nullable Strings.
 */
package com.dravedex.smartasset.network.model;

public class AssetAuditUDFUpModel {

	public String AssetAuditUDFId;

	public String CustomValue;

	public String Date;

	public String MobileDate;

	public String SubsidiaryId;

	public String SyncUniqueId;

	public String UDFId;

	public String UniqueId;

	public String UserId;

	public String Value;

}
