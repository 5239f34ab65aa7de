package com.dravedex.smartasset;

import com.dravedex.smartasset.ui.MainApplication;

import java.io.Closeable;
import java.io.IOException;
import java.lang.reflect.Field;

import timber.log.Timber;

/**
 * Robolectric keeps the app's static state from one test to the next. This application clears the
 * app's singletons (databases, event buses, sync state, the activity count) and then starts as the
 * app does, so each test begins like a fresh process.
 */
public class TestMainApplication extends MainApplication {

    /** The app's static fields that hold state, as "class#field". */
    private static final String[] STATIC_STATE = {
            "database.AssetDatabaseManager#mInstance",
            "database.LoggingDatabaseManager#mInstance",
            "database.provider.AssetCheckDetailsProvider#mDatabase",
            "network.Synchronizer#mSynchronizer",
            "ui.base.SAActivity#sessionDepth",
            "ui.asset.check.CheckAddActivity#mViewPagerActive",
            "eventbus.RxBus#instance",
            "eventbus.RxBusSaveData#instance",
            "eventbus.RxBusSyncUpload#instance",
            "eventbus.RxBusSyncDownload#instance",
            "eventbus.RxBusSyncProgress#instance",
            "eventbus.RxBusSyncProgressError#instance",
            "eventbus.RxBusPinCancel#instance",
            "eventbus.RxBusFingerprintCancel#instance",
            "eventbus.RxBusSafetyNet#instance",
            "eventbus.RxBusMaintenanceStep#instance"};

    @Override
    public void onCreate() {
        Timber.uprootAll();
        try {
            for (String entry : STATIC_STATE) {
                String[] parts = entry.split("#");
                Field field = Class.forName("com.dravedex.smartasset." + parts[0]).getDeclaredField(parts[1]);
                field.setAccessible(true);
                if (field.getType() == int.class)
                    field.setInt(null, 0);
                else if (field.getType() == boolean.class)
                    field.setBoolean(null, false);
                else {
                    Object value = field.get(null);
                    if (value instanceof Closeable)
                        ((Closeable) value).close();
                    field.set(null, null);
                }
            }
        } catch (ReflectiveOperationException | IOException e) {
            throw new IllegalStateException(e);
        }
        super.onCreate();
    }
}
