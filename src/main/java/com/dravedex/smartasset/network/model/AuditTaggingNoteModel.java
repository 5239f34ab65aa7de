/*
 * Audit tagging note record whose capitalised public fields bind to same-named JSON keys;
 * coordinates, dates and IDs are Strings that default to null, and Scanned is a boolean that
 * defaults to false.
 */
package com.dravedex.smartasset.network.model;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject
public class AuditTaggingNoteModel {
    @JsonField
    public String AuditId;

    @JsonField
    public String AuditTaggingNoteId;

    @JsonField
    public String Code;

    @JsonField
    public String Date;

    @JsonField
    public String GPSLatitude;

    @JsonField
    public String GPSLongitude;

    @JsonField
    public String MobileDate;

    @JsonField
    public String Note;

    @JsonField
    public boolean Scanned;

    @JsonField
    public String SubsidiaryId;

    @JsonField
    public String SyncUniqueId;

    @JsonField
    public String UniqueId;

    @JsonField
    public String UserId;
}
