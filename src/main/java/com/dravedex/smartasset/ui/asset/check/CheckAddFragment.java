package com.dravedex.smartasset.ui.asset.check;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Color;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.GridLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Spinner;
import android.widget.TextView;

import com.jakewharton.rxbinding2.view.RxView;
import com.jakewharton.rxbinding2.widget.RxAdapterView;
import com.jakewharton.rxbinding2.widget.RxCompoundButton;
import com.dravedex.smartasset.R;
import com.dravedex.smartasset.adapter.ImagePreviewRecyclerViewAdapter;
import com.dravedex.smartasset.common.Constants;
import com.dravedex.smartasset.common.helper.DialogHelper;
import com.dravedex.smartasset.common.helper.PreferenceHelper;
import com.dravedex.smartasset.common.provider.LocationProvider;
import com.dravedex.smartasset.common.util.DateUtils;
import com.dravedex.smartasset.common.util.FileUtils;
import com.dravedex.smartasset.common.util.ImageUtils;
import com.dravedex.smartasset.common.util.SystemUtils;
import com.dravedex.smartasset.common.util.TextUtils;
import com.dravedex.smartasset.database.model.AssetCheckImages;
import com.dravedex.smartasset.database.model.AssetChecks;
import com.dravedex.smartasset.database.model.AssetConditions;
import com.dravedex.smartasset.database.model.Locations;
import com.dravedex.smartasset.database.model.Sites;
import com.dravedex.smartasset.database.model.Zones;
import com.dravedex.smartasset.eventbus.RxBusSaveData;
import com.dravedex.smartasset.ui.MainApplication;
import com.squareup.sqlbrite2.QueryObservable;
import com.squareup.sqldelight.SqlDelightStatement;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;

import timber.log.Timber;

/**
 * Form for adding a new asset check, or for viewing an existing one read only.
 */
public class CheckAddFragment extends Fragment implements LocationProvider.LocationCallback  {
    // Debug
    public static final String TAG = CheckAddFragment.class.getSimpleName();

    // Arguments
    public static final String ARG_BARCODE = "Barcode";
    /**
     * Read in onCreate; any value above zero switches the fragment into the read-only view of that
     * saved check.
     */
    public static final String ARG_ASSET_CHECK_ID = "AssetCheckId";
    /**
     * Zero means no asset is linked, in which case the saved check row gets a null asset_id.
     */
    public static final String ARG_ASSET_ID = "AssetId";
    /**
     * Copied unchanged into the is_scanned column of each check row this fragment saves.
     */
    public static final String ARG_ISSCANNED = "IsScanned";

    // Context
    private Context mContext;

    // View Components
    private TextView mRequiredFields;

    /**
     * Labels of the required inputs; setupRequiredFieldsUI appends an asterisk to each, and only
     * in edit mode.
     */
    private TextView mTextCondition;
    private TextView mTextDescriptions;
    private TextView mTextSite;
    private TextView mTextLocation;
    private TextView mTextZone;

    private EditText mEditBarcode;
    private EditText mEditSerialNumber;
    private EditText mEditQuantity;
    private EditText mEditCheckRemarks;
    private EditText mEditDescriptions;

    private CheckBox mBoxSerialized;
    private CheckBox mBoxTransfer;
    private CheckBox mBoxWriteOff;

    /**
     * Each spinner position maps to a database id by reading the matching id list at the same
     * index, so the display list and id list must always be changed together.
     */
    private Spinner mSpinnerCondition;
    private Spinner mSpinnerSite;
    private Spinner mSpinnerLocation;
    private Spinner mSpinnerZone;

    /**
     * Adapters are built over the list fields below, so code refills those lists and then calls
     * notifyDataSetChanged instead of creating new adapters, except in read-only mode, which swaps
     * in new single-entry adapters.
     */
    private ArrayAdapter<String> mConditionAdapter;
    private ArrayAdapter<String> mSiteAdapter;
    private ArrayAdapter<String> mLocationAdapter;
    private ArrayAdapter<String> mZoneAdapter;

    private ImageButton mBtnAddImage;
    private GridLayout mGridLayout;

    /**
     * Built in setupFragmentUI, but in read-only mode only by loadImagesList when the check has
     * images, so it can remain null; onDestroyView checks for that.
     */
    private RecyclerView mRecyclerView;
    private ImagePreviewRecyclerViewAdapter mImageAdapter;

    private View mView;
    /**
     * Passed on to createAssetCheck, where 0 is written as a null asset_id, and used by
     * loadAssetInformation to look up the asset row.
     */
    private int mAssetId = 0;
    /**
     * Set only by loadAssetInformation when the asset row is found; resetForm then keeps the
     * description, serial number and serialized box that came from the asset.
     */
    private boolean mAssetExist = false;
    /**
     * Starts as the barcode argument and is replaced by the asset's own code when the asset row is
     * found.
     */
    private String mBarcode = "";
    private long mAssetCheckId = 0;
    /**
     * True when a check id above zero was passed; decides which setup method runs and whether the
     * save and clear menu exists.
     */
    private boolean mViewOnly = false;
    /**
     * Path of the file the camera was told to write to; set by getImageFile before launch and read
     * in onActivityResult to keep or delete that file, and saved in the instance state so it
     * survives recreation while the camera is in front.
     */
    private String mCurrentPhotoPath = "";
    /**
     * Directory under the external files directory where photos are written; getImageFile creates
     * files in it and loadImagesList rebuilds saved photo paths from it.
     */
    private String mAssetCheckImageDir = "";

    // For Saving instance state onSaveInstanceState
    private ArrayList<String> mImagePaths = new ArrayList<>();

    // Lists
    private ArrayList<String> mConditionsList = new ArrayList<>();
    /**
     * Display lists of the site, location and zone spinners; their reset methods clear them and
     * put the placeholder back at index 0 before query rows are appended.
     */
    private ArrayList<String> mSiteList = new ArrayList<>();
    private ArrayList<String> mLocationList = new ArrayList<>();
    private ArrayList<String> mZoneList = new ArrayList<>();

    // List of IDs
    private ArrayList<Integer> mConditionIds = new ArrayList<>();
    /**
     * Ids parallel to the display lists; the placeholder carries id 0, which isValidData treats as
     * nothing chosen.
     */
    private ArrayList<Integer> mSiteIds = new ArrayList<>();
    private ArrayList<Integer> mLocationIds = new ArrayList<>();
    private ArrayList<Integer> mZoneIds = new ArrayList<>();

    // GPS Coordinates
    private LocationProvider mLocationProvider;
    /**
     * Null until handleNewLocation delivers a fix; createAssetCheck fills both from the provider's
     * last known position only while both are still null.
     */
    private Double mGPSLat;
    private Double mGPSLong;
    private boolean mIsScanned = false;

    /**
     * Created in onCreateView and given every query and widget subscription; onDetach disposes it
     * only when leaving for good.
     */
    private CompositeDisposable mDisposable;
    /**
     * The live subscription of the most recent location and zone query, kept apart so the next
     * query can remove it from the composite, which also disposes it, before subscribing.
     */
    private Disposable mLocationQuery, mZoneQuery;
    /**
     * Read from user preferences in onCreateView with a default of 0; every query filters by it
     * and every saved row stores it.
     */
    private long mSubsidiaryId = 0;

