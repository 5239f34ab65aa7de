/*
 * Receives push messages from Firebase Cloud Messaging and stores the update details in their data
 * payload in the auto-updater preferences, so other code can later read the announced version,
 * schedule and change log. When Firebase issues a new registration token, the token is saved in
 * its own preferences file and the device is subscribed to the "smartasset" topic. A private
 * helper can upload a token through FCMSync and log the outcome, using isValidResponse to judge
 * the HTTP status.
 */
package com.dravedex.smartasset.fcm;

import android.content.SharedPreferences;

import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.dravedex.smartasset.R;
import com.dravedex.smartasset.common.helper.PreferenceHelper;
import com.dravedex.smartasset.network.model.ResponseModel;
import com.dravedex.smartasset.network.sync.FCMSync;

import io.reactivex.Observable;
import io.reactivex.observers.DisposableObserver;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import retrofit2.Response;

import timber.log.Timber;

public class FCMFirebaseMessagingService extends FirebaseMessagingService {

    public static final String TAG = FCMFirebaseMessagingService.class.getSimpleName();

    /**
     * Notification-only messages carry an empty data map and are ignored. A message that lacks one
     * of the three keys passes null on for that value.
     */
    @Override
    public void onMessageReceived(RemoteMessage message) {
        if (message.getData().size() > 0) {
            String versionName = message.getData().get("versionName");
            String scheduleDate = message.getData().get("scheduleDate");
            String changeLog = message.getData().get("changeLog");

            // Parsing and then formatting with the same pattern normalises the text, so an hour
            // sent as "9" comes back as "09". If parsing fails, for a null or differently
            // formatted value, the exception is only logged and the original string is stored
            // unchanged.
            try {
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
                Date parsedDate = dateFormat.parse(scheduleDate);

                scheduleDate = dateFormat.format(parsedDate);
            }
            catch (Exception x) { Timber.e(x); }

            // All three values go to the same preferences file, and each replaces the value
            // written by the previous message.
            SharedPreferences sharedPrefs = PreferenceHelper.getSharedPreferences(getApplicationContext(), getString(R.string.pref_name_auto_updater));
            PreferenceHelper.setString(R.string.pref_key_update_version, versionName, getApplicationContext(), sharedPrefs);
            PreferenceHelper.setString(R.string.pref_key_update_schedule, scheduleDate, getApplicationContext(), sharedPrefs);
            PreferenceHelper.setString(R.string.pref_key_update_change_log, changeLog, getApplicationContext(), sharedPrefs);
        }
    }

    /**
     * The token is stored under the FCM-token preferences so later code can read it. The topic
     * subscription lets the device receive messages sent to "smartasset" without knowing its
     * token.
     */
    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);

        String fcmToken = token;

        SharedPreferences sharedPrefs = PreferenceHelper.getSharedPreferences(getApplicationContext(), getString(R.string.pref_name_fcm_token));
        PreferenceHelper.setString(R.string.pref_key_fcm_token, fcmToken, getApplicationContext(), sharedPrefs);

        FirebaseMessaging.getInstance().subscribeToTopic("smartasset");
    }

    /**
     * When FCMSync.uploadData returns null, nothing is subscribed and no request result is
     * observed.
     */
    private void sendRegistrationToServer(String fcmToken) {
        Observable<Response<ResponseModel>> fcmData = FCMSync.uploadData(getApplicationContext(), fcmToken);

        if (fcmData != null) {
            // Subscribing starts the request. A status accepted by isValidResponse is logged in
            // onNext, and a transport error is logged in onError.
            fcmData.subscribe(new DisposableObserver<Response<ResponseModel>>() {
                @Override
                public void onNext(Response<ResponseModel> responseModelResponse) {
                    if (isValidResponse(responseModelResponse)) {
                        Timber.d(TAG, "Refreshed token Next: ");
                    }
                }

                @Override
                public void onError(Throwable e) {
                    Timber.e(e);
                    Timber.d(TAG, "Refreshed token onError: ");
                }

                @Override
                public void onComplete() {
                    // Disposed current object to unsubscribe from the data stream
                    dispose();
                }
            });
        }
    }

    /**
     * Treats 200, 201 and 202 as success. Any other code logs the error body text and returns
     * false; if the body is null or can't be read, that exception is logged instead and false is
     * still returned.
     */
    private boolean isValidResponse(Response<ResponseModel> responseModelResponse) {
        switch (responseModelResponse.code()) {
            case 200:
            case 201:
            case 202:
                return true;
            default:
                try {
                    Timber.e(responseModelResponse.errorBody().string());
                }
                catch (Exception ex) { Timber.e(ex); }

                return false;
        }
    }
}
