/*
 * Holds a link record as three nullable strings, read and written by the matching mapper under
 * JSON names equal to the field names.
 */
package com.dravedex.smartasset.network.model.maintenance;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.dravedex.smartasset.network.model.BaseModel;

@JsonObject
public class ScheduleAssetModel extends BaseModel {

    @JsonField(name = "AssetId")
    public String AssetId;

    @JsonField(name = "ScheduleAssetId")
    public String ScheduleAssetId;

    @JsonField(name = "ScheduleId")
    public String ScheduleId;
}
