/*
 * Data holder for one transaction record. Its sixteen public fields map to JSON keys of identical
 * spelling through LoganSquare annotations, and the companion mapper reads and writes them
 * directly. Times, dates and coordinates are all held as strings, and only Scanned is a primitive.
 */
package com.dravedex.smartasset.network.model;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject
public class BaseTransactionModel {
    @JsonField(name = "AssetConditionId") public String AssetConditionId;
    @JsonField(name = "AssetId") public String AssetId;
    @JsonField(name = "BeginTime") public String BeginTime;
    @JsonField(name = "Code") public String Code;
    @JsonField(name = "CompleteTime") public String CompleteTime;
    @JsonField(name = "Date") public String Date;
    @JsonField(name = "GPSLatitude") public String GPSLatitude;
    @JsonField(name = "GPSLongitude") public String GPSLongitude;
    @JsonField(name = "MobileDate") public String MobileDate;
    @JsonField(name = "Remarks") public String Remarks;
    /**
     * Being primitive, this field cannot express absence: a missing or null JSON value leaves it
     * false.
     */
    @JsonField(name = "Scanned") public boolean Scanned;
    @JsonField(name = "ScheduleId") public String ScheduleId;
    @JsonField(name = "SubsidiaryId") public String SubsidiaryId;
    @JsonField(name = "SyncUniqueId") public String SyncUniqueId;
    @JsonField(name = "UserId") public String UserId;
    @JsonField(name = "ZoneId") public String ZoneId;
}
