/*
 * Holds one image entry of an asset registration, with every field kept as a String.
 */
package com.dravedex.smartasset.network.model;

public class AssetRegistrationImageDownModel {

    public String assetregistrationimageid;

    public String uniqueid;

    public String assetregistrationid;

    public String subsidiaryid;

    public String filename;
}
