/*
 * Opens the asset and logging databases once when the process starts and keeps them in static
 * fields, which activities such as the main screen read directly for user lookups and logout.
 */
package com.dravedex.smartasset.ui;

import android.support.multidex.MultiDexApplication;

import com.dravedex.smartasset.database.AssetDatabaseManager;
import com.dravedex.smartasset.database.LoggingDatabaseManager;
import com.squareup.sqlbrite2.BriteDatabase;

public class MainApplication extends MultiDexApplication {

    /**
     * Null until onCreate runs; Application.onCreate runs before any activity starts, so activity
     * code can use them.
     */
    public static BriteDatabase briteDatabaseAsset, briteDatabaseLogging;

    @Override
    public void onCreate() {
        super.onCreate();

        // Initialize the database necessary
        briteDatabaseAsset = AssetDatabaseManager.getInstance(this);
        briteDatabaseLogging = LoggingDatabaseManager.getInstance(this);

    }
}
