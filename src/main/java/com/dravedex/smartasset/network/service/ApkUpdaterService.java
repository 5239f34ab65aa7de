/*
 * Fetches details of the latest APK as a ResponseModel, after which the caller can pass the APK's
 * file name to the streaming download.
 */
package com.dravedex.smartasset.network.service;

import com.dravedex.smartasset.network.model.ResponseModel;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.Streaming;

public interface ApkUpdaterService {

    @GET("autoupdater/latestapkdetail")
    Call<ResponseModel> downloadLatestApkDetail();

    /**
     * Streamed, so the APK body is not buffered in memory; the caller must read and close it.
     */
    @Streaming
    @GET("autoupdater/apkdownload")
    Call<ResponseBody> downloadApk(@Query("name") String latestApkFileName);
}
