/*
 * Holds twelve public String fields and one boolean for its JSON mapper; the strings start null
 * and Scanned starts false.
 */
package com.dravedex.smartasset.network.model;

public class RegistrationTaggingNoteModel {

 	public String RegistrationTaggingNoteId;

 	public String SubsidiaryId;

 	public String Date;

 	public String MobileDate;

 	public String UserId;

 	public String SyncUniqueId;

 	public String UniqueId;

 	public String ZoneId;

 	public String Code;

 	public String Note;

 	public String GPSLatitude;

 	public String GPSLongitude;

 	public boolean Scanned;

}
