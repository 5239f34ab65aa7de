/*
 * Data holder for one distribution entry, with the quantity held as text.
 */
package com.dravedex.smartasset.network.model;

public class AssetDistributionModel {
    public String assetconditionid;

    public String assetdistributionid;

    public String assetid;

    public String quantity;

    public String remarks;

    public String subsidiaryid;

    public String zoneid;
}
