/*
 * Data holder for a device's push registration details. Its five string fields map to the JSON
 * keys in the annotations, and the companion mapper reads and writes them directly.
 */
package com.dravedex.smartasset.network.model;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject
public class FCMModel {
    @JsonField(name = "DeviceUniqueId") public String DeviceUniqueId;
    @JsonField(name = "FCMTokenId") public String FCMTokenId;
    @JsonField(name = "MobileDate") public String MobileDate;
    @JsonField(name = "SystemUserId") public String SystemUserId;
    @JsonField(name = "Username") public String Username;
}
