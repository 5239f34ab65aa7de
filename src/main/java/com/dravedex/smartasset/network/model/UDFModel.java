/*
 * Record with string fields and a list of UDFItemModel entries, mapped by
 * UDFModel$$JsonObjectMapper under the same names.
 */
package com.dravedex.smartasset.network.model;

import java.util.List;

public class UDFModel {
    public String assetsubclassid;
    public String title;
    public List<UDFItemModel> udfitems;
    public String subsidiaryid;
    public String udfid;
    public String udftypeid;
}
