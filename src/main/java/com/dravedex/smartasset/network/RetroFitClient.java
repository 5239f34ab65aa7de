/*
 * Builds a Retrofit instance whose base URL, scheme and port are read from the user preferences on
 * every call, so changed settings apply to the next client built. generateUrl rebuilds the stored
 * URL with the chosen scheme and port. The result is combined with an OkHttp client, Gson
 * conversion, an RxJava2 call adapter and a callback executor on the main thread.
 */
package com.dravedex.smartasset.network;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.dravedex.smartasset.R;
import com.dravedex.smartasset.common.helper.PreferenceHelper;

import io.reactivex.schedulers.Schedulers;

import java.net.URL;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetroFitClient {

    private static final String TAG = RetroFitClient.class.getSimpleName();

    /**
     * Each call creates a new OkHttpClient and Retrofit; nothing is cached between calls.
     */
    public static Retrofit getClient(Context appContext) {
        Retrofit client;

        SharedPreferences sharedPrefs = PreferenceHelper.getSharedPreferences(appContext, appContext.getString(R.string.pref_name_user));

        String baseUrl = PreferenceHelper.getString(R.string.pref_key_web_service_url, appContext.getString(R.string.web_service_default_url), appContext, sharedPrefs);
        String port;
        // HTTPS is assumed when the setting was never saved, and that choice also selects the
        // HTTPS port key and its default.
        boolean httpsEnabled = PreferenceHelper.getBoolean(R.string.pref_key_web_service_https_enabled, true, appContext, sharedPrefs);

        // set port number according to settings
        if (httpsEnabled)
            port = PreferenceHelper.getString(R.string.pref_key_web_service_https_port, appContext.getString(R.string.web_service_default_https_port), appContext, sharedPrefs);
        else
            port = PreferenceHelper.getString(R.string.pref_key_web_service_http_port, appContext.getString(R.string.web_service_default_http_port), appContext, sharedPrefs);

        // Rebuild the base URL with the configured scheme and port
        baseUrl = generateUrl(baseUrl, port, httpsEnabled);

        // Observables from the services are subscribed on the io scheduler, so callers need not
        // add subscribeOn to keep network work off the main thread.
        RxJava2CallAdapterFactory rxAdapter = RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io());

        OkHttpClient okClient = new OkHttpClient.Builder()
                .readTimeout(6000, TimeUnit.SECONDS)
                .connectTimeout(6000, TimeUnit.SECONDS)
                .writeTimeout(120, TimeUnit.SECONDS)
                .build();

        // The callback executor posts to the main looper, so Callback methods passed to
        // Call.enqueue, as in TokenHelper, run on the Android main thread. An empty string from
        // generateUrl makes baseUrl throw IllegalArgumentException here.
        client = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(okClient)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(rxAdapter)
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .build();

        return client;
    }

    /**
     * Only the host and path of the stored URL are kept, the path ending in one "/". The scheme
     * and port come from the settings, and any query or fragment is dropped.
     */
    private static String generateUrl(String baseUrl, String port, Boolean httpsEnabled) {
        // Stays empty when the stored URL can't be parsed, for example when it has no scheme; the
        // error is then logged and the empty string returned.
        String url = "";

        try {
            URL oldUrl = new URL(baseUrl);
            String host = oldUrl.getHost();
            String path = oldUrl.getPath();

            Uri.Builder newUrl = new Uri.Builder();

            if (httpsEnabled)
                newUrl.scheme("https");
            else
                newUrl.scheme("http");

            // Host and port are set as encoded text, so they are inserted without escaping, and
            // the port string is not checked to be numeric.
            newUrl.encodedAuthority(host + ":" + port);
            // For example, path "/api" becomes "/api/" and an empty path becomes "/". Retrofit
            // needs this trailing slash so relative endpoint paths resolve beneath it.
            newUrl.encodedPath(path.endsWith("/") ? path : path + "/");

            url = newUrl.toString();
        }
        catch (Exception e) {
            Log.e(TAG, e.getMessage(), e);
        }

        return url;
    }
}
