/*
 * Holds the ScheduleRecurrenceTypeId, Code and Description strings on top of BaseModel's fields;
 * LoganSquare maps each annotated field under its exact name.
 */
package com.dravedex.smartasset.network.model.maintenance;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.dravedex.smartasset.network.model.BaseModel;

@JsonObject
public class ScheduleRecurrenceTypeModel  extends BaseModel
{
    @JsonField
    public String ScheduleRecurrenceTypeId;
    @JsonField
    public String Code;
    @JsonField
    public String Description;
}
