/*
 * Data holder for a cost center. Its four string fields map to the lowercase JSON keys in the
 * annotations, and the companion mapper accesses them directly.
 */
package com.dravedex.smartasset.network.model;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject
public class CostCenterModel {
    @JsonField(name = "code") public String code;
    @JsonField(name = "costcenterid") public String costcenterid;
    @JsonField(name = "description") public String description;
    @JsonField(name = "subsidiaryid") public String subsidiaryid;
}
