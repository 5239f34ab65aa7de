/*
 * Data holder for one asset image entry, in which every field is a nullable string.
 */
package com.dravedex.smartasset.network.model;

public class AssetImageModel {
    public String assetid;

    public String assetimageid;

    public String filename;

    public String remarks;

    public String subsidiaryid;

    public String uploaddate;
}
