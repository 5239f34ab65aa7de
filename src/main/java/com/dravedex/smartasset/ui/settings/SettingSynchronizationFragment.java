package com.dravedex.smartasset.ui.settings;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.Snackbar;
import android.support.v4.app.DialogFragment;
import android.support.v4.content.ContextCompat;
import android.app.AlertDialog;
import android.support.v7.preference.Preference;
import android.support.v7.preference.PreferenceFragmentCompat;
import android.widget.Toast;

import com.dravedex.smartasset.R;
import com.dravedex.smartasset.common.helper.DialogHelper;
import com.dravedex.smartasset.common.helper.PreferenceHelper;
import com.dravedex.smartasset.common.util.DateUtils;
import com.dravedex.smartasset.common.util.FileUtils;
import com.dravedex.smartasset.common.util.SystemUtils;
import com.dravedex.smartasset.eventbus.RxBusSyncDownload;
import com.dravedex.smartasset.eventbus.RxBusSyncUpload;
import com.dravedex.smartasset.network.Synchronizer;
import com.dravedex.smartasset.network.sync.DatabaseBackupSync;
import com.dravedex.smartasset.network.sync.DownloadSync;
import com.dravedex.smartasset.network.sync.UploadSync;
import com.dravedex.smartasset.ui.network.WebServiceDialogFragment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

/**
 * Synchronization subscreen. It covers web service settings, database backup upload, database
 * import from device storage, and manual download or upload of data.
 */
public class SettingSynchronizationFragment extends PreferenceFragmentCompat {

    public static final String PAGE_ID = "page_id";
    private Context mContext;
    /**
     * Identifies the file picker result in onActivityResult. Results with any other request code
     * are ignored.
     */
    private int READ_REQUEST_CODE = 8000;   // Request code for opening new file

