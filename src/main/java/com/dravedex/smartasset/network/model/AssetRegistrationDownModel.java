/*
 * Holds one asset registration record as it is read from or written to JSON by its LoganSquare
 * mapper. Every scalar is kept as a String, and the images and UDF entries are held as lists of
 * their own model types.
 */
package com.dravedex.smartasset.network.model;

import java.util.List;

public class AssetRegistrationDownModel {

    public String assetregistrationid;

    public String subsidiaryid;

    public String zoneid;

    public String assetmodelid;

    public String assetbrandid;

    public String assetsupplierid;

    public String assetsubclassid;

    public String assetconditionid;

    public String parentassetid;

    public String parentassetcode;

    public String assetid;

    public String date;

    public String code;

    public String description;

    public String partnumber;

    public String serialnumber;

    public String serialized;

    public String quantity;

    public String warrantystartdate;

    public String warrantyenddate;

    public String gpslatitude;

    public String gpslongitude;

    public String remarks;

    public String new_;

    public String reconciled;

    public String userid;

    /**
     * This is null when the JSON value was absent or was not an array, and it may contain null
     * entries that came from JSON null elements.
     */
    public List<AssetRegistrationImageDownModel> images;

    public List<AssetRegistrationUDFDownModel> udfs;
}
