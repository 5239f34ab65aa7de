/*
 * Lets the user describe a bug, attach one image or video from the system document picker, and
 * send the report. A picked file is copied into a private "reportbug" folder under the app's files
 * directory, which holds at most the latest attachment until sending. On send, copies of the asset
 * and logging databases are added to the same folder. saveData then writes one report_bugs row,
 * plus one report_bug_files row for each file name, into the logging database, renaming each file
 * on disk with a UUID prefix. Both uploads are then started through ReportBugSync. The context is
 * captured in onCreate and the ids and views in onCreateView, so the picker result and the send
 * action both depend on those having run.
 */
package com.dravedex.smartasset.ui.about;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.support.v4.app.Fragment;
import android.support.v7.widget.CardView;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.dravedex.smartasset.R;
import com.dravedex.smartasset.common.helper.PreferenceHelper;
import com.dravedex.smartasset.common.util.DateUtils;
import com.dravedex.smartasset.common.util.FileUtils;
import com.dravedex.smartasset.common.util.SystemUtils;
import com.dravedex.smartasset.network.RetroFitClient;
import com.dravedex.smartasset.network.TokenHelper;
import com.dravedex.smartasset.network.model.ResponseModel;
import com.dravedex.smartasset.network.service.ReportBugService;
import com.dravedex.smartasset.network.sync.ReportBugSync;
import com.dravedex.smartasset.ui.MainApplication;

import io.reactivex.Observable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLConnection;
import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

/**
 * Fragment to report bugs
 */
public class ReportBugFragment extends Fragment {

    // Instantiating class name for logging
    public static final String TAG = ReportBugFragment.class.getSimpleName();
    /**
     * Request code that addFile passes to the document picker; onActivityResult ignores any result
     * whose code differs.
     */
    private static final int READ_REQUEST_CODE = 42;

    // Instantiating UI Elements
    private View mView;
    /**
     * Views are looked up only on the first onCreateView; because the instance is retained and
     * mView is reused, these fields stay bound to that single inflated layout.
     */
    private EditText mEditDescription;
    private TextView mTextUsername;
    private TextView mTextFileName;
    private TextView mTextFileSize;
    private ImageView mImageView;
    private CardView mCardView;
    private ImageButton mButtonDelete;

    /**
     * User id read from preferences as a long and stored as text, e.g. 0 becomes "0" when no id is
     * saved; getDbFile splices it into a query and into the copied database file names.
     */
    private String mUserId;

    private Context mContext;

    /**
     * Names that saveData turns into report_bug_files rows: the displayed attachment name,
     * possibly empty, plus the two database copy names that getDbFile appends.
     */
    private ArrayList<String> mFileName = new ArrayList<>();
    private long mSubsidiaryId = 0;
    /**
     * Upper bound in bytes on an attachment; onActivityResult rejects only a size strictly
     * greater, so exactly 5,000,000 is still accepted.
     */
    private static final long MAX_FILE_SIZE = 5000000; //5MB

    /**
     * Builds the fragment with an empty argument bundle; the shown code reads nothing from it.
     */
    public static ReportBugFragment newInstance() {
        Bundle arguments = new Bundle();

        ReportBugFragment fragment = new ReportBugFragment();
        fragment.setArguments(arguments);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Needed so onPrepareOptionsMenu and onOptionsItemSelected are called for this fragment.
        setHasOptionsMenu(true);

        // This is to make sure the fragment keeps its state when undergoes configuration changes
        setRetainInstance(true);

        // The context is captured once here and used by every later helper, so all of them rely on
        // onCreate having run.
        mContext = getContext();
        getArguments();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates and wires the layout only on the first call; with the retained instance, later
        // calls such as after a rotation return the same view, keeping the typed description and
        // the attachment card.
        if (mView == null) {

            // Inflating the layout for this fragment and assigning the View to instantiated class variable
            mView = inflater.inflate(R.layout.fragment_report_bug, container, false);

            // Obtain view ids
            mEditDescription = mView.findViewById(R.id.report_description);
            mTextUsername = mView.findViewById(R.id.report_from_username);
            mTextFileName = mView.findViewById(R.id.report_file_name);
            mTextFileSize = mView.findViewById(R.id.report_file_size);
            mImageView = mView.findViewById(R.id.report_image_view);
            mCardView = mView.findViewById(R.id.report_card_view);
            mButtonDelete = mView.findViewById(R.id.report_button_delete_file);

            // Subsidiary id, user id and username all come from the user preference file, each
            // falling back to a default (0, 0 or the ui_user_name string) when absent.
            SharedPreferences sharedPrefs = PreferenceHelper.getSharedPreferences(mContext, mContext.getString(R.string.pref_name_user));
            mSubsidiaryId = PreferenceHelper.getLong(R.string.pref_key_subsidiary_id, 0L, mContext, sharedPrefs);
            mUserId = String.valueOf(PreferenceHelper.getLong(R.string.pref_key_user_id, 0L, mContext, sharedPrefs));

            // Display the stored username
            mTextUsername.setText(PreferenceHelper.getString(R.string.pref_key_username, mContext.getString(R.string.ui_user_name), mContext, sharedPrefs));

            // Clears any attachment or database copies left in the reportbug folder from an
            // earlier session, so the folder starts empty for this report.
            deleteFileDirectory();
            // Only installs the delete button's click listener; nothing is removed at this point.
            deleteFile();
        }
        return mView;
    }

