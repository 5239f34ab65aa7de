/*
 * Tests synchronization end to end against the test server in AppTestSupport. Each test signs in
 * with subsidiary 0 and waits for the first download, then starts a sync from the dashboard
 * toolbar or from a Settings ▸ Synchronization preference. Pending rows are written directly with
 * MainApplication.briteDatabaseAsset through insert, and the server's records and files are read
 * through app.server.store(). A test knows a run has ended either because
 * Synchronizer.with(context).isSynchronizing() turns false or because notificationText reads the
 * expected text in the progress notification.
 */
package com.dravedex.smartasset.sync;

import static com.dravedex.smartasset.AppTestSupport.await;
import static com.dravedex.smartasset.AppTestSupport.clickPreference;
import static com.dravedex.smartasset.AppTestSupport.count;
import static com.dravedex.smartasset.AppTestSupport.idle;
import static com.dravedex.smartasset.AppTestSupport.selectDrawerItem;
import static com.dravedex.smartasset.AppTestSupport.startedActivity;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.ContentValues;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v7.preference.PreferenceFragmentCompat;
import android.view.View;

import com.dravedex.smartasset.AppTestSupport;
import com.dravedex.smartasset.R;
import com.dravedex.smartasset.common.helper.PreferenceHelper;
import com.dravedex.smartasset.network.Synchronizer;
import com.dravedex.smartasset.ui.MainActivity;
import com.dravedex.smartasset.ui.MainApplication;
import com.dravedex.smartasset.ui.settings.SettingActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.UUID;

/**
 * Synchronization after sign-in and from the dashboard's toolbar (the token, the upload chain and
 * the download chain, the progress notification and the last-sync time), and its upload or
 * download part alone from Settings ▸ Synchronization.
 */
@RunWith(RobolectricTestRunner.class)
public class SynchronizeTest {

    /**
     * JUnit applies this rule around every test method, so each test starts with its own data,
     * preferences and server.
     */
    @Rule
    public AppTestSupport app = new AppTestSupport();

    @Test
    public void signInAndTheDashboardSynchronizeUploadPendingRecordsAndDownloadEveryList() throws Exception {
        MainActivity main = app.signInAndChooseSubsidiary(0);
        // The sign-in starts a download; the table counts below are only meaningful once it has
        // stored its date.
        awaitDownload();
        // One table of each download step, as many rows as the server has for the user's subsidiaries.
        String[][] downloaded = {{"assets", "6"}, {"business_areas", "2"}, {"asset_classes", "2"}, {"zones", "3"},
                {"audits", "3"}, {"procedures", "2"}, {"schedules", "4"}, {"time_tables", "8"}};
        for (String[] table : downloaded)
            assertEquals(table[0], Long.parseLong(table[1]), count("SELECT COUNT(*) FROM " + table[0]));
        await("the notification to end in Completed", () -> "Completed".equals(notificationText()));

        // A check saved on the device with its photo, not yet uploaded.
        String checkId = UUID.randomUUID().toString();
        String imageId = UUID.randomUUID().toString();
        // insert returns the new row id, used below to read back this row's flags.
        long check = insert("asset_checks", "asset_check_unique_id", checkId, "asset_id", 1001, "code", "HLG-0001", "serialized", 1, "quantity", 1);
        // The image row is tied to the check only through the same asset_check_unique_id value.
        long image = insert("asset_check_images", "asset_check_unique_id", checkId, "image_name", "front.jpg", "image_unique_id", imageId);
        // The photo file is named by the image id followed by _front.jpg, and the server must
        // later hold a file under that same name.
        File photo = app.externalFile("ASSETS/CHECKS/" + imageId + "_front.jpg");
        photo.getParentFile().mkdirs();
        Files.write(photo.toPath(), "jpeg".getBytes(StandardCharsets.UTF_8));
        // Clearing the latest sync date lets the last assertion prove that this sync wrote it
        // again.
        app.userPreferences().edit().remove(app.context.getString(R.string.pref_key_latest_sync_date)).commit();

        shadowOf(main).clickMenuItem(R.id.toolbar_synchronize);
        // count is used here to read the flag values; if each flag is 0 or 1, a sum of 2 means
        // both the image row and its photo are marked uploaded.
        await("the check and its photo to be flagged as uploaded", () ->
                count("SELECT is_uploaded FROM asset_checks WHERE _id = ?", String.valueOf(check)) == 1
                        && count("SELECT is_uploaded + is_image_uploaded FROM asset_check_images WHERE _id = ?", String.valueOf(image)) == 2);
        await("the notification to end in Completed", () -> "Completed".equals(notificationText()));
        // The notification may end before the synchronizer's flag is reset, so the flag is checked
        // after both waits.
        assertFalse(Synchronizer.with(app.context).isSynchronizing());

        // The server keeps the uploaded checks and images as records, and the first of each must
        // be the one inserted above.
        assertEquals(checkId, app.server.store().records("checks:checks").get(0).get("UniqueId").getAsString());
        assertEquals(imageId, app.server.store().records("checks:images").get(0).get("ImageUniqueId").getAsString());
        assertEquals("jpeg", new String(Files.readAllBytes(app.server.store().file("checks", photo.getName())), StandardCharsets.UTF_8));
        assertFalse(PreferenceHelper.getString(R.string.pref_key_latest_sync_date, "", app.context, app.userPreferences()).isEmpty());
    }

