/*
 * Holds a record of three nullable strings, each written under a JSON name equal to its field name
 * by the matching mapper.
 */
package com.dravedex.smartasset.network.model.maintenance;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.dravedex.smartasset.network.model.BaseModel;

@JsonObject
public class ScheduleAssetSubClassModel extends BaseModel {

    @JsonField(name = "AssetSubClassId")
    public String AssetSubClassId;

    @JsonField(name = "ScheduleAssetSubClassId")
    public String ScheduleAssetSubClassId;

    @JsonField(name = "ScheduleId")
    public String ScheduleId;

}
