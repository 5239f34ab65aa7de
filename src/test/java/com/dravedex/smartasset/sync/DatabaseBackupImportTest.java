/*
 * Tests the Synchronization page's database backup and import against the test server and files
 * held by AppTestSupport. openSynchronizationSettings signs in, waits for the first download and
 * opens the page; the backup test then compares the bytes of asset.db with what the server stored
 * and with a local EXPORT copy. The import test answers the document picker through pick, first
 * with a non-database file and then with a real SQLite file, and confirms the replace dialog.
 * awaitServerBackup polls the server's backup folder for exactly one file with the expected
 * content.
 */
package com.dravedex.smartasset.sync;

import static com.dravedex.smartasset.AppTestSupport.await;
import static com.dravedex.smartasset.AppTestSupport.clickPreference;
import static com.dravedex.smartasset.AppTestSupport.idle;
import static com.dravedex.smartasset.AppTestSupport.selectDrawerItem;
import static com.dravedex.smartasset.AppTestSupport.startedActivity;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.support.v4.content.FileProvider;
import android.support.v7.preference.PreferenceFragmentCompat;

import com.dravedex.smartasset.AppTestSupport;
import com.dravedex.smartasset.R;
import com.dravedex.smartasset.common.helper.PreferenceHelper;
import com.dravedex.smartasset.ui.MainActivity;
import com.dravedex.smartasset.ui.settings.SettingActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Arrays;

/**
 * Settings ▸ Synchronization: back up the database to the web service, and import a database file
 * picked on the device, which replaces the app's database after a backup of it.
 */
@RunWith(RobolectricTestRunner.class)
public class DatabaseBackupImportTest {

    /**
     * JUnit applies this rule around every test method; it supplies the context, sign-in, external
     * files and the test server used below.
     */
    @Rule
    public AppTestSupport app = new AppTestSupport();

    private SettingActivity openSynchronizationSettings() {
        MainActivity main = app.signInAndChooseSubsidiary(0);
        // Polls until the first download has written a non-empty last-update date into the sync
        // preferences, so the database the tests copy is no longer being filled by that download.
        await("the first download to end", () -> !PreferenceHelper.getString(R.string.pref_key_last_update_date, "", app.context,
                PreferenceHelper.getSharedPreferences(app.context, app.context.getString(R.string.pref_name_sync))).isEmpty());
        selectDrawerItem(main, R.id.navigation_settings);
        SettingActivity settings = startedActivity(main, SettingActivity.class);
        // The Synchronization page is opened from the main Settings page by its key.
        clickPreference(page(settings), "synchronization");
        return settings;
    }

    private static PreferenceFragmentCompat page(SettingActivity settings) {
        return (PreferenceFragmentCompat) settings.getSupportFragmentManager().findFragmentById(R.id.frame_content);
    }

    /** Waits for the server to hold one backup, of this content, and returns its file name. */
    private String awaitServerBackup(byte[] content) {
        return await("the server to hold the backup", () -> {
            // Lists the server's databasebackup folder; listFiles gives null while that folder
            // does not exist yet.
            File[] backups = app.server.store().file("databasebackup", "").toFile().listFiles();
            try {
                // A non-null name ends the wait only when there is exactly one backup and its
                // bytes equal the expected content; null makes await keep polling.
                return backups != null && backups.length == 1 && Arrays.equals(content, Files.readAllBytes(backups[0].toPath()))
                        ? backups[0].getName() : null;
            } catch (IOException e) {
                // A read failure counts as not ready yet rather than failing the test.
                return null;
            }
        });
    }

    /** Hands the file back from the document picker that the app opened, as a content Uri. */
    private static void pick(SettingActivity settings, File file) {
        // The app opens a chooser for result; the GET_CONTENT request it wraps is checked before
        // answering it.
        ShadowActivity.IntentForResult chooser = shadowOf(settings).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, ((Intent) chooser.intent.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
        // A FileProvider content Uri stands in for what a document picker returns, so the app must
        // read the file through a content resolver rather than a path.
        Uri uri = FileProvider.getUriForFile(settings, "com.dravedex.smartasset.fileprovider", file);
        // The result is delivered against the chooser's own intent so the activity matches it to
        // its request.
        shadowOf(settings).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(uri));
        // idle() lets the activity handle the result before the test checks its effects.
        idle();
    }

