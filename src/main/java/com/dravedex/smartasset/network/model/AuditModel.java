/*
 * Audit record of eight public String fields, bound by name to identical JSON keys; dates and
 * yes/no values are held as strings and stay null when their keys are absent.
 */
package com.dravedex.smartasset.network.model;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject
public class AuditModel {
    @JsonField
    public String auditid;

    @JsonField
    public String closed;

    @JsonField
    public String enddate;

    @JsonField
    public String reconciled;

    @JsonField
    public String remarks;

    @JsonField
    public String startdate;

    @JsonField
    public String subsidiaryid;

    @JsonField
    public String zoneid;
}
