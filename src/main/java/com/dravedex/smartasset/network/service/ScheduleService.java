package com.dravedex.smartasset.network.service;

import com.dravedex.smartasset.network.model.ResponseModel;

import io.reactivex.Observable;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Query;

/**
 * Requests the schedules for the lastUpdateDate given, with the caller's Authorization value.
 */
public interface ScheduleService {

    /**
     * A null lastUpdateDate is left out of the URL. HTTP error statuses are delivered in onNext
     * inside Response.
     */
    @GET("api/schedules")
    Observable<Response<ResponseModel>> getSchedule(@Header("Authorization") String authorization,
                                                    @Query("lastUpdateDate") String lastUpdateDate);
}
