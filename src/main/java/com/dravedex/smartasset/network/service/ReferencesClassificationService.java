/*
 * Requests the classification references for the lastUpdateDate given, with the caller's
 * Authorization value.
 */
package com.dravedex.smartasset.network.service;

import com.dravedex.smartasset.network.model.ResponseModel;

import io.reactivex.Observable;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Query;

public interface ReferencesClassificationService {

    /**
     * A null lastUpdateDate drops the query parameter. Non-2xx statuses arrive in onNext inside
     * Response.
     */
    @GET("api/v2/references/classifications")
    Observable<Response<ResponseModel>> getReferencesClassifications(@Header("Authorization") String authorization,
                                                                @Query("lastUpdateDate") String lastUpdateDate);
}
