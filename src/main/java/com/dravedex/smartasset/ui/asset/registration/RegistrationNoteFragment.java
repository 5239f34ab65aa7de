/*
 * Lets a user write a text note with photos for a barcode and save it to the local asset database,
 * or shows an existing note read-only. newInstance packs the arguments, and onCreate reads them: a
 * positive tagging note id switches to view-only mode. onCreateView inflates the layout once. In
 * view-only mode it loads the stored note and its images through reactive queries; otherwise the
 * add-image button opens the camera. Captured photo paths go into mImagePaths, a list shared with
 * the grid adapter. Saving inserts a note row keyed by a new UUID, then renames each photo and
 * inserts one image row for it, while LocationProvider callbacks supply the GPS values.
 */
package com.dravedex.smartasset.ui.asset.registration;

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
import com.dravedex.smartasset.database.model.RegistrationTaggingNotes;
import com.dravedex.smartasset.database.model.RegistrationTaggingNotesImages;
import com.dravedex.smartasset.eventbus.RxBusSaveData;
import com.dravedex.smartasset.ui.MainApplication;
import com.squareup.sqlbrite2.QueryObservable;
import com.squareup.sqldelight.SqlDelightStatement;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

import java.io.File;
import java.util.ArrayList;

import timber.log.Timber;

/**
 * Implements the location callback so that handleNewLocation can cache the latest coordinates,
 * which are written when a note is saved.
 */
public class RegistrationNoteFragment extends Fragment implements LocationProvider.LocationCallback {
    public static String TAG = RegistrationNoteFragment.class.getSimpleName();

    /**
     * Bundle keys shared by newInstance for writing and onCreate for reading, so both sides always
     * use the same names.
     */
    public static String ARG_BARCODE = "Barcode";
    public static String ARG_ZONEID = "ZoneId";
    public static String ARG_ISSCANNED = "IsScanned";
    public static String ARG_TAGGING_NOTE_ID = "TaggingNoteId";

    private View mView;
    private Context mContext;
    private CompositeDisposable mDisposable;

    private TextView mTextBarcode;
    private EditText mEditNote;

    private ImageButton mButtonAddImage;
    private RecyclerView mRecyclerView;
    private TaggingNoteImageRecyclerViewAdapter mImageAdapter;

    private String mBarcode = "";
    private int mZoneId = 0;
    private boolean mIsScanned = false;
    /**
     * Absolute directory under the external files directory where photos are written and from
     * which view-only mode rebuilds stored image paths; it is set in every onCreate.
     */
    private String mTaggingNoteImageDir = "";
    /**
     * Path of the file handed to the camera. It is kept until onActivityResult and stored in the
     * instance state so a restored fragment still knows which file the capture targets.
     */
    private String mCurrentPhotoPath = "";
    /**
     * The same list object is given to the adapter in initializeViews, so adding to or clearing it
     * here and then calling notifyDataSetChanged updates the grid.
     */
    private ArrayList<String> mImagePaths = new ArrayList<>();
    /**
     * True when an existing note id was supplied; it hides editing controls and the save item.
     */
    private boolean mViewOnly = false;
    private long mTaggingNoteId = 0;

    private long mSubsidiaryId = 0;
    private long mUserId = 0;

    /**
     * Boxed so that null means no coordinates yet; filled by handleNewLocation or, at save time,
     * from the last known location.
     */
    private Double mGPSLat;
    private Double mGPSLong;
    private LocationProvider mLocationProvider;

    /**
     * Example: newInstance(code, 3, true, 0) opens an editable note for zone 3, while any
     * taggingNoteId above 0 opens that stored note read-only.
     */
    public static RegistrationNoteFragment newInstance(String barcode, int zoneId, boolean isScanned, long taggingNoteId) {
        RegistrationNoteFragment fragment = new RegistrationNoteFragment();
        Bundle args = new Bundle();
        args.putString(ARG_BARCODE, barcode);
        args.putInt(ARG_ZONEID, zoneId);
        args.putBoolean(ARG_ISSCANNED, isScanned);
        args.putLong(ARG_TAGGING_NOTE_ID, taggingNoteId);
        fragment.setArguments(args);
        return fragment;
    }

