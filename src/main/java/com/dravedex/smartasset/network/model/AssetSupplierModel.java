/*
 * Data holder for one supplier record with ten string fields whose names are also the JSON keys
 * used by its mapper; a field absent from the JSON stays null.
 */
package com.dravedex.smartasset.network.model;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject
public class AssetSupplierModel {
    @JsonField
    public String address;
    @JsonField
    public String assetsupplierid;
    @JsonField
    public String code;
    @JsonField
    public String company_name;
    @JsonField
    public String description;
    @JsonField
    public String email;
    @JsonField
    public String postcode;
    @JsonField
    public String remarks;
    @JsonField
    public String subsidiaryid;
    @JsonField
    public String telephone;

}