    @Test
    public void uploadDataFromTheSettingsSendsThePendingRecordsAndEnds() {
        MainActivity main = app.signInAndChooseSubsidiary(0);
        PreferenceFragmentCompat synchronization = page(openSynchronizationSettings(main));
        String checkId = UUID.randomUUID().toString();
        // A pending check for asset 1002, left with is_uploaded unset so the upload has something
        // to send.
        long check = insert("asset_checks", "asset_check_unique_id", checkId, "asset_id", 1002, "code", "HLG-0002", "serialized", 1, "quantity", 1);

        clickPreference(synchronization, app.context.getString(R.string.pref_key_web_service_upload_data));
        // Polling isSynchronizing is how the test knows the upload run has ended.
        await("the upload to end", () -> !Synchronizer.with(app.context).isSynchronizing());

        assertEquals(1, count("SELECT is_uploaded FROM asset_checks WHERE _id = ?", String.valueOf(check)));
        assertEquals(checkId, app.server.store().records("checks:checks").get(0).get("UniqueId").getAsString());
        await("the notification to end in Completed", () -> "Completed".equals(notificationText()));
    }

    @Test
    public void downloadDataFromTheSettingsBringsOnlyTheRowsChangedOnTheServerSinceTheLastDownload() {
        MainActivity main = app.signInAndChooseSubsidiary(0);
        PreferenceFragmentCompat synchronization = page(openSynchronizationSettings(main));
        // The server changes an asset and adds a business area; the device's copies of an unchanged
        // asset and business area are marked, so that a download of them would show.
        JsonObject asset = null;
        // Among the server's asset rows for subsidiary 1, the loop keeps the one with assetid
        // 1002.
        for (JsonElement row : app.server.store().rows("assets", Collections.singleton(1L), null))
            if (row.getAsJsonObject().get("assetid").getAsLong() == 1002)
                asset = row.getAsJsonObject();
        asset.addProperty("description", "Laptop, repaired");
        // putRow keyed on assetid writes the changed row back in place of the old one.
        app.server.store().putRow("assets", "assetid", asset);
        JsonObject businessArea = new JsonObject();
        businessArea.addProperty("businessareaid", 102);
        businessArea.addProperty("subsidiaryid", 1);
        businessArea.addProperty("code", "LOG");
        businessArea.addProperty("description", "Logistics");
        app.server.store().putRow("businessarea", "businessareaid", businessArea);
        ContentValues marked = new ContentValues();
        marked.put("description", "marked on the device");
        // The marks on asset 1001 and business area 101 would be overwritten if the download
        // fetched those unchanged rows again.
        MainApplication.briteDatabaseAsset.update("assets", marked, "_id = ?", "1001");
        MainApplication.briteDatabaseAsset.update("business_areas", marked, "_id = ?", "101");

        clickPreference(synchronization, app.context.getString(R.string.pref_key_web_service_download_data));
        await("the download to end", () -> !Synchronizer.with(app.context).isSynchronizing());

        assertEquals(1, count("SELECT COUNT(*) FROM assets WHERE _id = 1002 AND description = ?", "Laptop, repaired"));
        assertEquals(1, count("SELECT COUNT(*) FROM business_areas WHERE _id = 102 AND description = ?", "Logistics"));
        // The marked rows keep their marks, so only rows changed on the server since the last
        // download were fetched.
        assertEquals(1, count("SELECT COUNT(*) FROM assets WHERE _id = 1001 AND description = ?", "marked on the device"));
        assertEquals(1, count("SELECT COUNT(*) FROM business_areas WHERE _id = 101 AND description = ?", "marked on the device"));
        // Still six assets: the changed asset replaced its local row rather than adding one.
        assertEquals(6, count("SELECT COUNT(*) FROM assets"));
    }