    public RegistrationNoteFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // The instance survives configuration changes, so fields such as mView, mDisposable and
        // mLocationProvider keep their values. The null checks in onCreate and onCreateView rely
        // on this.
        setRetainInstance(true);
        // Captured once and reused by later callbacks and helpers, since the retained instance
        // outlives individual views.
        mContext = getContext();

        if (getArguments() != null) {
            mBarcode = getArguments().getString(ARG_BARCODE);
            mZoneId = getArguments().getInt(ARG_ZONEID);
            mIsScanned = getArguments().getBoolean(ARG_ISSCANNED);
            mTaggingNoteId = getArguments().getLong(ARG_TAGGING_NOTE_ID);
        }

        // Any positive id refers to an existing note, which is displayed but cannot be edited or
        // saved.
        if (mTaggingNoteId > 0)
            mViewOnly = true;

        if (savedInstanceState != null) {
            mImagePaths = savedInstanceState.getStringArrayList("paths");
            mCurrentPhotoPath = savedInstanceState.getString("photo");
        }

        // Created only on the first onCreate, so a retained instance keeps the same provider that
        // onResume and onPause connect and disconnect.
        if (mLocationProvider == null) {
            mLocationProvider = new LocationProvider(mContext, this, 5);
        }

        String externalFilesDir = FileUtils.getExternalFilesDirectory(mContext);
        mTaggingNoteImageDir = new File(externalFilesDir, "ASSETS/REGISTRATIONS/TAGGING_NOTE").getAbsolutePath();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keys match the ones read back in onCreate.
        outState.putStringArrayList("paths", mImagePaths);
        outState.putString("photo", mCurrentPhotoPath);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        getActivity().setTitle(getString(R.string.title_tagging_notes));

        // The inflated view is cached in the retained instance, so preference reads, view setup,
        // queries and click subscriptions run only on the first call, and later calls return the
        // same view.
        if (mView == null) {
            mDisposable = new CompositeDisposable();

            // Subsidiary and user ids default to 0 when absent and are written into every saved
            // note and image row.
            SharedPreferences prefUser = PreferenceHelper.getSharedPreferences(mContext, getString(R.string.pref_name_user));
            mSubsidiaryId = PreferenceHelper.getLong(R.string.pref_key_subsidiary_id, 0, mContext, prefUser);
            mUserId = PreferenceHelper.getLong(R.string.pref_key_user_id, 0, mContext, prefUser);

            mView = inflater.inflate(R.layout.fragment_tagging_notes, container, false);

            initializeViews();

            if (mViewOnly) {
                setupViewOnlyMode();
            } else {
                mTextBarcode.setText(mBarcode);

                mEditNote.requestFocus();
                SystemUtils.showSoftKeyboardForced(getActivity());

                // Added to the composite so the click subscription ends when onDetach disposes it.
                mDisposable.add(RxView.clicks(mButtonAddImage).subscribe(o -> startCameraActivity()));
            }
        }

