/*
 * Four string fields, mapped by ZoneModel$$JsonObjectMapper under the same names.
 */
package com.dravedex.smartasset.network.model;

public class ZoneModel {
    public String zoneid;
    public String subsidiaryid;
    public String code;
    public String description;
}
