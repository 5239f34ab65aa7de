/*
 * Walks a signed-in user through Settings, About and Report a bug, then checks both what lands in
 * the logging database and what the fake server stores. openReportBug reaches the screen and
 * deviceFile creates an attachment of an exact size. attach then hands that file back through a
 * faked document picker, and logCount reads counts from the logging tables. One test follows a
 * successful send. The other checks three refusals: an empty description, an attachment over the
 * size limit, and an upload rejected because of an expired token.
 */
package com.dravedex.smartasset.about;

import static com.dravedex.smartasset.AppTestSupport.await;
import static com.dravedex.smartasset.AppTestSupport.clickPreference;
import static com.dravedex.smartasset.AppTestSupport.idle;
import static com.dravedex.smartasset.AppTestSupport.selectDrawerItem;
import static com.dravedex.smartasset.AppTestSupport.startedActivity;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.support.v4.content.FileProvider;
import android.support.v7.preference.PreferenceFragmentCompat;
import android.view.View;
import android.widget.EditText;

import com.dravedex.smartasset.AppTestSupport;
import com.dravedex.smartasset.R;
import com.dravedex.smartasset.common.Constants;
import com.dravedex.smartasset.common.helper.PreferenceHelper;
import com.dravedex.smartasset.ui.MainActivity;
import com.dravedex.smartasset.ui.MainApplication;
import com.dravedex.smartasset.ui.about.ReportBugActivity;
import com.dravedex.smartasset.ui.settings.SettingActivity;

import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.List;

/**
 * Settings ▸ About ▸ Report a bug: the report, its attachment and copies of the app's databases are
 * saved in the logging database and sent through api/bugs and api/bugs/files.
 */
@RunWith(RobolectricTestRunner.class)
public class ReportBugTest {

    /**
     * The rule gives each test its own signed-in app, fake server and device storage.
     */
    @Rule
    public AppTestSupport app = new AppTestSupport();

    private ReportBugActivity openReportBug() {
        MainActivity main = app.signInAndChooseSubsidiary(0);
        selectDrawerItem(main, R.id.navigation_settings);
        SettingActivity settings = startedActivity(main, SettingActivity.class);
        // The fragment is looked up again before the second click, because the first click can
        // change what frame_content holds.
        clickPreference((PreferenceFragmentCompat) settings.getSupportFragmentManager().findFragmentById(R.id.frame_content), "about");
        clickPreference((PreferenceFragmentCompat) settings.getSupportFragmentManager().findFragmentById(R.id.frame_content),
                settings.getString(R.string.pref_key_report_bug));
        return startedActivity(settings, ReportBugActivity.class);
    }

    /** A file of the given size on the device. */
    private File deviceFile(String name, long size) throws IOException {
        // The file is created under the ASSETS folder of external storage. Its parent may not
        // exist on a fresh device, hence mkdirs.
        File file = app.externalFile("ASSETS/" + name);
        file.getParentFile().mkdirs();
        try (RandomAccessFile content = new RandomAccessFile(file, "rw")) {
            // setLength gives the file exactly the requested byte count without writing any
            // content. For example, 5_000_001 bytes is one byte over the 5 MB limit tested below.
            content.setLength(size);
        }
        return file;
    }

