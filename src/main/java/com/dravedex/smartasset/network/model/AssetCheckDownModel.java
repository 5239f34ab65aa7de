/*
 * Plain holder whose public fields match its mapper's lowercase JSON keys. Every value except
 * images is a string, including flags such as verified, and stays null when its key is absent or
 * null.
 */
package com.dravedex.smartasset.network.model;

import java.util.List;

public class AssetCheckDownModel {
    public String assetcheckid;

    public String assetconditionid;

    public String assetid;

    public String code;

    public String date;

    public String description;

    public String gpslatitude;

    public String gpslongitude;

    public List<AssetCheckImageDownModel> images;

    public String markfortransfer;

    public String markforwriteoff;

    public String quantity;

    public String remarks;

    public String serialized;

    public String serialnumber;

    public String subsidiaryid;

    public String userid;

    public String verified;

    public String zoneid;
}
