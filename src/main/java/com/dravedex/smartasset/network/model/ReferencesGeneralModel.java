/*
 * Groups the general reference lists; each list stays null when its key is missing or holds a
 * non-array value.
 */
package com.dravedex.smartasset.network.model;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.List;

@JsonObject
public class ReferencesGeneralModel {

    @JsonField
    public List<AssetConditionModel> assetcondition;
    @JsonField
    public List<BusinessAreaModel> businessarea;
    @JsonField
    public List<CostCenterModel> costcenter;

}
