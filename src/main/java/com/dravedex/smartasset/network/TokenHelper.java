/*
 * Obtains an access token from the server with a "password" or "refresh_token" grant and stores
 * it, together with its refresh token, in the user preferences. obtainToken picks the grant: a
 * stored refresh token first, then the stored username and password, and otherwise it only shows a
 * toast. Both requests run asynchronously through Retrofit. Each result reaches the caller through
 * one NetworkCallback method per outcome, invoked on the main thread. Static getters let other
 * code read the saved tokens.
 */
package com.dravedex.smartasset.network;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.Toast;

import com.dravedex.smartasset.R;
import com.dravedex.smartasset.common.helper.PreferenceHelper;
import com.dravedex.smartasset.network.model.TokenModel;
import com.dravedex.smartasset.network.service.TokenService;

import java.io.IOException;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

public class TokenHelper {

    private Context mContext;
    private NetworkCallback mCallback;

    public TokenHelper(Context context, NetworkCallback callback) {
        mContext = context;
        mCallback = callback;
    }

    /**
     * Missing preferences read as empty strings, so a stored refresh token always takes priority.
     * With no refresh token and an empty username or password, no request is sent and no callback
     * runs; only the toast appears.
     */
    public void obtainToken() {
        // Get username, password and refresh token from application settings
        SharedPreferences preferences = PreferenceHelper.getSharedPreferences(mContext, mContext.getString(R.string.pref_name_user));
        String username = PreferenceHelper.getString(R.string.pref_key_username, "", mContext, preferences);
        String password = PreferenceHelper.getString(R.string.pref_key_password, "", mContext, preferences);
        String refreshToken = PreferenceHelper.getString(R.string.pref_key_refresh_token, "", mContext, preferences);

        if (refreshToken.length() > 0) {

            // Request for a new access token using refresh token
            requestAccessToken(refreshToken);

        } else {

            if (username.length() > 0 && password.length() > 0) {

                // Request for a new access token using username and password
                requestAccessToken(username, password);

            } else {

                Toast.makeText(mContext, mContext.getString(R.string.error_unable_obtain_token), Toast.LENGTH_SHORT).show();

            }

        }
    }

    // Requests for access token and refresh token using username and password
    public void requestAccessToken(String username, String password) {

        // A new client is built for each request, so the current URL settings apply.
        TokenService tokenService = RetroFitClient.getClient(mContext).create(TokenService.class);
        Call<TokenModel> getTokenCall = tokenService.getToken(username, password, "password", "YOUR_CLIENT_ID", "YOUR_CLIENT_SECRET");
        getTokenCall.enqueue(new Callback<TokenModel>() {
            @Override
            public void onResponse(Call<TokenModel> call, Response<TokenModel> response) {
                int statusCode = response.code();
                String accessToken = "";
                String refreshToken = "";
                String errorMessage = "";

                // A 200 response saves both tokens before calling onSuccess, so the callback can
                // already read them through getAccessToken. A 400 response is reported as
                // onInvalidPassword with the server's error text.
                switch (statusCode) {
                    case 200:

                        accessToken = response.body().accessToken;
                        refreshToken = response.body().refreshToken;

                        saveToken(accessToken, refreshToken);
                        mCallback.onSuccess();

                        break;

                    case 400:

                        errorMessage = readErrorBody(response.errorBody());
                        mCallback.onInvalidPassword(errorMessage);

                        break;

                    // Other codes call onError with the body text. A 2xx code other than 200 has
                    // no error body in Retrofit, so no callback is made for it.
                    default:

                        if (response.errorBody() != null)
                            mCallback.onError(readErrorBody(response.errorBody()));

                        break;
                }
            }

            // Transport failures, such as no connection or a timeout, are reported through onError
            // with the exception message, which may be null.
            @Override
            public void onFailure(Call<TokenModel> call, Throwable t) {
                Timber.e(t, t.getMessage());
                mCallback.onError(t.getMessage());
            }
        });
    }

    // Requests for access token and refresh token using refresh token
    private void requestAccessToken(String refreshToken) {

        // Follows the same flow as the password request but uses the refresh_token grant. Every
        // failure here goes to onInvalidRefreshToken, including network errors from onFailure, so
        // callers see them the same way as a rejected token.
        TokenService tokenService = RetroFitClient.getClient(mContext).create(TokenService.class);
        Call<TokenModel> refreshTokenCall = tokenService.getToken(refreshToken, "refresh_token", "YOUR_CLIENT_ID", "YOUR_CLIENT_SECRET");
        refreshTokenCall.enqueue(new Callback<TokenModel>() {
            @Override
            public void onResponse(Call<TokenModel> call, Response<TokenModel> response) {
                int statusCode = response.code();
                String accessToken = "";
                String refreshToken = "";
                String errorMessage = "";

                switch (statusCode) {
                    case 200:

                        accessToken = response.body().accessToken;
                        refreshToken = response.body().refreshToken;

                        saveToken(accessToken, refreshToken);
                        mCallback.onSuccess();

                        break;

                    case 400:

                        errorMessage = readErrorBody(response.errorBody());
                        mCallback.onInvalidRefreshToken(errorMessage);
                        break;

                    default:
                        if (response.errorBody() != null) {
                            mCallback.onInvalidRefreshToken(readErrorBody(response.errorBody()));
                        }
                }
            }

            @Override
            public void onFailure(Call<TokenModel> call, Throwable t) {
                Timber.e(t, t.getMessage());
                mCallback.onInvalidRefreshToken(t.getMessage());
            }
        });
    }

    /**
     * Overwrites both values, so the refresh token from the latest response is the one the next
     * obtainToken uses.
     */
    private void saveToken(String accessToken, String refreshToken) {
        SharedPreferences preferences = PreferenceHelper.getSharedPreferences(mContext, mContext.getString(R.string.pref_name_user));
        PreferenceHelper.setString(R.string.pref_key_access_token, accessToken, mContext, preferences);
        PreferenceHelper.setString(R.string.pref_key_refresh_token, refreshToken, mContext, preferences);
    }

    /**
     * Reading consumes the body, so each response body is read only once. On an IOException, the
     * exception message is returned in place of the server text.
     */
    private static String readErrorBody(ResponseBody body) {
        try {
            return body.string();
        } catch (IOException e) {
            Timber.e(e, e.getMessage());
            return e.getMessage();
        }
    }

    /**
     * Returns an empty string when no token has been saved.
     */
    public static String getAccessToken(Context context) {
        return PreferenceHelper.getString(R.string.pref_key_access_token, "", context, PreferenceHelper.getSharedPreferences(context, context.getString(R.string.pref_name_user)));
    }

    public static String getRefreshToken(Context context) {
        return PreferenceHelper.getString(R.string.pref_key_refresh_token, "", context, PreferenceHelper.getSharedPreferences(context, context.getString(R.string.pref_name_user)));
    }

    /**
     * The password request uses onSuccess, onInvalidPassword and onError; the refresh request uses
     * onSuccess and onInvalidRefreshToken.
     */
    public interface NetworkCallback {
        void onSuccess();

        void onError(String message);

        void onInvalidPassword(String error);

        void onInvalidRefreshToken(String error);
    }
}
