/*
 * Declares the registration process endpoints: JSON download and upload as Observables, and image
 * download and multipart upload as Calls. Each call carries the Authorization header value passed
 * in.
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

public interface AssetRegistrationService {

    /**
     * Wrapped in Response: non-2xx answers arrive in onNext with an error body, and network
     * failures arrive in onError. Nothing is sent before subscription.
     */
    @GET("api/processes/registrations")
    Observable<Response<ResponseModel>> downloadData(@Header("Authorization") String authorization);

    @POST("api/processes/registrations")
    Observable<Response<ResponseModel>> uploadData(@Header("Authorization") String authorization,
                                                   @Body RequestModel requestModel);

    /**
     * Streamed, so the caller must read the image bytes and close the body.
     */
    @GET("api/processes/registrations/images")
    @Streaming
    Call<ResponseBody> downloadImage(@Header("Authorization") String authorization,
                                     @Query("name") String encodedImageName);

    @Multipart
    @POST("api/processes/registrations/images")
    Call<ResponseModel> uploadImage(@Header("Authorization") String authorization,
                                    @Part MultipartBody.Part body);
}