    /**
     * Creates a new instance of {@link CheckAddFragment}, adding the specified extras to the
     * arguments bundle.
     */
    public static CheckAddFragment newInstance(String barcode, int assetId, long assetCheckId, boolean isScanned) {
        // Values are stored as given; onCreate treats an assetCheckId above zero as read-only mode
        // and an assetId of zero as no linked asset.
        CheckAddFragment fragment = new CheckAddFragment();

        Bundle arguments = new Bundle();
        arguments.putString(ARG_BARCODE, barcode);
        arguments.putLong(ARG_ASSET_CHECK_ID, assetCheckId);
        arguments.putInt(ARG_ASSET_ID, assetId);
        arguments.putBoolean(ARG_ISSCANNED, isScanned);
        fragment.setArguments(arguments);

        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for preferences, adapters, dialogs and colour lookups in the methods below.
        mContext = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Needed for onCreateOptionsMenu and onPrepareOptionsMenu to be called at all.
        setHasOptionsMenu(true);

        // Retain this fragment across configuration changes
        setRetainInstance(true);

        // With the instance retained, onCreate runs once per fragment object, so the fields set
        // here and mLocationProvider survive rotation without being rebuilt.
        mContext = getContext();

        if (getArguments() != null) {
            // Missing arguments leave the field defaults: empty barcode, check id 0 (edit mode),
            // asset id 0 and not scanned.
            mBarcode = getArguments().getString(ARG_BARCODE);
            mAssetCheckId = getArguments().getLong(ARG_ASSET_CHECK_ID);
            mAssetId = getArguments().getInt(ARG_ASSET_ID);
            mIsScanned = getArguments().getBoolean(ARG_ISSCANNED);
        }

        // A saved check is never editable here; there is no path that saves changes to an existing
        // row.
        if (mAssetCheckId > 0) {
            mViewOnly = true;
        }

        // Retrieve saved Data
        if (savedInstanceState != null) {
            // Restores the photo paths and pending camera path after the fragment was recreated
            // from saved state; this happens before onCreateView builds the image adapter over
            // mImagePaths.
            mImagePaths = savedInstanceState.getStringArrayList("paths");
            mCurrentPhotoPath = savedInstanceState.getString("photo");
        }

        // Location Provider
        if (mLocationProvider == null) {
            // Created once; onResume connects it and onPause disconnects it, and fixes arrive
            // through handleNewLocation because this fragment is passed as the callback.
            mLocationProvider = new LocationProvider(mContext, this, 5);
        }

        String rootDirectory = FileUtils.getExternalFilesDirectory(mContext);
        // Photos live in an ASSETS/CHECKS folder below the app's external files directory; this
        // path is the only place photo file names are resolved against.
        mAssetCheckImageDir = new File(rootDirectory, "ASSETS/CHECKS").getAbsolutePath();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Save Data
        outState.putStringArrayList("paths", mImagePaths);
        // Pairs with the restore in onCreate, under the same keys.
        outState.putString("photo", mCurrentPhotoPath);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        // Add Menu Items
        if (!mViewOnly) {
            // The save and clear actions exist only in edit mode.
            inflater.inflate(R.menu.toolbar_asset_add_activity, menu);
        }
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        // Add Menu Items
        if (!mViewOnly) {
            // findItem is only reached when the menu was inflated above; in read-only mode these
            // items do not exist.
            menu.findItem(R.id.toolbar_save).setVisible(true);
            menu.findItem(R.id.toolbar_clear).setVisible(true);
        }
        super.onPrepareOptionsMenu(menu);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Runs only when no view exists yet. On a configuration change the retained view is returned as
        // is, with its subscriptions and the lists behind its adapters, and nothing is queried
        // again.
        if (mView == null) {
            // A new composite for each created view; all setup methods called below add their
            // subscriptions to it, so it must exist first.
            mDisposable = new CompositeDisposable();

            // Get User Preferences
            String defaultName = getString(R.string.pref_name_user);
            SharedPreferences sharedPreferences = PreferenceHelper.getSharedPreferences(
                    mContext,
                    defaultName
            );

            // Read before any setup method because the spinner queries, the read-only lookups and
            // the asset query all filter by it.
            mSubsidiaryId = PreferenceHelper.getLong(
                    R.string.pref_key_subsidiary_id,
                    0L,
                    mContext,
                    sharedPreferences
            );

            mView = inflater.inflate(R.layout.fragment_check_add, container, false);

            // Both setup paths look up the same widget fields, so loadAssetInformation, which runs
            // after either one, can fill those widgets in both modes.
            if (mViewOnly) {
                setupViewOnlyMode();
            } else {
                setupFragmentUI();
            }

            // Load database information
            loadAssetInformation();
        }

        return mView;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.toolbar_save:
                // Both actions ask for confirmation first; the dialogs call saveData or resetForm
                // on confirm.
                showSaveDataDialog();
                return true;
            case R.id.toolbar_clear:
                showClearFormDialog();
                return true;
            default:
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Location updates are only wanted while the fragment is visible; onPause disconnects them
        // again.
        mLocationProvider.connect();
    }

    @Override
    public void onPause() {
        super.onPause();
        mLocationProvider.disconnect();
    }

    @Override
    public void onDetach() {
        super.onDetach();

        // On a configuration change the retained view and its subscriptions are reused by
        // onCreateView, so they are only disposed when the activity finishes or the fragment is
        // removed.
        if (getActivity().isFinishing() || isRemoving()) {
            if (!mDisposable.isDisposed()) {
                mDisposable.dispose();
            }
        }
    }

