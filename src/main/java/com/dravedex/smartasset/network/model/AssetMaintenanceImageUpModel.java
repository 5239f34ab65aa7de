/*
 * Identifiers linking an image to a maintenance record, on top of the BaseImageModel fields.
 */
package com.dravedex.smartasset.network.model;

public class AssetMaintenanceImageUpModel extends BaseImageModel {

    public String AssetMaintenanceImageId;
    public String AssetMaintenanceId;
}