    public static SettingSynchronizationFragment newInstance(final String pageID) {
        final SettingSynchronizationFragment fragment = new SettingSynchronizationFragment();
        final Bundle args = new Bundle();

        args.putString(PAGE_ID, pageID);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreatePreferences(Bundle bundle, String s) {
        // Cached when preferences are created, because the helpers below use it, including inside
        // asynchronous callbacks.
        mContext = getContext();
        setPreferencesFromResource(R.xml.preference_setting, s);
    }


    /*
     * EVENT METHODS
     * */

    @Override
    public boolean onPreferenceTreeClick(Preference preference) {

        if (preference.getKey().equals(getString(R.string.pref_key_web_service_settings))) {
            DialogFragment dialog = new WebServiceDialogFragment();
            dialog.show(getFragmentManager(),WebServiceDialogFragment.TAG);
            return true;
        }
        else if (preference.getKey().equals(getString(R.string.pref_key_backup_database))) {
            // A null prefix means the backup name starts directly with the username.
            backupDatabase(null);
            return true;
        }
        else if (preference.getKey().equals(getString(R.string.pref_key_import_database))) {
            importDatabase();
            return true;
        }
        else if (preference.getKey().equals(getString(R.string.pref_key_web_service_download_data))) {
            downloadData();
            return true;
        }
        else if (preference.getKey().equals(getString(R.string.pref_key_web_service_upload_data))) {
            uploadData();
            return true;
        }
        else return super.onPreferenceTreeClick(preference);
    }


    /*
     * BACKUP DATABASE TO CLOUD SERVER METHODS
     * */

    private void backupDatabase(String prefix){

        // Backups go to EXPORT under the app's external files directory. The local copy stays
        // there after upload.
        File path = new File(FileUtils.getExternalFilesDirectory(mContext),"EXPORT");   // Target backup folder

        // Get current username
        SharedPreferences sharedPreferences   = PreferenceHelper.getSharedPreferences(mContext,getString(R.string.pref_name_user));
        // Falls back to an empty string when no username is stored, so the file name then starts
        // at the timestamp.
        String user = PreferenceHelper.getString(R.string.pref_key_username,"",mContext,sharedPreferences);

        // Create folder if not exist
        if(!path.exists())path.mkdirs();

        // Get database file to export
        File database = getContext().getDatabasePath("asset.db");

        // Create destination path
        String filename = ((prefix==null)?"":prefix) + user + "_" + DateUtils.getFormattedDateTime(DateUtils.getDateTimeNow(),"yyMMddHHmmss") + ".db";
        // The name is prefix, then user, then "_", then twelve digits (year, month, day, hour,
        // minute, second, two digits each), then ".db". Two backups in the same second get the
        // same name.
        File file = new File(path,filename);

        try {
            // A missing database file is skipped without any copy, upload or message.
            if (database.exists()) {
                FileUtils.copy(database,file);
                // The upload is asynchronous. Its result is reported by the callback, not by this
                // try block, which only sees failures from copying or building the request.
                uploadDatabaseToServer(file);
            }
        } catch (Exception e) {
            Toast.makeText(mContext, getString(R.string.error_backup_database)+"\n"+e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    private void uploadDatabaseToServer(File file){
        // The whole file is sent as one form part named "database", carrying its backup file name.
        RequestBody  requestFile = RequestBody.create(MediaType.parse("multipart/form-data"),file);
        MultipartBody.Part body = MultipartBody.Part.createFormData("database", file.getName(), requestFile);

        DatabaseBackupSync.uploadDatabase(mContext,body).enqueue(new Callback<ResponseBody>() {

            @Override
            public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                try {
                    // Only status 200 counts as success. Any other response is shown with its HTTP
                    // status message.
                    if (response.isSuccessful() && response.code()==200) {
                        Toast.makeText(mContext, mContext.getString(R.string.database_backup_completed), Toast.LENGTH_SHORT).show();
                    } else throw new Exception(response.raw().message());
                }catch (Exception e){
                    Toast.makeText(mContext, mContext.getString(R.string.error_backup_database)+"\n"+e.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                // Reached when no response arrives, e.g. a network or I/O failure.
                Toast.makeText(mContext, mContext.getString(R.string.error_backup_database)+"\n"+t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }


    /*
     * IMPORT DATABASE FROM DEVICE STORAGE METHODS
     * */

    private void importDatabase(){

        // Create implicit intent to open a new database
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        // Any MIME type is offered. The ".db" name check in onActivityResult filters afterwards.
        intent.setType("*/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);

        // If the picker cannot be launched, the user is told to install a file manager.
        try {
            // Start Activity for File Manager app
            startActivityForResult(Intent.createChooser(intent, "Select a database to import"), READ_REQUEST_CODE);

        } catch (Exception ex) {
            Toast.makeText(mContext, "Please install a File Manager", Toast.LENGTH_SHORT).show(); // Alert user about File Manager app
        }
    }


    /**
     * EVENT METHODS *
     * */

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent resultData) {                        // Result after completing Activity for Result

        // A cancelled pick does nothing.
        if (requestCode == READ_REQUEST_CODE && resultCode == Activity.RESULT_OK) {                           // requestCode & resultCode are return value

            Uri uri;
            if (resultData != null) {
                uri = resultData.getData();                                                                     // Selected file Uri

                // For content Uris this copies the file into IMPORT first, so path then points at
                // the app's own copy.
                String path = getPathFromUri(uri);                                                              // Get file path from Uri

                // Only names ending in "db" (any case) pass, and only the name is checked. A
                // content Uri copy may be deleted on cancel; any other path is the user's original
                // file and is kept.
                if (isValidExtension("db", new File(path).getName())) {                                     // Check if valid file extension

                    // Check is it from content://
                    if ("content".equalsIgnoreCase(uri.getScheme()))
                        showWarningDialog(path,false);                                                          // Show warning dialog (content Uri)
                    else
                        showWarningDialog(path,true);                                                           // Show warning dialog
                }
                else {
                    // Check is it from content://
                    if ("content".equalsIgnoreCase(uri.getScheme()))
                        new File(path).delete();
                    // The temporary copy of a rejected content Uri was deleted just above.
                    Toast.makeText(mContext, "Invalid database file. Try again!", Toast.LENGTH_SHORT).show();       // Alert user about invalid file selected
                    // Reopens the picker at once, so the user picks again until a valid name is
                    // chosen or the picker is cancelled.
                    importDatabase();                                                                              // Call Intent to pick another file
                }
            }
        }
    }

    /**
     * The order is backup, then overwrite, then relaunch.
     */
    private void replaceDatabase(String filePath){

        File sourceFile = new File(filePath);
        File targetFile = mContext.getDatabasePath("asset.db");

        // The backup copies the live database into EXPORT before the overwrite. The asynchronous
        // upload then reads that copy, so the overwrite does not change what is uploaded.
        try {
            // Create of backup file
            backupDatabase("backup_");

            // Replace current database with selected file
            FileUtils.copy(sourceFile,targetFile);

            // Alert user about successful database import
            Toast.makeText(mContext, "Database has been imported successfully", Toast.LENGTH_SHORT).show();

            // Restart application
            Intent i = mContext.getPackageManager().getLaunchIntentForPackage(mContext.getPackageName());
            // If the launcher activity is already in the task, CLEAR_TOP finishes everything above
            // it, including this settings screen. SINGLE_TOP reuses that instance instead of
            // creating a new one.
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(i);

        } catch (Exception ex) {
            Timber.e(ex,ex.getMessage());
            Toast.makeText(mContext, "An error has occurred\n" + ex.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    private String getPathFromUri(Uri selectedFileUri) {

        Uri returnUri;
        String filePath;
        Cursor returnCursor;

        // A null projection requests every column. A null cursor means no provider answered, and
        // the raw Uri path is used as is.
        returnCursor = mContext.getContentResolver().query(selectedFileUri, null, null, null, null);    // Create cursor to read selected file

        /*
         * Get the file's path
         * */

        if (returnCursor == null) {                                                                     // If returned cursor is null
            filePath = selectedFileUri.getPath();                                                       // Use Uri path
            return filePath;
        }
        else {
            /*
             * Get the column indexes of the data in the Cursor
             * → move to the 1st row
             * */

            returnCursor.moveToFirst();
            // Only the display name is read from the first row. The content itself is copied
            // through the resolver below.
            String fileName = returnCursor.getString(returnCursor.getColumnIndex("_display_name"));

            returnCursor.close();
            // Picks with the same display name overwrite the earlier copy in IMPORT.
            File returnFile = saveUriToFile(selectedFileUri, fileName);
            filePath = returnFile.getAbsolutePath();
            return filePath;
        }
    }

    private File saveUriToFile(Uri uri, String fileName) {

        InputStream inputStream = null;
        OutputStream outputStream = null;

        File path = new File(FileUtils.getExternalFilesDirectory(mContext),"IMPORT");
        path.mkdirs();

        // getName() drops any directory part of the display name, so the copy always lands
        // directly in IMPORT.
        File targetFile = new File(path,new File(fileName).getName());

        try {
            inputStream = mContext.getContentResolver().openInputStream(uri);       // Open selected file using Content Resolver
            outputStream = new FileOutputStream(targetFile);                        // Create a output stream to target file

            // Copies in 1024-byte chunks. read returns -1 at end of stream, and writing only the
            // bytes read keeps the last partial chunk from being padded.
            byte[] buffer = new byte[1024];
            int read;

            while ((read = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, read);
            }

        } catch (IOException ex) {
            // Copy errors are logged and the partial target file is deleted, so the returned
            // file does not exist.
            Timber.e(ex,ex.getMessage());
            targetFile.delete();
        } finally {

            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException ex) {
                    Timber.e(ex,ex.getMessage());
                } // Close InputStream
            }

            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException ex) {
                    Timber.e(ex,ex.getMessage());
                } // Close OutputStream
            }
        }
        return targetFile;
    }

    /**
     * "asset.db" and "a.DB" pass, and so does a bare "db" with no dot. "a.db.zip" fails on "zip".
     */
    private Boolean isValidExtension(String id, String filename) {

        // Get filename extension
        String[] arrFileSplitExtension = filename.split("\\.");
        String fileExtension = arrFileSplitExtension[(arrFileSplitExtension.length - 1)];

        // Check whether filename extension matches allowed extension
        return id.equalsIgnoreCase(fileExtension);
    }


    /*
     * SYNCHRONIZATION THROUGH WEB-SERVICE
     * */


    // Send all data to server using ASYNCHRONOUS HTTP REQUEST
    private void uploadData(){

        // The internet check comes first, then the running check. The check and onStart are
        // separate calls, and the start is recorded before UploadSync begins.
        if (SystemUtils.isConnectedInternet(mContext)){
            // check if there is any synchronization process running
            if (!Synchronizer.with(mContext).isSynchronizing()) {
                // assign unique id for current synchronization process
                Synchronizer.with(mContext).onStart(12); // in case of synchronization overlapped
                // inform user about upload progress status is running (process is become indeterminate)
                new UploadSync(mContext).uploadData();
                RxBusSyncUpload.getInstance().send("Upload");
            }
            else showSynchronizingWarning();    // in case synchronization overlapped, inform user warning (in case eyes cannot see)
        } else  showInternetAccessWarning();    // in case internet device offline, inform user about it
    }

    // fetch all data from server to device using ASYNCHRONOUS HTTP REQUEST then store to device database
    private void downloadData(){

        // Same guard as uploadData, with a different value passed to onStart.
        if (SystemUtils.isConnectedInternet(mContext)){
            // check if there is any synchronization process running
            if (!Synchronizer.with(mContext).isSynchronizing()) {
                // assign unique id for current synchronization process
                Synchronizer.with(mContext).onStart(8); // in case of synchronization overlapped
                // inform user about download progress status is running (process is become indeterminate)
                new DownloadSync(mContext).downloadData();
                RxBusSyncDownload.getInstance().send("Download");
            }
            else showSynchronizingWarning();    // in case synchronization overlapped, inform user warning (in case eyes cannot see)
        } else  showInternetAccessWarning();    // in case internet device offline, inform user about it
    }


    /*
    * SYNCHRONIZATION WARNING METHODS
    **/

    private void showSynchronizingWarning(){
        // Needs the fragment's view, which exists while the click that leads here is handled. The
        // red background marks the message as a warning.
        Snackbar snackbar = Snackbar.make(getView(), getString(R.string.warning_synchronizing), Snackbar.LENGTH_SHORT);
        snackbar.setActionTextColor(ContextCompat.getColor(mContext, R.color.white));
        snackbar.getView().setBackgroundColor(ContextCompat.getColor(mContext,R.color.redPrimary));
        snackbar.show();
    }

    private void showInternetAccessWarning(){
        Snackbar snackbar = Snackbar.make(getView(),getString(R.string.warning_internet_access_not_connected),Snackbar.LENGTH_SHORT);
        snackbar.setActionTextColor(ContextCompat.getColor(mContext, R.color.white));
        snackbar.getView().setBackgroundColor(ContextCompat.getColor(mContext,R.color.redPrimary));
        snackbar.show();
    }

    /*
     * MESSAGE METHODS
     * */

    private void showWarningDialog(final String path, final Boolean isKeepFile){
        DialogHelper dialogHelper = new DialogHelper(mContext);
        final File file = new File(path);

        // Confirm overwrites the current database with the chosen file. Cancel deletes the chosen
        // file only when isKeepFile is false, meaning it is the app's copy from a content Uri.
        final AlertDialog.Builder alertDialog = dialogHelper.createAlertDialog(getString(R.string.dialog_title_import_database)
                ,getString(R.string.warning_import_database) + " " + file.getName() + " ?"
                ,getString(R.string.dialog_confirm)
                ,getString(R.string.all_cancel)
                ,ContextCompat.getDrawable(mContext,R.drawable.icon_import_export)
                ,false
                , (dialog, which) -> {
                    replaceDatabase(path);
                    dialog.dismiss();
                }
                , (dialog, which) -> {
                    if (!isKeepFile) {
                        File databaseFile = new File(path);                                             // Get input database file
                        if (databaseFile.exists()) databaseFile.delete();                               // Delete imported copy
                    }
                    dialog.dismiss();
                }
        );

        alertDialog.show();
    }
}
