/*
 * Holds a schedule as nineteen nullable string fields, read and written by the matching mapper
 * under JSON names equal to the field names.
 */
package com.dravedex.smartasset.network.model.maintenance;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.dravedex.smartasset.network.model.BaseModel;

@JsonObject
public class ScheduleModel extends BaseModel {

    /**
     * Dates stay in the raw JSON text; nothing in this class parses them or checks their format.
     */
    @JsonField(name = "EndDate")
    public String EndDate;

    @JsonField(name = "First")
    public String First;

    @JsonField(name = "Fourth")
    public String Fourth;

    @JsonField(name = "Friday")
    public String Friday;

    @JsonField(name = "Last")
    public String Last;

    /**
     * The weekday fields are strings too, so a JSON true is held as "true" and has to be compared
     * as text.
     */
    @JsonField(name = "Monday")
    public String Monday;

    @JsonField(name = "Recurrence")
    public String Recurrence;

    @JsonField(name = "Saturday")
    public String Saturday;

    @JsonField(name = "ScheduleId")
    public String ScheduleId;

    @JsonField(name = "ScheduleRecurrenceTypeId")
    public String ScheduleRecurrenceTypeId;

    @JsonField(name = "Second")
    public String Second;

    @JsonField(name = "StartDate")
    public String StartDate;

    @JsonField(name = "Sunday")
    public String Sunday;

    @JsonField(name = "Third")
    public String Third;

    @JsonField(name = "Thursday")
    public String Thursday;

    @JsonField(name = "Title")
    public String Title;

    @JsonField(name = "Tuesday")
    public String Tuesday;

    @JsonField(name = "UserId")
    public String UserId;

    @JsonField(name = "Wednesday")
    public String Wednesday;

}
