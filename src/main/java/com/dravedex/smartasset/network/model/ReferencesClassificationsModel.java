/*
 * Groups the classification reference lists; each list is null when its key was absent from the
 * JSON or held a non-array value.
 */
package com.dravedex.smartasset.network.model;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.List;

@JsonObject
public class ReferencesClassificationsModel {

    @JsonField
    public List<AssetClassModel> assetclasses;
    @JsonField
    public List<UDFModel> udfs;
    @JsonField
    public List<UDFTypeModel> udftypes;

}
