/*
 * One udfitems entry, filled and written by UDFItemModel$$JsonObjectMapper.
 */
package com.dravedex.smartasset.network.model;

public class UDFItemModel {
    public String udfitemid;
    public String udfid;
    public String subsidiaryid;
    public String value;
}
