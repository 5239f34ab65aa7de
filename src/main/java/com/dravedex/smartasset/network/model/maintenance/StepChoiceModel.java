/*
 * Holds a choice's text with its StepChoiceId and StepId strings, alongside BaseModel's fields,
 * each mapped to JSON under its own name.
 */
package com.dravedex.smartasset.network.model.maintenance;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.dravedex.smartasset.network.model.BaseModel;

@JsonObject
public class StepChoiceModel extends BaseModel
{
    @JsonField
    public String Choice;
    @JsonField
    public String StepChoiceId;
    @JsonField
    public String StepId;
}
