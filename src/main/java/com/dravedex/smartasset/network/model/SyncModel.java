/*
 * Plain holder for one sync record. SyncModel$$JsonObjectMapper reads and writes its fields
 * directly under JSON keys identical to the field names.
 */
package com.dravedex.smartasset.network.model;

public class SyncModel {
    public String SyncUniqueId;
    public String UserId;
    public String MobileDate;
    public String DeviceUniqueId;
    public String DeviceLanguage;
    public String NetworkProvider;
    public String NetworkAddress;
    public String NetworkType;
    public String GPSLongitude;
    public String GPSLatitude;
    public String MobileDownload;
    /**
     * Primitive boolean, so it defaults to false and always appears in serialized JSON.
     */
    public boolean MobileUpload;
    public String AppVersion;
    public String AppDBVersion;
    public String UserName;
}
