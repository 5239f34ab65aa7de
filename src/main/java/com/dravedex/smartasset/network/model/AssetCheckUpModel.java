/*
 * Data holder for one asset check record exchanged as JSON. Its string fields start null and are
 * left out of output while null. Its boolean flags start false and are always written.
 */
package com.dravedex.smartasset.network.model;

public class AssetCheckUpModel {
    public String AssetCheckId;

    public String AssetConditionId;

    public String AssetId;

    public String Code;

    public String Date;

    public String Description;

    public String GPSLatitude;

    public String GPSLongitude;

    public boolean MarkForTransfer;

    public boolean MarkForWriteOff;

    public String MobileDate;

    public String Quantity;

    public String Remarks;

    public boolean Scanned;

    public String SerialNumber;

    public boolean Serialized;

    public String SubsidiaryId;

    public String SyncUniqueId;

    public String UniqueId;

    public String UserId;

    public boolean Verified;

    public String ZoneId;
}
