/*
 * Data holder for one record of ten string values, which its JSON mapper reads and writes under
 * keys identical to the field names; each field is null until it is set.
 */
package com.dravedex.smartasset.network.model;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject
public class AssetRegistrationUDFUpModel {
    @JsonField
    public String AssetRegistrationUDFId;
    @JsonField
    public String CustomValue;
    @JsonField
    public String Date;
    @JsonField
    public String MobileDate;
    @JsonField
    public String SubsidiaryId;
    @JsonField
    public String SyncUniqueId;
    @JsonField
    public String UDFId;
    @JsonField
    public String UniqueId;
    @JsonField
    public String UserId;
    @JsonField
    public String Value;
}
