/*
 * Lets a user write a note about a barcode within an audit, attach camera photos and save both to
 * the asset database, or, when given an existing tagging note id, shows that note and its images
 * read-only. newInstance packs the arguments, onCreate reads them and picks the mode, and
 * onCreateView builds the screen once, either loading the stored note or wiring the add-image
 * button to the camera. Photo paths collect in mImagePaths, which is handed to the image adapter,
 * and notifyDataSetChanged is called after the list changes. On confirmed save, a note row is
 * inserted under a fresh UUID, then each photo is renamed with its own UUID prefix and inserted as
 * an image row. The location provider runs between onResume and onPause and keeps the latitude and
 * longitude fields that fill the note's GPS columns.
 */
package com.dravedex.smartasset.ui.asset.audit;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.location.Location;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.jakewharton.rxbinding2.view.RxView;
import com.dravedex.smartasset.R;
import com.dravedex.smartasset.adapter.TaggingNoteImageRecyclerViewAdapter;
import com.dravedex.smartasset.common.Constants;
import com.dravedex.smartasset.common.helper.DialogHelper;
import com.dravedex.smartasset.common.helper.PreferenceHelper;
import com.dravedex.smartasset.common.provider.LocationProvider;
import com.dravedex.smartasset.common.util.DateUtils;
import com.dravedex.smartasset.common.util.FileUtils;
import com.dravedex.smartasset.common.util.ImageUtils;
import com.dravedex.smartasset.common.util.SystemUtils;
import com.dravedex.smartasset.database.model.AuditTaggingNotes;
import com.dravedex.smartasset.database.model.AuditTaggingNotesImages;
import com.dravedex.smartasset.eventbus.RxBusSaveData;
import com.dravedex.smartasset.ui.MainApplication;
import com.squareup.sqlbrite2.QueryObservable;
import com.squareup.sqldelight.SqlDelightStatement;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

import java.io.File;
import java.util.ArrayList;

import timber.log.Timber;

public class AuditNoteFragment extends Fragment implements LocationProvider.LocationCallback {

    public static String TAG = AuditNoteFragment.class.getSimpleName();
    /**
     * Bundle keys written by newInstance and read back in onCreate; a tagging note id above zero
     * switches the screen to view-only.
     */
    public static String ARG_BARCODE = "Barcode";
    public static String ARG_AUDITID = "AuditId";
    public static String ARG_ISSCANNED = "IsScanned";
    public static String ARG_TAGGING_NOTE_ID = "TaggingNoteId";

    private Context mContext;
    private View mView;

    private TextView mTextBarcode;
    private EditText mEditNote;
    private ImageButton mButtonAddImage;
    private RecyclerView mRecyclerView;
 
    private String mBarcode = "";
    private long mAuditId = 0;
    private boolean mIsScanned = false;
    private LocationProvider mLocationProvider;
    /**
     * Both stay null until a location update arrives; createTaggingNote falls back to the last
     * known location only while both are still null.
     */
    private Double mGPSLat, mGPSLong;

    /**
     * Set in onCreate; new photos are created here and stored image names are resolved against it
     * when a note is viewed.
     */
    private String mTaggingNoteImageDir = "";
    /**
     * Path of the photo the camera app is writing; getImageFile sets it before the camera starts
     * and onActivityResult reads it, so it is also saved in the instance state.
     */
    private String mCurrentPhotoPath = "";
    private ArrayList<String> mImagePaths = new ArrayList<>();
    private TaggingNoteImageRecyclerViewAdapter mImageAdapter;

    private boolean mViewOnly = false;
    /**
     * Zero means a new note is being written.
     */
    private long mTaggingNoteId = 0;

    /**
     * Read from the user preferences in onCreateView, defaulting to 0 when the key is absent.
     */
    private long mSubsidiaryId = 0;
    private long mUserId = 0;

    /**
     * Created together with the view and holds the click and query subscriptions; onDetach
     * disposes it only when the fragment is leaving for good.
     */
    private CompositeDisposable mDisposable;

