/*
 * Data holder whose public string fields the JSON mapper reads and writes directly, each under its
 * exact field name.
 */
package com.dravedex.smartasset.network.model;

public class AssetCheckImageUpModel {
    public String AssetCheckImageId;

    public String Date;

    public String FileName;

    public String ImageUniqueId;

    public String MobileDate;

    public String SubsidiaryId;

    public String SyncUniqueId;

    public String UniqueId;

    public String UserId;
}
