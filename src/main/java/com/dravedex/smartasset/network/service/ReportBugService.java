/*
 * Reports a bug in two steps: the bug record is posted as JSON through an Observable, and attached
 * files go one multipart part per Call. Both steps carry the Authorization value.
 */
package com.dravedex.smartasset.network.service;

import com.dravedex.smartasset.network.model.RequestModel;
import com.dravedex.smartasset.network.model.ResponseModel;

import io.reactivex.Observable;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

public interface ReportBugService {

    /**
     * Runs on subscription. A non-2xx status arrives in onNext inside Response.
     */
    @POST("api/bugs")
    Observable<Response<ResponseModel>> uploadData(@Header("Authorization") String authorization,
                                                   @Body RequestModel requestModel);

    @Multipart
    @POST("api/bugs/files")
    Call<ResponseModel> uploadFile(@Header("Authorization") String authorization,
                                    @Part MultipartBody.Part body);
}