    /**
     * Makes the send item visible each time the menu is prepared while this fragment is attached.
     */
    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        // Show the send menu item
        menu.findItem(R.id.toolbar_report_send).setVisible(true);
        super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Add-photo opens the picker and send validates and saves the report; both return true to
        // end handling, and any other item goes to the superclass.
        switch (id) {
            case R.id.toolbar_report_add_photo:
                addFile();
                return true;
            case R.id.toolbar_report_send:
                saveData();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent result) {
        // Cancelled picks and results for other request codes fall through without touching the
        // card.
        if (requestCode == READ_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            Uri uri;

            if (result != null) {
                uri = result.getData();

                // Getting file name and file size
                String fileName = getFileName(uri);
                String fileSize = getFileSize(uri);

                // Path of the copy that saveFileToFolder is about to write; isVideoFile inspects
                // only its extension, and the thumbnail is read from this copy.
                String filePath = new File(mContext.getFilesDir(), "reportbug/" + fileName).getPath();

                // Displaying file name and file size to the view card.
                if (fileSize != null) {
                    // Example: a 6,000,000-byte video exceeds the limit, so the folder is cleared,
                    // the card hidden and a toast shown, and nothing is copied.
                    if (Long.parseLong(fileSize) > MAX_FILE_SIZE) {

                        deleteFileDirectory();

                        mCardView.setVisibility(View.GONE);
                        mTextFileName.setText(null);
                        mTextFileSize.setText(null);
                        mImageView.setImageURI(null);

                        Toast.makeText(mContext, getString(R.string.ui_report_file_size_limit), Toast.LENGTH_SHORT).show();
                    } else {

                        mTextFileName.setText(fileName);
                        mTextFileSize.setText(Formatter.formatFileSize(mContext, Long.parseLong(fileSize)));
                        mCardView.setVisibility(View.VISIBLE);

                        // The copy must be written before the thumbnail is made, because
                        // createVideoThumbnail reads from filePath, not from the content uri.
                        saveFileToFolder(uri, fileName);
                        // Videos get a thumbnail, images are shown directly
                        if (isVideoFile(filePath)) {

                            Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(filePath,
                                    MediaStore.Images.Thumbnails.MICRO_KIND);
                            mImageView.setImageBitmap(bitmap);
                        } else {
                            mImageView.setImageURI(uri);
                        }
                    }
                } else {
                    mTextFileName.setText(fileName);
                    mTextFileSize.setText(getString(R.string.ui_report_size_unknown));
                    mCardView.setVisibility(View.VISIBLE);

                    saveFileToFolder(uri, fileName);

                    // Videos get a thumbnail, images are shown directly
                    if (isVideoFile(filePath)) {

                        Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(filePath,
                                MediaStore.Images.Thumbnails.MICRO_KIND);
                        mImageView.setImageBitmap(bitmap);
                    } else {
                        mImageView.setImageURI(uri);
                    }
                }
            }
        }
    }

    /**
     * Test if the video path belongs to a video file
     *
     * @param path The path of the file
     * @return true if it is a video file
     */
    private boolean isVideoFile(final String path) {
        // The type is guessed from the name's extension alone, e.g. "clip.mp4" maps to a video
        // type, while an unknown extension yields null and counts as not video.
        String mimeType = URLConnection.guessContentTypeFromName(path);

        return mimeType != null && mimeType.startsWith("video");
    }

    /**
     * Open the document picker for an image or video
     */
    private void addFile() {

        // ACTION_OPEN_DOCUMENT with CATEGORY_OPENABLE limits the picker to documents that can be
        // opened as a stream; the wildcard type plus EXTRA_MIME_TYPES narrows the choice to images
        // and videos.
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("*/*");
        String[] mimeTypes = {"image/*", "video/*"};
        intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes);

