/*
 * Image record of nine public String fields whose capitalised names double as JSON keys; every
 * field defaults to null, and dates and IDs are kept as raw text.
 */
package com.dravedex.smartasset.network.model;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject
public class AuditTaggingNoteImageModel {
    @JsonField
    public String AuditTaggingNoteImageId;

    @JsonField
    public String Date;

    @JsonField
    public String FileName;

    @JsonField
    public String ImageUniqueId;

    @JsonField
    public String MobileDate;

    @JsonField
    public String SubsidiaryId;

    @JsonField
    public String SyncUniqueId;

    @JsonField
    public String UniqueId;

    @JsonField
    public String UserId;
}
