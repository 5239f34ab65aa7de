/*
 * Tracks one synchronization run. A shared instance from with() records how many steps are
 * expected, hands out a rising progress count and reports whether a run is active. Callers call
 * onStart with the step count, getProgress as each step finishes, and onComplete at the end.
 * onComplete notifies RxBus subscribers and discards the shared instance, so the next with()
 * starts fresh. SyncModules maps each download or upload ID to its display label.
 */
package com.dravedex.smartasset.network;

import android.content.Context;

import com.dravedex.smartasset.eventbus.RxBus;

import java.util.Hashtable;
import java.util.concurrent.atomic.AtomicInteger;

public class Synchronizer {
    // Download data
    public static int DN_Assets = 13, DN_References = 14, DN_Classifications = 15,
            DN_Distributions = 16, DN_Audits = 17, DN_Procedures = 18,
            DN_Schedules = 19, DN_Time_Tables = 20;

    // Upload data
    public static int UP_Asset_Audits = 1, UP_Asset_Registrations = 2, UP_Asset_Checks = 3,
            UP_Asset_Audit_Image = 4, UP_Asset_Registration_Image = 5, UP_Asset_Check_Image = 6,
            UP_Registration_Tagging_Note = 7, UP_Audit_Tagging_Notes = 8,
            UP_Registration_Tagging_Note_Image = 9, UP_Audit_TaggingNote_Image = 10,
            UP_Asset_Maintenances = 11, UP_Asset_Maintenance_Image = 12;

    /**
     * Shared instance; it is null until the first with() call and becomes null again after
     * onComplete.
     */
    private static Synchronizer mSynchronizer;
    /**
     * Keys are the DN_ and UP_ IDs, 13 to 20 for downloads and 1 to 12 for uploads, so the two
     * groups never collide in this table.
     */
    public Hashtable<Integer, String> SyncModules = new Hashtable<Integer, String>();
    /**
     * Atomic, so steps that finish on different threads each get a distinct count.
     */
    private AtomicInteger mProgressCounter = new AtomicInteger();
    private String mLastSyncDate = "";
    private int mMaxProgress;
    private boolean mSynchronizing;

    /**
     * The class lock makes concurrent first calls share one instance. The context is not kept.
     */
    public static Synchronizer with(Context context) {
        synchronized (Synchronizer.class) {
            if (mSynchronizer == null) {
                mSynchronizer = new Synchronizer(context);
            }
            return mSynchronizer;
        }
    }

    /**
     * Calling the constructor directly creates an object separate from the one that with()
     * returns.
     */
    public Synchronizer(Context context) {
        mMaxProgress = 0;
        mSynchronizing = false;
        // Reset progress bar values
        mProgressCounter.set(0);
        mMaxProgress = 0;
        buildSyncModules();
    }

    /**
     * Each call advances the counter and returns the new value, so after onStart(3), three calls
     * return 1, 2 and 3. Compare the result with getMaxProgress to get a bar position.
     */
    public int getProgress() {
        return mProgressCounter.incrementAndGet();
    }

    public int getMaxProgress() {
        return mMaxProgress;
    }

    /**
     * Sets the bar maximum but leaves the counter as it is; the counter is zero at construction
     * and after onComplete.
     */
    public void onStart(int syncCount) {
        mMaxProgress = syncCount;
        mSynchronizing = true;
    }

    /**
     * Sends an empty string on RxBus as the refresh signal, resets the counter and rebuilds
     * SyncModules. Rebuilding with put overwrites the 20 fixed keys and restores their labels,
     * while any other keys stay. removeInstance comes last, so the next with() builds a new
     * Synchronizer; code still holding this object keeps an outdated reference.
     */
    public void onComplete() {
        // Refresh all activities subscribed to the event bus
        RxBus.getInstance().send("");

        // Reset progress bar values
        mProgressCounter.set(0);
        mSynchronizing = false;

        buildSyncModules();

        removeInstance();
    }

    public boolean isSynchronizing() {
        return mSynchronizing;
    }

    private void removeInstance() {
        mSynchronizer = null;
    }

    /**
     * Hashtable.put replaces existing entries, so repeated calls leave exactly these labels on
     * these keys.
     */
    private void buildSyncModules() {
        SyncModules.put(DN_Assets, "Assets");
        SyncModules.put(DN_References, "References");
        SyncModules.put(DN_Classifications, "Classifications");
        SyncModules.put(DN_Distributions, "Distributions");
        SyncModules.put(DN_Audits, "Audits");
        SyncModules.put(DN_Procedures, "Procedures");
        SyncModules.put(DN_Schedules, "Schedules");
        SyncModules.put(DN_Time_Tables, "Maintenance Dates");

        SyncModules.put(UP_Asset_Audits, "Asset Audits");
        SyncModules.put(UP_Asset_Registrations, "Asset Registrations");
        SyncModules.put(UP_Asset_Checks, "Asset Checks");
        SyncModules.put(UP_Asset_Audit_Image, "Asset Audit Image");
        SyncModules.put(UP_Asset_Registration_Image, "Asset Registration Image");
        SyncModules.put(UP_Asset_Check_Image, "Asset Check Image");
        SyncModules.put(UP_Registration_Tagging_Note, "Registration Tagging Notes");
        SyncModules.put(UP_Audit_Tagging_Notes, "Audit Tagging Notes");
        SyncModules.put(UP_Registration_Tagging_Note_Image, "Registration Tagging Note Image");
        SyncModules.put(UP_Audit_TaggingNote_Image, "Audit TaggingNote Image");
        SyncModules.put(UP_Asset_Maintenances, "Asset Maintenances");
        SyncModules.put(UP_Asset_Maintenance_Image, "Asset Maintenance Image");
    }
}
