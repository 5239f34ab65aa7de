/*
 * Flat asset record whose identifiers, codes, dates and price are all strings, with three nested
 * lists; AssetModel$$JsonObjectMapper reads and writes every field.
 */
package com.dravedex.smartasset.network.model;

import java.util.List;

public class AssetModel {

    public String assetid;
    public String subsidiaryid;
    public String businessareaid;
    public String costcenterid;
    public String assetmodelid;
    public String assetbrandid;
    public String assetsubclassid;
    public String assetsupplierid;
    public String parentassetid;
    public String partnumber;
    public String code;
    public String description;
    public String serialnumber;
    public String serialized;
    public String registered;
    public String erpcode;
    public String erp;
    public String purchaseordernumber;
    public String purchasedate;
    public String purchaseprice;
    public String writtenoff;
    public String invoicenumber;
    public String invoicedate;
    public String warrantystartdate;
    public String warrantyenddate;
    public String remarks;
    /**
     * Each list is null when the JSON had no array for its key, and it may contain null entries,
     * which serialization leaves out.
     */
    public List<AssetImageModel> images;
    public List<AssetUDFModel> udfs;
    public List<AssetDistributionModel> distributions;
}
