/*
 * Requests the audits for the lastUpdateDate given, wrapped in Response so that status codes reach
 * onNext.
 */
package com.dravedex.smartasset.network.service;

import com.dravedex.smartasset.network.model.ResponseModel;

import io.reactivex.Observable;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Query;

public interface AuditService {

    /**
     * Retrofit omits a null query value, so passing null sends no lastUpdateDate parameter.
     */
    @GET("api/v2/audits")
    Observable<Response<ResponseModel>> getAudits(@Header("Authorization") String authorization,
                                                  @Query("lastUpdateDate") String lastUpdateDate);

}