    /*
     * Upon activity result of camera application
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 1000: image capture request
        if (requestCode == Constants.CAMERA_ACTIVITY_REQUEST_CODE) {

            // Any result other than OK or CANCELED leaves both the file and the list untouched.
            switch (resultCode) {
                case Activity.RESULT_OK:
                    // The photo path joins the list before resizing, then the adapter is told to
                    // redraw; the file is resized in place using the two values of
                    // Constants.IMAGE_QUALITY_HIGH.
                    mImagePaths.add(mCurrentPhotoPath);
                    ImageUtils.imageResize(
                            new File(mCurrentPhotoPath),
                            Constants.IMAGE_QUALITY_HIGH[0],
                            Constants.IMAGE_QUALITY_HIGH[1]
                    );

                    mImageAdapter.notifyDataSetChanged();
                    break;
                case Activity.RESULT_CANCELED:
                    // Removes whatever was written at the requested path so an abandoned capture
                    // leaves no file; if the camera wrote nothing, delete just returns false.
                    File file = new File(mCurrentPhotoPath);
                    file.delete();
                    break;
            }
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    private void setupFragmentUI() {
        // Find View Components
        mEditBarcode = (EditText) mView.findViewById(R.id.edit_asset_barcode);
        mEditSerialNumber = (EditText) mView.findViewById(R.id.edit_asset_serial_number);
        mEditQuantity = (EditText) mView.findViewById(R.id.edit_asset_quantity);
        mEditCheckRemarks = (EditText) mView.findViewById(R.id.edit_check_remarks);
        mEditDescriptions = (EditText) mView.findViewById(R.id.edit_asset_description);
        mBoxSerialized = (CheckBox) mView.findViewById(R.id.checkbox_asset_serialized);
        mBoxTransfer = (CheckBox) mView.findViewById(R.id.checkbox_asset_transfer);
        mBoxWriteOff = (CheckBox) mView.findViewById(R.id.checkbox_asset_write_off);
        mGridLayout = (GridLayout) mView.findViewById(R.id.grid_layout_check);

        // Prefilled from the argument; loadAssetInformation may overwrite it with the asset's
        // stored code.
        mEditBarcode.setText(mBarcode);

        setupRequiredFieldsUI();

        // Listen to Serialized checkbox
        mDisposable.add(
                RxCompoundButton
                        .checkedChanges(mBoxSerialized)
                        .subscribe(isChecked -> {
                            // checkedChanges emits the current state when subscribed, so this runs
                            // once at once with the box unchecked (serial disabled, quantity
                            // editable) and again on each toggle. Quantity is reset to 1 either
                            // way, and a serialized item is fixed at quantity 1.
                            mEditQuantity.setText("1");

                            if (isChecked) {
                                mEditSerialNumber.setEnabled(true);
                                mEditQuantity.setEnabled(false);
                            } else {
                                mEditSerialNumber.setText("");
                                mEditSerialNumber.setEnabled(false);
                                mEditQuantity.setEnabled(true);
                            }
                        })
        );

        // Serialized is the default for a new check; this fires the listener above, enabling the
        // serial field and locking quantity at 1, unless loadAssetInformation later unchecks it
        // for a non-serialized asset.
        mBoxSerialized.setChecked(true);

        mDisposable.add(
                RxCompoundButton
                        .checkedChanges(mBoxTransfer)
                        .subscribe(isChecked -> {
                            // The site, location and zone pickers are shown only while transfer is
                            // checked, and isValidData and createAssetCheck read them only in that
                            // case.
                            GridLayout gridLayout = (GridLayout) mView.findViewById(
                                    R.id.layout_transfer_selection);

                            if (isChecked) {
                                gridLayout.setVisibility(View.VISIBLE);
                            } else {
                                gridLayout.setVisibility(View.GONE);
                            }
                        })
        );

        // Add images
        ImageButton buttonAddImage = (ImageButton)
                mView.findViewById(R.id.button_add_image);

        // Each tap launches the camera; the result comes back through onActivityResult.
        mDisposable.add(
                RxView
                        .clicks(buttonAddImage)
                        .subscribe(obj -> startCameraActivity())
        );

        // Recycler View
        mRecyclerView = (RecyclerView) mView.findViewById(R.id.recycler_image_preview);

        // Use a Grid Layout
        mRecyclerView.setLayoutManager(
                new GridLayoutManager(
                        mContext,
                        2)
        );

        // Create Adapter
        mImageAdapter = new ImagePreviewRecyclerViewAdapter(
                mContext,
                mImagePaths,
                mViewOnly
        );

        // The adapter receives mImagePaths, and the camera, delete and restore paths all notify it
        // after changing that list.
        mRecyclerView.setAdapter(mImageAdapter);

        // Setup Spinners
        // Condition
        mSpinnerCondition = (Spinner) mView.findViewById(R.id.spinner_asset_condition);
        // Starts empty; setupConditionSpinner adds the placeholder and then the query rows to
        // mConditionsList.
        mConditionAdapter = new ArrayAdapter<String>(mContext, android.R.layout.simple_spinner_item, mConditionsList);
        mConditionAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mSpinnerCondition.setAdapter(mConditionAdapter);

        // Zone
        mSpinnerZone = (Spinner) mView.findViewById(R.id.spinner_zone);
        // Starts empty; resetZoneList adds the placeholder once the zone query returns.
        mZoneAdapter = new ArrayAdapter<String>(mContext, android.R.layout.simple_spinner_item, mZoneList);
        mZoneAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mSpinnerZone.setAdapter(mZoneAdapter);

        // Location
        mSpinnerLocation = (Spinner) mView.findViewById(R.id.spinner_location);

        mLocationAdapter = new ArrayAdapter<String>(
                mContext,
                android.R.layout.simple_spinner_item,
                mLocationList
        );

        mLocationAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mSpinnerLocation.setAdapter(mLocationAdapter);

        // Picking a location resets the zone selection and reloads zones for that location's id;
        // at index 0 the id is 0, which setupZoneSpinner treats as no filter, so all zones of the
        // subsidiary load.
        mDisposable.add(
                RxAdapterView
                        .itemSelections(mSpinnerLocation)
                        .subscribe(position -> {
                            // The size check skips the first emission made when subscribing, since
                            // the id list is still empty before any location query has returned.
                            if (mLocationIds.size() > 0) {
                                mSpinnerZone.setSelection(0);
                                setupZoneSpinner(mLocationIds.get(position));
                            }
                        })
        );

        // Site
        mSpinnerSite = (Spinner) mView.findViewById(R.id.spinner_site);

        mSiteAdapter = new ArrayAdapter<String>(
                mContext,
                android.R.layout.simple_spinner_item,
                mSiteList);

        mSiteAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mSpinnerSite.setAdapter(mSiteAdapter);

        mDisposable.add(
                RxAdapterView
                        .itemSelections(mSpinnerSite)
                        .subscribe(position -> {
                            // Same pattern for sites: the chosen site's id narrows the location
                            // query, and an id of 0 at the placeholder gives all locations of the
                            // subsidiary.
                            if (mSiteIds.size() > 0) {
                                setupLocationSpinner(mSiteIds.get(position));
                                mSpinnerLocation.setSelection(0);
                                mSpinnerZone.setSelection(0);
                            }
                        })
        );

        // Initial loads: conditions and sites by subsidiary, and locations and zones with a null
        // filter, so both start with every row of the subsidiary before any site or location is
        // chosen.
        setupConditionSpinner();
        setupSiteSpinner();
        setupLocationSpinner (null);
        setupZoneSpinner(null);
    }

    private void setupRequiredFieldsUI() {
        // Required Fields Label
        mTextDescriptions = (TextView) mView.findViewById(R.id.text_asset_description);
        mTextCondition = (TextView) mView.findViewById(R.id.text_asset_condition);
        mTextSite = (TextView) mView.findViewById(R.id.text_site);
        mTextLocation = (TextView) mView.findViewById(R.id.text_location);
        mTextZone = (TextView) mView.findViewById(R.id.text_zone);
        mRequiredFields = (TextView) mView.findViewById(R.id.required_fields);

        // Asterisks are appended once per created view, which onCreateView only builds when none
        // exists yet.
        mTextDescriptions.append(" *");
        mTextCondition.append(" *");
        mTextSite.append(" *");
        mTextLocation.append(" *");
        mTextZone.append(" *");
        mRequiredFields.setVisibility(View.VISIBLE);
    }

    // Show Clear Form Data Dialog
    private void showClearFormDialog() {
        // Confirmation before clearing; resetForm also deletes the photo files from disk.
        DialogHelper dialogHelper = new DialogHelper(mContext);
        String title = getString(R.string.dialog_title_clear_data);
        String message = getString(R.string.dialog_message_confirm_clear_data);
        String positiveButton = getString(R.string.dialog_confirm);
        String negativeButton = getString(R.string.all_cancel);

        DialogInterface.OnClickListener positiveListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int i) {
                resetForm();
                dialog.dismiss();
            }
        };

        DialogInterface.OnClickListener negativeListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int i) {
                dialog.dismiss();
            }
        };

        dialogHelper.createAlertDialog(
                title,
                message,
                positiveButton,
                negativeButton,
                null,
                false,
                positiveListener,
                negativeListener
        ).show();
    }

    /**
     * Reset Check Form
     */
    private void resetForm() {

        // When the form was prefilled from an existing asset, those asset fields are kept and only
        // the check-specific inputs are cleared.
        if (!mAssetExist) {
            mEditSerialNumber.setText("");
            mEditDescriptions.setText("");
            mBoxSerialized.setChecked(false);
        }

        mEditCheckRemarks.setText("");
        // Quantity goes back to 1, matching what the serialized listener sets.
        mEditQuantity.setText(Integer.toString(1));
        mBoxTransfer.setChecked(false);
        mBoxWriteOff.setChecked(false);
        // Position 0 is the placeholder in every spinner, so each is set back to nothing chosen.
        mSpinnerCondition.setSelection(0);
        mSpinnerZone.setSelection(0);
        mSpinnerSite.setSelection(0);
        mSpinnerLocation.setSelection(0);

        // Deletes the photo files as well as clearing the list, so unsaved photos do not remain on
        // disk.
        deleteImages();
    }

