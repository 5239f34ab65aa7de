package com.dravedex.smartasset.network.service;

import com.dravedex.smartasset.network.model.SafetyNetRequestModel;
import com.dravedex.smartasset.network.model.SafetyNetResponseModel;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Posts a SafetyNetRequestModel to the verify path and returns the parsed SafetyNetResponseModel.
 */
public interface SafetyNetService {

    /**
     * apiKey is sent as the key query parameter. The Call runs through execute or enqueue.
     */
    @POST("verify")
    Call<SafetyNetResponseModel> getResult(@Body SafetyNetRequestModel data, @Query("key") String apiKey);
}
