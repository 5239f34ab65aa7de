package com.dravedex.smartasset.network.model;

/**
 * Holds string values named exactly as the JSON keys its mapper uses.
 */
public class AssetCheckImageDownModel {
    public String assetcheckid;

    public String assetcheckimageid;

    public String filename;

    public String subsidiaryid;

    public String uniqueid;
}
