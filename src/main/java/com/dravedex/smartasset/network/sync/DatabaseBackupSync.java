/*
 * Creates the Retrofit call that uploads a database backup as one multipart part; the returned
 * Call is not run here, so the caller must execute or enqueue it, and no bearer header is added.
 */
package com.dravedex.smartasset.network.sync;

import android.content.Context;

import com.dravedex.smartasset.network.RetroFitClient;
import com.dravedex.smartasset.network.service.DatabaseBackupService;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import retrofit2.Call;

public class DatabaseBackupSync {

    // Upload database file from local device to server
    public static Call<ResponseBody> uploadDatabase(Context context, MultipartBody.Part part){

        DatabaseBackupService databaseBackupService = RetroFitClient.getClient(context)
                .create(DatabaseBackupService.class);

        return databaseBackupService.uploadDatabase(part);

    }



}
