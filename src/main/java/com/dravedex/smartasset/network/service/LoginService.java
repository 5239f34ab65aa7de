/*
 * Declares the login endpoints: the LoginModel is posted through an Observable, and the user image
 * is fetched through a streaming Call, each with the caller's Authorization value.
 */
package com.dravedex.smartasset.network.service;

import com.dravedex.smartasset.network.model.LoginModel;
import com.dravedex.smartasset.network.model.ResponseModel;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Streaming;

public interface LoginService {

    /**
     * Wrapped in Response so that a rejected login arrives in onNext with its status code and
     * error body. Only transport failures go to onError.
     */
    @POST("api/login")
    Observable<Response<ResponseModel>> attemptLogin(@Header("Authorization") String authorization,
                                                     @Body LoginModel loginModel);

    /**
     * Streamed: the caller must read the image and close the body.
     */
    @GET("api/login/images")
    @Streaming
    Call<ResponseBody> downloadUserImage(@Header("Authorization") String authorization,
                                                                            @Query("name") String encodedImageName);
}
