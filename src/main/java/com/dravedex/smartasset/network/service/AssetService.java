/*
 * Streams the asset list for the lastUpdateDate given, through an Observable of the raw body.
 */
package com.dravedex.smartasset.network.service;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Query;
import retrofit2.http.Streaming;

public interface AssetService {

    /**
     * Without a Response wrapper, a non-2xx status becomes an HttpException in onError. The
     * subscriber must read and close the unbuffered body.
     */
    @Streaming
    @GET("api/v2/assets")
    Observable<ResponseBody> getAssets(@Header("Authorization") String authorization,
                                       @Query("lastUpdateDate") String lastUpdateDate);
}
