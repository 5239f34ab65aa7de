/*
 * Keeps one shared BriteDatabase that wraps LoggingOpenHelper and delivers query notifications on
 * the RxJava io scheduler. getInstance builds it on first call, and removeInstance drops the
 * reference so that the next call builds a new one.
 */
package com.dravedex.smartasset.database;

import android.content.Context;

import com.squareup.sqlbrite2.BriteDatabase;
import com.squareup.sqlbrite2.SqlBrite;

import io.reactivex.schedulers.Schedulers;

/**
 * Logging Database Manager for So this instance can be used anywhere
 */

public class LoggingDatabaseManager {

    private static BriteDatabase mInstance;

    public static synchronized BriteDatabase getInstance(Context context) {
        if (mInstance == null) {
            SqlBrite.Builder builder = new SqlBrite.Builder();
            mInstance = builder.build().wrapDatabaseHelper(new LoggingOpenHelper(context), Schedulers.io());
        }

        return mInstance;
    }

    public static synchronized void removeInstance() {
        mInstance = null;
    }

}
