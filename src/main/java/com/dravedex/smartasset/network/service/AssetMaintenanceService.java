/*
 * Declares the maintenance process endpoints: record download and upload as Observables, and image
 * transfer as Calls run with execute or enqueue. Each method takes the Authorization value from
 * the caller.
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

public interface AssetMaintenanceService {

    /**
     * Returns Response so that status codes such as 401 stay visible in onNext rather than
     * becoming errors. The request runs only once subscribed.
     */
    @GET("api/processes/maintenances")
    Observable<Response<ResponseModel>> downloadData(@Header("Authorization") String authorization);

    @POST("api/processes/maintenances")
    Observable<Response<ResponseModel>> uploadData(@Header("Authorization") String authorization,
                                                       @Body RequestModel requestModel);

    /**
     * The streamed body must be consumed and closed by the caller, or the connection stays held.
     */
    @GET("api/processes/maintenances/images")
    @Streaming
    Call<ResponseBody> downloadImage(@Header("Authorization") String authorization,
                                     @Query("name") String encodedImageName);

    /**
     * Sent as multipart form data. The part object holds the form name and file body.
     */
    @Multipart
    @POST("api/processes/maintenances/images")
    Call<ResponseModel> uploadImage(@Header("Authorization") String authorization,
                                    @Part MultipartBody.Part body);
}
