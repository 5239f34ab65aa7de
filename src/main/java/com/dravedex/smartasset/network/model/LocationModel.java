/*
 * Data holder for a location and the zones it contains. The four string fields and the zones list
 * map to lowercase JSON keys, and the companion mapper fills the list from a JSON array.
 */
package com.dravedex.smartasset.network.model;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.List;

@JsonObject
public class LocationModel {
    @JsonField(name = "code") public String code;
    @JsonField(name = "description") public String description;
    @JsonField(name = "locationid") public String locationid;
    @JsonField(name = "subsidiaryid") public String subsidiaryid;
    /**
     * Null when the JSON key was missing or not an array, and an empty list for []. Elements may
     * be null.
     */
    @JsonField(name = "zones") public List<ZoneModel> zones;
}
