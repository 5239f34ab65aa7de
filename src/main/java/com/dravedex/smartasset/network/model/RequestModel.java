/*
 * Holds a Gson JSON object, a datetime string and nested sync data.
 */
package com.dravedex.smartasset.network.model;

import com.google.gson.JsonObject;

public class RequestModel {

    public JsonObject data;

 	public String datetime;

 	public SyncModel sync;

}
