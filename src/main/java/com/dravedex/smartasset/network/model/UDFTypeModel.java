/*
 * Three string fields, read and written by UDFTypeModel$$JsonObjectMapper under the same names.
 */
package com.dravedex.smartasset.network.model;

public class UDFTypeModel {
    public String type;
    public String subsidiaryid;
    public String udftypeid;
}
