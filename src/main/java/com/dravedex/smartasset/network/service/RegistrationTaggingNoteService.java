/*
 * Uploads registration notes: the JSON record goes through an Observable, and each note image goes
 * as a multipart Call. Both carry the caller's Authorization value.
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

public interface RegistrationTaggingNoteService {

    /**
     * Sent on subscription. The Response wrapper keeps error statuses in onNext.
     */
    @POST("api/processes/registrations/notes")
    Observable<Response<ResponseModel>> uploadData(@Header("Authorization") String authorization,
                                                   @Body RequestModel requestModel);
    @Multipart
    @POST("api/processes/registrations/notes/images")
    Call<ResponseModel> uploadImage(@Header("Authorization") String authorization,
                                    @Part MultipartBody.Part body);
}
