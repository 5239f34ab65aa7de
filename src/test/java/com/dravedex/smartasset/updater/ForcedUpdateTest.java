/*
 * Robolectric tests of the forced update. startWithNewRelease publishes release 1.6.0 on the local
 * server and feeds FCMFirebaseMessagingService a push with the same version, due time and change
 * log. It then starts the app and expects AppUpdaterActivity to open. After download is pressed,
 * the tests check either the install intent and the file's bytes or the error state. A third test
 * calls ApkUpdaterHelper.isApkUpdateAvailable directly.
 */
package com.dravedex.smartasset.updater;

import static com.dravedex.smartasset.AppTestSupport.await;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.dravedex.smartasset.AppTestSupport;
import com.dravedex.smartasset.R;
import com.dravedex.smartasset.common.ApkUpdater.ApkUpdaterHelper;
import com.dravedex.smartasset.common.Constants;
import com.dravedex.smartasset.fcm.FCMFirebaseMessagingService;
import com.dravedex.smartasset.ui.MainActivity;
import com.dravedex.smartasset.ui.updater.AppUpdaterActivity;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;

/**
 * The forced update: a newer release announced and due makes SAActivity's gate open
 * AppUpdaterActivity, which fetches the release from the server and hands the APK to the installer.
 */
@RunWith(RobolectricTestRunner.class)
public class ForcedUpdateTest {

    /**
     * A time already past, so the schedule counts as due. The published release and the push must
     * carry the same value.
     */
    private static final String DUE = "2024-01-01 00:00:00";

    @Rule
    public AppTestSupport app = new AppTestSupport();

    /** The server publishes release 1.6.0 and announces it through a push message; the app starts. */
    private AppUpdaterActivity startWithNewRelease() throws Exception {
        app.server.store().publishRelease("1.6.0", DUE, "Faster sync.", "app-1.6.0.apk");
        // The push is delivered by calling onMessageReceived on a created service. It comes before
        // startApp, so the start already knows about the release.
        Robolectric.buildService(FCMFirebaseMessagingService.class).create().get()
                .onMessageReceived(new RemoteMessage.Builder("1234567890@fcm.googleapis.com")
                        .addData("versionName", "1.6.0").addData("scheduleDate", DUE)
                        .addData("changeLog", "Faster sync.").build());
        MainActivity main = app.startApp().get();
        // startedActivity expects main to have started AppUpdaterActivity and returns that screen
        // for the test.
        return AppTestSupport.startedActivity(main, AppUpdaterActivity.class);
    }

    /** The next activity that the screen started with the given action, once it has started one. */
    private static Intent awaitStarted(AppUpdaterActivity updater, String action) {
        // Skips started activities with another action and gives null while none matches, so await
        // keeps polling. Skipped intents are consumed and cannot be read again.
        return await(action, () -> {
            Intent intent = shadowOf(updater).getNextStartedActivity();
            while (intent != null && !action.equals(intent.getAction()))
                intent = shadowOf(updater).getNextStartedActivity();
            return intent;
        });
    }

    @Test
    public void dueNewerReleaseOpensTheUpdaterThatHandsTheDownloadedApkToTheInstaller() throws Exception {
        AppUpdaterActivity updater = startWithNewRelease();
        assertEquals("Version 1.6.0", ((TextView) updater.findViewById(R.id.text_update_version)).getText().toString());
        assertEquals("Faster sync.", ((TextView) updater.findViewById(R.id.text_update_change_log)).getText().toString());

        updater.findViewById(R.id.button_update_download).performClick();

        Intent install = awaitStarted(updater, Intent.ACTION_VIEW);
        // The install intent carries the APK MIME type, a FileProvider content URI and the
        // read-permission flag. Without that flag the installer could not open the URI.
        assertEquals(Constants.APPLICATION_FILE_TYPE, install.getType());
        assertEquals(Constants.FILE_PROVIDER_AUTHORITY, install.getData().getAuthority());
        assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        byte[] served = Files.readAllBytes(app.server.store().apkFile("app-1.6.0.apk"));
        // The copy saved under APK/ must match the served file byte for byte.
        assertArrayEquals(served, Files.readAllBytes(app.externalFile("APK/app-1.6.0.apk").toPath()));
        // The installer reads the file through the FileProvider.
        try (InputStream in = app.context.getContentResolver().openInputStream(install.getData())) {
            assertArrayEquals(served, in.readAllBytes());
        }
    }

    @Test
    public void releaseFileMissingOnTheServerShowsTheErrorAndStartsNoInstaller() throws Exception {
        AppUpdaterActivity updater = startWithNewRelease();
        // The file is deleted after the updater has opened, so only the download fails.
        Files.delete(app.server.store().apkFile("app-1.6.0.apk"));

        updater.findViewById(R.id.button_update_download).performClick();

        TextView error = updater.findViewById(R.id.text_update_error);
        await("the error", () -> error.getVisibility() == View.VISIBLE);
        assertEquals(updater.getString(R.string.error_app_updater_download), error.getText().toString());
        assertTrue(updater.findViewById(R.id.button_update_download).isEnabled());
        // Drains every activity the updater started; none may be an ACTION_VIEW install.
        for (Intent started; (started = shadowOf(updater).getNextStartedActivity()) != null; )
            assertFalse(Intent.ACTION_VIEW.equals(started.getAction()));
        // The failed download leaves no file under APK/.
        assertFalse(app.externalFile("APK/app-1.6.0.apk").exists());
    }

    @Test
    public void versionCountsAsNewerOnlyWhenItIsAndItsScheduleIsDue() {
        ApkUpdaterHelper helper = new ApkUpdaterHelper(app.context);
        // The app is 1.5.0.
        assertFalse(helper.isApkUpdateAvailable("1.4.9", DUE, "", true));
        // 0.9.9 is refused although its later parts are larger than 1.5.0's. 1.4.9 is refused on
        // its second part. So parts are compared from the left, and the first difference decides.
        assertFalse(helper.isApkUpdateAvailable("0.9.9", DUE, "", true));
        assertFalse(helper.isApkUpdateAvailable("1.5.0", DUE, "", true));
        assertTrue(helper.isApkUpdateAvailable("1.5.1", DUE, "", true));
        assertTrue(helper.isApkUpdateAvailable("1.6.0", DUE, "", true));
        assertTrue(helper.isApkUpdateAvailable("2.0.0", DUE, "", true));
        // A far-future schedule is not yet due, so even 2.0.0 is refused. A null schedule or a
        // null version gives false.
        assertFalse(helper.isApkUpdateAvailable("2.0.0", "2999-01-01 00:00:00", "", true));
        assertFalse(helper.isApkUpdateAvailable("2.0.0", null, "", true));
        assertFalse(helper.isApkUpdateAvailable(null, DUE, "", true));
    }
}
