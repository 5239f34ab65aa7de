/*
 * Asset class record holding a nested list of AssetSubClassModel entries for JSON mapping.
 */
package com.dravedex.smartasset.network.model;

import java.util.List;

public class AssetClassModel {
    public String classid;

    public String code;

    public String description;

    public List<AssetSubClassModel> subclasses;

    public String subsidiaryid;
}