    public static AuditNoteFragment newInstance(String barcode, long auditId, boolean isScanned, long taggingNoteId) {
        AuditNoteFragment fragment = new AuditNoteFragment();
        Bundle args = new Bundle();
        args.putString(ARG_BARCODE, barcode);
        args.putLong(ARG_AUDITID, auditId);
        args.putBoolean(ARG_ISSCANNED, isScanned);
        args.putLong(ARG_TAGGING_NOTE_ID, taggingNoteId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // Keeps the fragment's fields, including mView, across configuration changes, which is
        // what lets onCreateView return the same view again.
        setRetainInstance(true);

        mContext = getContext();

        if (getArguments() != null) {
            mBarcode = getArguments().getString(ARG_BARCODE);
            mAuditId = getArguments().getLong(ARG_AUDITID);
            mIsScanned = getArguments().getBoolean(ARG_ISSCANNED);
            mTaggingNoteId = getArguments().getLong(ARG_TAGGING_NOTE_ID);
        }

        // Any positive id selects view-only mode; 0 or a negative id means a new note.
        if(mTaggingNoteId > 0) mViewOnly = true;

        // Restores the photo list and the pending camera path when the fragment is recreated from
        // saved state rather than retained.
        if (savedInstanceState != null) {
            mImagePaths = savedInstanceState.getStringArrayList("paths");
            mCurrentPhotoPath = savedInstanceState.getString("photo");
        }

        //To Initialize Location Provider
        if (mLocationProvider == null) mLocationProvider = new LocationProvider(mContext, this, 5);

        // Photos live under ASSETS/AUDITS/TAGGING_NOTE inside the directory returned by
        // FileUtils.getExternalFilesDirectory.
        String folderPath = FileUtils.getExternalFilesDirectory(mContext);
        mTaggingNoteImageDir = new File(folderPath, "ASSETS/AUDITS/TAGGING_NOTE").getAbsolutePath();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putStringArrayList("paths", mImagePaths);
        outState.putString("photo", mCurrentPhotoPath);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The title is set on every call, including when the retained view is returned.
        getActivity().setTitle(getString(R.string.title_tagging_notes));

        // The screen is built only when no view exists yet. After that, the retained mView is
        // returned as it is.
        if (mView == null) {

            mDisposable = new CompositeDisposable();

            SharedPreferences prefUser = PreferenceHelper.getSharedPreferences(mContext, getString(R.string.pref_name_user));
            mSubsidiaryId = PreferenceHelper.getLong(R.string.pref_key_subsidiary_id, 0, mContext, prefUser);
            mUserId = PreferenceHelper.getLong(R.string.pref_key_user_id, 0, mContext, prefUser);

            mView = inflater.inflate(R.layout.fragment_tagging_notes, container, false);

            initializeViews();

            // View-only mode fills the fields from the database; otherwise the passed barcode is
            // shown and the note field gets focus and the keyboard.
            if (mViewOnly) {
                setupViewOnlyMode();
            } else {

                mTextBarcode.setText(mBarcode);
                mEditNote.requestFocus();
                SystemUtils.showSoftKeyboardForced(getActivity());

                // Each click on the add-image button opens the camera.
                mDisposable.add(RxView.clicks(mButtonAddImage)
                        .subscribe(click -> startCameraActivity()));
            }
        }
        return mView;
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        // The save item is made visible only for new notes; in view-only mode it keeps whatever
        // visibility the menu defines.
        if (!mViewOnly) {
            MenuItem navSave = menu.findItem(R.id.toolbar_save);
            navSave.setVisible(true);
        }
        super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case R.id.toolbar_save:
                showSaveDataDialog();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    private void initializeViews() {

        mTextBarcode = (TextView) mView.findViewById(R.id.text_value_barcode);
        mEditNote = (EditText) mView.findViewById(R.id.edit_note);
        mButtonAddImage = (ImageButton) mView.findViewById(R.id.button_add_image);

        //Setup recycler view for photos
        mRecyclerView = (RecyclerView) mView.findViewById(R.id.recycler_image_preview);
        // Photos are laid out in a grid of two columns.
        mRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));
        // The adapter receives the same list object and the view-only flag.
        mImageAdapter = new TaggingNoteImageRecyclerViewAdapter(mContext, mImagePaths, mViewOnly);
        mRecyclerView.setAdapter(mImageAdapter);
    }

