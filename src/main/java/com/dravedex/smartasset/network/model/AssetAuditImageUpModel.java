/*
 * Holds an audit image record under capitalised JSON names; every field is a nullable String.
 */
package com.dravedex.smartasset.network.model;

public class AssetAuditImageUpModel {

	public String AssetAuditImageId;

	public String Date;

	public String FileName;

	public String ImageUniqueId;

	public String MobileDate;

	public String SubsidiaryId;

	public String SyncUniqueId;

	public String UniqueId;

	public String UserId;

}
