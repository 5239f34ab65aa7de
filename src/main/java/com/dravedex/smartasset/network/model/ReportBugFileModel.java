/*
 * Plain holder of ten public String fields, each null until its JSON mapper or a caller assigns
 * it.
 */
package com.dravedex.smartasset.network.model;

public class ReportBugFileModel {

 	public String ReportBugFileId;

 	public String SubsidiaryId;

 	public String Date;

 	public String UniqueId;

 	public String FileName;

 	public String FileUniqueId;

 	public String AssetDbName;

 	public String AssetDbUniqueId;

 	public String LogDbName;

 	public String LogDbUniqueId;

}
