/*
 * Holds token fields. The @SerializedName keys apply only to Gson, while the LoganSquare mapper
 * uses the plain field names.
 */
package com.dravedex.smartasset.network.model;

import com.google.gson.annotations.SerializedName;

public class TokenModel {
    @SerializedName("access_token")
    public String accessToken;
    @SerializedName("refresh_token")
    public String refreshToken;
    @SerializedName("userName")
    public String username;
}
