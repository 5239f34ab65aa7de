/*
 * Shared set of six public String audit fields (creator, dates, deletion flag, subsidiary,
 * updater), each matched to a JSON key of the same name and null when absent.
 */
package com.dravedex.smartasset.network.model;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject
public class BaseModel {
    @JsonField
    public String CreatedBy;

    @JsonField
    public String CreatedDate;

    @JsonField
    public String IsDeleted;

    @JsonField
    public String SubsidiaryId;

    @JsonField
    public String UpdatedBy;

    @JsonField
    public String UpdatedDate;
}
