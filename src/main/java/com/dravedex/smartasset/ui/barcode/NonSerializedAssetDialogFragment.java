/*
 * Shows one non-serialized asset row from the registration or audit table and lets the user add to
 * its quantity, edit its remark and attach camera photos. onCreateView reads the arguments and the
 * saved user ids, picks the message, photo folder and table from the module, and loads the row
 * through setAssetDetails, which caches the current quantity. Each photo goes through
 * startCameraActivity and getImageFile, which record the target path; onActivityResult then adds
 * that path to the list the preview adapter shows. Confirming updates the row and inserts one
 * image row per photo; cancelling deletes the photos instead.
 */
package com.dravedex.smartasset.ui.barcode;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.DialogFragment;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.jakewharton.rxbinding2.view.RxView;
import com.dravedex.smartasset.R;
import com.dravedex.smartasset.adapter.ImagePreviewRecyclerViewAdapter;
import com.dravedex.smartasset.common.Constants;
import com.dravedex.smartasset.common.helper.PreferenceHelper;
import com.dravedex.smartasset.common.util.DateUtils;
import com.dravedex.smartasset.common.util.FileUtils;
import com.dravedex.smartasset.common.util.ImageUtils;
import com.dravedex.smartasset.common.util.SystemUtils;
import com.dravedex.smartasset.ui.MainApplication;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;

import timber.log.Timber;

/**
 * Dialog for editing a non-serialized asset; create it through newInstance so the row id, zone and
 * module reach onCreateView as arguments.
 */
public class NonSerializedAssetDialogFragment extends DialogFragment {

    public static final String TAG = NonSerializedAssetDialogFragment.class.getSimpleName();

    /**
     * Argument keys that newInstance writes and onCreateView reads back.
     */
    public static final String ARG_NON_SERIALIZED_ID = "NonSerialized_Id";
    public static final String ARG_ZONE_ID = "ZoneId";
    public static final String ARG_MODULE = "Module";

    private Context mContext;

    private CompositeDisposable mDisposable;
    private long mSubsidiaryId                 = 0;
    private long mUserId                       = 0;

    private long mNonSerialized_Id             = 0;
    private long mZoneId                       = 0;
    /**
     * Quantity stored on the row when the dialog opened; the value saved is this plus the amount
     * the user enters.
     */
    private long mCurrentQuantity              = 0;

    private String mModule                     = "";
    private String mAssetImageDir              = "";
    /**
     * Path of the most recent photo file, set by getImageFile before the camera starts and read
     * again in onActivityResult.
     */
    private String mCurrentPhotoPath           = "";

    /**
     * The preview adapter is given this same list instance, so every change to it is followed by
     * notifyDataSetChanged.
     */
    private ArrayList<String> mImagePaths      = new ArrayList<>();

    public NonSerializedAssetDialogFragment() {
        // Required empty public constructor
    }

    /**
     * Keeping the values in the argument Bundle lets them survive the fragment being recreated by
     * the system.
     */
    public static NonSerializedAssetDialogFragment newInstance(long nonSerialized_id, long zoneId, String module) {
        NonSerializedAssetDialogFragment fragment = new NonSerializedAssetDialogFragment();
        Bundle args = new Bundle();
        args.putLong(ARG_NON_SERIALIZED_ID, nonSerialized_id);
        args.putLong(ARG_ZONE_ID, zoneId);
        args.putString(ARG_MODULE, module);
        fragment.setArguments(args);
        return fragment;
    }

