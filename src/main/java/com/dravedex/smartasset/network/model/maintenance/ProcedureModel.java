/*
 * Holds a procedure as three nullable strings, filled and written by the matching mapper under
 * JSON names equal to the field names.
 */
package com.dravedex.smartasset.network.model.maintenance;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.dravedex.smartasset.network.model.BaseModel;

@JsonObject
public class ProcedureModel extends BaseModel {

    @JsonField(name = "Description")
    public String Description;

    @JsonField(name = "ProcedureId")
    public String ProcedureId;

    @JsonField(name = "Title")
    public String Title;

}
