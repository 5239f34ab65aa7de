/*
 * Holds a step type's Code, Description and StepTypeId strings, plus BaseModel's fields, under the
 * same JSON key names.
 */
package com.dravedex.smartasset.network.model.maintenance;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.dravedex.smartasset.network.model.BaseModel;

@JsonObject
public class StepTypeModel extends BaseModel
{
    @JsonField
    public String Code;
    @JsonField
    public String Description;
    @JsonField
    public String StepTypeId;
}