    @Test
    public void aStepWhoseRowsCannotBeStoredEndsTheDownloadWithAnErrorAndKeepsTheLastDownloadDate() {
        MainActivity main = app.signInAndChooseSubsidiary(0);
        PreferenceFragmentCompat synchronization = page(openSynchronizationSettings(main));
        // The server changes a schedule and leaves out whether it is deleted.
        for (JsonElement row : app.server.store().rows("Schedules", Collections.singleton(1L), null)) {
            JsonObject schedule = row.getAsJsonObject();
            schedule.remove("IsDeleted");
            app.server.store().putRow("Schedules", "ScheduleId", schedule);
        }
        // A known last-download value is stored first so the test can show it survives the failed
        // run.
        String lastDownload = "2024-05-01 10:00:00";
        PreferenceHelper.setString(R.string.pref_key_last_update_date, lastDownload, app.context,
                PreferenceHelper.getSharedPreferences(app.context, app.context.getString(R.string.pref_name_sync)));

        clickPreference(synchronization, app.context.getString(R.string.pref_key_web_service_download_data));
        // The run ends with this exact notification text when the schedules step fails.
        await("the schedules step's error", () -> "Error in 19! Please sync again".equals(notificationText()));

        assertFalse(Synchronizer.with(app.context).isSynchronizing());
        // A failed step must not advance the last download date, so the next download asks again
        // for the same changes.
        assertEquals(lastDownload, PreferenceHelper.getString(R.string.pref_key_last_update_date, "", app.context,
                PreferenceHelper.getSharedPreferences(app.context, app.context.getString(R.string.pref_name_sync))));
    }

    @Test
    public void synchronizeWarnsWhenOfflineOrWhileASynchronizationRuns() {
        MainActivity main = app.signInAndChooseSubsidiary(0);
        SettingActivity settings = openSynchronizationSettings(main);
        PreferenceFragmentCompat synchronization = page(settings);

        ConnectivityManager connectivity = (ConnectivityManager) app.context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current network is kept so it can be restored before the second half of the test.
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        // With no active network the app treats the device as offline.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        clickPreference(synchronization, app.context.getString(R.string.pref_key_web_service_upload_data));
        assertTrue(shows(settings, R.string.warning_internet_access_not_connected));
        shadowOf(main).clickMenuItem(R.id.toolbar_synchronize);
        idle();
        assertTrue(shows(main, R.string.warning_internet_access_not_connected));
        // Neither offline attempt may have started a synchronization.
        assertFalse(Synchronizer.with(app.context).isSynchronizing());

        shadowOf(connectivity).setActiveNetworkInfo(network);
        // The server is held up, so the download started from the settings is still running.
        synchronized (app.server.store()) {
            // The download is clicked first; the upload click and the toolbar click that follow
            // must find it still running and only warn.
            clickPreference(synchronization, app.context.getString(R.string.pref_key_web_service_download_data));
            clickPreference(synchronization, app.context.getString(R.string.pref_key_web_service_upload_data));
            assertTrue(shows(settings, R.string.warning_synchronizing));
            shadowOf(main).clickMenuItem(R.id.toolbar_synchronize);
            idle();
            assertTrue(shows(main, R.string.warning_synchronizing));
        }
        // Once the block has ended, the held-up download must be able to finish before the test
        // ends.
        await("the download to end", () -> !Synchronizer.with(app.context).isSynchronizing());
    }

    /** Waits for the first download to end, then opens Settings ▸ Synchronization from the drawer. */
    private SettingActivity openSynchronizationSettings(MainActivity main) {
        // Without this wait the first download could still be running when a test starts its own
        // sync.
        awaitDownload();
        selectDrawerItem(main, R.id.navigation_settings);
        SettingActivity settings = startedActivity(main, SettingActivity.class);
        clickPreference(page(settings), "synchronization");
        return settings;
    }

    private static PreferenceFragmentCompat page(SettingActivity settings) {
        return (PreferenceFragmentCompat) settings.getSupportFragmentManager().findFragmentById(R.id.frame_content);
    }

    /** Whether the screen shows the message in a snackbar; the snackbar is then left to time out. */
    private static boolean shows(Activity activity, int message) {
        ArrayList<View> found = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(found, activity.getString(message), View.FIND_VIEWS_WITH_TEXT);
        // Advancing the main looper by five seconds lets the snackbar time out, so a later check
        // does not find this one.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        return !found.isEmpty();
    }

    private void awaitDownload() {
        // The first download is taken to have ended once the last-update date in the sync
        // preferences is non-empty.
        await("the download to end", () -> !PreferenceHelper.getString(R.string.pref_key_last_update_date, "", app.context,
                PreferenceHelper.getSharedPreferences(app.context, app.context.getString(R.string.pref_name_sync))).isEmpty());
    }

    /**
     * Takes alternating column names and values after the fixed date, user 21 and subsidiary 1, so
     * a pair naming one of those replaces it; for example ("code", "HLG-0001") stores code =
     * HLG-0001, and every value is stored as its String form.
     */
    private static long insert(String table, Object... columns) {
        ContentValues values = new ContentValues();
        values.put("date", "2024-05-01 10:00:00");
        values.put("user_id", 21);
        values.put("subsidiary_id", 1);
        for (int i = 0; i < columns.length; i += 2)
            values.put((String) columns[i], String.valueOf(columns[i + 1]));
        return MainApplication.briteDatabaseAsset.insert(table, values);
    }

    private String notificationText() {
        NotificationManager manager = (NotificationManager) app.context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Reads the content text of the notification with id 1; String.valueOf turns a missing
        // text into "null", so equals checks against it never throw.
        return String.valueOf(shadowOf(shadowOf(manager).getNotification(1)).getContentText());
    }
}
