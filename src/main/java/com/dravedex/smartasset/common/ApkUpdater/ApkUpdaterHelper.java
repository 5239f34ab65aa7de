/*
 * Decides whether a newer app build is ready to install. It compares a dotted version string with
 * the fixed current version "1.5.0" and then checks that the update's scheduled time has passed.
 * isApkUpdateAvailable splits both versions into major, minor and patch numbers. When the given
 * version is newer, it stores the version, schedule and change log in the auto-updater preferences
 * before it tests the schedule. The schedule and the current time are both parsed with the pattern
 * yyyy-MM-dd HH:mm:ss.
 */
package com.dravedex.smartasset.common.ApkUpdater;

import android.content.Context;
import android.content.SharedPreferences;

import com.dravedex.smartasset.R;
import com.dravedex.smartasset.common.helper.PreferenceHelper;
import com.dravedex.smartasset.common.util.DateUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import timber.log.Timber;

public class ApkUpdaterHelper {
    private Context mContext;

    public ApkUpdaterHelper(Context context) {
        mContext = context;
    }

    public boolean isApkUpdateAvailable(String latestVersion, String schedule,
                                         String changeLog, boolean skipSharedPreferenceUpdate) {
        if(latestVersion == null) {
            return false;
        }

        Date scheduleDate = convertStringToDate(schedule);
        Date currentDate = convertStringToDate(DateUtils.getDatabaseFormatDateTime());
        // The dot is escaped because split takes a regex. latestVersion needs at least three
        // dot-separated integers: "2.0" throws ArrayIndexOutOfBoundsException and "2.0.x" throws
        // NumberFormatException.
        String[] latestVersionArr = latestVersion.split("\\.");
        int latestVersionMajor = Integer.parseInt(latestVersionArr[0]);
        int latestVersionMinor = Integer.parseInt(latestVersionArr[1]);
        int latestVersionPatch = Integer.parseInt(latestVersionArr[2]);
        String[] currentVersionArr = "1.5.0".split("\\.");
        int currentVersionMajor = Integer.parseInt(currentVersionArr[0]);
        int currentVersionMinor = Integer.parseInt(currentVersionArr[1]);
        int currentVersionPatch = Integer.parseInt(currentVersionArr[2]);

        // The parts are compared in order. For example, 1.6.0 passes because the majors tie and
        // minor 6 is greater than 5, while 1.5.0 itself fails all three tests and leaves
        // preferences untouched. A newer version is recorded even when its schedule has not
        // arrived yet.
        if(latestVersionMajor > currentVersionMajor ||
           (latestVersionMajor == currentVersionMajor && (latestVersionMinor > currentVersionMinor ||
           (latestVersionMinor == currentVersionMinor && latestVersionPatch > currentVersionPatch)))) {
            // Update the SharedPreferences for version checking
            updateSharedPreferences(latestVersion, schedule, changeLog, skipSharedPreferenceUpdate);

            // Schedule date has been reached, that means update is available
            if(scheduleDate != null && scheduleDate.compareTo(currentDate) <= 0) {
                return true;
            }
        }

        return false;
    }

    /**
     * If parsing fails, the error is logged and null is returned, and a null schedule makes
     * isApkUpdateAvailable return false.
     */
    private Date convertStringToDate(String strDate) {
        Date date = null;

        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
            date = format.parse(strDate);
        } catch (Exception e) {
            Timber.e(e.getMessage());
        }

        return date;
    }

    private void updateSharedPreferences(String version, String schedule, String changeLog, boolean skipSharedPreferenceUpdate) {
        // Passing true lets a caller check for an update without overwriting the stored update
        // details.
        if(skipSharedPreferenceUpdate) {
            return;
        }

        SharedPreferences sp = PreferenceHelper.getSharedPreferences(mContext, mContext.getString(R.string.pref_name_auto_updater));
        PreferenceHelper.setString(R.string.pref_key_update_version, version, mContext, sp);
        PreferenceHelper.setString(R.string.pref_key_update_schedule, schedule, mContext, sp);
        PreferenceHelper.setString(R.string.pref_key_update_change_log, changeLog, mContext, sp);
    }
}
