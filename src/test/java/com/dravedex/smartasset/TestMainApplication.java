/*
 * Wipes the app's static state from the previous test and then runs the normal start-up, so each
 * test gets fresh singletons. It first uproots Timber's trees, then resets every STATIC_STATE
 * field by reflection and clears Firebase's registered apps. Next it creates each content provider
 * the package declares, as the system would before the application starts. MainApplication's
 * onCreate runs only after all of this, so the objects it creates replace the cleared ones and are
 * not themselves reset.
 */
package com.dravedex.smartasset;

import android.content.ContentProvider;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;

import com.dravedex.smartasset.ui.MainApplication;
import com.google.firebase.FirebaseApp;

import org.robolectric.Robolectric;

import java.io.Closeable;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.HashMap;

import timber.log.Timber;

/**
 * Robolectric keeps the app's static state from one test to the next. This application clears the
 * app's singletons (databases, event buses, sync state, the activity count, Firebase's apps) and then
 * starts as the app does, so each test begins like a fresh process.
 */
public class TestMainApplication extends MainApplication {

    /** The app's static fields that hold state, as "class#field". */
    private static final String[] STATIC_STATE = {
            "com.dravedex.smartasset.database.AssetDatabaseManager#mInstance",
            "com.dravedex.smartasset.database.LoggingDatabaseManager#mInstance",
            "com.dravedex.smartasset.database.provider.AssetCheckDetailsProvider#mDatabase",
            "com.dravedex.smartasset.network.Synchronizer#mSynchronizer",
            "com.dravedex.smartasset.ui.base.SAActivity#sessionDepth",
            "com.dravedex.smartasset.eventbus.RxBus#instance",
            "com.dravedex.smartasset.eventbus.RxBusSaveData#instance",
            "com.dravedex.smartasset.eventbus.RxBusSyncUpload#instance",
            "com.dravedex.smartasset.eventbus.RxBusSyncDownload#instance",
            "com.dravedex.smartasset.eventbus.RxBusSyncProgress#instance",
            "com.dravedex.smartasset.eventbus.RxBusSyncProgressError#instance",
            "com.dravedex.smartasset.eventbus.RxBusPinCancel#instance",
            "com.dravedex.smartasset.eventbus.RxBusFingerprintCancel#instance",
            "com.dravedex.smartasset.eventbus.RxBusSafetyNet#instance",
            "com.dravedex.smartasset.eventbus.RxBusMaintenanceStep#instance",
            // The FileProvider keeps the folders of the first test's app.
            "android.support.v4.content.FileProvider#sCache"};

    @Override
    public void onCreate() {
        // Timber's planted trees live in a static list that outlives each test's application, so
        // they are removed before this start adds its own.
        Timber.uprootAll();
        try {
            for (String entry : STATIC_STATE) {
                String[] parts = entry.split("#");
                Field field = Class.forName(parts[0]).getDeclaredField(parts[1]);
                field.setAccessible(true);
                // The primitive types are checked first because the activity count can only be
                // reset to 0 and cannot be nulled. A HashMap is emptied in place instead of
                // replaced, which also works when its field is final. A field that already holds
                // null skips the instanceof test and falls through to the last branch.
                if (field.getType() == int.class)
                    field.setInt(null, 0);
                else if (field.getType() == boolean.class)
                    field.setBoolean(null, false);
                else if (field.get(null) instanceof HashMap)
                    ((HashMap<?, ?>) field.get(null)).clear();
                else {
                    // A value that is Closeable is closed before its reference is dropped, so the
                    // previous test's open resource does not stay live behind the new one. A null
                    // value is simply set to null again.
                    Object value = field.get(null);
                    if (value instanceof Closeable)
                        ((Closeable) value).close();
                    field.set(null, null);
                }
            }
            // Registered Firebase apps are static too; clearing them lets the providers created
            // below set up the default app again instead of finding the previous test's one.
            FirebaseApp.clearInstancesForTest();
            AppTestSupport.countBackgroundWork();
            // The system starts the app's content providers (Firebase's set-up among them) before
            // the application's onCreate; Robolectric starts them only when first used.
            for (ProviderInfo provider : getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_PROVIDERS).providers)
                Robolectric.buildContentProvider(Class.forName(provider.name).asSubclass(ContentProvider.class)).create(provider);
        } catch (ReflectiveOperationException | IOException | PackageManager.NameNotFoundException e) {
            // Any failure is wrapped and rethrown so the test fails at once, rather than running
            // on half-cleared state. Causes include a class or field that does not resolve, a
            // close that throws, or the package not being found.
            throw new IllegalStateException(e);
        }
        // This runs last, so the app builds its singletons only after every old one has been
        // cleared.
        super.onCreate();
    }
}
