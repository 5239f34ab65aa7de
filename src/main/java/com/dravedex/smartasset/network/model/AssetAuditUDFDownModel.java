/*
 * Holds one UDF entry of an asset audit read from JSON; all fields are nullable Strings.
 */
package com.dravedex.smartasset.network.model;

public class AssetAuditUDFDownModel {

	public String assetauditid;

	public String assetauditudfid;

	public String customvalue;

	public String subsidiaryid;

	public String udfid;

	public String value;

}
