/*
 * Carries one distribution reference record; code, description, siteid and subsidiaryid are kept
 * as text alongside a list of locations.
 */
package com.dravedex.smartasset.network.model;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.List;

@JsonObject
public class ReferencesDistributionsModel {

    @JsonField
    public String code;
    @JsonField
    public String description;
    @JsonField
    public List<LocationModel> locations;
    @JsonField
    public String siteid;
    @JsonField
    public String subsidiaryid;

}
