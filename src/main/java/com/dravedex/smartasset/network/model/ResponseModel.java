/*
 * Holds a Gson JSON object plus message and datetime strings, all public.
 */
package com.dravedex.smartasset.network.model;

import com.google.gson.JsonObject;

public class ResponseModel {

    public JsonObject data;

 	public String message;

 	public String datetime;

}
