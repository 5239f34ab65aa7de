/*
 * Posts an FCMModel as JSON with the caller's Authorization value. The request runs on
 * subscription, and non-2xx statuses arrive in onNext.
 */
package com.dravedex.smartasset.network.service;

import com.dravedex.smartasset.network.model.FCMModel;
import com.dravedex.smartasset.network.model.ResponseModel;

import io.reactivex.Observable;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface FCMService {

    @POST("api/fcm")
    Observable<Response<ResponseModel>> uploadData(@Header("Authorization") String authorization,
                                                   @Body FCMModel fcmModel);
}
