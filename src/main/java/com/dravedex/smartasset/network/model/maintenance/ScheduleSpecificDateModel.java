/*
 * Carries Date, ScheduleId and ScheduleSpecificDateId as plain strings plus BaseModel's fields;
 * the Date value is stored exactly as the JSON text.
 */
package com.dravedex.smartasset.network.model.maintenance;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.dravedex.smartasset.network.model.BaseModel;

@JsonObject
public class ScheduleSpecificDateModel extends BaseModel
{
    @JsonField
    public String Date;
    @JsonField
    public String ScheduleId;
    @JsonField
    public String ScheduleSpecificDateId;
}