    // Show Save Data Dialog
    private void showSaveDataDialog() {
        DialogHelper dialogHelper = new DialogHelper(mContext);
        String title = getString(R.string.dialog_title_save_data);
        String message = getString(R.string.dialog_message_confirm_save_data);
        String positiveButton = getString(R.string.dialog_confirm);
        String negativeButton = getString(R.string.all_cancel);

        DialogInterface.OnClickListener positiveListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int i) {
                // Saving runs directly in the click handler on the main thread; the dialog is
                // dismissed afterwards whether or not validation passed.
                saveData();
                dialog.dismiss();
            }
        };

        DialogInterface.OnClickListener negativeListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int i) {
                dialog.dismiss();
            }
        };

        dialogHelper.createAlertDialog(
                title,
                message,
                positiveButton,
                negativeButton,
                null,
                false,
                positiveListener,
                negativeListener
        ).show();
    }

    private void saveData() {

        // On valid input the check and its image rows are inserted and one RxBusSaveData event is
        // sent with an empty string; otherwise a red snackbar is shown and nothing is written.
        if (isValidData()) {
            // Generate Asset Unique ID for grouping with images
            String checkUniqueId = SystemUtils.getUUID();
            ContentValues cv;
            long rowId = 0;

            // The same unique id goes into the check row and into every image row, which is how
            // loadImagesList later finds a check's photos.
            cv = createAssetCheck(checkUniqueId);

            // insert returns the new row id, or -1 on failure, so only a positive id leads to the
            // image rows being written.
            rowId = MainApplication.briteDatabaseAsset.insert(
                "asset_checks",
                cv);

            // Save Asset Images
            if (rowId > 0) {

                // Each photo file is renamed on disk while its row is built; see
                // createAssetCheckImage.
                for (String imagePath : mImagePaths) {
                    cv = createAssetCheckImage(checkUniqueId, imagePath);
                    MainApplication.briteDatabaseAsset.insert(
                            "asset_check_images",
                            cv);
                }
            } else {
                Timber.e("Error Saving Asset Checks");
            }

            // Send Save Event
            RxBusSaveData.getInstance().send("");

        } else {
            // Display message
            Snackbar snackbar = Snackbar.make(
                    mView,
                    getString(R.string.error_missing_entered_information),
                    Snackbar.LENGTH_SHORT
            );

            // White action text on a red bar, with a dismiss action that closes the snackbar
            // early.
            snackbar.setActionTextColor(ContextCompat.getColor(mContext, R.color.white));
            snackbar.getView().setBackgroundColor(ContextCompat.getColor(mContext, R.color.redPrimary));

            snackbar.setAction(
                    getString(R.string.ui_dismiss),
                    view -> {
                        snackbar.dismiss();
                    });

            snackbar.show();
        }
    }

    /**
     * Builds the values of a new asset check row.
     */
    private ContentValues createAssetCheck(final String assetCheckUniqueId) {
        ContentValues cv;

        // Create a new map of values, where column names are the keys
        Boolean boolSerialized = false;
        Boolean boolTransfer = false;
        Boolean checked = false;
        Integer zoneId = null;

        // An asset id of 0 is stored as null, meaning the check is not linked to a known asset.
        String assetId = (mAssetId != 0 ? String.valueOf(mAssetId) : null);
        String barcode = mEditBarcode.getText().toString();
        String description = mEditDescriptions.getText().toString();
        String serialNumber = mEditSerialNumber.getText().toString();
        String quantity = mEditQuantity.getText().toString();
        String remarks = mEditCheckRemarks.getText().toString();

        // Stored as Boolean values; the read-only loader compares these columns with 1, so checked
        // boxes must persist as 1.
        checked = mBoxSerialized.isChecked();
        if (checked) {
            boolSerialized = true;
        }

        checked = mBoxWriteOff.isChecked();
        Boolean boolWriteOff = false;
        if (checked) {
            boolWriteOff = true;
        }

        // A zone id is stored only for transfers; otherwise zone_id stays null. The zone position
        // maps through mZoneIds, which isValidData has already checked is not the placeholder.
        checked = mBoxTransfer.isChecked();
        if (checked) {
            boolTransfer = true;
            zoneId = mZoneIds.get(mSpinnerZone.getSelectedItemPosition());
        }

        // Get Selected Records ID
        int selectedPosition;
        // Validation has already rejected the placeholder, so this is the id of a real condition
        // row.
        selectedPosition = mSpinnerCondition.getSelectedItemPosition();
        int conditionId = mConditionIds.get(selectedPosition);

        // Get User ID
        SharedPreferences sharedPreferences = PreferenceHelper.getSharedPreferences(
                mContext,
                mContext.getString(R.string.pref_name_user)
        );

        // The signed-in user's id from preferences, 0 when missing; the same lookup is repeated
        // for every image row.
        long userId = PreferenceHelper.getLong(
                R.string.pref_key_user_id,
                0L,
                mContext,
                sharedPreferences
        );

        // Create a new row of values to insert.
        // Assign values for each row.
        cv = new ContentValues();
        cv.put("subsidiary_id", mSubsidiaryId);
        cv.put("asset_id", assetId);
        // The timestamp format comes from DateUtils; image rows use the same helper.
        cv.put("date", DateUtils.getDatabaseFormatDateTime());
        cv.put("user_id", userId);
        cv.put("code", barcode);
        cv.put("asset_check_unique_id", assetCheckUniqueId);
        cv.put("description", description);
        cv.put("remarks", remarks);
        cv.put("serialized", boolSerialized);
        cv.put("serial_number", serialNumber);
        cv.put("asset_condition_id", conditionId);
        cv.put("zone_id", zoneId);
        // Quantity is stored as the text typed, already checked by isValidData to parse to a
        // number above zero.
        cv.put("quantity", quantity);
        cv.put("mark_for_transfer", boolTransfer);
        cv.put("mark_for_write_off", boolWriteOff);

        // Check Location Current, if null then find last known
        Location currentLocation = mLocationProvider.requestLastLocation();

        // A fix delivered by handleNewLocation wins; the provider's last known position is used
        // only if none has arrived, and if neither exists both columns are written as null.
        if (mGPSLat == null && mGPSLong == null && currentLocation != null) {
            mGPSLat = currentLocation.getLatitude();
            mGPSLong = currentLocation.getLongitude();
        }

        cv.put("gps_latitude", mGPSLat);
        cv.put("gps_longitude", mGPSLong);
        // Taken from the fragment argument.
        cv.put("is_scanned", mIsScanned);

        return cv;
    }

    private ContentValues createAssetCheckImage(
            final String assetCheckUniqueId,
            final String imagePath
    ) {
        ContentValues cv;

        // Get User ID
        SharedPreferences sharedPreferences = PreferenceHelper.getSharedPreferences(
                mContext,
                mContext.getString(R.string.pref_name_user)
        );

        long userId = PreferenceHelper.getLong(
                R.string.pref_key_user_id,
                0L,
                mContext,
                sharedPreferences
        );

        // Only the bare file name is kept; the directory is rebuilt from mAssetCheckImageDir when
        // the check is loaded.
        File file = new File(imagePath);
        String imageName = file.getName();

        // Rename the image with a new Unique ID prefix in the same directory
        String imageUniqueId = SystemUtils.getUUID();
        // For a photo named P.jpg and a generated id U, the file becomes U_P.jpg in the same
        // folder; loadImagesList joins the two columns the same way to find it again.
        String imageUniqueName = imageUniqueId + "_" + imageName;
        String parentPath = file.getParent();
        File newFileName = new File(parentPath, imageUniqueName);

        try {
            // A failed rename is only logged; the row is still built from the original name and
            // new id.
            FileUtils.renameFile(file, newFileName);
        } catch (Exception e) {
            Timber.e(e, e.getMessage());
        }

        cv = new ContentValues();
        cv.put("subsidiary_id", mSubsidiaryId);
        cv.put("date", DateUtils.getDatabaseFormatDateTime());
        cv.put("user_id", userId);
        cv.put("asset_check_unique_id", assetCheckUniqueId);
        // The original name and the unique id are stored in separate columns, and together they
        // give the renamed file.
        cv.put("image_name", imageName);
        cv.put("image_unique_id", imageUniqueId);

        return cv;
    }

    private void deleteImages() {
        // Iterate over a copy, removeImage() modifies mImagePaths
        Observable.fromIterable(new ArrayList<>(mImagePaths))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver<String>() {
                    // observeOn moves each item back to the main thread, so mImagePaths and the
                    // adapter are only touched there.
                    @Override
                    public void onNext(String imagePath) {
                        File file = new File(imagePath);
                        removeImage(file);
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                        // Runs after every file was removed; an empty list goes straight here. The
                        // clear also covers paths that removeImage could not match.
                        mImagePaths.clear();
                        mImageAdapter.notifyDataSetChanged();
                        // The observer disposes itself once done, since it is not held in
                        // mDisposable.
                        dispose();
                    }
                });
    }

    /*
     * Start Camera Activity
     */
    private void startCameraActivity() {
        // Asks any camera app to capture a full-size photo into the file passed as EXTRA_OUTPUT.
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        // Nothing happens when no app can handle the capture intent.
        if (takePictureIntent.resolveActivity(mContext.getPackageManager()) != null) {
            // Create the File where the photo should go
            File photoFile = getImageFile();

            // Continue only if the File was successfully created
            if (photoFile != null) {
                Uri photoURI;
                int version = SystemUtils.getSDKVersion();

                // From API level 24 a content URI from FileProvider is passed; older versions get
                // a plain file URI.
                if (version >= 24) {
                    photoURI = FileProvider.getUriForFile(
                            mContext,
                            "com.dravedex.smartasset.fileprovider",
                            photoFile
                    );
                } else {
                    photoURI = Uri.fromFile(photoFile);
                }

                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                // The request code is what onActivityResult matches before acting on the result.
                startActivityForResult(takePictureIntent, Constants.CAMERA_ACTIVITY_REQUEST_CODE);
            }
        }
    }

    /*
     * Get Image File Path
     */
    private File getImageFile() {

        // Create an Image File Name
        String timeStamp = DateUtils.getFormattedDateTime(
                DateUtils.getDateTimeNow(),
                "yyyyMMdd'T'HHmmss"
        );

        // The name is the current time down to the second plus .jpg, inside the check image
        // directory.
        String imageFileName = timeStamp + ".jpg";
        File storageDir = new File(mAssetCheckImageDir);

        // A failed mkdirs is only logged; the File is still returned and the camera is still
        // launched.
        if (!storageDir.exists()) {
            Boolean result = storageDir.mkdirs();

            // Check if able to create directory
            if (!result) {
                Log.e(TAG, "PERMISSION REQUIRED!");
            }
        }

        // Remember the path for the camera result
        File image = null;

        try {
            image = new File(storageDir, imageFileName);
            // Remembered so onActivityResult knows which file the camera wrote.
            mCurrentPhotoPath = image.getAbsolutePath();
        } catch (Exception e) {
            Log.e(TAG, e.getMessage(), e);
        }


        return image;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The adapter is detached only when leaving for good; on a configuration change the
        // retained view, adapter included, is handed back by onCreateView.
        if (getActivity().isFinishing() || isRemoving()) {
            if (mRecyclerView != null) {
                mRecyclerView.setAdapter(null);
            }
        }
    }

    // Remove Image From ArrayList
    private void removeImage(File imageFile) {
        // Matches by string equality, which holds because every stored path is an absolute path.
        mImagePaths.remove(imageFile.getAbsolutePath());
        imageFile.delete();
    }

    private boolean isValidData() {
        // Every check runs even after one fails, so all errors are shown at once; each failing
        // field that requests focus overrides the earlier one, so description wins over quantity.
        boolean validData = true;

        // Quantity
        if (mEditQuantity.getText().length() == 0) {
            // Empty quantity: error, focus and keyboard.
            mEditQuantity.setError(getString(R.string.error_quantity_empty));
            mEditQuantity.requestFocus();
            SystemUtils.showSoftKeyboard(getActivity());
            validData = false;
        } else if (Integer.valueOf(mEditQuantity.getText().toString()) > 0) {
            // A parsed value above zero clears any earlier error.
            mEditQuantity.setError(null);
        } else {
            // Zero or a negative number, for example "0", is rejected here.
            mEditQuantity.setError(getString(R.string.error_quantity_invalid));
            mEditQuantity.requestFocus();
            SystemUtils.showSoftKeyboard(getActivity());
            validData = false;
        }


        // Condition Spinner
        int conditionPosition = mSpinnerCondition.getSelectedItemPosition();
        // Id 0 means the placeholder is still selected; the selected row's text turns red since
        // spinners show no setError message.
        int conditionId = mConditionIds.get(conditionPosition);

        if (conditionId == 0) {
            validData = false;

            TextView error = (TextView) mSpinnerCondition.getSelectedView();
            if(error != null){
                error.setTextColor(Color.RED);
            }
        }

        // Description is always required, even for a prefilled asset, whose description field is
        // filled in and locked.
        if (mEditDescriptions.getText().length() == 0) {
            mEditDescriptions.setError(getString(R.string.error_description_empty));
            mEditDescriptions.requestFocus();
            SystemUtils.showSoftKeyboard(getActivity());
            validData = false;
        } else {
            mEditDescriptions.setError(null);
        }

        if (mBoxTransfer.isChecked()) {
            // Site Spinner
            int sitePosition = mSpinnerSite.getSelectedItemPosition();
            // Site, location and zone are only required when the check is marked for transfer;
            // each placeholder selection fails with its text turned red.
            int siteId = mSiteIds.get(sitePosition);

            if(siteId == 0) {
                validData = false;

                TextView error = (TextView)mSpinnerSite.getSelectedView();
                if(error != null){
                    error.setTextColor(Color.RED);
                }
            }

            // Location Spinner
            int locationPosition = mSpinnerLocation.getSelectedItemPosition();
            int locationId = mLocationIds.get(locationPosition);

            if (locationId == 0) {
                validData = false;

                TextView error = (TextView) mSpinnerLocation.getSelectedView();
                if (error != null) {
                    error.setTextColor(Color.RED);
                }
            }

            // Zone Spinner
            int zonePosition = mSpinnerZone.getSelectedItemPosition();
            int zoneId = mZoneIds.get(zonePosition);

            if (zoneId == 0) {
                validData = false;

                TextView error = (TextView) mSpinnerZone.getSelectedView();
                if (error != null) {
                    error.setTextColor(Color.RED);
                }
            }
        }

        // Barcode gets an error but no focus or keyboard.
        if (mEditBarcode.getText().length() == 0) {
            mEditBarcode.setError(getString(R.string.error_barcode_empty));
            validData = false;
        } else {
            mEditBarcode.setError(null);
        }

        return validData;
    }

    private void setupViewOnlyMode() {
        // Find View by ID
        mEditBarcode = (EditText) mView.findViewById(R.id.edit_asset_barcode);
        mEditSerialNumber = (EditText) mView.findViewById(R.id.edit_asset_serial_number);
        mEditQuantity = (EditText) mView.findViewById(R.id.edit_asset_quantity);
        mEditCheckRemarks = (EditText) mView.findViewById(R.id.edit_check_remarks);
        mEditDescriptions = (EditText) mView.findViewById(R.id.edit_asset_description);
        mBoxSerialized = (CheckBox) mView.findViewById(R.id.checkbox_asset_serialized);
        mBoxTransfer = (CheckBox) mView.findViewById(R.id.checkbox_asset_transfer);
        mBoxWriteOff = (CheckBox) mView.findViewById(R.id.checkbox_asset_write_off);
        mBtnAddImage = (ImageButton) mView.findViewById(R.id.button_add_image);
        mSpinnerCondition = (Spinner) mView.findViewById(R.id.spinner_asset_condition);
        mSpinnerSite = (Spinner) mView.findViewById(R.id.spinner_site);
        mSpinnerLocation = (Spinner) mView.findViewById(R.id.spinner_location);
        mSpinnerZone = (Spinner) mView.findViewById(R.id.spinner_zone);
        mGridLayout = (GridLayout) mView.findViewById(R.id.grid_layout_check);

        // Disable All Components
        for (int i = 0; i < mGridLayout.getChildCount(); i++) {
            // Only direct children of the grid are disabled; widgets nested deeper are disabled
            // one by one in the query result below.
            View view = mGridLayout.getChildAt(i);
            view.setEnabled(false);
        }

        // Hide Add Image button
        mBtnAddImage.setVisibility(View.GONE);

        // Loads the saved check by its id.
        SqlDelightStatement query = AssetChecks.FACTORY.SelectCheckById(mAssetCheckId);

        // The query re-runs and re-emits whenever the asset_checks table changes through this
        // database, and each emission refills the form.
        QueryObservable queryObservable = MainApplication.briteDatabaseAsset.createQuery(
                "asset_checks",
                query.statement
        );

        mDisposable.add(
                queryObservable
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(sqlQuery -> {
                                    // Get all records
                                    Cursor cursor = sqlQuery.run();

                                    // With no matching row nothing is filled, but the cursor is
                                    // still closed below.
                                    if (cursor != null) {
                                        if (cursor.moveToFirst()) {
                                            String barcode = cursor.getString(cursor.getColumnIndex("code"));
                                            String serialNo = cursor.getString(cursor.getColumnIndex("serial_number"));
                                            String quantity = cursor.getString(cursor.getColumnIndex("quantity"));
                                            String remarks = cursor.getString(cursor.getColumnIndex("remarks"));
                                            String descriptions = cursor.getString(cursor.getColumnIndex("description"));
                                            String assetCheckUniqueId = cursor.getString(cursor.getColumnIndex("asset_check_unique_id"));
                                            // The three flags are read as integers and compared
                                            // with 1, matching how createAssetCheck stores its
                                            // Boolean values.
                                            int sl = cursor.getInt(cursor.getColumnIndex("serialized"));
                                            int matf = cursor.getInt(cursor.getColumnIndex("mark_for_transfer"));
                                            int matwf = cursor.getInt(cursor.getColumnIndex("mark_for_write_off"));
                                            int condition = cursor.getInt(cursor.getColumnIndex("asset_condition_id"));
                                            int areaId = cursor.getInt(cursor.getColumnIndex("zone_id"));

                                            // Get description of Asset Condition and of the Zone, Site and Location
                                            String descQuery;
                                            String area = "";
                                            String site = "";
                                            String location = "";

                                            // Condition
                                            descQuery = "SELECT description " +
                                                    "FROM asset_conditions " +
                                                    "WHERE subsidiary_id = " + mSubsidiaryId + " " +
                                                    "AND _id = " + condition;

                                            // Condition field
                                            Cursor rs = MainApplication.briteDatabaseAsset.query(descQuery);

                                            // The condition spinner gets a new adapter holding
                                            // only this check's condition description; the spinner
                                            // stays empty when no condition row matches.
                                            if (rs.moveToFirst()) {
                                                String areaDesc = rs.getString(rs.getColumnIndex("description"));
                                                mConditionsList.clear();
                                                mConditionsList.add(areaDesc);
                                                // The list is refilled and a new adapter set, since
                                                // read-only mode never built the edit-mode adapters.
                                                mSpinnerCondition = (Spinner) mView.findViewById(R.id.spinner_asset_condition);
                                                mConditionAdapter = new ArrayAdapter<String>(mContext, android.R.layout.simple_spinner_item, mConditionsList);
                                                mSpinnerCondition.setAdapter(mConditionAdapter);
                                                mSpinnerCondition.setEnabled(false);
                                            }

                                            // Zone with its Location and Site
                                            String zoneDescQuery = "SELECT " +
                                                    "Z.description AS zone, " +
                                                    "S.description AS site, " +
                                                    "L.description AS location " +
                                                    "FROM zones Z " +
                                                    "JOIN locations L ON " +
                                                    "L._id = " +
                                                    "Z.location_id " +
                                                    "AND " +
                                                    "L.subsidiary_id = " +
                                                    "Z.subsidiary_id " +
                                                    "JOIN sites S ON " +
                                                    "S._id = " +
                                                    "L.site_id " +
                                                    "AND " +
                                                    "S.subsidiary_id = " +
                                                    "L.subsidiary_id " +
                                                    "WHERE Z.subsidiary_id = " + mSubsidiaryId + " " +
                                                    "AND Z._id = " + areaId;

                                            // Follows zone to location through location_id and
                                            // location to site through site_id, all within the
                                            // same subsidiary; with no match all three names stay
                                            // empty.
                                            Cursor descCursor = MainApplication.briteDatabaseAsset.query(zoneDescQuery);

                                            if (descCursor.moveToFirst()) {
                                                area = descCursor.getString(descCursor.getColumnIndex("zone"));
                                                site = descCursor.getString(descCursor.getColumnIndex("site"));
                                                location = descCursor.getString(descCursor.getColumnIndex("location"));
                                            }

                                            // Free cursor
                                            if (!descCursor.isClosed()) {
                                                descCursor.close();
                                            }

                                            // Set Components to all read only
                                            mEditBarcode.setText(barcode);
                                            mEditSerialNumber.setText(serialNo);
                                            mEditQuantity.setText(quantity);
                                            mEditCheckRemarks.setText(remarks);
                                            mEditDescriptions.setText(descriptions);
                                            // Boxes are cleared first so a flag value other than 1
                                            // leaves them unchecked.
                                            mBoxSerialized.setChecked(false);
                                            mBoxTransfer.setChecked(false);
                                            mBoxWriteOff.setChecked(false);

                                            if (sl == 1) {
                                                mBoxSerialized.setChecked(true);
                                            } else if (sl == 0) {
                                                mBoxSerialized.setChecked(false);
                                            }

                                            // For a transfer the picker group is shown, and each
                                            // of the three spinners holds only the stored zone,
                                            // site or location name, disabled.
                                            if (matf == 1) {
                                                mBoxTransfer.setChecked(true);

                                                GridLayout gridLayout = (GridLayout) mView.findViewById(
                                                        R.id.layout_transfer_selection);

                                                gridLayout.setVisibility(View.VISIBLE);

                                                mZoneList.clear();
                                                mZoneList.add(area);
                                                mSpinnerZone = (Spinner) mView.findViewById(R.id.spinner_zone);
                                                mZoneAdapter = new ArrayAdapter<String>(mContext, android.R.layout.simple_spinner_item, mZoneList);
                                                mSpinnerZone.setAdapter(mZoneAdapter);
                                                mSpinnerZone.setEnabled(false);

                                                mSiteList.clear();
                                                mSiteList.add(site);
                                                mSpinnerSite = (Spinner) mView.findViewById(R.id.spinner_site);
                                                mSiteAdapter = new ArrayAdapter<String>(mContext, android.R.layout.simple_spinner_item, mSiteList);
                                                mSpinnerSite.setAdapter(mSiteAdapter);
                                                mSpinnerSite.setEnabled(false);

                                                mLocationList.clear();
                                                mLocationList.add(location);
                                                mSpinnerLocation = (Spinner) mView.findViewById(R.id.spinner_location);
                                                mLocationAdapter = new ArrayAdapter<String>(mContext, android.R.layout.simple_spinner_item, mLocationList);
                                                mSpinnerLocation.setAdapter(mLocationAdapter);
                                                mSpinnerLocation.setEnabled(false);
                                            }

                                            if (matwf == 1) {
                                                mBoxWriteOff.setChecked(true);
                                            }

                                            // Photos are loaded by the check's unique id, the same
                                            // id written to its image rows.
                                            loadImagesList(assetCheckUniqueId);
                                        }

                                        if (cursor != null) {
                                            if (!cursor.isClosed()) {
                                                cursor.close();
                                            }
                                        }
                                    }
                                }
                        )
        );
    }

    private void loadImagesList(final String assetCheckUniqueId) {
        // Cleared before the query so the list holds only this check's photos; the query result
        // refills it.
        mImagePaths.clear();

        SqlDelightStatement imageQuery =
                AssetCheckImages.FACTORY.
                        SelectImagesByCheckUniqueId(assetCheckUniqueId);

        // Unlike the other queries here, this statement carries bound arguments, which are passed
        // along.
        QueryObservable imageQueryObservable = MainApplication.briteDatabaseAsset.createQuery(
                "asset_check_images",
                imageQuery.statement,
                imageQuery.args
        );

        mDisposable.add(
                imageQueryObservable
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(query -> {
                                    Cursor cursor = query.run();

                                    if (cursor != null) {
                                        // Get all records
                                        if (cursor.moveToFirst()) {
                                            while (!cursor.isAfterLast()) {
                                                // Get information
                                                String assetCheckImageName = cursor.getString(cursor.getColumnIndex("image_name"));
                                                String assetCheckImageUniqueId = cursor.getString(cursor.getColumnIndex("image_unique_id"));

                                                // Rebuilds the name that createAssetCheckImage gave
                                                // the file: with id U and name P.jpg this gives
                                                // U_P.jpg in the check image directory.
                                                String finalImageName = assetCheckImageUniqueId + "_" + assetCheckImageName;
                                                File imageFile = new File(mAssetCheckImageDir, finalImageName);

                                                // Add file to ArrayList
                                                mImagePaths.add(imageFile.getAbsolutePath());
                                                cursor.moveToNext();
                                            }

                                            // The recycler and its adapter are only set up when
                                            // there is at least one photo; otherwise they stay
                                            // unset in read-only mode.
                                            if (!mImagePaths.isEmpty()) {
                                                // Recycler View
                                                mRecyclerView = (RecyclerView) mView.findViewById(R.id.recycler_image_preview);

                                                // Use a Grid Layout
                                                mRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));

                                                // Create Adapter
                                                mImageAdapter = new ImagePreviewRecyclerViewAdapter(mContext, mImagePaths, mViewOnly);

                                                // Attach adapter to recycler view
                                                mRecyclerView.setAdapter(mImageAdapter);
                                            }
                                        }

                                        // Free cursor
                                        if (!cursor.isClosed()) {
                                            cursor.close();
                                        }
                                    }
                                }
                        )
        );
    }

    // Setup each individual spinner
    private void setupConditionSpinner() {
        // The placeholder is added before subscribing so it always sits at index 0 ahead of the
        // query rows, with id 0 for isValidData.
        mConditionsList.add(getString(R.string.spinner_please_select));
        mConditionIds.add(0);

        // Retrieve Asset Conditions list from sqlLite database
        SqlDelightStatement query = AssetConditions.FACTORY
                .SelectAssetConditionBySubsidiaryId(mSubsidiaryId);

        QueryObservable queryObservable = MainApplication.briteDatabaseAsset.
                createQuery("asset_conditions", query.statement);

        mDisposable.add(
                queryObservable
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(sqlQuery -> {
                                    // Each row appends one description and its id at the same
                                    // index in the two lists.
                                    Cursor rs = sqlQuery.run();
                                    String description;
                                    int _id;

                                    if (rs != null) {
                                        if (rs.moveToFirst()) {
                                            while (!rs.isAfterLast()) {
                                                // Get columns
                                                description = rs.getString(rs.getColumnIndex("description"));
                                                _id = rs.getInt(rs.getColumnIndex("_id"));

                                                // Add to list
                                                mConditionsList.add(description);
                                                // Both lists grow together, keeping positions
                                                // aligned.
                                                mConditionIds.add(_id);

                                                rs.moveToNext();
                                            }

                                            // Rebind ArrayAdapter
                                            mConditionAdapter.notifyDataSetChanged();
                                        }

                                        // Free cursor
                                        if (!rs.isClosed()) {
                                            rs.close();
                                        }
                                    }
                                }
                        )
        );
    }

    private void setupSiteSpinner() {
        // Retrieve Sites list from sqlLite database
        SqlDelightStatement query = Sites.FACTORY
                .SelectSiteBySubsidiaryId(mSubsidiaryId);

        // Sites for the current subsidiary; each result first resets the list to the placeholder.
        QueryObservable queryObservable = MainApplication.briteDatabaseAsset.
                createQuery("sites", query.statement);

        mDisposable.add(
                queryObservable
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(sqlQuery -> {
                                    Cursor rs = sqlQuery.run();
                                    String description;
                                    int _id;

                                    if (rs != null) {
                                        // Reset Site List
                                        resetSiteList();

                                        // Rows are only appended when the query returned at least
                                        // one row.
                                        if (rs.moveToFirst()) {
                                            while (!rs.isAfterLast()) {
                                                // Get columns
                                                description = rs.getString(rs.getColumnIndex("description"));
                                                _id = rs.getInt(rs.getColumnIndex("_id"));

                                                // Add to list
                                                mSiteList.add(description);
                                                mSiteIds.add(_id);

                                                rs.moveToNext();
                                            }

                                            // Spinner Selection Event
                                            mDisposable.add(
                                                    RxAdapterView
                                                            .itemSelections(mSpinnerSite)
                                                            .subscribe(position -> {
                                                                // Runs alongside the site listener set in
                                                                // setupFragmentUI; here a real site narrows
                                                                // locations, and choosing the placeholder resets the
                                                                // location and zone lists to only their
                                                                // placeholders.
                                                                if (mSiteIds.size() > 0) {
                                                                    if (position > 0) {
                                                                        setupLocationSpinner(mSiteIds.get(position));
                                                                    }
                                                                }

                                                                // Reset List if Please Selected
                                                                if (position == 0) {
                                                                    resetLocationList();
                                                                    resetZoneList();
                                                                }
                                                            })
                                            );

                                            // Rebind ArrayAdapter
                                            mSiteAdapter.notifyDataSetChanged();
                                        }

                                        // Free cursor
                                        if (!rs.isClosed()) {
                                            rs.close();
                                        }
                                    }
                                }
                        )
        );
    }

    private void setupLocationSpinner(final Integer siteId) {
        // Default query: all locations of the subsidiary, used for a null or zero site id.
        QueryObservable query = MainApplication.briteDatabaseAsset.
                createQuery(
                        "locations",
                        Locations.FACTORY
                                .SelectLocationBySubsidiaryId(mSubsidiaryId)
                                .statement
                );

        // A positive site id narrows to that site's locations, for example site 7 loads only
        // locations whose site is 7.
        if (siteId != null) {
            if (siteId > 0) {
                query = MainApplication.briteDatabaseAsset.createQuery(
                        "locations",
                        Locations.FACTORY
                                .SelectLocationBySiteId(mSubsidiaryId, siteId.longValue())
                                .statement
                );
            }
        }

        // Only the latest choice's query stays live, so an earlier one cannot refill the list.
        if (mLocationQuery != null) mDisposable.remove(mLocationQuery);
        // Each result resets the list to the placeholder, appends the rows and notifies the
        // adapter on the main thread.
        mLocationQuery =
                query
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(sqlQuery -> {
                                    Cursor rs = sqlQuery.run();
                                    String description;
                                    int _id;

                                    if (rs != null) {
                                        // Reset Location List
                                        resetLocationList();

                                        if (rs.moveToFirst()) {
                                            while (!rs.isAfterLast()) {
                                                // Get columns
                                                description = rs.getString(rs.getColumnIndex("description"));
                                                _id = rs.getInt(rs.getColumnIndex("_id"));

                                                // Add to list
                                                mLocationList.add(description);
                                                mLocationIds.add(_id);

                                                rs.moveToNext();
                                            }

                                            // Each location result also attaches a selection
                                            // listener: a real location narrows zones, and the
                                            // placeholder resets the zone list.
                                            mDisposable.add(
                                                    // Spinner Selection Event
                                                    RxAdapterView
                                                            .itemSelections(mSpinnerLocation)
                                                            .subscribe(position -> {
                                                                if (mLocationIds.size() > 0) {
                                                                    if (position > 0) {
                                                                        setupZoneSpinner(mLocationIds.get(position));
                                                                    }
                                                                }

                                                                // Reset List if Please Selected
                                                                if (position == 0) {
                                                                    resetZoneList();
                                                                }
                                                            })
                                            );

                                            // Rebind ArrayAdapter
                                            mLocationAdapter.notifyDataSetChanged();
                                        }

                                        // Free cursor
                                        if (!rs.isClosed()) {
                                            rs.close();
                                        }
                                    }
                                }
                        );
        // Stored in mLocationQuery so the next call can remove and dispose it before subscribing
        // again.
        mDisposable.add(mLocationQuery);
    }

    private void setupZoneSpinner(final Integer locationId) {
        // Default query: all zones of the subsidiary, used for a null or zero location id.
        QueryObservable query = MainApplication.briteDatabaseAsset.
                createQuery(
                        "zones",
                        Zones.FACTORY.SelectZoneBySubsidiaryId(mSubsidiaryId)
                                .statement
                );

        // A positive location id narrows to the zones of that location.
        if (locationId != null) {
            if (locationId > 0) {
                query = MainApplication.briteDatabaseAsset.createQuery(
                        "zones",
                        Zones.FACTORY
                                .SelectZonesByLocationId(mSubsidiaryId, locationId.longValue())
                                .statement
                );
            }
        }

        // The previous zone query is disposed so only the latest location's zones can refill the
        // list.
        if (mZoneQuery != null) mDisposable.remove(mZoneQuery);
        mZoneQuery =
                query
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(sqlQuery -> {
                                    Cursor rs = sqlQuery.run();
                                    String description;
                                    int _id;

                                    if (rs != null) {
                                        // Reset Zone List
                                        resetZoneList();

                                        // Rows are appended after the placeholder, keeping ids
                                        // aligned with positions.
                                        if (rs.moveToFirst()) {
                                            while (!rs.isAfterLast()) {
                                                // Get columns
                                                description = rs.getString(rs.getColumnIndex("description"));
                                                _id = rs.getInt(rs.getColumnIndex("_id"));

                                                // Add to list
                                                mZoneList.add(description);
                                                mZoneIds.add(_id);

                                                rs.moveToNext();
                                            }

                                            // Rebind ArrayAdapter
                                            mZoneAdapter.notifyDataSetChanged();
                                        }

                                        // Free cursor
                                        if (!rs.isClosed()) {
                                            rs.close();
                                        }
                                    }
                                }
                        );
        mDisposable.add(mZoneQuery);
    }

    private void resetLocationList() {
        // Leaves one placeholder with id 0, refreshes the adapter and selects it, so validation
        // sees nothing chosen.
        mLocationIds.clear();
        mLocationList.clear();
        mLocationList.add(getString(R.string.spinner_please_select));
        mLocationIds.add(0);
        mLocationAdapter.notifyDataSetChanged();
        mSpinnerLocation.setSelection(0);
    }

    /**
     * Unlike the location and zone resets, this neither notifies the adapter nor changes the
     * selection; setupSiteSpinner notifies once rows have been appended.
     */
    private void resetSiteList() {
        mSiteIds.clear();
        mSiteList.clear();
        mSiteList.add(getString(R.string.spinner_please_select));
        mSiteIds.add(0);
    }

    /**
     * Same as the location reset: placeholder only, adapter refreshed, placeholder selected.
     */
    private void resetZoneList() {
        mZoneIds.clear();
        mZoneList.clear();
        mZoneList.add(getString(R.string.spinner_please_select));
        mZoneIds.add(0);
        mZoneAdapter.notifyDataSetChanged();
        mSpinnerZone.setSelection(0);
    }

    private void loadAssetInformation() {
        // Retrieve Assets
        boolean serialized;
        boolean writtenOff;

        // Query
        String query = "SELECT code, "
                + "description, "
                + "serialized, "
                + "serial_number, "
                + "written_off"
                + " FROM assets "
                + "WHERE subsidiary_id = " + mSubsidiaryId + " "
                + "AND _id = " + mAssetId;

        // Runs synchronously on the calling thread, unlike the reactive spinner queries.
        Cursor rs = MainApplication.briteDatabaseAsset.query(query);

        // With no matching row the form keeps its defaults and mAssetExist stays false.
        if (rs.moveToFirst()) {
            mAssetExist = true;

            // Get values
            mBarcode = rs.getString(rs.getColumnIndex("code"));
            String description = rs.getString(rs.getColumnIndex("description"));
            String serialNumber = rs.getString(rs.getColumnIndex("serial_number"));
            serialized = TextUtils.stringToBoolean(rs.getString(rs.getColumnIndex("serialized")));
            writtenOff = TextUtils.stringToBoolean(rs.getString(rs.getColumnIndex("written_off")));

            // Fields that belong to the asset itself are filled in and locked, so the check
            // records the asset as stored.
            mEditBarcode.setText(mBarcode);
            mEditDescriptions.setText(description);
            mEditDescriptions.setEnabled(false);
            mBoxSerialized.setEnabled(false);

            // A written-off asset cannot be marked again for write-off or transfer.
            if (writtenOff) {
                mBoxWriteOff.setEnabled(false);
                mBoxTransfer.setEnabled(false);
            }

            // Serialized asset: its serial number is shown and locked, and quantity is fixed at 1.
            if (serialized) {
                mBoxSerialized.setChecked(true);
                mEditSerialNumber.setText(serialNumber);
                mEditSerialNumber.setEnabled(false);
                mEditQuantity.setText("1");
                mEditQuantity.setEnabled(false);
            } else {
                // Non-serialized asset: no serial number, quantity editable starting at 1.
                mBoxSerialized.setChecked(false);
                mEditSerialNumber.setText("");
                mEditSerialNumber.setEnabled(false);
                mEditQuantity.setText("1");
                mEditQuantity.setEnabled(true);
            }
        }

        // The cursor is closed whether or not a row was found.
        if (!rs.isClosed()) {
            rs.close();
        }
    }

    // Location Callback
    @Override
    public void handleNewLocation(final Location location) {
        // Keeps the newest fix; createAssetCheck prefers these values over the provider's last
        // known position.
        mGPSLat = location.getLatitude();
        mGPSLong = location.getLongitude();
    }
}
