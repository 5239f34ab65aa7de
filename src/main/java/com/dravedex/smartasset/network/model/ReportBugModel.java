/*
 * Plain holder of seven public String fields, each null until assigned.
 */
package com.dravedex.smartasset.network.model;

public class ReportBugModel {

 	public String ReportBugId;

 	public String SubsidiaryId;

 	public String Date;

 	public String UserId;

 	public String UserName;

 	public String Description;

 	public String UniqueId;

}
