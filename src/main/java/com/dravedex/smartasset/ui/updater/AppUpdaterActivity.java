/*
 * Forces the app update: onCreate shows the stored announcement, and the button runs
 * startDownload. startDownload checks the connection, disables the button and runs downloadRelease
 * on an io thread. Success shows the release and passes the APK to installApk on the main thread.
 * Failure shows either an UpdateFailure's own message or the generic download error. The
 * subscription lives in a CompositeDisposable cleared in onDestroy.
 */
package com.dravedex.smartasset.ui.updater;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dravedex.smartasset.R;
import com.dravedex.smartasset.common.ApkUpdater.ApkUpdaterHelper;
import com.dravedex.smartasset.common.Constants;
import com.dravedex.smartasset.common.helper.PreferenceHelper;
import com.dravedex.smartasset.common.util.FileUtils;
import com.dravedex.smartasset.common.util.SystemUtils;
import com.dravedex.smartasset.network.model.ResponseModel;
import com.dravedex.smartasset.network.sync.ApkUpdaterSync;
import com.dravedex.smartasset.ui.base.SAActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;

import okhttp3.ResponseBody;
import retrofit2.Response;
import timber.log.Timber;

/**
 * The forced-update screen that SAActivity opens when an announced version is newer than the app
 * and its schedule has been reached. It shows the announced version and change log; its button
 * fetches the release's details (autoupdater/latestapkdetail), stores them, downloads the APK
 * (autoupdater/apkdownload) into the APK folder and hands it to the system installer.
 *
 * It extends SAActivity like every screen. That does not loop: SAActivity.onStart starts this
 * activity again with SINGLE_TOP|CLEAR_TOP, and as this activity is already on top the system
 * hands it the intent (onNewIntent) instead of creating another one. Back does not lead into the
 * app: it closes the app's task, and the gate opens this screen again on the next start.
 */
public class AppUpdaterActivity extends SAActivity {

    public static final String TAG = AppUpdaterActivity.class.getSimpleName();

    private TextView mTextVersion;
    private TextView mTextChangeLog;
    private TextView mTextError;
    private ProgressBar mProgressBar;
    private Button mButtonDownload;
    private CompositeDisposable mDisposable;

    /**
     * What the download step returns: the release's details and the downloaded file.
     */
    private static class DownloadedRelease {
        /**
         * The text fields are null when the reply lacks the key or holds JSON null; showRelease
         * turns null into "".
         */
        String versionName;
        String changeLog;
        File apkFile;
    }

    /**
     * Extends IOException so the callable's throws clause covers it. Its message is already a
     * screen text, which the error handler shows as it is.
     */
    private static class UpdateFailure extends IOException {
        UpdateFailure(String message) {
            super(message);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_updater);

        // Disposed in onDestroy, so a download finishing later no longer touches the views.
        mDisposable = new CompositeDisposable();

        Toolbar toolbar = (Toolbar) findViewById(R.id.layout_toolbar);
        setSupportActionBar(toolbar);
        setTitle(getString(R.string.title_app_updater));

        mTextVersion = (TextView) findViewById(R.id.text_update_version);
        mTextChangeLog = (TextView) findViewById(R.id.text_update_change_log);
        mTextError = (TextView) findViewById(R.id.text_update_error);
        mProgressBar = (ProgressBar) findViewById(R.id.progress_update);
        mButtonDownload = (Button) findViewById(R.id.button_update_download);

        // The button is disabled while a download runs, so clicks cannot start two downloads at
        // once.
        mButtonDownload.setOnClickListener(v -> startDownload());

        showAnnouncedUpdate();
    }

    /**
     * Shows the version and change log stored from the announcement.
     */
    private void showAnnouncedUpdate() {
        SharedPreferences updaterPreferences = PreferenceHelper.getSharedPreferences(this,
                getString(R.string.pref_name_auto_updater));
        // Empty defaults when nothing has been announced yet.
        String version = PreferenceHelper.getString(R.string.pref_key_update_version, "", this, updaterPreferences);
        String changeLog = PreferenceHelper.getString(R.string.pref_key_update_change_log, "", this, updaterPreferences);

        showRelease(version, changeLog);
    }

    private void showRelease(String version, String changeLog) {
        mTextVersion.setText(getString(R.string.ui_app_updater_version, version == null ? "" : version));
        mTextChangeLog.setText(changeLog == null ? "" : changeLog);
    }

