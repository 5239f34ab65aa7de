package com.dravedex.smartasset.network.model;

import java.util.List;

/**
 * Holds values under field names spelled exactly as the JSON keys its mapper uses.
 */
public class AssetBrandModel {
    public List<AssetModelModel> assetmodels;

    public String brandid;

    public String code;

    public String description;

    public String subsidiaryid;
}
