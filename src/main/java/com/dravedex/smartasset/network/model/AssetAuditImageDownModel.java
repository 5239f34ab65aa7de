/*
 * Holds one audit image entry read from JSON; every field is a nullable String.
 */
package com.dravedex.smartasset.network.model;

public class AssetAuditImageDownModel {

	public String assetauditid;

	public String assetauditimageid;

	public String filename;

	public String subsidiaryid;

	public String uniqueid;

}