    private void startDownload() {
        // A previous error is hidden as each attempt starts.
        mTextError.setVisibility(View.GONE);

        // Without a connection no request is made and the button stays enabled for another try.
        if (!SystemUtils.isConnectedInternet(this)) {
            showError(getString(R.string.warning_internet_access_not_connected));
            return;
        }

        // Stays disabled until the download succeeds or fails; both handlers enable it again, so
        // the installer can be started once more.
        mButtonDownload.setEnabled(false);
        mProgressBar.setVisibility(View.VISIBLE);

        mDisposable.add(Single.fromCallable(this::downloadRelease)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(release -> {
                    mProgressBar.setVisibility(View.GONE);
                    mButtonDownload.setEnabled(true);

                    showRelease(release.versionName, release.changeLog);
                    installApk(release.apkFile);
                }, error -> {
                    Timber.e(error, "Update download failed");

                    mProgressBar.setVisibility(View.GONE);
                    mButtonDownload.setEnabled(true);

                    // Failures named by this screen show their own message; any other (no
                    // connection, a broken stream) shows the download error.
                    showError(error instanceof UpdateFailure
                            ? error.getMessage() : getString(R.string.error_app_updater_download));
                }));
    }

    /**
     * Runs off the main thread: fetches the release's details, stores them, and downloads the APK
     * file the details name into the APK folder.
     */
    private DownloadedRelease downloadRelease() throws IOException {
        // execute() is a blocking call, fine here on the io thread. A network failure throws
        // IOException, which ends in the generic download error.
        Response<ResponseModel> detailResponse = ApkUpdaterSync.downloadLatestApkDetail(this).execute();
        ResponseModel detail = detailResponse.body();

        // A non-2xx status, an empty body or a reply without data all mean the details could not
        // be read.
        if (!detailResponse.isSuccessful() || detail == null || detail.data == null) {
            throw new UpdateFailure(getString(R.string.error_app_updater_detail));
        }

        DownloadedRelease release = new DownloadedRelease();
        release.versionName = getJsonString(detail.data, "versionName");
        release.changeLog = getJsonString(detail.data, "changeLog");
        String scheduleDate = getJsonString(detail.data, "scheduleDate");
        String fileName = getJsonString(detail.data, "fileName");

        // The APK cannot be requested without a file name, so a missing or blank one fails like an
        // unreadable reply.
        if (fileName == null || fileName.trim().isEmpty()) {
            throw new UpdateFailure(getString(R.string.error_app_updater_detail));
        }

        // The helper stores the version, schedule and change log when the version is newer.
        try {
            new ApkUpdaterHelper(getApplicationContext())
                    .isApkUpdateAvailable(release.versionName, scheduleDate, release.changeLog, false);
        } catch (RuntimeException e) {
            // Failing to store the details does not stop the update; the download still goes on.
            Timber.e(e, "Unreadable release details");
        }

        Response<ResponseBody> apkResponse = ApkUpdaterSync.downloadApk(this, fileName).execute();
        ResponseBody body = apkResponse.body();

        if (!apkResponse.isSuccessful() || body == null) {
            throw new UpdateFailure(getString(R.string.error_app_updater_download));
        }

        // A failed mkdirs is only logged; writing the file then fails and is reported as a
        // download error below.
        File apkFolder = new File(FileUtils.getExternalFilesDirectory(this), Constants.APK_FOLDER_NAME);
        if (!apkFolder.exists() && !apkFolder.mkdirs()) {
            Timber.e("Unable to create %s", apkFolder.getAbsolutePath());
        }

        // Only the name is used, so a path in the reply cannot leave the APK folder.
        File apkFile = new File(apkFolder, new File(fileName).getName());
        // The body is streamed to the file here; a null result is reported as a download error.
        release.apkFile = new FileUtils().getFileFromStream(apkFile.getAbsolutePath(), body);

        if (release.apkFile == null) {
            throw new UpdateFailure(getString(R.string.error_app_updater_download));
        }

        return release;
    }

    private static String getJsonString(JsonObject data, String key) {
        JsonElement element = data.get(key);
        // Missing and JSON-null values both give null; a primitive gives its text, e.g. 5 gives
        // "5". An object or array makes Gson throw, which fails the download with the generic
        // error.
        return element == null || element.isJsonNull() ? null : element.getAsString();
    }

    /**
     * Hands the APK to the system installer through the FileProvider.
     */
    private void installApk(File apkFile) {
        Uri apkUri = FileProvider.getUriForFile(this, Constants.FILE_PROVIDER_AUTHORITY, apkFile);

        Intent installIntent = new Intent(Intent.ACTION_VIEW);
        installIntent.setDataAndType(apkUri, Constants.APPLICATION_FILE_TYPE);
        // The installer needs read access to the content URI. NEW_TASK starts it in a task of its
        // own.
        installIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);

        try {
            startActivity(installIntent);
        } catch (ActivityNotFoundException e) {
            Timber.e(e, "No installer");
            // On a device with no installer, the APK stays in the APK folder and the error is
            // shown instead.
            showError(getString(R.string.error_app_updater_install));
        }
    }

    private void showError(String message) {
        mTextError.setText(message);
        mTextError.setVisibility(View.VISIBLE);
    }

    @Override
    public void onBackPressed() {
        // The update is required: back leaves the app instead of going into it.
        finishAffinity();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (!mDisposable.isDisposed()) {
            // Cancels a download still running, so its handlers do not run on a destroyed
            // activity.
            mDisposable.dispose();
        }
    }
}
