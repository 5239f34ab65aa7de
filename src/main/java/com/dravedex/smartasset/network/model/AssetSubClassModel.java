/*
 * Data holder for an asset subclass: four string values plus a list of brand records, all null
 * until they are set or parsed.
 */
package com.dravedex.smartasset.network.model;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.List;

@JsonObject
public class AssetSubClassModel {
    @JsonField
    public List<AssetBrandModel> assetbrands;
    @JsonField
    public String code;
    @JsonField
    public String description;
    @JsonField
    public String subclassid;
    @JsonField
    public String subsidiaryid;
}
