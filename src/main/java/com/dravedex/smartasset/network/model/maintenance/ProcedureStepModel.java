/*
 * Holds one procedure step as five nullable strings filled by name; no value is typed, so JSON
 * true arrives as "true" and 3 as "3".
 */
package com.dravedex.smartasset.network.model.maintenance;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.dravedex.smartasset.network.model.BaseModel;

@JsonObject
public class ProcedureStepModel extends BaseModel {

    @JsonField(name = "IsRequired")
    public String IsRequired;

    @JsonField(name = "ProcedureId")
    public String ProcedureId;

    @JsonField(name = "ProcedureStepId")
    public String ProcedureStepId;

    @JsonField(name = "StepId")
    public String StepId;

    @JsonField(name = "StepOrder")
    public String StepOrder;
}