        startActivityForResult(intent, READ_REQUEST_CODE);
    }

    /**
     * Save file to folder.
     *
     * @param uri      uri.
     * @param fileName File Name.
     */
    private void saveFileToFolder(Uri uri, String fileName) {

        // Emptying the folder first keeps at most one attachment, so picking a second file
        // replaces the first.
        deleteFileDirectory();

        File mediaStorageDirectory = new File(mContext.getFilesDir(), "reportbug");
        if (!mediaStorageDirectory.exists()) {
            // mkdir creates just this one level, which is enough because getFilesDir returns an
            // existing directory.
            mediaStorageDirectory.mkdir();
        }

        InputStream input = null;
        OutputStream output = null;

        try {
            input = mContext.getContentResolver().openInputStream(uri);
            output = new FileOutputStream(new File(mediaStorageDirectory, fileName));

            // Copies the stream in 1 KB chunks until read returns -1; an IOException is printed
            // and the copy stops there.
            byte[] buffer = new byte[1024];
            int bufferLength;

            while ((bufferLength = input.read(buffer)) != -1) {
                output.write(buffer, 0, bufferLength);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Each stream is closed in its own try, so a failure closing the input still lets the
            // output be closed.
            if (input != null) {
                try {
                    input.close();
                } catch (IOException ioe) {
                    ioe.printStackTrace();
                }
            }
            if (output != null) {
                try {
                    output.close();
                } catch (IOException ioe) {
                    ioe.printStackTrace();
                }
            }
        }
    }

    /**
     * Get the file name
     *
     * @param uri Uri
     * @return File name in string
     */
    private String getFileName(Uri uri) {
        String result = null;
        // Reads DISPLAY_NAME from the first row; the result stays null when the provider returns
        // no cursor or no rows.
        Cursor cursor = mContext.getContentResolver().query(uri, null, null, null, null, null);
        try {
            if (cursor != null && cursor.moveToFirst()) {
                result = cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME));
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        if (result != null) {
            // Keeps only the last path segment, e.g. "dir/photo.jpg" becomes "photo.jpg", so the
            // name refers to a file directly inside the report folder.
            result = new File(result).getName();
        }
        return result;
    }

    /**
     * Get the file size
     *
     * @param uri Uri
     * @return File size in string
     */
    private String getFileSize(Uri uri) {
        String result = null;
        Cursor cursor = mContext.getContentResolver().query(uri, null, null, null, null, null);

        try {
            if (cursor != null && cursor.moveToFirst()) {
                // SIZE may be null when the provider does not know it; the value is read as a
                // string and parsed later by onActivityResult.
                int columnIndex = cursor.getColumnIndex(OpenableColumns.SIZE);
                if (!cursor.isNull(columnIndex)) {
                    result = cursor.getString(columnIndex);
                }
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return result;
    }

    /**
     * Delete file directory and file on file directory.
     */
    private void deleteFileDirectory() {
        File mediaStorageDirectory = new File(mContext.getFilesDir(), "reportbug");

        // Deletion goes through FileUtils.deleteDir and happens only when the folder exists; this
        // one call clears both the attachment and any database copies.
        if (mediaStorageDirectory.exists()) {
            FileUtils.deleteDir(mediaStorageDirectory);
        }
    }

    /**
     * Delete file attachment
     */
    private void deleteFile() {

        // Tapping delete clears the folder and resets the card to its hidden, empty state, the
        // same reset used for an oversized pick.
        mButtonDelete.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                deleteFileDirectory();

                mCardView.setVisibility(View.GONE);
                mTextFileName.setText(null);
                mTextFileSize.setText(null);
                mImageView.setImageURI(null);

            }
        });
    }

    /**
     * Save data onto the database after sending report.
     */
    private void saveData() {

        // Checking if the description field is empty or not
        if (mEditDescription.getText().length() == 0) {
            mEditDescription.setError(getString(R.string.error_issue_description_empty));
            return;
        } else {
            mEditDescription.setError(null);
        }

        // Adding file to the array list
        mFileName.add(mTextFileName.getText().toString());

        // Obtaining Report Unique ID
        String     reportUniqueId    = SystemUtils.getUUID();

        // Inserting and updating necessary tables in database
        MainApplication.briteDatabaseLogging.insert("report_bugs", createReportBug(reportUniqueId));

        // Adds the two database copies to the folder and to mFileName before the file rows are
        // written, so they are recorded and renamed like the attachment.
        getDbFile();

        // Each non-empty name gets its own row, and createReportBugFile renames its file in the
        // folder with a fresh UUID prefix.
        for (String fileName : mFileName) {
            if (!fileName.isEmpty()) {

                ContentValues reportFiles = createReportBugFile(reportUniqueId, fileName);
                MainApplication.briteDatabaseLogging.insert("report_bug_files", reportFiles);
            }
        }

        // Uploading report bug & report bug file for synchronization purpose
        uploadReportBugs();
        uploadReportBugFiles();

        getActivity().onBackPressed();
        Toast.makeText(mContext, getString(R.string.report_save_successful), Toast.LENGTH_SHORT).show();
    }


    /**
     * Copy the asset and logging databases into the report folder
     */
    private void getDbFile() {
        // Live database files are located through getDatabasePath, using the names held in string
        // resources.
        File currentAssetDbPath = new File(String.valueOf(mContext.getDatabasePath(getString(R.string.asset_db_name))));
        File currentLoggingDbPath = new File(String.valueOf(mContext.getDatabasePath(getString(R.string.logging_db_name))));
        File mediaStorageDirectory = new File(mContext.getFilesDir(), "reportbug");

        // Looks up the user's company in the asset database for the stored user and subsidiary;
        // both ids are numeric text spliced into the query.
        String query = "" +
                "SELECT company_id FROM users" +
                " WHERE user_id = " + mUserId +
                " AND subsidiary_id = " + mSubsidiaryId;


        Cursor cursor = MainApplication.briteDatabaseAsset.query(query);
        String companyId = null;

        // With no matching row, companyId stays null and the names below contain the text "null"
        // in its place.
        if (cursor.moveToFirst()) {
            companyId = cursor.getString(cursor.getColumnIndex("company_id"));
        }

        // Example: user 7 in company 3 gives "7_3_" followed by the database name, so copies from
        // different users differ.
        String assetFileName = mUserId + "_" + companyId + "_" + getString(R.string.asset_db_name);
        String loggingFileName = mUserId + "_" + companyId + "_" + getString(R.string.logging_db_name);

        if (!mediaStorageDirectory.exists()) {
            mediaStorageDirectory.mkdir();
        }

        // If the first copy throws, the second is skipped too and neither name is added; the error
        // is only logged.
        try {
            File assetDbFile = new File(mediaStorageDirectory, assetFileName);
            FileUtils.copy(currentAssetDbPath, assetDbFile);
            mFileName.add(assetFileName);

            File loggingDbFile = new File(mediaStorageDirectory, loggingFileName);
            FileUtils.copy(currentLoggingDbPath, loggingDbFile);
            mFileName.add(loggingFileName);
        } catch (Exception e) {
            Timber.e(e, e.getMessage());
        }
    }

    /**
     * Create Content Data for MobileReportBug
     *
     * @return ContentValues to insert into database
     */
    private ContentValues createReportBug(String reportBugUniqueId) {

        // The user id is re-read from preferences here as a long, while the subsidiary id comes
        // from the field set in onCreateView.
        String      username    = mTextUsername.getText().toString();
        String      description = mEditDescription.getText().toString();
        SharedPreferences sharedPrefs = PreferenceHelper.getSharedPreferences(mContext, mContext.getString(R.string.pref_name_user));
        long userId              = PreferenceHelper.getLong(R.string.pref_key_user_id, 0L, mContext, sharedPrefs);

        ContentValues reportBugContentValues = new ContentValues();
        reportBugContentValues.put("subsidiary_id", mSubsidiaryId);
        reportBugContentValues.put("date", DateUtils.getDatabaseFormatDateTime());
        reportBugContentValues.put("username", username);
        reportBugContentValues.put("user_id", userId);
        reportBugContentValues.put("report_bug_unique_id", reportBugUniqueId);
        reportBugContentValues.put("description", description);

        return reportBugContentValues;
    }

    /**
     * Create content for MobileReportBugFiles
     *
     * @return ContentValues to insert into database
     */
    private ContentValues createReportBugFile(String reportBugUniqueId, String fileName) {

        ContentValues reportBugFilesContentValues = new ContentValues();
        // Each file gets its own UUID, separate from the report's id that links the row to its
        // report.
        String        fileUniqueId                = SystemUtils.getUUID();

        reportBugFilesContentValues.put("subsidiary_id", mSubsidiaryId);
        reportBugFilesContentValues.put("date", DateUtils.getDatabaseFormatDateTime());
        reportBugFilesContentValues.put("report_bug_unique_id", reportBugUniqueId);
        reportBugFilesContentValues.put("file_name", fileName);
        reportBugFilesContentValues.put("file_unique_id", fileUniqueId);

        File mediaStorageDirectory = new File(mContext.getFilesDir(), "reportbug");
        // The row keeps the plain file name, but the file on disk becomes
        // "<fileUniqueId>_<fileName>", so both values are needed to find it again.
        File fileModel = new File(mediaStorageDirectory + "/" + fileName);
        File uniqueFileModel = new File(mediaStorageDirectory + "/" + fileUniqueId + "_" + fileName);

        // Prefix the file name with its unique id
        FileUtils.renameFile(fileModel, uniqueFileModel);

        return reportBugFilesContentValues;
    }

    /**
     * Upload all the data
     */
    private void uploadReportBugs() {
        Observable<Response<ResponseModel>> responseModelObservable;

        // ReportBugSync builds the upload; a null observable means there is nothing to subscribe
        // to and the method returns.
        responseModelObservable = ReportBugSync.uploadData(mContext);

        if (responseModelObservable != null) {
            // The upload runs on the io scheduler; ReportBugSync delivers onNext on the main thread.
            responseModelObservable.subscribeOn(Schedulers.io()).subscribe(new DisposableObserver<Response<ResponseModel>>() {
                @Override
                public void onNext(Response<ResponseModel> value) {
                    // Only a 2xx response is passed on to updateUploadedReportBugs with its parsed
                    // body; other codes show a toast after isValidResponse logs the error body.
                    if (isValidResponse(value)) {
                        try {
                            ReportBugSync.updateUploadedReportBugs(value.body());
                        } catch (Exception e) {
                            Timber.e(e, e.getMessage());
                        }
                    } else {
                        Toast.makeText(mContext, "response returned error!", Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onError(Throwable e) {
                    Timber.e(e, e.getMessage());
                }

                @Override
                public void onComplete() {
                    // Disposing on completion releases the observer once the upload stream ends.
                    dispose();
                }
            });
        }
    }

    /**
     * Upload all the files to server
     */
    private void uploadReportBugFiles() {
        // Each emitted string is treated as a file name inside the reportbug folder and uploaded
        // in its own request.
        Observable<String> itemObservable   = ReportBugSync.uploadFile();
        // The token is read once and prefixed with "Bearer " for every file request in this batch.
        final String       userAccessToken  = "Bearer " + TokenHelper.getAccessToken(mContext);

        itemObservable.subscribe(new DisposableObserver<String>()  {
            @Override
            public void onNext(String value) {
                ReportBugService service      = RetroFitClient.getClient(mContext).create(ReportBugService.class);
                File             folder       = new File(mContext.getFilesDir(), "reportbug");
                File             file         = new File(folder, value);

                // Names without a matching file are skipped with no request and no log.
                if (file.exists()) {
                    RequestBody fileRequestBody = RequestBody.create(MediaType.parse("*/*"), file);
                    // The file goes in a multipart part named "upload", under its on-disk name
                    // with the UUID prefix.
                    MultipartBody.Part bodyFile = MultipartBody.Part.createFormData("upload", file.getName(), fileRequestBody);

                    // enqueue sends the request asynchronously; the callback passes the body to
                    // updateUploadedFiles only for a 2xx response.
                    service.uploadFile(userAccessToken, bodyFile).enqueue(new Callback<ResponseModel>() {
                        @Override
                        public void onResponse(Call<ResponseModel> call, Response<ResponseModel> response) {
                            if (isValidResponse(response)) {
                                try {
                                    ReportBugSync.updateUploadedFiles(response.body());
                                } catch (Exception e) {
                                    Timber.e(e, e.getMessage());
                                }
                            } else {
                                Timber.e("File Upload Failed");
                            }
                        }

                        @Override
                        public void onFailure(Call<ResponseModel> call, Throwable t) {
                            Timber.e(t, t.getMessage());
                        }
                    });
                }
            }

            @Override
            public void onError(Throwable e) {
                Timber.e(e, e.getMessage());
            }

            @Override
            public void onComplete() {
                dispose();
            }
        });
    }


    /**
     * Returns true for status 200, 201 or 202; any other code returns false after its error body
     * is logged, and an exception while reading that body is logged and also yields false.
     */
    private boolean isValidResponse(Response<ResponseModel> response) {

        boolean result = false;
        int code = response.code();

        try {
            switch (code) {
                case 200:
                case 201:
                case 202:
                    result = true;
                    break;

                default:
                    Timber.e(response.errorBody().string());
                    break;
            }
        } catch (Exception e) {
            Timber.e(e, e.getMessage());
        }

        return result;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

}
