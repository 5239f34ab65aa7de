/*
 * Builds Retrofit calls for fetching the latest app build's details and downloading an APK file
 * from a given URL. Neither call sends an Authorization header.
 */
package com.dravedex.smartasset.network.sync;

import android.content.Context;

import com.dravedex.smartasset.network.RetroFitClient;
import com.dravedex.smartasset.network.model.ResponseModel;
import com.dravedex.smartasset.network.service.ApkUpdaterService;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Retrofit;

public class ApkUpdaterSync {

    /**
     * Creates the service from the shared client on each call and returns a Call that has not run
     * yet; the caller executes or enqueues it and reads the raw body.
     */
    public static Call<ResponseBody> downloadApk(Context context, String fileURL) {

        Retrofit retrofit = RetroFitClient.getClient(context);

        ApkUpdaterService service = retrofit.create(ApkUpdaterService.class);

        return service.downloadApk(fileURL);
    }

    public static Call<ResponseModel> downloadLatestApkDetail(Context context) {

        Retrofit retrofit = RetroFitClient.getClient(context);

        ApkUpdaterService service = retrofit.create(ApkUpdaterService.class);

        return service.downloadLatestApkDetail();
    }

}