    /** Attaches a file, handed back by the document picker as a content Uri. */
    private void attach(ReportBugActivity report, File file) {
        shadowOf(report).clickMenuItem(R.id.toolbar_report_add_photo);
        // This takes the intent that the menu tap started for a result, so the answer below is
        // delivered to the same request.
        ShadowActivity.IntentForResult picker = shadowOf(report).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, picker.intent.getAction());
        // The file is turned into a content Uri under the app's FileProvider authority, so the
        // activity reads it through a content resolver as it would a real pick. The file must lie
        // in one of the provider's configured folders.
        Uri uri = FileProvider.getUriForFile(report, Constants.FILE_PROVIDER_AUTHORITY, file);
        shadowOf(report).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(uri));
        // Lets the activity finish handling the picked file before the caller checks the card.
        idle();
    }

    private static long logCount(String sql) {
        try (Cursor cursor = MainApplication.briteDatabaseLogging.query(sql)) {
            // This returns -1 when the query gives no row. A count(*) query always gives one row,
            // so callers compare the result with counts directly.
            return cursor.moveToFirst() ? cursor.getLong(0) : -1;
        }
    }

    @Test
    public void sendsTheReportWithItsAttachmentAndTheDatabases() throws IOException {
        ReportBugActivity report = openReportBug();
        File clip = deviceFile("clip.mp4", 2048);
        attach(report, clip);
        assertEquals(View.VISIBLE, report.findViewById(R.id.report_card_view).getVisibility());
        ((EditText) report.findViewById(R.id.report_description)).setText("The list stays empty");

        shadowOf(report).clickMenuItem(R.id.toolbar_report_send);

        // A successful send closes the screen at once; the upload carries on in the background, so
        // it is awaited below.
        assertTrue(report.isFinishing());
        assertEquals(report.getString(R.string.report_save_successful), ShadowToast.getTextOfLatestToast());
        // Three files are expected: the 2048-byte clip plus a copy of the asset database and a
        // copy of the logging database. The file-name check further down tells them apart.
        await("the report and its three files to be uploaded", () ->
                logCount("SELECT count(*) FROM report_bugs WHERE is_uploaded = 1") == 1
                        && logCount("SELECT count(*) FROM report_bug_files WHERE is_uploaded = 1 AND is_file_uploaded = 1") == 3);
        List<JsonObject> bugs = app.server.store().records("bugs:reportbugs");
        assertEquals(1, bugs.size());
        assertEquals("The list stays empty", bugs.get(0).get("Description").getAsString());
        List<JsonObject> files = app.server.store().records("bugs:reportbugfiles");
        assertEquals(3, files.size());
        for (JsonObject file : files) {
            // The fake server keeps each upload under the name "FileUniqueId_FileName".
            File held = app.server.store().file("bugs", file.get("FileUniqueId").getAsString() + "_" + file.get("FileName").getAsString()).toFile();
            assertTrue(held + " is held", held.isFile());
            // Only the clip keeps its own name and size. The database copies are named as two
            // digit groups followed by asset.db or logging.db.
            if (file.get("FileName").getAsString().equals("clip.mp4"))
                assertEquals(2048, held.length());
            else
                assertTrue(file.get("FileName").getAsString().matches("\\d+_\\d+_(asset|logging)\\.db"));
        }
    }

    @Test
    public void emptyDescriptionOversizedFileAndRefusedUpload() throws IOException {
        ReportBugActivity report = openReportBug();
        EditText description = report.findViewById(R.id.report_description);

        shadowOf(report).clickMenuItem(R.id.toolbar_report_send);
        // The empty description is reported on the field itself, and the screen stays open without
        // writing a row.
        assertEquals(report.getString(R.string.error_issue_description_empty), description.getError().toString());
        assertFalse(report.isFinishing());
        assertEquals(0, logCount("SELECT count(*) FROM report_bugs"));

        // A file over 5 MB is refused and takes the earlier attachment with it.
        attach(report, deviceFile("clip.mp4", 1000));
        attach(report, deviceFile("video.mp4", 5_000_001));
        // The attachment limit sits between 1000 and 5_000_001 bytes. Once the oversized file is
        // refused, the card is hidden and no reportbug folder is left in the app's files
        // directory.
        assertEquals(report.getString(R.string.ui_report_file_size_limit), ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, report.findViewById(R.id.report_card_view).getVisibility());
        assertFalse(new File(report.getFilesDir(), "reportbug").exists());

        // The server refuses an expired token: the report stays pending and the error is shown.
        PreferenceHelper.setString(R.string.pref_key_access_token, "expired", app.context, app.userPreferences());
        description.setText("Crash on save");
        shadowOf(report).clickMenuItem(R.id.toolbar_report_send);
        // The refusal arrives from the background upload, so its toast has to be awaited.
        await("the upload error", () -> ShadowToast.showedToast("response returned error!"));
        assertEquals(1, logCount("SELECT count(*) FROM report_bugs WHERE is_uploaded = 0"));
        // Only two file rows are pending here: the two database copies. The attachment was dropped
        // earlier, whereas the successful send had three.
        assertEquals(2, logCount("SELECT count(*) FROM report_bug_files WHERE is_uploaded = 0"));
        // Nothing reached the server, since the token was refused before any record was stored.
        assertTrue(app.server.store().records("bugs:reportbugs").isEmpty());
    }
}
