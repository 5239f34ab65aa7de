/*
 * Registers a refreshed push token for this device and the stored system user with the server. It
 * returns the upload as an RxJava stream, or null if building the call throws.
 */
package com.dravedex.smartasset.network.sync;

import android.content.Context;
import android.content.SharedPreferences;

import com.dravedex.smartasset.R;
import com.dravedex.smartasset.common.helper.PreferenceHelper;
import com.dravedex.smartasset.common.util.DateUtils;
import com.dravedex.smartasset.common.util.SystemUtils;
import com.dravedex.smartasset.network.RetroFitClient;
import com.dravedex.smartasset.network.TokenHelper;
import com.dravedex.smartasset.network.model.FCMModel;
import com.dravedex.smartasset.network.model.ResponseModel;
import com.dravedex.smartasset.network.service.FCMService;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Response;

import timber.log.Timber;

public class FCMSync {

    // Upload FCM Token from local device to server

    public static Observable<Response<ResponseModel>> uploadData(Context context, String refreshedToken){

        FCMService fcmService =  RetroFitClient.getClient(context)
                .create(FCMService.class);

        FCMModel model = new FCMModel();

        SharedPreferences USER_PREFERENCES = PreferenceHelper.getSharedPreferences(context, context.getString(R.string.pref_name_user));

        // Reads pref_key_system_user_id, not the pref_key_user_id used by AuditTaggingNoteSync. A
        // missing value becomes 0 and is sent as "0", and a missing username is sent as an empty
        // string.
        long system_user_id = PreferenceHelper.getLong(R.string.pref_key_system_user_id, 0L, context, USER_PREFERENCES);
        String system_username = PreferenceHelper.getString(R.string.pref_key_username, "", context, USER_PREFERENCES);

        // The token is copied as given, with no null or empty check.
        model.FCMTokenId = refreshedToken;
        model.DeviceUniqueId = SystemUtils.getDeviceIMEI(context);
        model.SystemUserId = String.valueOf(system_user_id);
        model.Username = system_username;
        model.MobileDate = DateUtils.getFormattedDateTime(DateUtils.getDateTimeNow(), "yyyy-MM-dd HH:mm:ss");

        try {

            return fcmService
                    .uploadData(
                            "Bearer " + TokenHelper.getAccessToken(context),
                            model
                    )
                    .subscribeOn(Schedulers.io());

        } catch (Exception e) {

            // Any exception while creating the call is logged and becomes a null return, which
            // callers must check before subscribing.
            Timber.e(e, e.getMessage());

            return null;

        }
    }

}
