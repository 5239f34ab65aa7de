/*
 * Holds one UDF entry of an asset registration, with every value kept as a String.
 */
package com.dravedex.smartasset.network.model;

public class AssetRegistrationUDFDownModel {

    public String assetregistrationudfid;

    public String subsidiaryid;

    public String assetregistrationid;

    public String udfid;

    public String value;

    public String customvalue;
}
