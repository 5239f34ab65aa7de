/*
 * Requests the distribution references for the lastUpdateDate given, with the caller's
 * Authorization value.
 */
package com.dravedex.smartasset.network.service;

import com.dravedex.smartasset.network.model.ResponseModel;

import io.reactivex.Observable;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Query;

public interface ReferencesDistributionService {

    /**
     * Passing null omits lastUpdateDate from the URL. Non-2xx statuses arrive in onNext rather
     * than onError.
     */
    @GET("api/v2/references/distributions")
    Observable<Response<ResponseModel>> getReferencesDistributions(@Header("Authorization") String authorization,
                                                                 @Query("lastUpdateDate") String lastUpdateDate);
}
