/*
 * Uploads a database file as one multipart part. No Authorization header is sent, and the raw
 * response body is returned.
 */
package com.dravedex.smartasset.network.service;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

public interface DatabaseBackupService {
    @Multipart
    @POST("api/databasebackup")
    Call<ResponseBody> uploadDatabase(@Part MultipartBody.Part body);
}
