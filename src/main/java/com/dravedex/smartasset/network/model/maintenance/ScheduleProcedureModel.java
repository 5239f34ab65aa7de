/*
 * Holds a record as three nullable strings, written and read by the matching mapper under JSON
 * names equal to the field names.
 */
package com.dravedex.smartasset.network.model.maintenance;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.dravedex.smartasset.network.model.BaseModel;

@JsonObject
public class ScheduleProcedureModel extends BaseModel {

    @JsonField(name = "ProcedureId")
    public String ProcedureId;

    @JsonField(name = "ScheduleId")
    public String ScheduleId;

    @JsonField(name = "ScheduleProcedureId")
    public String ScheduleProcedureId;
}
