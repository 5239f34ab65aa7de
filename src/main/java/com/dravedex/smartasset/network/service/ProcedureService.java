/*
 * Requests the procedures for the lastUpdateDate given, with the caller's Authorization value.
 */
package com.dravedex.smartasset.network.service;

import com.dravedex.smartasset.network.model.ResponseModel;

import io.reactivex.Observable;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Query;

public interface ProcedureService {

    /**
     * A null lastUpdateDate is left out of the query string. Error statuses reach onNext.
     */
    @GET("api/procedures")
    Observable<Response<ResponseModel>> getProcedure(@Header("Authorization") String authorization,
                                                     @Query("lastUpdateDate") String lastUpdateDate);
}
