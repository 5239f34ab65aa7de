/*
 * Data holder for a business area. Its four string fields map to the lowercase JSON keys named in
 * the annotations, and the companion mapper fills and reads them directly.
 */
package com.dravedex.smartasset.network.model;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject
public class BusinessAreaModel {
    @JsonField(name = "businessareaid") public String businessareaid;
    @JsonField(name = "code") public String code;
    @JsonField(name = "description") public String description;
    @JsonField(name = "subsidiaryid") public String subsidiaryid;
}