        return mView;
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        // The save item is made visible only in edit mode; in view-only mode it keeps the
        // visibility it already has in the menu.
        if (!mViewOnly) {
            MenuItem item = menu.findItem(R.id.toolbar_save);
            item.setVisible(true);
        }
        super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.toolbar_save: {
                // Only asks for confirmation; the database write happens in saveData after
                // Confirm.
                showSaveDataDialog();
            }
            return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    private void initializeViews() {
        mTextBarcode = (TextView) mView.findViewById(R.id.text_value_barcode);
        mEditNote = (EditText) mView.findViewById(R.id.edit_note);
        mButtonAddImage = (ImageButton) mView.findViewById(R.id.button_add_image);
        mRecyclerView = (RecyclerView) mView.findViewById(R.id.recycler_image_preview);

        // Two-column grid of image previews.
        mRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));
        mImageAdapter = new TaggingNoteImageRecyclerViewAdapter(mContext, mImagePaths, mViewOnly);
        mRecyclerView.setAdapter(mImageAdapter);
    }

    /**
     * Hides the add button and disables the note field, then subscribes to the note row. A brite
     * query re-emits when its table changes, so each emission re-runs the cursor and reloads the
     * images.
     */
    private void setupViewOnlyMode() {
        mButtonAddImage.setVisibility(View.GONE);
        mEditNote.setEnabled(false);

        SqlDelightStatement query = RegistrationTaggingNotes.FACTORY.SelectTaggingNoteById(mTaggingNoteId);
        QueryObservable qo = MainApplication.briteDatabaseAsset.createQuery(RegistrationTaggingNotes.TABLE_NAME, query.statement);
        mDisposable.add(qo.observeOn(AndroidSchedulers.mainThread()).subscribe(data -> {
            Cursor cursor = data.run();
            // Only the first matching row is read; if none matches, the views stay as inflated.
            if (cursor != null && cursor.moveToFirst()) {
                String barcode = cursor.getString(cursor.getColumnIndex(RegistrationTaggingNotes.CODE));
                String notes = cursor.getString(cursor.getColumnIndex(RegistrationTaggingNotes.NOTES));
                String uniqueId = cursor.getString(cursor.getColumnIndex(RegistrationTaggingNotes.REGISTRATION_TAGGING_NOTE_UNIQUE_ID));

                mTextBarcode.setText(barcode);
                mEditNote.setText(notes);

                // The unique id, not the numeric row id, links a note to its image rows.
                loadTaggingNoteImages(uniqueId);
            }
            if (cursor != null && !cursor.isClosed())
                cursor.close();
        }));
    }

    private void loadTaggingNoteImages(String uniqueId) {
        // Cleared first so a repeated emission of the note query does not add the same paths
        // twice.
        mImagePaths.clear();

        SqlDelightStatement query = RegistrationTaggingNotesImages.FACTORY.SelectImagesByUniqueId(uniqueId);
        QueryObservable qo = MainApplication.briteDatabaseAsset.createQuery(RegistrationTaggingNotesImages.TABLE_NAME, query.statement, query.args);
        mDisposable.add(qo.observeOn(AndroidSchedulers.mainThread()).subscribe(data -> {
            Cursor cursor = data.run();
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    while (!cursor.isAfterLast()) {
                        String imageName = cursor.getString(cursor.getColumnIndex(RegistrationTaggingNotesImages.IMAGE_NAME));
                        String imageUniqueId = cursor.getString(cursor.getColumnIndex(RegistrationTaggingNotesImages.IMAGE_UNIQUE_ID));
                        // Stored files carry the name imageUniqueId_imageName, matching the rename
                        // done in createTaggingNoteImage; for example id u1 with name photo.jpg
                        // gives u1_photo.jpg in mTaggingNoteImageDir.
                        String newImageName = imageUniqueId + "_" + imageName;

                        File imageFile = new File(mTaggingNoteImageDir, newImageName);
                        mImagePaths.add(imageFile.getAbsolutePath());
                        cursor.moveToNext();
                    }

                    // The adapter is refreshed only when at least one path was added.
                    if (!mImagePaths.isEmpty())
                        mImageAdapter.notifyDataSetChanged();
                }

                if (!cursor.isClosed())
                    cursor.close();
            }
        }));
    }

    private void showSaveDataDialog() {
        DialogHelper dialogHelper = new DialogHelper(getActivity());

        String title = getString(R.string.dialog_title_save_data);
        String message = getString(R.string.dialog_message_confirm_save_data);
        String positiveButton = getString(R.string.dialog_confirm);
        String negativeButton = getString(R.string.all_cancel);

        // Confirm runs saveData before dismissing the dialog; Cancel only dismisses it.
        dialogHelper.createAlertDialog(title, message, positiveButton, negativeButton, null, false,
                (DialogInterface.OnClickListener) (dialog, which) -> {
                    // Action for 'Confirm' Button
                    saveData();
                    dialog.dismiss();
                },
                (DialogInterface.OnClickListener) (dialog, which) -> {
                    // Action for 'Cancel' Button
                    dialog.dismiss();
                }).show();
    }

    /**
     * Refuses an empty note by focusing the field with an error and the keyboard. Otherwise it
     * generates one UUID that ties the note row to all its image rows, and inserts images only
     * after the note insert succeeds.
     */
    private void saveData() {
        if (mEditNote.getText().length() != 0) {
            mEditNote.setError(null);
            String taggingNoteUniqueId = SystemUtils.getUUID();

            ContentValues values = createTaggingNote(taggingNoteUniqueId);
            // BriteDatabase.insert returns the new row id, or -1 when SQLite rejects the insert,
            // so only a positive result counts as success.
            long result = MainApplication.briteDatabaseAsset.insert(RegistrationTaggingNotes.TABLE_NAME, values);
            if (result > 0) {
                // Each captured path is renamed on disk and recorded as a row that shares the
                // note's unique id.
                for (String path : mImagePaths) {
                    ContentValues valuesImage = createTaggingNoteImage(taggingNoteUniqueId, path);
                    MainApplication.briteDatabaseAsset.insert(RegistrationTaggingNotesImages.TABLE_NAME, valuesImage);
                }

                // Notifies subscribers of the save bus, and only after the note row was inserted.
                RxBusSaveData.getInstance().send("");
                Toast.makeText(mContext, getString(R.string.tagging_note_save_successful), Toast.LENGTH_SHORT).show();
            } else {
                Timber.e("Error Saving Registration Tagging Note");
            }

        } else {
            mEditNote.requestFocus();
            mEditNote.setError(getString(R.string.error_issue_note_empty));
            SystemUtils.showSoftKeyboardForced(getActivity());
        }
    }

    private ContentValues createTaggingNote(String taggingNoteUniqueId) {
        // The code is read from the text view, which in edit mode holds the barcode argument set
        // in onCreateView.
        final String VALUE_CODE = mTextBarcode.getText().toString();
        final String VALUE_NOTE = mEditNote.getText().toString();
        ContentValues values = new ContentValues();
        values.put(RegistrationTaggingNotes.SUBSIDIARY_ID, mSubsidiaryId);
        values.put(RegistrationTaggingNotes.DATE, DateUtils.getDatabaseFormatDateTime());
        values.put(RegistrationTaggingNotes.USER_ID, mUserId);
        values.put(RegistrationTaggingNotes.REGISTRATION_TAGGING_NOTE_UNIQUE_ID, taggingNoteUniqueId);
        values.put(RegistrationTaggingNotes.CODE, VALUE_CODE);
        values.put(RegistrationTaggingNotes.ZONE_ID, mZoneId);
        values.put(RegistrationTaggingNotes.NOTES, VALUE_NOTE);

        // The last known location is requested on every save but used only when no callback has
        // supplied coordinates yet. If neither source has a value, the GPS columns are stored as
        // null.
        Location currentLocation = mLocationProvider.requestLastLocation();
        if (mGPSLat == null && mGPSLong == null) {
            if (currentLocation != null) {
                mGPSLat = currentLocation.getLatitude();
                mGPSLong = currentLocation.getLongitude();
            }
        }

        values.put(RegistrationTaggingNotes.GPS_LATITUDE, mGPSLat);
        values.put(RegistrationTaggingNotes.GPS_LONGITUDE, mGPSLong);
        values.put(RegistrationTaggingNotes.IS_SCANNED, mIsScanned);
        return values;
    }

    /**
     * Renames the photo on disk to imageUniqueId_originalName in the same directory, for example
     * /dir/a.jpg with id u1 becomes /dir/u1_a.jpg. It returns a row that keeps the original name
     * and the id in separate columns, so loadTaggingNoteImages can rebuild the renamed path. A
     * failed rename is only logged, and the row is still returned.
     */
    private ContentValues createTaggingNoteImage(String taggingNoteUniqueId, String imagePath) {
        File imageFile = new File(imagePath);
        String imageName = imageFile.getName();

        String imageUniqueId = SystemUtils.getUUID();
        String newImageName = imageUniqueId + "_" + imageName;

        String imageDir = imageFile.getParent();
        File newImageFile = new File(imageDir, newImageName);

        try {
            FileUtils.renameFile(imageFile, newImageFile);
        } catch (Exception e) {
            Timber.e(e, e.getMessage());
        }

        ContentValues values = new ContentValues();
        values.put(RegistrationTaggingNotesImages.SUBSIDIARY_ID, mSubsidiaryId);
        values.put(RegistrationTaggingNotesImages.DATE, DateUtils.getDatabaseFormatDateTime());
        values.put(RegistrationTaggingNotesImages.USER_ID, mUserId);
        values.put(RegistrationTaggingNotesImages.REGISTRATION_TAGGING_NOTE_UNIQUE_ID, taggingNoteUniqueId);
        values.put(RegistrationTaggingNotesImages.IMAGE_NAME, imageName);
        values.put(RegistrationTaggingNotesImages.IMAGE_UNIQUE_ID, imageUniqueId);
        return values;
    }

    /**
     * Starts the camera only when some app handles image capture and a target file was created.
     * Before starting, it stores that file's path in mCurrentPhotoPath through getImageFile.
     */
    private void startCameraActivity() {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        if (takePictureIntent.resolveActivity(mContext.getPackageManager()) != null) {
            File photoFile = getImageFile(); // Create the File where the photo should go
            if (photoFile != null) {
                Uri photoURI;
                // From Android N on, file URIs may not be passed to other apps, so the file is
                // shared through the FileProvider authority; older versions pass a plain file URI.
                if (SystemUtils.getSDKVersion() >= Build.VERSION_CODES.N) {
                    photoURI = FileProvider.getUriForFile(mContext, "com.dravedex.smartasset.fileprovider", photoFile);
                } else {
                    photoURI = Uri.fromFile(photoFile);
                }

                // The camera writes the full image to this URI, so onActivityResult reads the file
                // by its stored path rather than using the returned intent.
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                startActivityForResult(takePictureIntent, Constants.CAMERA_ACTIVITY_REQUEST_CODE);
            }
        }
    }

    /**
     * Names the photo from the current time using the pattern yyyyMMdd'T'HHmmss plus .jpg, and
     * records its absolute path in mCurrentPhotoPath before returning.
     */
    private File getImageFile() {
        String imageName = DateUtils.getFormattedDateTime(
                DateUtils.getDateTimeNow(), "yyyyMMdd'T'HHmmss") + ".jpg";
        File imageFile = null;
        File imageDirectory = new File(mTaggingNoteImageDir);

        if (!imageDirectory.exists() && !imageDirectory.mkdirs()) {
            /** Need To Ask Permission Again (Unhandled) */
            Log.e(TAG, "PERMISSION REQUIRED!");
        }

        try {
            imageFile = new File(imageDirectory, imageName);
            mCurrentPhotoPath = imageFile.getAbsolutePath();
        } catch (Exception e) {
            Log.e(TAG, e.getMessage(), e);
        }

        return imageFile;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // 1000: camera capture request started in startCameraActivity()
        if (requestCode == Constants.CAMERA_ACTIVITY_REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                // On success the stored path is appended, and the file is resized to the two
                // IMAGE_QUALITY_HIGH values before the grid is refreshed.
                mImagePaths.add(mCurrentPhotoPath);

                File imageFile = new File(mCurrentPhotoPath);
                ImageUtils.imageResize(imageFile, Constants.IMAGE_QUALITY_HIGH[0], Constants.IMAGE_QUALITY_HIGH[1]);

                mImageAdapter.notifyDataSetChanged();
            } else if (resultCode == Activity.RESULT_CANCELED) {
                // A cancelled capture deletes the file at the prepared path, so the photo
                // directory keeps no file from it.
                File imageFile = new File(mCurrentPhotoPath);
                imageFile.delete();
            }
        }
        // The superclass is called for every request code, including ones this fragment does not
        // handle.
        super.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Location updates run only while the fragment is resumed; onPause disconnects them again.
        mLocationProvider.connect();

        if (!mViewOnly)
            SystemUtils.showSoftKeyboard(getActivity());
    }

    @Override
    public void onPause() {
        super.onPause();
        mLocationProvider.disconnect();

        if (!mViewOnly)
            SystemUtils.hideSoftKeyboard(getActivity());
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Subscriptions are disposed only when the fragment is really going away; on a
        // configuration change the retained instance keeps them together with the cached view.
        if (getActivity().isFinishing() || isRemoving()) {
            if (!mDisposable.isDisposed()) mDisposable.dispose();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The adapter is detached only when leaving for good; otherwise the cached mView keeps its
        // RecyclerView and adapter for reuse in onCreateView.
        if (getActivity().isFinishing() || isRemoving()) {
            if (mRecyclerView != null) mRecyclerView.setAdapter(null);
        }
    }

    @Override
    public void handleNewLocation(Location location) {
        mGPSLat = location.getLatitude();
        mGPSLong = location.getLongitude();
    }
}
