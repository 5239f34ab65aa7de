/*
 * Code and description of an asset model, with its id and subsidiary.
 */
package com.dravedex.smartasset.network.model;

public class AssetModelModel {

    public String modelid;
    public String subsidiaryid;
    public String code;
    public String description;
}
