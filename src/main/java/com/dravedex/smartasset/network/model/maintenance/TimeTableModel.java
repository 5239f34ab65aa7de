/*
 * Holds one entry of AssetId, Date, ScheduleId and UserId strings, plus BaseModel's fields; each
 * is mapped to JSON under its own name.
 */
package com.dravedex.smartasset.network.model.maintenance;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.dravedex.smartasset.network.model.BaseModel;

@JsonObject
public class TimeTableModel extends BaseModel
{
    @JsonField
    public String AssetId;
    @JsonField
    public String Date;
    @JsonField
    public String ScheduleId;
    @JsonField
    public String UserId;
}
