/*
 * Holds the values of one login exchange as public fields that the JSON mapper reads and writes
 * directly.
 */
package com.dravedex.smartasset.network.model;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

/**
 * Every field is a String except Device, which is a nested object; a field absent from the JSON
 * stays null.
 */
@JsonObject
public class LoginModel {

    @JsonField
    public String AppDBVersion;
    @JsonField
    public String AppVersion;
    @JsonField
    public DeviceModel Device;
    @JsonField
    public String DeviceCountry;
    @JsonField
    public String DeviceLanguage;
    @JsonField
    public String DeviceType;
    @JsonField
    public String DeviceUniqueId;
    @JsonField
    public String GPSLatitude;
    @JsonField
    public String GPSLongitude;
    @JsonField
    public String MobileDate;
    @JsonField
    public String NetworkAddress;
    @JsonField
    public String NetworkProvider;
    @JsonField
    public String NetworkType;
    @JsonField
    public String Password;
    @JsonField
    public String PhoneNumber;
    @JsonField
    public String ServerDate;
    @JsonField
    public String SimCountry;
    @JsonField
    public String Successful;
    @JsonField
    public String UserId;
    @JsonField
    public String Username;

}
