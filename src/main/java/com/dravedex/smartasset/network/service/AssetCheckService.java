/*
 * Declares the check process endpoints: JSON download and upload through Observables, and image
 * download and upload through Calls. Each method sends the Authorization header value given by the
 * caller.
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

public interface AssetCheckService {

    /**
     * Each subscription issues a new request. The Response wrapper delivers HTTP error statuses to
     * onNext, where the caller must check isSuccessful.
     */
    @GET("api/processes/checks")
    Observable<Response<ResponseModel>> downloadData(@Header("Authorization") String authorization);

    @POST("api/processes/checks")
    Observable<Response<ResponseModel>> uploadData(@Header("Authorization") String authorization,
                                                    @Body RequestModel requestModel);

    /**
     * Streamed: the image is not buffered, so the caller reads the body and closes it.
     */
    @GET("api/processes/checks/images")
    @Streaming
    Call<ResponseBody> downloadImage(@Header("Authorization") String authorization,
                                     @Query("name") String encodedImageName);

    /**
     * The part supplies its own name and content type, so the annotation stays unnamed.
     */
    @Multipart
    @POST("api/processes/checks/images")
    Call<ResponseModel> uploadImage(@Header("Authorization") String authorization,
                                    @Part MultipartBody.Part body);
}