    private ImagePreviewRecyclerViewAdapter mImageAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_fragment_nonserialized, container, false);

        // Holds the click subscription so that onDetach can release it.
        mDisposable = new CompositeDisposable();

        mContext = getContext();

        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().setCanceledOnTouchOutside(true);

        if (getArguments() != null) {
            mNonSerialized_Id = getArguments().getLong(ARG_NON_SERIALIZED_ID);
            mZoneId = getArguments().getLong(ARG_ZONE_ID);
            mModule = getArguments().getString(ARG_MODULE);
        }

        SharedPreferences userPref = PreferenceHelper.getSharedPreferences(mContext, getString(R.string.pref_name_user));

        // Both ids fall back to 0 when the preference has not been saved, and later queries use
        // them unchanged.
        mSubsidiaryId = PreferenceHelper.getLong(R.string.pref_key_subsidiary_id, 0l, mContext, userPref);
        mUserId = PreferenceHelper.getLong(R.string.pref_key_user_id, 0l, mContext, userPref);


        final TextView messageText             = (TextView)view.findViewById(R.id.text_dialog_message);
        final TextView barcodeText             = (TextView) view.findViewById(R.id.text_value_asset_barcode);
        final TextView currentQuantityText     = (TextView) view.findViewById(R.id.text_value_asset_current_quantity);

        final EditText additionalQuantity      = (EditText) view.findViewById(R.id.edit_text_value_asset_added_quantity);
        final EditText remark                  = (EditText) view.findViewById(R.id.edit_text_value_asset_remark);

        final Button negativeButton            = (Button) view.findViewById(R.id.button_negative);
        final Button positiveButton            = (Button)view.findViewById(R.id.button_positive);

        final ImageView addImageButton         = (ImageView)view.findViewById(R.id.button_add_image);

        final RecyclerView imageRecycler = (RecyclerView)view.findViewById(R.id.recycler_image_preview);
        // Photo previews are laid out in a grid two columns wide.
        imageRecycler.setLayoutManager(new GridLayoutManager(mContext, 2));
        mImageAdapter = new ImagePreviewRecyclerViewAdapter(mContext, mImagePaths, false);
        imageRecycler.setAdapter(mImageAdapter);

        String rootDir = FileUtils.getExternalFilesDirectory(mContext);

        // Only "Registration" and "Audit" select a message and folder; any other value leaves
        // mAssetImageDir empty.
        if (mModule.equals("Registration")) {

            messageText.setText(getString(R.string.dialog_message_nonserialized_registration));

            File currDir = new File(rootDir, "ASSETS/REGISTRATIONS");
            mAssetImageDir = currDir.getAbsolutePath();

        } else if (mModule.equals("Audit")){
            messageText.setText(getString(R.string.dialog_message_nonserialized_audit));

            File currDir = new File(rootDir, "ASSETS/AUDITS");
            mAssetImageDir = currDir.getAbsolutePath();
        }

        // This has to run before the confirm button can be used, because it sets mCurrentQuantity,
        // which the save step adds to.
        setAssetDetails(barcodeText, currentQuantityText, remark);

        // Each tap on the add-image view opens the camera for one more photo.
        mDisposable.add(
                RxView.clicks(addImageButton).subscribe(unit ->
                        startCameraActivity()));

        positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only empty input is rejected here; Long.valueOf throws NumberFormatException on
                // text that is not a whole number.
                if (additionalQuantity.getText().toString().isEmpty()) {
                    Toast.makeText(mContext, getString(R.string.dialog_message_nonserialized_quantity_is_empty),
                            Toast.LENGTH_SHORT).show();
                } else {
                    // The quantity and remark update runs before the image rows are written; both
                    // steps match the row by the same _id, subsidiary and flags.
                    saveAdditionalQuantityAndRemark(Long.valueOf(additionalQuantity.getText().toString()), remark.getText().toString());
                    saveImageData();

                    Toast.makeText(mContext, getString(R.string.non_serialized_asset_updated_successful),
                            Toast.LENGTH_SHORT).show();

                    dismiss();
                }
            }
        });

        negativeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancelling removes the photos taken in this dialog so no files are left behind
                // without database rows.
                if (mImagePaths.size() != 0) {
                    deleteImages();
                }

                dismiss();
            }
        });

        return view;
    }

    /**
     * Builds the query by joining the table name and numeric ids into the SQL text, and keeps only
     * rows not yet uploaded with serialized = 0. If no row matches, the three views are cleared
     * and the quantity becomes 0.
     */
    private void setAssetDetails(TextView num, TextView cqty, EditText rmrk) {
        String module = "";
        if (mModule.equals("Registration")) {
            module = "asset_registrations";
        } else if (mModule.equals("Audit")) {
            module = "asset_audits";
        }

        String qry = "SELECT * FROM " + module
                + " WHERE _id = "
                + mNonSerialized_Id + " AND subsidiary_id"
                + " = " + mSubsidiaryId + " AND serialized"
                + " = 0 AND is_uploaded"
                + " = 0";

        Cursor cr = MainApplication.briteDatabaseAsset.query(qry);
        String num_detail = "", cqty_detail = "", rmrk_detail = "";
        if (cr != null && cr.moveToFirst()) {
            num_detail = cr.getString(cr.getColumnIndex("code"));
            cqty_detail = cr.getString(cr.getColumnIndex("quantity"));
            rmrk_detail = cr.getString(cr.getColumnIndex("remarks"));

        }

        if (!cr.isClosed()) {
            cr.close();
        }

        // A stored quantity of "5" gives 5; null or empty text gives 0.
        mCurrentQuantity = (cqty_detail == null || cqty_detail.isEmpty()) ? 0 : Long.valueOf(cqty_detail);

        num.setText(num_detail);
        cqty.setText(cqty_detail);
        rmrk.setText(rmrk_detail);
    }

    /**
     * Does nothing when no app can handle the capture intent; otherwise the camera writes the
     * full-size picture straight to the file from getImageFile.
     */
    private void startCameraActivity() {
        Intent cameraIntent = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
        // Ensure that there's a camera activity to handle the intent
        if (cameraIntent.resolveActivity(mContext.getPackageManager()) != null) {
            // Create the File where the photo should go
            File photoFile = getImageFile();

            if (photoFile != null) {
                Uri photoURI;

                if (SystemUtils.getSDKVersion() >= android.os.Build.VERSION_CODES.N) {
                    photoURI = FileProvider.getUriForFile(mContext,
                            "com.dravedex.smartasset.fileprovider",
                            photoFile);
                } else {
                    photoURI = Uri.fromFile(photoFile);
                }

                cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                startActivityForResult(cameraIntent, Constants.CAMERA_ACTIVITY_REQUEST_CODE);
            }
        }
    }

    /**
     * Names the file from the current time formatted down to the second plus ".jpg", inside the
     * module's photo folder. Creating the File object does not create the file on disk; the camera
     * app writes it. The file is still returned when the folder cannot be made, with only a log
     * entry.
     */
    private File getImageFile() {

        String timestamp = DateUtils.getFormattedDateTime(DateUtils.getDateTimeNow(), "yyyyMMdd'T'HHmmss");

        String imageFileName = timestamp + ".jpg";

        File currDir = new File(mAssetImageDir);
        if (!currDir.exists() && !currDir.mkdirs()) {
            Log.e(TAG, "PERMISSION REQUIRED!");
        }

        File image = null;
        try {
            image = new File(currDir, imageFileName);

            mCurrentPhotoPath = image.getAbsolutePath();

        } catch (Exception e) {
            Log.e(TAG, e.getMessage(), e);
        }

        return image;
    }

    /**
     * Deletes each captured file on an IO thread. It iterates over a copy because onNext removes
     * entries from mImagePaths, and changing the list being iterated would throw
     * ConcurrentModificationException.
     */
    private void deleteImages() {

        Observable.fromIterable(new ArrayList<>(mImagePaths))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver<String>() {
                    @Override
                    public void onNext(String s) {
                        File currFile = new File(s);
                        mImagePaths.remove(currFile.getAbsolutePath());
                        currFile.delete();
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                        // Empties the list and refreshes the previews once every file has been
                        // handled.
                        mImagePaths.clear();
                        mImageAdapter.notifyDataSetChanged();
                        dispose();
                    }
                });


    }

    /**
     * Only the camera request code is handled; other results go straight to the superclass.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (requestCode == Constants.CAMERA_ACTIVITY_REQUEST_CODE) {

            if (resultCode == Activity.RESULT_OK) {

                // The path is listed before the resize, and the resize rewrites the same file at
                // the width and height in IMAGE_QUALITY_HIGH.
                mImagePaths.add(mCurrentPhotoPath);
                ImageUtils.imageResize(new File(mCurrentPhotoPath),
                        Constants.IMAGE_QUALITY_HIGH[0], Constants.IMAGE_QUALITY_HIGH[1]);
                mImageAdapter.notifyDataSetChanged();

            } else if (resultCode == Activity.RESULT_CANCELED) {

                // The file named before launch is deleted on cancel, in case the camera app
                // created it.
                File file = new File(mCurrentPhotoPath);
                file.delete();

            }
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Adds the entered amount to the cached quantity, so 5 on the row plus 3 entered stores 8.
     * Unlike the lookup queries, this update also matches zone_id and passes its values as bound
     * parameters.
     */
    private void saveAdditionalQuantityAndRemark(long additionalQuantity, String remark) {


        long currentQuantity = mCurrentQuantity + additionalQuantity;

        String condition = "subsidiary_id = ? AND _id = ? AND zone_id = ? AND "
                + "is_uploaded = ? AND serialized = ?";

        String[] conditionVal = new String[]{String.valueOf(mSubsidiaryId), String.valueOf(mNonSerialized_Id), String.valueOf(mZoneId),
                "0", "0"};

        ContentValues cv = new ContentValues();
        if (mModule.equals("Registration")) {

            cv.put("quantity", currentQuantity);
            cv.put("remarks", remark);

            MainApplication.briteDatabaseAsset.update("asset_registrations", cv, condition, conditionVal);

        } else if (mModule.equals("Audit")) {

            cv.put("quantity", currentQuantity);
            cv.put("remarks", remark);

            MainApplication.briteDatabaseAsset.update("asset_audits", cv, condition, conditionVal);
        }

    }

    /**
     * Does nothing when no photos were taken. Otherwise it reads the row's unique id from the
     * module's column, which stays "" if the row is not found, and inserts one image row per path.
     */
    private void saveImageData() {

        if (mImagePaths.size() != 0) {

            String tableName = "";
            String imageTableName = "";
            String masterAssetColumn = "";
            String masterAssetUniqueId = "";

            if (mModule.equals("Registration")) {
                tableName = "asset_registrations";
                imageTableName = "asset_registration_images";
                masterAssetColumn = "asset_registration_unique_id";
            } else if (mModule.equals("Audit")) {
                tableName = "asset_audits";
                imageTableName = "asset_audit_images";
                masterAssetColumn = "asset_audit_unique_id";
            }

            String qry = "SELECT * FROM " + tableName
                    + " WHERE _id = " + mNonSerialized_Id + " AND "
                    + "subsidiary_id = " + mSubsidiaryId
                    + " AND is_uploaded = 0 AND "
                    + "serialized = 0";

            Cursor c = MainApplication.briteDatabaseAsset.query(qry);

            if (c != null && c.moveToFirst()) {
                masterAssetUniqueId = c.getString(c.getColumnIndex(masterAssetColumn));
            }

            if (!c.isClosed()) {
                c.close();
            }

            for (String imagePath : mImagePaths) {
                MainApplication.briteDatabaseAsset.insert(imageTableName, createImage(masterAssetUniqueId, imagePath));
            }
        }
    }

    /**
     * Renames the photo to a fresh UUID, an underscore and its old name in the same folder. The
     * row stores the old name in image_name and the UUID in image_unique_id, so the file on disk
     * is image_unique_id + "_" + image_name. A failed rename is only logged, and the row is still
     * returned.
     */
    private ContentValues createImage(String masterAssetUniqueId, String imagePath) {
        ContentValues cv = new ContentValues();
        File fileToRename = new File(imagePath);
        String imageName = fileToRename.getName();
        String imageUniqueId = SystemUtils.getUUID();

        String newImageName = imageUniqueId + "_" + imageName;
        String newDirPath = fileToRename.getParent();
        File newFile = new File(newDirPath, newImageName);

        try {
            FileUtils.renameFile(fileToRename, newFile);
        } catch (Exception e) {
            Timber.e(e, e.getMessage());
        }

        if (mModule.equals("Registration")) {
            cv.put("subsidiary_id", mSubsidiaryId);
            cv.put("date", DateUtils.getDatabaseFormatDateTime());
            cv.put("user_id", mUserId);
            cv.put("asset_registration_unique_id", masterAssetUniqueId);
            cv.put("image_name", imageName);
            cv.put("image_unique_id", imageUniqueId);

        } else if (mModule.equals("Audit")) {
            cv.put("subsidiary_id", mSubsidiaryId);
            cv.put("date", DateUtils.getDatabaseFormatDateTime());
            cv.put("user_id", mUserId);
            cv.put("asset_audit_unique_id", masterAssetUniqueId);
            cv.put("image_name", imageName);
            cv.put("image_unique_id", imageUniqueId);
        }

        return cv;
    }

    /**
     * Releases the subscriptions only when the activity is finishing or this fragment is being
     * removed.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        if (getActivity().isFinishing() || isRemoving()) {
            if (!mDisposable.isDisposed()) {
                mDisposable.dispose();
            }
        }
    }
}
