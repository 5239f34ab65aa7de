/*
 * Plain holder of nine public String fields that its JSON mapper fills and writes; each starts
 * null.
 */
package com.dravedex.smartasset.network.model;

public class RegistrationTaggingNoteImageModel {

 	public String RegistrationTaggingNoteImageId;

 	public String SubsidiaryId;

 	public String Date;

 	public String MobileDate;

 	public String UserId;

 	public String SyncUniqueId;

 	public String UniqueId;

 	public String ImageUniqueId;

 	public String FileName;

}
