/*
 * Holds one image record in the JSON shape its mapper reads and writes, where the keys match these
 * capitalized field names exactly.
 */
package com.dravedex.smartasset.network.model;

public class AssetRegistrationImageUpModel {

    public String AssetRegistrationImageId;

    public String Date;

    public String FileName;

    public String MobileDate;

    public String SubsidiaryId;

    public String ImageUniqueId;

    public String UniqueId;

    public String SyncUniqueId;

    public String UserId;
}
