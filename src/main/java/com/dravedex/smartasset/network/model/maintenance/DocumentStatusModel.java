/*
 * Holds a document status record as three nullable strings; the matching mapper reads and writes
 * each one under a JSON name equal to the field name.
 */
package com.dravedex.smartasset.network.model.maintenance;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.dravedex.smartasset.network.model.BaseModel;

@JsonObject
public class DocumentStatusModel extends BaseModel {

    @JsonField(name = "Code")
    public String Code;

    @JsonField(name = "Description")
    public String Description;

    @JsonField(name = "DocumentStatusId")
    public String DocumentStatusId;

}