    @Test
    public void backupDatabaseSendsACopyOfTheDatabaseToTheServer() throws Exception {
        SettingActivity settings = openSynchronizationSettings();
        // The database bytes are read before the backup so the server copy can be compared with
        // them.
        byte[] database = Files.readAllBytes(app.context.getDatabasePath("asset.db").toPath());

        clickPreference(page(settings), app.context.getString(R.string.pref_key_backup_database));
        String name = awaitServerBackup(database);
        // The backup name must be the test user's name, an underscore, twelve digits and .db; the
        // name doubles as the failure message.
        assertTrue(name, name.matches(AppTestSupport.USERNAME + "_\\d{12}\\.db"));
        // A copy with the same name and bytes must also be left in the EXPORT folder.
        assertArrayEquals(database, Files.readAllBytes(app.externalFile("EXPORT/" + name).toPath()));
        await("the backup's message", () -> app.context.getString(R.string.database_backup_completed).equals(ShadowToast.getTextOfLatestToast()));

        // With a port that nothing answers on, the failure is shown.
        PreferenceHelper.setString(R.string.pref_key_web_service_http_port, "1", app.context, app.userPreferences());
        clickPreference(page(settings), app.context.getString(R.string.pref_key_backup_database));
        // Only the part before the newline is fixed; whatever the app adds after it is not
        // checked.
        await("the backup's error", () -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith(app.context.getString(R.string.error_backup_database) + "\n"));
    }

    @Test
    public void importDatabaseRefusesAnotherKindOfFileThenReplacesTheDatabaseWithAPickedOneAfterBackingItUp() throws Exception {
        SettingActivity settings = openSynchronizationSettings();
        File database = app.context.getDatabasePath("asset.db");
        byte[] current = Files.readAllBytes(database.toPath());
        // A three-byte text file that is not a database, used to trigger the refusal.
        File notes = app.externalFile("ASSETS/notes.txt");
        notes.getParentFile().mkdirs();
        Files.write(notes.toPath(), new byte[]{1, 2, 3});
        File other = app.externalFile("ASSETS/other.db");
        // A real SQLite file with a table the app never creates, so matching bytes after import
        // prove the database was replaced with this file.
        SQLiteDatabase otherDatabase = SQLiteDatabase.openOrCreateDatabase(other, null);
        otherDatabase.execSQL("CREATE TABLE made_elsewhere (x INTEGER)");
        otherDatabase.close();

        clickPreference(page(settings), app.context.getString(R.string.pref_key_import_database));
        pick(settings, notes);
        assertEquals("Invalid database file. Try again!", ShadowToast.getTextOfLatestToast());
        // The refused file must not be copied to IMPORT, and the app's database must be left byte
        // for byte as it was.
        assertFalse(app.externalFile("IMPORT/notes.txt").exists());
        assertArrayEquals(current, Files.readAllBytes(database.toPath()));

        // The picker opens again, and a database file is picked and confirmed.
        pick(settings, other);
        AlertDialog confirm = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // The confirmation text is the warning resource followed by the picked file's name and a
        // question mark.
        assertEquals(app.context.getString(R.string.warning_import_database) + " other.db ?", shadowOf(confirm).getMessage().toString());
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // idle() runs the import queued by the confirm button.
        idle();

        assertTrue(ShadowToast.showedToast("Database has been imported successfully"));
        assertArrayEquals(Files.readAllBytes(other.toPath()), Files.readAllBytes(database.toPath()));
        // After the import the app starts MainActivity again.
        Intent relaunch = shadowOf(settings).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), relaunch.getComponent().getClassName());
        // The database as it was before the import must reach the server, under a name starting
        // with backup_ and the user's name.
        assertTrue(awaitServerBackup(current).startsWith("backup_" + AppTestSupport.USERNAME + "_"));
    }
}
