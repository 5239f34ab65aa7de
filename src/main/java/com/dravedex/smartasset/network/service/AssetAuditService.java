/*
 * Declares the audit process endpoints under one base path: records are downloaded and uploaded as
 * JSON through Observables, and images are exchanged through Calls. Every method takes the
 * caller's Authorization header value.
 */
package com.dravedex.smartasset.network.service;

import com.dravedex.smartasset.network.model.RequestModel;
import com.dravedex.smartasset.network.model.ResponseModel;

import io.reactivex.Observable;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.Streaming;

public interface AssetAuditService {

    /**
     * Nothing is sent until subscription. Because the result is wrapped in Response, a non-2xx
     * status reaches onNext with its code and error body, and only transport failures reach
     * onError.
     */
    @GET("api/processes/audits")
    Observable<Response<ResponseModel>> downloadData(@Header("Authorization") String authorization);

    @POST("api/processes/audits")
    Observable<Response<ResponseModel>> uploadData(@Header("Authorization") String authorization,
                                                   @Body RequestModel requestModel);

    /**
     * Streamed, so the subscriber of the Call must read and then close the body.
     */
    @GET("api/processes/audits/images")
    @Streaming
    Call<ResponseBody> downloadImage(@Header("Authorization") String authorization,
                                     @Query("name") String encodedImageName);

    @Multipart
    @POST("api/processes/audits/images")
    Call<ResponseModel> uploadImage(@Header("Authorization") String authorization,
                                    @Part MultipartBody.Part body);
}
