/*
 * Holds a step's Title, Description, StepId and StepTypeId as strings, plus BaseModel's fields;
 * each annotated field maps to the JSON key of the same name.
 */
package com.dravedex.smartasset.network.model.maintenance;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.dravedex.smartasset.network.model.BaseModel;

@JsonObject
public class StepModel extends BaseModel
{
    @JsonField
    public String Description;
    @JsonField
    public String StepId;
    @JsonField
    public String StepTypeId;
    @JsonField
    public String Title;
}
