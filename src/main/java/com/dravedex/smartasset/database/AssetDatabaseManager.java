/*
 * Keeps one shared BriteDatabase that wraps AssetOpenHelper and delivers query notifications on
 * the RxJava io scheduler. getInstance builds it on first call, and removeInstance drops the
 * reference so that the next call builds a new one.
 */
package com.dravedex.smartasset.database;

import android.content.Context;

import com.squareup.sqlbrite2.BriteDatabase;
import com.squareup.sqlbrite2.SqlBrite;

import io.reactivex.schedulers.Schedulers;

/**
 * Asset Database Manager for So this instance can be used anywhere
 */

public class AssetDatabaseManager {

    private static BriteDatabase mInstance;

    public static synchronized BriteDatabase getInstance(Context context) {
        if (mInstance == null) {
            SqlBrite.Builder builder = new SqlBrite.Builder();
            mInstance = builder.build().wrapDatabaseHelper(new AssetOpenHelper(context), Schedulers.io());
        }

        return mInstance;
    }

    public static synchronized void removeInstance() {
        mInstance = null;
    }

}
