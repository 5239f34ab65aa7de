/*
 * Posts a DeviceModel as JSON with the caller's Authorization value.
 */
package com.dravedex.smartasset.network.service;

import com.dravedex.smartasset.network.model.DeviceModel;
import com.dravedex.smartasset.network.model.ResponseModel;

import io.reactivex.Observable;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface DeviceService {
    /**
     * The request runs when the Observable is subscribed. The Response wrapper passes non-2xx
     * statuses to onNext.
     */
    @POST("api/devices")
    Observable<Response<ResponseModel>> uploadData(@Header("Authorization") String authorization,
                                                             @Body DeviceModel deviceModel);
}
