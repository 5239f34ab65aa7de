/*
 * Plain record of six public String fields, each read from and written to the JSON key of the same
 * name; any of them is null when its key is absent.
 */
package com.dravedex.smartasset.network.model;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject
public class AssetUDFModel {
    @JsonField
    public String assetid;

    @JsonField
    public String assetudfid;

    @JsonField
    public String customvalue;

    @JsonField
    public String subsidiaryid;

    @JsonField
    public String udfid;

    @JsonField
    public String value;
}