    private void setupViewOnlyMode() {

        // Stored notes cannot be edited or extended with more photos.
        mButtonAddImage.setVisibility(View.GONE);
        mEditNote.setEnabled(false);

        //Get Tagging Note from DB
        QueryObservable query = MainApplication.briteDatabaseAsset.createQuery("audit_tagging_notes", AuditTaggingNotes.FACTORY.SelectTaggingNoteById(mTaggingNoteId).statement);
        // A sqlbrite query emits once on subscribe and again whenever audit_tagging_notes is
        // changed through the same database object, so the fields are refilled after later writes.
        mDisposable.add(query
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                    // run() can return null; only the first row is used, and the cursor is closed
                    // on every path.
                    Cursor cursor = data.run();
                    if(cursor != null) {
                        if(cursor.moveToFirst()) {
                            final String code = cursor.getString(cursor.getColumnIndex("code"));
                            final String note = cursor.getString(cursor.getColumnIndex("notes"));
                            final String uniqueId = cursor.getString(cursor.getColumnIndex("audit_tagging_note_unique_id"));
                            mTextBarcode.setText(code);
                            mEditNote.setText(note);
                            // Images are linked to the note by its unique id string, not by the
                            // numeric id.
                            loadTaggingNoteImages(uniqueId);
                        }
                    }
                    if(cursor != null && !cursor.isClosed()) cursor.close();
                }));
    }

    private void loadTaggingNoteImages(String uniqueId) {
        // Cleared once here, before the image query subscribes.
        mImagePaths.clear();
        SqlDelightStatement selectAssetImages = AuditTaggingNotesImages.FACTORY.SelectImagesByUniqueId(uniqueId);
        QueryObservable query = MainApplication.briteDatabaseAsset.createQuery("audit_tagging_notes_images", selectAssetImages.statement, selectAssetImages.args);
        mDisposable.add(query
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                    Cursor cursor = data.run();
                    if (cursor != null) {
                        if (cursor.moveToFirst()) {
                            while (!cursor.isAfterLast()) {
                                final String imageName = cursor.getString(cursor.getColumnIndex("image_name"));
                                final String imageUniqueId = cursor.getString(cursor.getColumnIndex("image_unique_id"));
                                // Rebuilds the on-disk name as image_unique_id + "_" + image_name,
                                // the scheme createTaggingNoteImage uses when renaming; for
                                // example id "u1" and name "photo.jpg" give "u1_photo.jpg" inside
                                // mTaggingNoteImageDir.
                                final String name = imageUniqueId + "_" + imageName;
                                final File file = new File(mTaggingNoteImageDir, name);
                                mImagePaths.add(file.getAbsolutePath());
                                cursor.moveToNext();
                            }
                            // The adapter is refreshed only when at least one image row was read.
                            if(!mImagePaths.isEmpty()) mImageAdapter.notifyDataSetChanged();
                        }
                        if(!cursor.isClosed()) cursor.close();
                    }
                }));
    }

    private void showSaveDataDialog() {

        DialogHelper dialogHelper = new DialogHelper(getActivity());
        String title = getString(R.string.dialog_title_save_data);
        String message = getString(R.string.dialog_message_confirm_save_data);
        String positiveLabel = getString(R.string.dialog_confirm);
        String negativeLabel = getString(R.string.all_cancel);
        DialogInterface.OnClickListener positiveListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // saveData runs before the dialog is dismissed, so a validation error appears
                // after the dialog closes.
                saveData();
                dialog.dismiss();
            }
        };
        DialogInterface.OnClickListener negativeListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        };
        dialogHelper.createAlertDialog(title, message, positiveLabel, negativeLabel, null, false, positiveListener, negativeListener).show();
    }

    private void saveData() {

        // Only the length is checked, so a note made only of spaces is accepted.
        if(mEditNote.getText().length() != 0) {

            mEditNote.setError(null);

            // A new UUID is drawn on every confirmed save, so saving twice inserts two separate
            // notes.
            String taggingNoteUniqueId = SystemUtils.getUUID();
            ContentValues valuesTaggingNote = createTaggingNote(taggingNoteUniqueId);

            // The insert returns the new row id; image rows are written only when it is above
            // zero, and their own insert results are not checked.
            if (MainApplication.briteDatabaseAsset.insert("audit_tagging_notes", valuesTaggingNote) > 0) {
                for(String path : mImagePaths) {
                    ContentValues valuesTaggingNoteImages = createTaggingNoteImage(taggingNoteUniqueId, path);
                    MainApplication.briteDatabaseAsset.insert("audit_tagging_notes_images", valuesTaggingNoteImages);
                }

                // Notifies RxBusSaveData subscribers. This is sent only after a successful insert,
                // with an empty payload.
                RxBusSaveData.getInstance().send("");
                Toast.makeText(mContext, getString(R.string.tagging_note_save_successful), Toast.LENGTH_SHORT).show();
            } else {
                Timber.e("Error Saving Audit Tagging Note");
            }

        } else {
            // An empty note stays on screen with an error on the field and the keyboard shown.
            mEditNote.requestFocus();
            mEditNote.setError(getString(R.string.error_issue_note_empty));
            SystemUtils.showSoftKeyboardForced(getActivity());
        }
    }

    private ContentValues createTaggingNote(String uniqueId) {

        // The code is taken from the barcode label, which holds the barcode passed in newInstance.
        String code = mTextBarcode.getText().toString();
        String notes = mEditNote.getText().toString();

        ContentValues values = new ContentValues();
        values.put("subsidiary_id", mSubsidiaryId);
        values.put("date", DateUtils.getDatabaseFormatDateTime());
        values.put("user_id", mUserId);
        values.put("audit_tagging_note_unique_id", uniqueId);
        values.put("code", code);
        values.put("audit_id", mAuditId);
        values.put("notes", notes);
        // The last known location is requested on every save but used only when no update has
        // arrived yet; if none exists either, both GPS columns are stored as null.
        Location location = mLocationProvider.requestLastLocation();
        if (mGPSLat == null && mGPSLong == null && location != null) {
            mGPSLat = location.getLatitude();
            mGPSLong = location.getLongitude();
        }
        values.put("gps_latitude", mGPSLat);
        values.put("gps_longitude", mGPSLong);
        values.put("is_scanned", mIsScanned);

        return values;
    }

    private ContentValues createTaggingNoteImage(String taggingNoteUniqueId, String path) {

        // The photo is renamed in its folder to a UUID prefix plus its old name, while image_name
        // keeps the old name; loadTaggingNoteImages joins the two to find the file again.
        File file = new File(path);
        String imageName = file.getName();

        String uniqueId = SystemUtils.getUUID();
        String newImageName = uniqueId + "_" + imageName;
        String dir = file.getParent();
        File newFile = new File(dir, newImageName);
        try {
            FileUtils.renameFile(file, newFile);
        } catch (Exception e) {
            Timber.e(e, e.getMessage());
        }

        ContentValues values = new ContentValues();
        values.put("subsidiary_id", mSubsidiaryId);
        values.put("date", DateUtils.getDatabaseFormatDateTime());
        values.put("user_id", mUserId);
        values.put("audit_tagging_note_unique_id", taggingNoteUniqueId);
        values.put("image_name", imageName);
        values.put("image_unique_id", uniqueId);

        return values;
    }

    private void startCameraActivity() {

        // The photo is written straight to a file the app names, passed as EXTRA_OUTPUT, instead
        // of being returned in the result intent.
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Ensure that there's a camera activity to handle the intent
        if (takePictureIntent.resolveActivity(mContext.getPackageManager()) != null) {
            // Create the File where the photo should go
            File photoFile = getImageFile();
            // Continue only if the File was successfully created
            if (photoFile != null) {

                Uri photoURI;
                // From Android N on, the file is shared through a FileProvider content URI whose
                // authority must match the configured provider; older versions pass a plain file
                // URI.
                if(SystemUtils.getSDKVersion() >= Build.VERSION_CODES.N) {
                    photoURI = FileProvider.getUriForFile(mContext,
                            "com.dravedex.smartasset.fileprovider", photoFile);
                } else {
                    photoURI = Uri.fromFile(photoFile);
                }

                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                // The result arrives in onActivityResult under the same request code.
                startActivityForResult(takePictureIntent, Constants.CAMERA_ACTIVITY_REQUEST_CODE);
            }
        }
    }

    private File getImageFile() {

        // The file name is the current time down to the second followed by .jpg.
        String dateTime = DateUtils.getFormattedDateTime(DateUtils.getDateTimeNow(), "yyyyMMdd'T'HHmmss");
        String imageFileName = dateTime + ".jpg";

        File dir = new File(mTaggingNoteImageDir);
        if(!dir.exists()) {
            // A failed mkdirs is only logged; the File object is still returned.
            if(!dir.mkdirs()) Log.e(TAG, "PERMISSION REQUIRED!");
        }

        File imageFile = null;
        try {
            // Creating the File object writes nothing to disk; the camera app creates the file.
            imageFile = new File(dir, imageFileName);
            mCurrentPhotoPath = imageFile.getAbsolutePath();
        } catch (Exception e) {
            Log.e(TAG, e.getMessage(), e);
        }

        return imageFile;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        if(requestCode == Constants.CAMERA_ACTIVITY_REQUEST_CODE) {
            if(resultCode == Activity.RESULT_OK) {
                // On success the path is added, then the image is resized in place to the
                // high-quality width and height from Constants before the grid is refreshed.
                mImagePaths.add(mCurrentPhotoPath);
                //Resize photo
                ImageUtils.imageResize(new File(mCurrentPhotoPath), Constants.IMAGE_QUALITY_HIGH[0], Constants.IMAGE_QUALITY_HIGH[1]);
                //Update Recycler view adapter
                mImageAdapter.notifyDataSetChanged();
            } else if(resultCode == Activity.RESULT_CANCELED) {
                // On cancel the file at the pending path is deleted; other result codes leave it
                // in place.
                File img = new File(mCurrentPhotoPath);
                img.delete();
            }
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Location updates are received only while the fragment is resumed.
        mLocationProvider.connect();
        if(!mViewOnly) SystemUtils.showSoftKeyboard(getActivity());
    }

    @Override
    public void onPause() {
        super.onPause();
        mLocationProvider.disconnect();
        if(!mViewOnly) SystemUtils.hideSoftKeyboard(getActivity());
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Subscriptions are disposed only when the activity is finishing or the fragment is being
        // removed, since a retained fragment keeps its view and subscriptions across configuration
        // changes.
        if(getActivity().isFinishing() || isRemoving()) {
            if(!mDisposable.isDisposed()) mDisposable.dispose();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if(getActivity().isFinishing() || isRemoving()) {
            // For the same reason the adapter is detached only on a final teardown.
            if(mRecyclerView!=null) mRecyclerView.setAdapter(null);
        }
    }

    @Override
    public void handleNewLocation(Location location) {
        // Each update overwrites both coordinates, so the newest fix is the one saved.
        mGPSLat = location.getLatitude();
        mGPSLong = location.getLongitude();
    }
}
