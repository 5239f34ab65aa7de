/*
 * Requests the general references for the lastUpdateDate given, with the caller's Authorization
 * value.
 */
package com.dravedex.smartasset.network.service;

import com.dravedex.smartasset.network.model.ResponseModel;

import io.reactivex.Observable;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Query;

public interface ReferencesGeneralService {

    /**
     * A null lastUpdateDate is omitted from the query. HTTP errors come back in onNext.
     */
    @GET("api/v2/references/general")
    Observable<Response<ResponseModel>> getReferencesGeneral(@Header("Authorization") String authorization,
                                                         @Query("lastUpdateDate") String lastUpdateDate);
}
