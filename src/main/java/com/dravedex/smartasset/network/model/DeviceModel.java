/*
 * Data holder describing a device. Its sixteen public fields map to identically spelled JSON keys
 * through LoganSquare annotations. Every field is a string except Rooted.
 */
package com.dravedex.smartasset.network.model;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject
public class DeviceModel {
    @JsonField(name = "BluetoothMAC") public String BluetoothMAC;
    @JsonField(name = "Brand") public String Brand;
    @JsonField(name = "DeviceUniqueId") public String DeviceUniqueId;
    @JsonField(name = "Locale") public String Locale;
    @JsonField(name = "Manufacturer") public String Manufacturer;
    @JsonField(name = "MobileDate") public String MobileDate;
    @JsonField(name = "Model") public String Model;
    @JsonField(name = "Name") public String Name;
    @JsonField(name = "OSVersion") public String OSVersion;
    @JsonField(name = "Processor") public String Processor;
    /**
     * A Boolean object rather than a primitive, so "unknown" (null) stays distinct from false
     * through both parsing and serializing.
     */
    @JsonField(name = "Rooted") public Boolean Rooted;
    @JsonField(name = "ServerDate") public String ServerDate;
    @JsonField(name = "TotalRAM") public String TotalRAM;
    @JsonField(name = "TotalStorage") public String TotalStorage;
    @JsonField(name = "Type") public String Type;
    @JsonField(name = "WLANMAC") public String WLANMAC;
}
