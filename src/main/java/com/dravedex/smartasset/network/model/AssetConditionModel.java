/*
 * Data holder for an asset condition entry, whose four fields all start null.
 */
package com.dravedex.smartasset.network.model;

public class AssetConditionModel {
    public String assetconditionid;

    public String code;

    public String description;

    public String subsidiaryid;
}
