package com.dravedex.smartasset.network.service;

import com.dravedex.smartasset.network.model.TokenModel;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Obtains a TokenModel from the token path through two form-encoded overloads. One sends a
 * username and password, the other a refresh token, and the caller supplies grant_type for each.
 */
public interface TokenService {

    /**
     * The fields are sent as application/x-www-form-urlencoded, and Retrofit omits any field whose
     * value is null.
     */
    @FormUrlEncoded
    @POST("token")
    Call<TokenModel> getToken(
            @Field("username") String username,
            @Field("password") String password,
            @Field("grant_type") String grantType,
            @Field("client_id") String clientId,
            @Field("client_secret") String clientSecret);

    /**
     * Same endpoint and encoding as the first overload, but it sends refresh_token in place of the
     * username and password.
     */
    @FormUrlEncoded
    @POST("token")
    Call<TokenModel> getToken(
            @Field("refresh_token") String refreshToken,
            @Field("grant_type") String grantType,
            @Field("client_id") String clientId,
            @Field("client_secret") String clientSecret);
}
