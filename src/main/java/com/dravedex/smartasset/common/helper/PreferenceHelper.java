/*
 * Wraps access to SharedPreferences so that keys are given as string-resource ids. A caller first
 * opens a private preferences file by name, then passes it with a Context to each getter or
 * setter, which turns the id into the key text through context.getString. Getters return the given
 * default when the key is absent. Every write or removal is a single edit committed with apply,
 * which returns before the change reaches disk.
 */
package com.dravedex.smartasset.common.helper;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Reads and writes private shared preferences. Each key is given by the id of the string
 * resource that holds its name.
 */
public class PreferenceHelper {

    /**
     * MODE_PRIVATE keeps the file to this app, and the same name always yields the same file.
     */
    public static SharedPreferences getSharedPreferences(Context context, String name) {
        return context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static String getString(int keyId, String defaultValue, Context context, SharedPreferences sharedPreferences) {
        return sharedPreferences.getString(context.getString(keyId), defaultValue);
    }

    public static long getLong(int keyId, long defaultValue, Context context, SharedPreferences sharedPreferences) {
        return sharedPreferences.getLong(context.getString(keyId), defaultValue);
    }

    public static boolean getBoolean(int keyId, boolean defaultValue, Context context, SharedPreferences sharedPreferences) {
        return sharedPreferences.getBoolean(context.getString(keyId), defaultValue);
    }

    public static void setString(int keyId, String value, Context context, SharedPreferences sharedPreferences) {
        // apply puts the new value in memory at once, so a read right after sees it, while the
        // disk write happens later in the background.
        sharedPreferences.edit().putString(context.getString(keyId), value).apply();
    }

    public static void setLong(int keyId, long value, Context context, SharedPreferences sharedPreferences) {
        sharedPreferences.edit().putLong(context.getString(keyId), value).apply();
    }

    public static void setBoolean(int keyId, boolean value, Context context, SharedPreferences sharedPreferences) {
        sharedPreferences.edit().putBoolean(context.getString(keyId), value).apply();
    }

    public static void removePref(int keyId, Context context, SharedPreferences sharedPreferences) {
        sharedPreferences.edit().remove(context.getString(keyId)).apply();
    }
}
