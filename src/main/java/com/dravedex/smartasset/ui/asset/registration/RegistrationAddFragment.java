/*
 * A form for registering an asset. It either edits a new registration or shows a stored one
 * read-only, when a registration id above zero is passed. Cascading spinners (class, sub-class,
 * brand, model, plus condition and supplier) are filled from live SQLBrite queries, and the chosen
 * sub-class decides which user-defined field views are generated into the grid. Saving a parent
 * writes to the main registration, image and UDF tables, then copies the rows that child saves
 * staged in the cache tables and empties the cache. A child form writes only to the cache tables.
 * Before opening the child form, the add-child button snapshots the parent's selections into
 * mParentAssetDetails, and later loads in this fragment restore them.
 */
package com.dravedex.smartasset.ui.asset.registration;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Color;
import android.location.Location;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.GridLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputType;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CalendarView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.jakewharton.rxbinding2.view.RxView;
import com.jakewharton.rxbinding2.widget.RxAdapterView;
import com.jakewharton.rxbinding2.widget.RxCompoundButton;
import com.dravedex.smartasset.R;
import com.dravedex.smartasset.adapter.AssetRegistrationChildAssetRecyclerViewAdapter;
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
import com.dravedex.smartasset.database.model.AssetBrands;
import com.dravedex.smartasset.database.model.AssetClasses;
import com.dravedex.smartasset.database.model.AssetConditions;
import com.dravedex.smartasset.database.model.AssetModels;
import com.dravedex.smartasset.database.model.AssetRegistrationImages;
import com.dravedex.smartasset.database.model.AssetRegistrationImagesCache;
import com.dravedex.smartasset.database.model.AssetRegistrationUDFsCache;
import com.dravedex.smartasset.database.model.AssetRegistrations;
import com.dravedex.smartasset.database.model.AssetRegistrationsCache;
import com.dravedex.smartasset.database.model.AssetSubClasses;
import com.dravedex.smartasset.database.model.AssetSuppliers;
import com.dravedex.smartasset.database.model.Assets;
import com.dravedex.smartasset.database.model.UDFs;
import com.dravedex.smartasset.eventbus.RxBusSaveData;
import com.dravedex.smartasset.ui.MainApplication;
import com.squareup.sqlbrite2.QueryObservable;
import com.squareup.sqldelight.SqlDelightStatement;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;

import timber.log.Timber;

/**
 * Implements LocationProvider.LocationCallback so that handleNewLocation keeps the latest GPS fix
 * in mGPSLat and mGPSLong, which createAssetRegistration writes into every registration row it
 * builds. The fragment is retained across configuration changes, so the fields below, including
 * views, adapters and subscriptions, outlive one activity instance.
 */
public class RegistrationAddFragment extends Fragment implements LocationProvider.LocationCallback {

    /**
     * Log tag, used by getImageFile when the photo folder can't be created or the file path fails.
     */
    public static String TAG = RegistrationAddFragment.class.getSimpleName();

    /**
     * Bundle keys written by newInstance and read back in onCreate. A RegistrationId above zero
     * switches the fragment to read-only display; IsChildAsset selects the cache tables as the
     * save target.
     */
    public static String ARG_BARCODE = "Barcode";
    public static String ARG_ZONEID = "ZoneId";
    public static String ARG_ZONENAME = "ZoneName";
    public static String ARG_ASSETID = "AssetId";
    public static String ARG_REGISTRATIONID = "RegistrationId";
    public static String ARG_ISSCANNED = "IsScanned";
    public static String ARG_ISCHILDASSET = "IsChildAsset";

    /**
     * Views bound in initializeViews; every load method below assumes they are already set, so
     * initializeViews must run first in both setup paths.
     */
    private TextView mTextZoneName;
    private EditText mEditBarcode, mEditSerialNumber, mEditQuantity, mEditDescriptions,
            mEditPartNumber, mEditERPCode, mEditWarrantyStart, mEditWarrantyEnd, mEditRemarks;
    private CheckBox mBoxSerialized;
    private Spinner mSpinnerCondition, mSpinnerSupplier, mSpinnerClass, mSpinnerSubClass, mSpinnerBrand, mSpinnerModel;
    private GridLayout mGridLayout;
    private ImageButton mBtnAddImage, mBtnAddChildAsset;

    private View mView;

    /**
     * Last date chosen in each warranty picker, with the month zero-based as in Calendar. A day of
     * 0 means nothing has been picked yet: the other picker then sets no min or max bound, and
     * resetForm restores that state by zeroing both days.
     */
    private int mWarrantyStartYear, mWarrantyStartMonth, mWarrantyStartDay, mWarrantyEndYear, mWarrantyEndMonth, mWarrantyEndDay;

    private Context mContext;

    /**
     * Argument values copied from the Bundle in onCreate; they keep these defaults when no
     * arguments were set.
     */
    private String mBarcode = "";
    private int mZoneId = 0;
    private int mAssetId = 0;
    /**
     * Above zero only when a stored registration is opened; onCreate then sets mViewOnly and
     * onCreateView takes the read-only path instead of the editable one.
     */
    private long mRegistrationId = 0;
    private boolean mViewOnly = false;
    private String mZoneName = "";
    /**
     * File path the camera was asked to write into. getImageFile sets it just before the capture
     * and onActivityResult reads it afterwards, so it is also put into the saved state to survive
     * the fragment being rebuilt while the camera app is open.
     */
    private String mCurrentPhotoPath = "";
    /**
     * Absolute folder for registration photos, computed once in onCreate; getImageFile creates
     * files in it and loadImagesList rebuilds stored paths against it.
     */
    private String mAssetRegistrationImageDir = "";
    /**
     * Paths of the photos belonging to the form. onActivityResult appends to it, deleteImages
     * empties it, and saveData walks it to write one image row per path.
     */
    private ArrayList<String> mImagePaths = new ArrayList<>();

    /**
     * Each spinner has a display list and an id list kept at the same indexes. The reset and load
     * methods put a "please select" entry with id 0 at index 0, and the spinner's selected
     * position is used directly as an index into the id list. Example: conditions [Please select,
     * Good, Damaged] with ids [0, 4, 7]; selecting position 2 gives id 7.
     */
    private ArrayList<String> mConditionList = new ArrayList<>();
    private ArrayList<Integer> mConditionIds  = new ArrayList<>();
    private ArrayList<String> mSupplierList = new ArrayList<>();
    private ArrayList<Integer> mSupplierIds  = new ArrayList<>();
    private ArrayList<String> mClassList = new ArrayList<>();
    private ArrayList<Integer> mClassIds  = new ArrayList<>();
    private ArrayList<String> mSubClassList = new ArrayList<>();
    private ArrayList<Integer> mSubClassIds  = new ArrayList<>();
    private ArrayList<String> mBrandList = new ArrayList<>();
    private ArrayList<Integer> mBrandIds  = new ArrayList<>();
    private ArrayList<String> mModelList = new ArrayList<>();
    private ArrayList<Integer> mModelIds  = new ArrayList<>();

    /**
     * The image grid is set up in setupFragmentUI for edit mode and in loadImagesList for
     * read-only mode, whichever runs.
     */
    private RecyclerView mRecyclerViewChildAsset, mRecyclerViewImage;
    private ImagePreviewRecyclerViewAdapter mImageAdapter;
    private AssetRegistrationChildAssetRecyclerViewAdapter mRegistrationChildAssetAdapter;

    /**
     * Each adapter is created by setSpinnerItems over the matching list field above, so the load
     * methods change the list and then call notifyDataSetChanged on the adapter.
     */
    private ArrayAdapter<String> mConditionAdapter, mSupplierAdapter, mClassAdapter, mSubClassAdapter, mBrandAdapter, mModelAdapter;
    /**
     * Section holding the child asset list and its add button; shown only for a registration that
     * can act as a parent.
     */
    private LinearLayout mLayoutChildAsset;

    /**
     * Generated views of the current sub-class's user-defined fields, in creation order. saveData
     * and the add-child snapshot read values from them, and resetUDFViews removes them from the
     * grid and clears the list.
     */
    private ArrayList<UDFViewAndData> mUDFViewAndData = new ArrayList<>();
    /**
     * Rows shown in the child asset list. In edit mode it mirrors the cache table, and in
     * read-only mode it mirrors the saved registrations that name this one as parent.
     */
    private ArrayList<RegistrationChild> mRegistrationChildData = new ArrayList<>();

    /**
     * Collects the query and click subscriptions opened by the fragment. It is created together
     * with mView in onCreateView and disposed in onDetach.
     */
    private CompositeDisposable mDisposable;
    private boolean mIsScanned = false, mIsChildAsset = false;

    /**
     * Read from user preferences in onCreateView, and used to scope every lookup query and every
     * row written.
     */
    private long mSubsidiaryId;
    /**
     * mERP is 1 when the asset carries an ERP code and 0 otherwise. mParentAssetId and
     * mParentAssetCode are set while a parent registration row is built and are then stamped onto
     * each cached child row by saveCacheDataToRegistration.
     */
    private int mERP = 0, mParentAssetId = 0;
    private String mParentAssetCode;

    private LocationProvider mLocationProvider;
    /**
     * Latest GPS fix, null until handleNewLocation runs or createAssetRegistration falls back to
     * the provider's last known location.
     */
    private Double mGPSLat, mGPSLong;
    /**
     * Host activity callback set in onAttach and cleared in onDetach; the add-child button calls
     * it after taking the snapshot.
     */
    private OnAddChildAssetSelected mAddChildAssetListener;
    /**
     * Snapshot of the parent form's spinner ids and UDF values taken by the add-child button. All
     * ids start at 0 and parentUDFs starts null, and every reader checks mIsAddChildAssetClicked
     * first, which is set only when parentUDFs is filled.
     */
    private ParentAssetDetails mParentAssetDetails = new ParentAssetDetails(0, 0, 0, 0, 0, 0, null);
    /**
     * Becomes true once the add-child button is pressed. From then on a parent form restores
     * spinners and UDFs from mParentAssetDetails instead of from the asset row.
     */
    private boolean mIsAddChildAssetClicked = false;

    /**
     * Packs all arguments into the fragment's Bundle, which the framework keeps when it rebuilds
     * the fragment; onCreate unpacks them under the same keys.
     */
    public static RegistrationAddFragment newInstance(String barcode, int zoneId, String zoneName, int assetId, long registrationId, boolean isScanned, boolean isChildAsset) {
        RegistrationAddFragment fragment = new RegistrationAddFragment();
        Bundle args = new Bundle();
        args.putString(ARG_BARCODE, barcode);
        args.putInt(ARG_ZONEID, zoneId);
        args.putString(ARG_ZONENAME, zoneName);
        args.putInt(ARG_ASSETID, assetId);
        args.putLong(ARG_REGISTRATIONID, registrationId);
        args.putBoolean(ARG_ISSCANNED, isScanned);
        args.putBoolean(ARG_ISSCANNED, isScanned);
        args.putBoolean(ARG_ISCHILDASSET, isChildAsset);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Reads the arguments, decides between edit and read-only mode, restores the photo state,
     * creates the location provider and computes the photo folder. setHasOptionsMenu is needed for
     * onPrepareOptionsMenu and onOptionsItemSelected to be called.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // Retaining the instance keeps mView, the adapters and the subscriptions across
        // configuration changes; onCreateView reuses mView and onDetach skips disposal in that
        // case.
        setRetainInstance(true);

        mContext = getContext();

        if (getArguments() != null) {
            mBarcode = getArguments().getString(ARG_BARCODE);
            mZoneId = getArguments().getInt(ARG_ZONEID);
            mAssetId = getArguments().getInt(ARG_ASSETID);
            mZoneName = getArguments().getString(ARG_ZONENAME);
            mRegistrationId = getArguments().getLong(ARG_REGISTRATIONID);
            mIsScanned = getArguments().getBoolean(ARG_ISSCANNED);
            mIsChildAsset = getArguments().getBoolean(ARG_ISCHILDASSET);
        }

        // A stored registration is only shown, never edited: mViewOnly hides save and clear, and
        // disables the grid and the generated field views.
        if (mRegistrationId > 0) {
            mViewOnly = true;
        }

        // Only present when the fragment is rebuilt from saved state rather than retained; the
        // keys match those written in onSaveInstanceState.
        if (savedInstanceState != null) {
            mImagePaths = savedInstanceState.getStringArrayList("paths");
            mCurrentPhotoPath = savedInstanceState.getString("photo");
        }

        // Created once per fragment instance; it is connected in onResume, disconnected in onPause
        // and disposed in onDestroy when the activity finishes.
        if (mLocationProvider == null) {
            mLocationProvider = new LocationProvider(mContext, this, 5);
        }

        // Photos live under ASSETS/REGISTRATIONS in the app's external files directory;
        // loadImagesList rebuilds stored paths against this same folder.
        String externalDir = FileUtils.getExternalFilesDirectory(mContext);
        mAssetRegistrationImageDir = new File(externalDir, "ASSETS/REGISTRATIONS").getAbsolutePath();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putStringArrayList("paths", mImagePaths);
        outState.putString("photo", mCurrentPhotoPath);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With a retained instance, the previously built mView is kept on recreation and is then
        // returned as is, with its subscriptions still live.
        if (mView == null) {
            mDisposable = new CompositeDisposable();

            // Subsidiary id from the user preferences, 0 when none is stored. It is read before
            // any setup because every query built in the setup methods filters on it.
            SharedPreferences sp = PreferenceHelper.getSharedPreferences(mContext, getString(R.string.pref_name_user));
            mSubsidiaryId = PreferenceHelper.getLong(R.string.pref_key_subsidiary_id, 0L, mContext, sp);

            mView = inflater.inflate(R.layout.fragment_registration_add, container, false);

            // Read-only mode fills the form from the stored registration. Edit mode wires the
            // inputs, then loadAssetInformation prefills from an existing asset or starts the
            // class cascade empty.
            if (mViewOnly) {
                setupViewOnlyMode();
            } else {
                setupFragmentUI();
                loadAssetInformation();
            }
        }

        // The title is set on every call, outside the mView check, because a recreated activity
        // starts with its own title.
        if (mIsChildAsset) {
            getActivity().setTitle(getString(R.string.title_registration_child));
        } else {
            getActivity().setTitle(getString(R.string.title_registration));
        }

        return mView;
    }

    /**
     * The host must implement OnAddChildAssetSelected. Otherwise only an error is logged and
     * mAddChildAssetListener stays null. mContext is refreshed here because each new host activity
     * is a new context.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;

        if (context instanceof OnAddChildAssetSelected) {
            mAddChildAssetListener = (OnAddChildAssetSelected) context;
        } else {
            Timber.e(context.toString() + " must implement OnAddChildAssetSelected");
        }
    }

    /**
     * Drops the host callback so a retained fragment holds no reference to the old activity.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        mAddChildAssetListener = null;

        // Ends every query and click subscription opened by this fragment, unless the activity is
        // only being recreated for a configuration change.
        if (mDisposable != null && !mDisposable.isDisposed() && !getActivity().isChangingConfigurations()) {
            mDisposable.dispose();
        }
    }

    /**
     * Save and clear are shown only in edit mode, and the child asset info item only when this
     * form registers a child.
     */
    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        boolean isChildAsset = mIsChildAsset;
        boolean isEditMode = !mViewOnly;

        menu.findItem(R.id.toolbar_save).setVisible(isEditMode);
        menu.findItem(R.id.toolbar_clear).setVisible(isEditMode);
        menu.findItem(R.id.toolbar_child_asset_info).setVisible(isChildAsset);

        super.onPrepareOptionsMenu(menu);
    }

    /**
     * The three toolbar actions each return true to mark the event as handled; anything else goes
     * to the default handling.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.toolbar_child_asset_info:
                // Opens a separate screen describing child assets; no data is passed to it.
                Intent info = new Intent(getActivity(), RegistrationChildAssetInfoActivity.class);
                startActivity(info);
                return true;
            case R.id.toolbar_clear:
                showClearFormDialog();
                return true;
            case R.id.toolbar_save:
                showSaveDataDialog();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * On success the photo path is added to mImagePaths and the file is passed to
     * ImageUtils.imageResize with the two values of Constants.IMAGE_QUALITY_HIGH. On cancel,
     * whatever the camera left at the reserved path is deleted so no stray file remains. onResume
     * then refreshes the preview grid.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == Constants.CAMERA_ACTIVITY_REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                mImagePaths.add(mCurrentPhotoPath);
                File file = new File(mCurrentPhotoPath);
                ImageUtils.imageResize(file, Constants.IMAGE_QUALITY_HIGH[0], Constants.IMAGE_QUALITY_HIGH[1]);
            } else if (resultCode == Activity.RESULT_CANCELED) {
                File file = new File(mCurrentPhotoPath);
                file.delete();
            }
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Binds the layout views, attaches the six spinner adapters and sets up the child asset list.
     * Both setup paths call it first, because the load methods notify these adapters and select on
     * these spinners.
     */
    private void initializeViews() {
        mTextZoneName = (TextView) mView.findViewById(R.id.text_zone_name);
        mEditBarcode = (EditText) mView.findViewById(R.id.edit_asset_barcode);
        mEditSerialNumber = (EditText) mView.findViewById(R.id.edit_asset_serial_number);
        mEditQuantity = (EditText) mView.findViewById(R.id.edit_asset_quantity);
        mEditDescriptions = (EditText) mView.findViewById(R.id.edit_asset_description);
        mEditPartNumber = (EditText) mView.findViewById(R.id.edit_asset_part_number);
        mEditERPCode = (EditText) mView.findViewById(R.id.edit_asset_erp_code);
        mBoxSerialized = (CheckBox) mView.findViewById(R.id.checkbox_asset_serialized);
        mEditWarrantyStart = (EditText) mView.findViewById(R.id.edit_asset_warranty_start_date);
        mEditWarrantyEnd = (EditText) mView.findViewById(R.id.edit_warranty_end_date);
        mEditRemarks = (EditText) mView.findViewById(R.id.edit_asset_remarks);
        mSpinnerSupplier = (Spinner) mView.findViewById(R.id.spinner_asset_supplier);
        mSpinnerCondition = (Spinner) mView.findViewById(R.id.spinner_asset_condition);
        mSpinnerClass = (Spinner) mView.findViewById(R.id.spinner_class);
        mSpinnerSubClass = (Spinner) mView.findViewById(R.id.spinner_sub_class);
        mSpinnerBrand = (Spinner) mView.findViewById(R.id.spinner_brand);
        mSpinnerModel = (Spinner) mView.findViewById(R.id.spinner_model);
        mGridLayout = (GridLayout) mView.findViewById(R.id.grid_layout_registration);
        mBtnAddImage = (ImageButton) mView.findViewById(R.id.button_add_image);
        mBtnAddChildAsset = (ImageButton) mView.findViewById(R.id.button_add_child_asset);
        mLayoutChildAsset = (LinearLayout) mView.findViewById(R.id.linear_layout_child_asset);

        // Each adapter wraps its list field, so the load and reset methods only need to change the
        // list and notify.
        mClassAdapter = setSpinnerItems(mSpinnerClass, mClassList);
        mSubClassAdapter = setSpinnerItems(mSpinnerSubClass, mSubClassList);
        mBrandAdapter = setSpinnerItems(mSpinnerBrand, mBrandList);
        mModelAdapter = setSpinnerItems(mSpinnerModel, mModelList);
        mSupplierAdapter = setSpinnerItems(mSpinnerSupplier, mSupplierList);
        mConditionAdapter = setSpinnerItems(mSpinnerCondition, mConditionList);

        mRecyclerViewChildAsset = (RecyclerView) mView.findViewById(R.id.recycler_child_asset);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(mContext);
        mRecyclerViewChildAsset.setLayoutManager(layoutManager);
        // The child list adapter gets mViewOnly and the shared mRegistrationChildData list; the
        // loaders call notifyDataSetChanged after refilling that list.
        mRegistrationChildAssetAdapter = new AssetRegistrationChildAssetRecyclerViewAdapter(mRegistrationChildData, mViewOnly);
        mRecyclerViewChildAsset.setAdapter(mRegistrationChildAssetAdapter);
    }

    /**
     * Appends an asterisk to the labels of the fields isValidData requires, description,
     * condition, class and sub-class, and shows the required-fields note. Quantity and barcode are
     * also validated but not marked.
     */
    private void setupRequiredFieldsUI() {
        TextView desc = (TextView) mView.findViewById(R.id.text_asset_description);
        TextView condition = (TextView) mView.findViewById(R.id.text_asset_condition);
        TextView assetClass = (TextView) mView.findViewById(R.id.text_class);
        TextView subClass = (TextView) mView.findViewById(R.id.text_sub_class);
        TextView note = (TextView) mView.findViewById(R.id.required_fields);

        desc.append(" *");
        condition.append(" *");
        assetClass.append(" *");
        subClass.append(" *");
        note.setVisibility(View.VISIBLE);
    }

    /**
     * Edit-mode setup: binds views, marks required fields, wires the serialized box, the image,
     * add-child and warranty buttons, creates the image grid, and starts the condition, supplier
     * and cached child queries. The class cascade is left to loadAssetInformation, which
     * onCreateView runs right after.
     */
    private void setupFragmentUI() {
        initializeViews();
        setupRequiredFieldsUI();

        // Not focusable, so a tap reaches the click listener and opens a date picker instead of
        // the keyboard, which keeps the text in the yyyy-MM-dd form the pickers write.
        mEditWarrantyEnd.setFocusable(false);
        mEditWarrantyEnd.setClickable(true);
        mEditWarrantyStart.setFocusable(false);
        mEditWarrantyStart.setClickable(true);
        mEditBarcode.setText(mBarcode);
        mTextZoneName.setText(mZoneName);

        // The ERP code can only be typed for a new asset; for an existing one the stored code
        // loaded by loadAssetInformation stays fixed, and mERP comes from the asset row.
        if (mAssetId != 0) {
            mEditERPCode.setEnabled(false);
        } else {
            mEditERPCode.setEnabled(true);
        }

        // A serialized asset is one unit with a serial number, so quantity is locked at 1. An
        // unserialized one has the serial number cleared and disabled, quantity editable and reset
        // to 1. createAssetRegistration writes the serial number only while the box is checked.
        mDisposable.add(RxCompoundButton.checkedChanges(mBoxSerialized).subscribe(isSerialized -> {
            if (isSerialized) {
                mEditSerialNumber.setEnabled(true);
                mEditQuantity.setEnabled(false);
                mEditQuantity.setText("1");
            } else {
                mEditSerialNumber.setText("");
                mEditSerialNumber.setEnabled(false);
                mEditQuantity.setEnabled(true);
                mEditQuantity.setText("1");
            }
        }));

        // Checking the box fires the listener above, so a new form starts serialized, with
        // quantity 1 and the serial number enabled.
        mBoxSerialized.setChecked(true);

        // Each tap starts a new capture; the photo path is added only when the camera returns
        // success.
        mDisposable.add(RxView.clicks(mBtnAddImage).subscribe(click -> startCameraActivity()));

        // Snapshots the parent form before switching to the child form. Each spinner's selected
        // position is turned into its id through the id lists, and each generated UDF view is read
        // into a ParentUDF with the same encoding createAssetRegistrationUDF uses when saving. The
        // host activity is then told to show the child form.
        mDisposable.add(RxView.clicks(mBtnAddChildAsset).subscribe(click -> {
            mIsAddChildAssetClicked = true;

            int spinnerSupplierPosition = mSpinnerSupplier.getSelectedItemPosition();
            int selectedSupplierId = mSupplierIds.get(spinnerSupplierPosition);

            int spinnerConditionPosition = mSpinnerCondition.getSelectedItemPosition();
            int selectedConditionId = mConditionIds.get(spinnerConditionPosition);

            int spinnerClassPosition = mSpinnerClass.getSelectedItemPosition();
            int selectedClassId = mClassIds.get(spinnerClassPosition);

            int spinnerSCPosition = mSpinnerSubClass.getSelectedItemPosition();
            int selectedSubClassId = mSubClassIds.get(spinnerSCPosition);

            int spinnerBrandPosition = mSpinnerBrand.getSelectedItemPosition();
            int selectedBrandId = mBrandIds.get(spinnerBrandPosition);

            int spinnerModelPosition = mSpinnerModel.getSelectedItemPosition();
            int selectedModelId = mModelIds.get(spinnerModelPosition);

            ArrayList<ParentUDF> parentUDFs = new ArrayList<>();

            // Values are strings. Dropdown position 0 is the "Others" entry, stored as "0" with
            // the typed text kept as customValue; other positions store the item's id. Checkboxes
            // store "1" or "0". Example: items [Others(0), Blue(12), Red(15)] with Red selected
            // gives "15".
            if (!mUDFViewAndData.isEmpty()) {
                for (UDFViewAndData uv : mUDFViewAndData) {
                    String value = null;
                    String customValue = null;

                    switch (uv.udf.udfTypeId) {
                        case 1: // Free Text
                            value = ((EditText) uv.dataView).getText().toString();
                            break;
                        case 2: // Dropdown
                            ArrayList<UDFItem> udfItems = uv.udf.items;
                            Spinner spinner = (Spinner) uv.dataView;
                            EditText otherText = (EditText) uv.customTextView;
                            int position = spinner.getSelectedItemPosition();

                            if (position == 0) { // Others
                                value = "0";
                                customValue = otherText.getText().toString();
                            } else {
                                value = String.valueOf(udfItems.get(position).udfItemId);
                            }
                            break;
                        case 3: //Date
                            value = ((EditText) uv.dataView).getText().toString();
                            break;
                        case 4: // Checkbox
                            value = ((CheckBox) uv.dataView).isChecked() ? "1" : "0";
                            break;
                        case 5: // Numeric Free Text
                            value = ((EditText) uv.dataView).getText().toString();
                            break;
                        default:
                            break;
                    }

                    ParentUDF udf = new ParentUDF(uv.udf._id, uv.udf.udfTypeId, value, customValue);
                    parentUDFs.add(udf);
                }
            }

            // Overwrites the whole snapshot on every click, so only the latest parent state is
            // kept.
            mParentAssetDetails.conditionId = selectedConditionId;
            mParentAssetDetails.supplierId = selectedSupplierId;
            mParentAssetDetails.classId = selectedClassId;
            mParentAssetDetails.subClassId = selectedSubClassId;
            mParentAssetDetails.brandId = selectedBrandId;
            mParentAssetDetails.modelId = selectedModelId;
            mParentAssetDetails.parentUDFs = parentUDFs;

            mAddChildAssetListener.onAddChildAssetSelected();
        }));

        // Each warranty picker reads the other's picked date to set its bound, so the start date
        // can't be after the end date.
        mDisposable.add(RxView.clicks(mEditWarrantyEnd).subscribe(click ->
                startDatePickerWarrantyEnd(mEditWarrantyEnd)));
        mDisposable.add(RxView.clicks(mEditWarrantyStart).subscribe(click ->
                startDatePickerWarrantyStart(mEditWarrantyStart)));

        mRecyclerViewImage = (RecyclerView) mView.findViewById(R.id.recycler_image_preview);
        // Image previews are shown in a two-column grid; the adapter is given mImagePaths and
        // mViewOnly.
        RecyclerView.LayoutManager layoutManager = new GridLayoutManager(mContext, 2);
        mRecyclerViewImage.setLayoutManager(layoutManager);
        mImageAdapter = new ImagePreviewRecyclerViewAdapter(mContext, mImagePaths, mViewOnly);
        mRecyclerViewImage.setAdapter(mImageAdapter);

        // Null means no stored id to preselect, so both spinners stay on "please select" until the
        // user chooses.
        loadConditions(null);
        loadSuppliers(null);
        updateRegistrationChildAssetRecyclerView();
    }

    /**
     * Read-only setup: queries the stored registration, fills every field from it, resolves the
     * class from the stored sub-class, loads the spinners with the stored ids preselected, then
     * loads the photos and child rows and disables the grid's views. Nothing is editable
     * afterwards.
     */
    private void setupViewOnlyMode() {
        initializeViews();

        SharedPreferences sp = PreferenceHelper.getSharedPreferences(mContext, mContext.getString(R.string.pref_name_user));
        long userId = PreferenceHelper.getLong(R.string.pref_key_user_id, 0L, mContext, sp);

        // The query stays live, so if the registration row changes, this callback runs again and
        // refills the form.
        QueryObservable qo = MainApplication.briteDatabaseAsset.createQuery(AssetRegistrations.TABLE_NAME,
                AssetRegistrations.FACTORY.SelectRegistrationById(mRegistrationId).statement);

        mDisposable.add(qo.observeOn(AndroidSchedulers.mainThread()).subscribe(queryObservable -> {
            Cursor cursor = queryObservable.run();

            if (cursor != null && cursor.moveToFirst()) {
                long assetId = cursor.getLong(cursor.getColumnIndex(AssetRegistrations.ASSET_ID));
                long parentAssetId = cursor.getLong(cursor.getColumnIndex(AssetRegistrations.PARENT_ASSET_ID));
                String parentAssetCode = cursor.getString(cursor.getColumnIndex(AssetRegistrations.PARENT_ASSET_CODE));
                String barcode = cursor.getString(cursor.getColumnIndex(AssetRegistrations.CODE));
                String serialNumber = cursor.getString(cursor.getColumnIndex(AssetRegistrations.SERIAL_NUMBER));
                String quantity = cursor.getString(cursor.getColumnIndex(AssetRegistrations.QUANTITY));
                String remarks = cursor.getString(cursor.getColumnIndex(AssetRegistrations.REMARKS));
                String description = cursor.getString(cursor.getColumnIndex(AssetRegistrations.DESCRIPTION));
                String transactionUniqueId = cursor.getString(cursor.getColumnIndex(AssetRegistrations.ASSET_REGISTRATION_UNIQUE_ID));
                String warrantyStart = cursor.getString(cursor.getColumnIndex(AssetRegistrations.WARRANTY_START_DATE));
                String warrantyEnd = cursor.getString(cursor.getColumnIndex(AssetRegistrations.WARRANTY_END_DATE));
                String partNumber = cursor.getString(cursor.getColumnIndex(AssetRegistrations.PART_NUMBER));
                String erpCode = cursor.getString(cursor.getColumnIndex(AssetRegistrations.ERP_CODE));
                int isSerialized = cursor.getInt(cursor.getColumnIndex(AssetRegistrations.SERIALIZED));
                int conditionId = cursor.getInt(cursor.getColumnIndex(AssetRegistrations.ASSET_CONDITION_ID));
                int supplierId = cursor.getInt(cursor.getColumnIndex(AssetRegistrations.ASSET_SUPPLIER_ID));
                int subClassId = cursor.getInt(cursor.getColumnIndex(AssetRegistrations.ASSET_SUB_CLASS_ID));
                int modelId = cursor.getInt(cursor.getColumnIndex(AssetRegistrations.ASSET_MODEL_ID));
                int brandId = cursor.getInt(cursor.getColumnIndex(AssetRegistrations.ASSET_BRAND_ID));
                int zoneId = cursor.getInt(cursor.getColumnIndex(AssetRegistrations.ZONE_ID));

                mEditBarcode.setText(barcode);
                mEditSerialNumber.setText(serialNumber);
                mEditQuantity.setText(quantity);
                mEditRemarks.setText(remarks);
                mEditDescriptions.setText(description);
                mEditWarrantyStart.setText(warrantyStart);
                mEditWarrantyEnd.setText(warrantyEnd);
                mEditPartNumber.setText(partNumber);
                mEditERPCode.setText(erpCode);
                mBtnAddImage.setVisibility(View.GONE);

                // A registration with neither a parent id nor a parent code is itself a parent, so
                // its child section is shown. The add-child button is hidden in both cases, since
                // children can't be added in read-only mode.
                if (parentAssetId == 0 && parentAssetCode == null) {
                    mLayoutChildAsset.setVisibility(View.VISIBLE);
                    mBtnAddChildAsset.setVisibility(View.GONE);
                } else {
                    mLayoutChildAsset.setVisibility(View.GONE);
                    mBtnAddChildAsset.setVisibility(View.GONE);
                }

                // Only the stored values 1 and 0 change the box; any other value leaves its
                // default state.
                if (isSerialized == 1) {
                    mBoxSerialized.setChecked(true);
                } else if (isSerialized == 0) {
                    mBoxSerialized.setChecked(false);
                }

                // Registrations store only the sub-class, so the class id is looked up to let
                // loadClasses preselect both. It stays 0 when no matching sub-class exists, which
                // leaves the class on "please select".
                String query = "SELECT " + AssetSubClasses.ASSET_CLASS_ID + " FROM " + AssetSubClasses.TABLE_NAME +
                        " WHERE " + AssetSubClasses.SUBSIDIARY_ID + " = " + mSubsidiaryId +
                        " AND " + AssetSubClasses._ID + " = " + subClassId;
                Cursor query1 = MainApplication.briteDatabaseAsset.query(query);
                int classId = 0;
                if (query1.moveToFirst()) {
                    classId = query1.getInt(query1.getColumnIndex(AssetSubClasses.ASSET_CLASS_ID));
                }

                if (!query1.isClosed()) {
                    query1.close();
                }

                // The stored ids are passed down so that each spinner, and each level of the class
                // cascade, selects the stored entry once its rows arrive.
                loadConditions(conditionId);
                loadSuppliers(supplierId);
                loadClasses(classId, subClassId, brandId, modelId, transactionUniqueId);

                // The zone name isn't stored on the registration, so it is read from the zones
                // table by the stored zone id; it is left empty when no zone matches.
                String query2 = "SELECT description AS zone FROM zones" +
                        " WHERE subsidiary_id = " + mSubsidiaryId +
                        " AND _id = " + zoneId;
                Cursor query3 = MainApplication.briteDatabaseAsset.query(query2);
                String zone = "";
                if (query3.moveToFirst()) {
                    zone = query3.getString(query3.getColumnIndex("zone"));
                }

                if (!query3.isClosed()) {
                    query3.close();
                }

                mTextZoneName.setText(zone);

                // The registration's unique id keys both its image rows and its UDF rows; assetId
                // and barcode pick how child registrations are matched.
                loadImagesList(transactionUniqueId);
                loadChildAssetList(assetId, barcode, userId, mSubsidiaryId);

                // Disables the views already in the grid, which covers the fixed fields. The UDF
                // views are added later by an asynchronous query, so populateUDFViews disables
                // those separately.
                for (int i = 0; i < mGridLayout.getChildCount(); i++) {
                    View view = mGridLayout.getChildAt(i);
                    view.setEnabled(false);
                }
            }

            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }));
    }

    /**
     * Rebuilds mImagePaths from one registration's image rows. On disk each photo is named
     * uniqueId_imageName, because createAssetRegistrationImage renamed it that way at save.
     * Example: unique id u1 and image name photo.jpg give u1_photo.jpg in the registrations
     * folder.
     */
    private void loadImagesList(String transactionUniqueId) {
        mImagePaths.clear();

        SqlDelightStatement registration = AssetRegistrationImages.FACTORY.
                SelectImagesByRegistrationUniqueId(transactionUniqueId);

        QueryObservable registrationImages = MainApplication.briteDatabaseAsset.
                createQuery(AssetRegistrationImages.TABLE_NAME,
                        registration.statement, registration.args);

        mDisposable.add(registrationImages.observeOn(AndroidSchedulers.mainThread()).subscribe(queryObservable -> {
            Cursor cursor = queryObservable.run();

            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    while (!cursor.isAfterLast()) {
                        String imageName = cursor.getString(cursor.getColumnIndex(AssetRegistrationImages.IMAGE_NAME));
                        String uniqueId = cursor.getString(cursor.getColumnIndex(AssetRegistrationImages.IMAGE_UNIQUE_ID));
                        String newImageName = uniqueId + "_" + imageName;

                        File file = new File(mAssetRegistrationImageDir, newImageName);
                        String imagePath = file.getAbsolutePath();

                        mImagePaths.add(imagePath);
                        cursor.moveToNext();
                    }

                    // In read-only mode setupFragmentUI never built the image grid, so a grid and
                    // adapter are created here, and only when the registration has at least one
                    // photo.
                    if (!mImagePaths.isEmpty()) {
                        mRecyclerViewImage = (RecyclerView) mView.findViewById(R.id.recycler_image_preview);
                        RecyclerView.LayoutManager layoutManager = new GridLayoutManager(mContext, 2);
                        mRecyclerViewImage.setLayoutManager(layoutManager);
                        mImageAdapter = new ImagePreviewRecyclerViewAdapter(mContext, mImagePaths, mViewOnly);
                        mRecyclerViewImage.setAdapter(mImageAdapter);
                    }
                }

                if (!cursor.isClosed()) {
                    cursor.close();
                }
            }
        }));
    }

    /**
     * Lists saved registrations that name this one as parent. When it points at an existing asset
     * they are matched by parent asset id; otherwise, for a new asset, they are matched by parent
     * code, which is this registration's barcode. Both lookups are limited to the given user and
     * subsidiary.
     */
    private void loadChildAssetList(Long assetId, String parentCode, Long userId, Long subsidiaryId) {
        mRegistrationChildData.clear();

        QueryObservable allRegistrations;

        if (assetId != 0) {
            SqlDelightStatement statement = AssetRegistrations.FACTORY.
                    SelectChildAssetByParentAssetId(assetId, userId, subsidiaryId);

            allRegistrations = MainApplication.briteDatabaseAsset.
                    createQuery(AssetRegistrations.TABLE_NAME,
                            statement.statement, statement.args);
        } else {
            SqlDelightStatement statement = AssetRegistrations.FACTORY.
                    SelectChildAssetByParentAssetCode(parentCode, userId, subsidiaryId);

            allRegistrations = MainApplication.briteDatabaseAsset.
                    createQuery(AssetRegistrations.TABLE_NAME,
                            statement.statement, statement.args);
        }

        mDisposable.add(allRegistrations.observeOn(AndroidSchedulers.mainThread()).subscribe(queryObservable -> {
            Cursor cursor = queryObservable.run();

            if (cursor != null) {
                // A fresh cursor starts before the first row, so moveToNext visits every row and
                // the loop body never runs for an empty result.
                while (cursor.moveToNext()) {
                    int id = cursor.getInt(cursor.getColumnIndex(AssetRegistrations._ID));
                    String registrationUniqueId = cursor.getString(cursor.getColumnIndex(AssetRegistrations.ASSET_REGISTRATION_UNIQUE_ID));
                    String code = cursor.getString(cursor.getColumnIndex(AssetRegistrations.CODE));
                    RegistrationChild child = new RegistrationChild(id, registrationUniqueId, code);
                    mRegistrationChildData.add(child);
                }

                if (!cursor.isClosed()) {
                    cursor.close();
                }

                mRegistrationChildAssetAdapter.notifyDataSetChanged();
            }
        }));
    }

    /**
     * In edit mode the child list shows the cache table, that is, children saved from the child
     * form and not yet committed with a parent. The live query refreshes the list whenever that
     * table changes, including when saveData empties it.
     */
    private void updateRegistrationChildAssetRecyclerView() {
        SqlDelightStatement statement = AssetRegistrationsCache.FACTORY.SelectAll();

        QueryObservable query = MainApplication.briteDatabaseAsset.
                createQuery(AssetRegistrationsCache.TABLE_NAME, statement.statement);

        mDisposable.add(query.observeOn(AndroidSchedulers.mainThread()).subscribe(data -> {
            Cursor cursor = data.run();

            if (cursor != null) {
                mRegistrationChildData.clear();

                if (cursor.moveToFirst()) {
                    while (!cursor.isAfterLast()) {
                        int id = cursor.getInt(cursor.getColumnIndex(AssetRegistrationsCache._ID));
                        String registrationUniqueId = cursor.getString(cursor.getColumnIndex(AssetRegistrationsCache.ASSET_REGISTRATION_UNIQUE_ID));
                        String code = cursor.getString(cursor.getColumnIndex(AssetRegistrationsCache.CODE));
                        RegistrationChild child = new RegistrationChild(id, registrationUniqueId, code);
                        mRegistrationChildData.add(child);
                        cursor.moveToNext();
                    }
                }

                if (!cursor.isClosed()) {
                    cursor.close();
                }

                mRegistrationChildAssetAdapter.notifyDataSetChanged();
            }
        }));
    }

    /**
     * Launches the camera only if some app can handle the capture intent and a target file was
     * made. On N and later a FileProvider content URI is passed, as file URIs can't be shared with
     * other apps there; older versions get a plain file URI. The result arrives in
     * onActivityResult.
     */
    private void startCameraActivity() {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (takePictureIntent.resolveActivity(mContext.getPackageManager()) != null) {

            File photoFile = getImageFile();

            if (photoFile != null) {

                Uri uri;

                if (SystemUtils.getSDKVersion() >= Build.VERSION_CODES.N) {
                    uri = FileProvider.getUriForFile(mContext, "com.dravedex.smartasset.fileprovider", photoFile);
                } else {
                    uri = Uri.fromFile(photoFile);
                }

                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                startActivityForResult(takePictureIntent, Constants.CAMERA_ACTIVITY_REQUEST_CODE);
            }
        }
    }

    /**
     * Opens on the last picked start date, or on today when none was picked. The picked date is
     * stored with a zero-based month and written to the field as yyyy-MM-dd. When an end date has
     * been picked, it becomes the maximum, so the start can't be after the end.
     */
    private void startDatePickerWarrantyStart(final EditText editText) {
        Calendar end = Calendar.getInstance();

        if (mWarrantyStartDay > 0) {
            end.set(mWarrantyStartYear, mWarrantyStartMonth, mWarrantyStartDay);
        }

        DatePickerDialog dpd = new DatePickerDialog(mContext,
                (view, year, month, day) -> {
                    // The month is shown one-based and stored zero-based, and formatting then
                    // parsing returns the same numbers. Example: picker month 2, day 5 give the
                    // text month "03" and day "05", and store month 2 and day 5.
                    String newMonth = TextUtils.formatString("%02d", month+1);
                    String newDay = TextUtils.formatString("%02d", day);
                    String newYear = TextUtils.formatString("%4d", year);

                    mWarrantyStartMonth = Integer.parseInt(newMonth) - 1;
                    mWarrantyStartDay = Integer.parseInt(newDay);
                    mWarrantyStartYear = Integer.parseInt(newYear);

                    editText.setText(newYear + "-" + newMonth + "-" + newDay);
                }, end.get(Calendar.YEAR), end.get(Calendar.MONTH), end.get(Calendar.DATE));

        // The same Calendar first supplied the initial date and only now is set to the end date
        // for the bound, so the order of these steps matters.
        if (mWarrantyEndDay > 0) {
            end.set(mWarrantyEndYear, mWarrantyEndMonth, mWarrantyEndDay);
            dpd.getDatePicker().setMaxDate(end.getTimeInMillis());
        }

        dpd.getDatePicker().setCalendarViewShown(true);
        dpd.getDatePicker().setSpinnersShown(false);

        dpd.show();
    }

    /**
     * Mirror of the start picker. It opens on the last picked end date or today, stores the picked
     * date, and uses a picked start date as the minimum so the end can't precede the start.
     */
    private void startDatePickerWarrantyEnd(final EditText editText) {
        Calendar start = Calendar.getInstance();

        if (mWarrantyEndDay > 0) {
            start.set(mWarrantyEndYear, mWarrantyEndMonth, mWarrantyEndDay);
        }

        DatePickerDialog dpd = new DatePickerDialog(mContext,
                (view, year, month, day) -> {
                    String newMonth = TextUtils.formatString("%02d", month+1);
                    String newDay = TextUtils.formatString("%02d", day);
                    String newYear = TextUtils.formatString("%4d", year);

                    mWarrantyEndMonth = Integer.parseInt(newMonth) - 1;
                    mWarrantyEndDay = Integer.parseInt(newDay);
                    mWarrantyEndYear = Integer.parseInt(newYear);

                    editText.setText(newYear + "-" + newMonth + "-" + newDay);
                }, start.get(Calendar.YEAR), start.get(Calendar.MONTH), start.get(Calendar.DATE));

        if (mWarrantyStartDay > 0) {
            start.set(mWarrantyStartYear, mWarrantyStartMonth, mWarrantyStartDay);
            dpd.getDatePicker().setMinDate(start.getTimeInMillis());
        }

        // On KitKat and older the calendar view is passed through fixBuggyCalendarView after the
        // minimum date is set.
        if (SystemUtils.getSDKVersion() <= Build.VERSION_CODES.KITKAT) {
            fixBuggyCalendarView(dpd.getDatePicker().getCalendarView());
        }

        dpd.getDatePicker().setCalendarViewShown(true);
        dpd.getDatePicker().setSpinnersShown(false);

        dpd.show();
    }

    /**
     * Opens on the date already in the field, parsed from the yyyy-MM-dd text this picker writes,
     * or on today when the field is empty; no bounds are set. The pick is written back in the same
     * format.
     */
    private void startDatePickerUDFDate(final EditText editText) {
        Calendar calendar = Calendar.getInstance();

        if (!editText.getText().toString().isEmpty()) {
            final String[] date = editText.getText().toString().split("-");
            int year = Integer.parseInt(date[0]);
            int month = Integer.parseInt(date[1]) - 1;
            int day = Integer.parseInt(date[2]);
            calendar.set(year, month, day);
        }

        DatePickerDialog dpd = new DatePickerDialog(mContext,
                (view, year, month, day) -> {
                    String newMonth = TextUtils.formatString("%02d", month+1);
                    String newDay = TextUtils.formatString("%02d", day);
                    String newYear = TextUtils.formatString("%4d", year);
                    editText.setText(newYear + "-" + newMonth + "-" + newDay);
                }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE));

        if (SystemUtils.getSDKVersion() <= Build.VERSION_CODES.KITKAT) {
            fixBuggyCalendarView(dpd.getDatePicker().getCalendarView());
        }

        dpd.getDatePicker().setCalendarViewShown(true);
        dpd.getDatePicker().setSpinnersShown(false);

        dpd.show();
    }

    /**
     * Moves the calendar to its max date and then back to the date it showed, both without
     * animation and centered, so the view is redrawn around the same date.
     */
    private void fixBuggyCalendarView(final CalendarView cv) {
        final long date = cv.getDate();
        cv.setDate(cv.getMaxDate(), false, true);
        cv.setDate(date, false, true);
    }

    /**
     * Creates a simple spinner adapter over the given list and attaches it, returning it so
     * callers can notify after changing the list.
     */
    private ArrayAdapter<String> setSpinnerItems(Spinner spinner, ArrayList<String> itemList) {
        ArrayAdapter<String> adapter = new ArrayAdapter<>(mContext,
                android.R.layout.simple_spinner_item, itemList);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);
        return adapter;
    }

    /**
     * Names the photo by the current local time (yyyyMMdd'T'HHmmss plus .jpg) inside the
     * registrations folder, creating the folder if needed. It records the path in
     * mCurrentPhotoPath for onActivityResult. The file object is returned without creating the
     * file; the camera writes it.
     */
    private File getImageFile() {
        String imageFileName = DateUtils.getFormattedDateTime(DateUtils.getDateTimeNow(), "yyyyMMdd'T'HHmmss") + ".jpg";

        File assetRegistrationDir = new File(mAssetRegistrationImageDir);
        if (!assetRegistrationDir.exists()) {
            if (!assetRegistrationDir.mkdirs()) {
                Log.e(TAG, "PERMISSION REQUIRED!");
            }
        }

        File image = null;

        try {
            image = new File(assetRegistrationDir, imageFileName);
            mCurrentPhotoPath = image.getAbsolutePath();
        } catch (Exception e) {
            Log.e(TAG, e.getMessage(), e);
        }

        return image;
    }

    /**
     * Drops the path from the form's list and deletes the file from disk.
     */
    private void removeImage(File file) {
        mImagePaths.remove(file.getAbsolutePath());
        file.delete();
    }

    /**
     * Streams a copy of the photo paths; each path is handed to removeImage on the main thread. On
     * completion the list is cleared, the preview grid refreshed and the observer disposes itself.
     */
    private void deleteImages() {
        // Iterate over a copy, removeImage() modifies mImagePaths
        Observable.fromIterable(new ArrayList<String>(mImagePaths))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver<String>() {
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
                        mImagePaths.clear();
                        mImageAdapter.notifyDataSetChanged();
                        dispose();
                    }
                });
    }

    /**
     * Checks every rule instead of stopping at the first, so all errors show at once. Quantity
     * must be present and above 0, a condition chosen (id not 0), description present, class and
     * sub-class chosen (position not 0), and barcode present. Spinner errors turn the selected
     * text red, and focus ends on the last failing field that requests it.
     */
    private boolean isValidData() {
        boolean validData = true;

        if (mEditQuantity.getText().length() == 0) {
            mEditQuantity.setError(mContext.getString(R.string.error_quantity_empty));
            mEditQuantity.requestFocus();
            SystemUtils.showSoftKeyboard(getActivity());
            validData = false;
        } else {
            // Example: "0" gets the invalid-quantity error, while "3" clears any previous error on
            // the field.
            if (Integer.valueOf(mEditQuantity.getText().toString()) > 0) {
                mEditQuantity.setError(null);
            } else {
                mEditQuantity.setError(mContext.getString(R.string.error_quantity_invalid));
                mEditQuantity.requestFocus();
                SystemUtils.showSoftKeyboard(getActivity());
                validData = false;
            }
        }

        int spinnerConditionPosition = mSpinnerCondition.getSelectedItemPosition();
        int selectedConditionId = mConditionIds.get(spinnerConditionPosition);

        if (selectedConditionId == 0) {
            TextView errorText = (TextView) mSpinnerCondition.getSelectedView();
            if (errorText != null) {
                errorText.setTextColor(Color.RED);
            }
            validData = false;
        }

        if (mEditDescriptions.getText().length() == 0) {
            mEditDescriptions.setError(mContext.getString(R.string.error_description_empty));
            mEditDescriptions.requestFocus();
            SystemUtils.showSoftKeyboard(getActivity());
            validData = false;
        } else {
            mEditDescriptions.setError(null);
        }

        if (mSpinnerClass.getSelectedItemPosition() == 0) {
            TextView errorText = (TextView) mSpinnerClass.getSelectedView();
            if (errorText != null) {
                errorText.setTextColor(Color.RED);
            }
            mSpinnerClass.setFocusable(true);
            mSpinnerClass.requestFocus();
            validData = false;
        }

        if (mSpinnerSubClass.getSelectedItemPosition() == 0) {
            TextView errorText = (TextView) mSpinnerSubClass.getSelectedView();
            if (errorText != null) {
                errorText.setTextColor(Color.RED);
            }
            mSpinnerSubClass.requestFocus();
            validData = false;
        }

        if (mEditBarcode.getText().length() == 0) {
            mEditBarcode.setError(mContext.getString(R.string.error_barcode_empty));
            validData = false;
        } else {
            mEditBarcode.setError(null);
        }

        return validData;
    }

    /**
     * Saving runs only after the user confirms; the dialog is dismissed after saveData returns,
     * whether or not validation passed.
     */
    private void showSaveDataDialog() {
        DialogHelper dialogHelper = new DialogHelper(mContext);

        String dialogTitle = mContext.getString(R.string.dialog_title_save_data);
        String dialogMessage = mContext.getString(R.string.dialog_message_confirm_save_data);
        String confirmButtonText = mContext.getString(R.string.dialog_confirm);
        String cancelButtonText = mContext.getString(R.string.all_cancel);

        DialogInterface.OnClickListener confirmOnClickListener = (dialog, which) -> {
            saveData();
            dialog.dismiss();
        };

        DialogInterface.OnClickListener cancelOnClickListener = (dialog, which) -> dialog.dismiss();

        dialogHelper.createAlertDialog(dialogTitle, dialogMessage, confirmButtonText,
                cancelButtonText, null, false, confirmOnClickListener, cancelOnClickListener).show();
    }

    /**
     * Each save gets a fresh UUID that links the registration row to its image and UDF rows. A
     * parent is written to the main tables, then the cached children are copied over and the cache
     * is emptied. A child goes only to the cache tables and waits for its parent's save. Listeners
     * are then signalled through RxBusSaveData.
     */
    private void saveData() {
        if (isValidData()) {

            String registrationUniqueId = SystemUtils.getUUID();

            if (!mIsChildAsset) {

                // createAssetRegistration also sets mParentAssetId and mParentAssetCode as a side
                // effect, and the cache copy below needs those values.
                long assetRegistrationId =
                        MainApplication.briteDatabaseAsset.insert(AssetRegistrations.TABLE_NAME,
                                createAssetRegistration(registrationUniqueId));

                if (assetRegistrationId > 0) {

                    // Each call renames one photo file on disk and returns its row, so files and
                    // rows are changed together per photo.
                    for (String imgPath : mImagePaths) {
                        MainApplication.briteDatabaseAsset.insert(AssetRegistrationImages.TABLE_NAME,
                                createAssetRegistrationImage(registrationUniqueId, imgPath));
                    }

                    for (UDFViewAndData data : mUDFViewAndData) {
                        MainApplication.briteDatabaseAsset.insert("asset_registration_udfs",
                                createAssetRegistrationUDF(registrationUniqueId, data));
                    }

                } else {
                    Timber.e("Error Saving Asset Registrations");
                }

                // Runs after the parent row is built, because the copied children take the parent
                // id and code set during that step. The cache is emptied only after all three
                // tables have been copied.
                saveCacheDataToRegistration();
                saveCacheDataToRegistrationImage();
                saveCacheDataToRegistrationUDF();
                deleteRegistrationCacheData();

            } else {

                // A child is kept in the cache tables, and
                // updateRegistrationChildAssetRecyclerView picks it up for the parent's child list
                // through its live query.
                long assetRegistrationId = MainApplication.briteDatabaseAsset.insert(AssetRegistrationsCache.TABLE_NAME,
                        createAssetRegistration(registrationUniqueId));

                if (assetRegistrationId > 0) {

                    for (String imgPath : mImagePaths) {
                        MainApplication.briteDatabaseAsset.insert(AssetRegistrationImagesCache.TABLE_NAME,
                                createAssetRegistrationImage(registrationUniqueId, imgPath));
                    }

                    for (UDFViewAndData data : mUDFViewAndData) {
                        MainApplication.briteDatabaseAsset.insert(AssetRegistrationUDFsCache.TABLE_NAME,
                                createAssetRegistrationUDF(registrationUniqueId, data));
                    }

                } else {
                    Timber.e("Error Saving Asset Registrations");
                }
            }

            // Signals the save through the event bus with an empty payload.
            RxBusSaveData.getInstance().send("");

        } else {
            // Invalid input saves nothing; the field errors set by isValidData plus this red
            // snackbar tell the user what is missing.
            Snackbar snackBar = Snackbar.make(mView, mContext.getString(R.string.error_missing_entered_information), Snackbar.LENGTH_SHORT);
            snackBar.setActionTextColor(ContextCompat.getColor(mContext, R.color.white));
            snackBar.getView().setBackgroundColor(ContextCompat.getColor(mContext, R.color.redPrimary));
            snackBar.setAction(mContext.getString(R.string.ui_dismiss), dismiss -> snackBar.dismiss());
            snackBar.show();
        }
    }

    /**
     * Copies each cached child row into the registrations table, adding the links to the parent
     * just saved.
     */
    private void saveCacheDataToRegistration() {
        SqlDelightStatement cacheRegistrations = AssetRegistrationsCache.FACTORY.SelectAll();

        Cursor cursorCache = MainApplication.briteDatabaseAsset.query(cacheRegistrations.statement);

        if (cursorCache != null) {
            while (cursorCache.moveToNext()) {
                AssetRegistrationsCache registrationCache = AssetRegistrationsCache.SELECT_ALL_MAPPER.map(cursorCache);
                MainApplication.briteDatabaseAsset.insert(AssetRegistrations.TABLE_NAME,
                        createAssetRegistrationFromCache(registrationCache, mParentAssetId, mParentAssetCode));
            }

            if (!cursorCache.isClosed()) {
                cursorCache.close();
            }
        }
    }

    /**
     * The photo files were already renamed when the child was saved, so only their rows are
     * copied; file names on disk stay the same.
     */
    private void saveCacheDataToRegistrationImage() {
        SqlDelightStatement cacheImages = AssetRegistrationImagesCache.FACTORY.SelectAll();

        Cursor cursorCacheImages = MainApplication.briteDatabaseAsset.query(cacheImages.statement);

        if (cursorCacheImages != null) {
            while (cursorCacheImages.moveToNext()) {
                AssetRegistrationImagesCache imageCache = AssetRegistrationImagesCache.SELECT_ALL_MAPPER.map(cursorCacheImages);
                MainApplication.briteDatabaseAsset.insert(AssetRegistrationImages.TABLE_NAME,
                        createAssetRegistrationImageFromCacheImage(imageCache));
            }

            if (!cursorCacheImages.isClosed()) {
                cursorCacheImages.close();
            }
        }
    }

    /**
     * The UDF values are copied unchanged; they are already keyed by the child's registration
     * unique id.
     */
    private void saveCacheDataToRegistrationUDF() {
        SqlDelightStatement cacheUDFs = AssetRegistrationUDFsCache.FACTORY.SelectAll();

        Cursor cursorCacheUDF = MainApplication.briteDatabaseAsset.query(cacheUDFs.statement);

        if (cursorCacheUDF != null) {
            while (cursorCacheUDF.moveToNext()) {
                AssetRegistrationUDFsCache udfCache = AssetRegistrationUDFsCache.SELECT_ALL_MAPPER.map(cursorCacheUDF);
                MainApplication.briteDatabaseAsset.insert("asset_registration_udfs",
                        createAssetRegistrationUDFFromCacheUDF(udfCache));
            }

            if (!cursorCacheUDF.isClosed()) {
                cursorCacheUDF.close();
            }
        }
    }

    /**
     * Clearing happens only after confirmation, because resetForm also deletes the photo files
     * from disk.
     */
    private void showClearFormDialog() {
        DialogHelper dialogHelper = new DialogHelper(mContext);

        String dialogTitle = mContext.getString(R.string.dialog_title_clear_data);
        String dialogMessage = mContext.getString(R.string.dialog_message_confirm_clear_data);
        String confirmButtonText = mContext.getString(R.string.dialog_confirm);
        String cancelButtonText = mContext.getString(R.string.all_cancel);

        DialogInterface.OnClickListener confirmOnClickListener = (dialog, which) -> {
            resetForm();
            dialog.dismiss();
        };

        DialogInterface.OnClickListener cancelOnClickListener = (dialog, which) -> dialog.dismiss();

        dialogHelper.createAlertDialog(dialogTitle, dialogMessage, confirmButtonText,
                cancelButtonText, null, false, confirmOnClickListener, cancelOnClickListener).show();
    }

    /**
     * Clears text fields and the picked warranty days, so both pickers lose their bounds.
     * Unchecking the box fires its listener, which re-enables quantity and resets it to 1. Every
     * spinner goes back to "please select", and class position 0 also empties the sub-class, brand
     * and model lists. Barcode and zone are kept, and the photos are deleted.
     */
    private void resetForm() {
        mEditSerialNumber.setText("");
        mEditDescriptions.setText("");
        mEditPartNumber.setText("");
        mEditERPCode.setText("");
        mEditWarrantyStart.setText("");
        mEditWarrantyEnd.setText("");
        mWarrantyStartDay = 0;
        mWarrantyEndDay = 0;
        mEditRemarks.setText("");
        mBoxSerialized.setChecked(false);
        mSpinnerCondition.setSelection(0);
        mSpinnerSupplier.setSelection(0);
        mSpinnerClass.setSelection(0);
        mSpinnerSubClass.setSelection(0);
        mSpinnerBrand.setSelection(0);
        mSpinnerModel.setSelection(0);

        deleteImages();
    }

    /**
     * Adds a title, a spinner of the field's items and a custom text box shown only while "Others"
     * (position 0) is selected. The starting value is applied from the saved registration's UDF
     * row, then the asset's UDF row, then the parent snapshot, so a later source overrides an
     * earlier one.
     */
    private void generateUserDefineSpinner(final UDF udf) {
        ArrayList<String> udfItems = new ArrayList<>();

        for (UDFItem item : udf.items) {
            udfItems.add(item.value);
        }

        GridLayout.LayoutParams gridLayoutParams = new GridLayout.LayoutParams();
        gridLayoutParams.setGravity(Gravity.FILL_HORIZONTAL);
        gridLayoutParams.setMargins(50, 0, 0, 0);

        final TextView title = new TextView(mContext);

        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            title.setTextAppearance(R.style.TitleStyle_Small);
        } else {
            title.setTextAppearance(mContext, R.style.TitleStyle_Small);
        }

        title.setAlpha(0.87f);
        title.setText(udf.title);
        mGridLayout.addView(title, gridLayoutParams);

        GridLayout.LayoutParams gridLayoutParams1 = new GridLayout.LayoutParams();
        gridLayoutParams1.setGravity(Gravity.FILL_HORIZONTAL);
        gridLayoutParams1.setMargins(45, 0, 0, 10);

        final Spinner spinner = new Spinner(mContext);

        // The spinner's items are in the same order as udf.items, so a spinner position is also an
        // index into udf.items.
        ArrayList<String> items = new ArrayList<>(udfItems);

        ArrayAdapter<String> adapter = new ArrayAdapter<>(mContext, android.R.layout.simple_spinner_item, items);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);
        spinner.setMinimumHeight(30);
        spinner.setAlpha(0.54f);
        spinner.setPadding(0, 0, 0, 0);
        mGridLayout.addView(spinner, gridLayoutParams1);

        final GridLayout.LayoutParams gridLayoutParams2 = new GridLayout.LayoutParams();
        gridLayoutParams2.setGravity(Gravity.FILL_HORIZONTAL);
        gridLayoutParams2.setMargins(50, 0, 0, 10);

        final EditText customText = new EditText(mContext);

        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            customText.setTextAppearance(R.style.ValueStyle);
        } else {
            customText.setTextAppearance(mContext, R.style.ValueStyle);
        }

        customText.setMaxLines(1);
        customText.setMaxEms(1);
        customText.setAlpha(0.54f);
        customText.setTextSize(16);
        customText.setPadding(10, 0, 0, 10);
        mGridLayout.addView(customText, gridLayoutParams2);

        // The selection stream also reports the current position as soon as it is subscribed, so
        // the custom box starts visible for a spinner on "Others".
        mDisposable.add(RxAdapterView.itemSelections(spinner).subscribe(selectedPosition -> {
            if (selectedPosition == 0) {
                customText.setVisibility(View.VISIBLE);
            } else {
                customText.setVisibility(View.GONE);
            }
        }));

        // Reading a saved value: 0 means "Others" and puts custom_value in the box; otherwise the
        // item with that id is selected. Example: value 15 with items [Others(0), Blue(12),
        // Red(15)] selects index 2.
        if (udf.registrationUniqueId != null) {
            String query = "SELECT value, custom_value" +
                    " FROM asset_registration_udfs" +
                    " WHERE asset_registration_unique_id = " + "'" + udf.registrationUniqueId + "'" +
                    " AND udf_id = " + udf._id;
            Cursor cursor = MainApplication.briteDatabaseAsset.query(query);
            if (cursor.moveToFirst()) {
                int udfItemId = cursor.getInt(cursor.getColumnIndex("value"));
                String customValue = cursor.getString(cursor.getColumnIndex("custom_value"));

                if (udfItemId == 0) { // Others
                    customText.setText(customValue);
                } else {
                    for (int i = 0; i < udfItems.size(); i++) {
                        if (udfItemId == udf.items.get(i).udfItemId) {
                            spinner.setSelection(i);
                        }
                    }
                }
            }

            if (!cursor.isClosed()) {
                cursor.close();
            }
        }

        // Same decoding as above, but from the existing asset's stored value for this field.
        if (udf.assetId != null) {
            String query = "SELECT value, custom_value" +
                    " FROM asset_udfs" +
                    " WHERE subsidiary_id = " + mSubsidiaryId +
                    " AND asset_id = " + "'" + String.valueOf(udf.assetId) + "'" +
                    " AND udf_id = " + udf._id;
            Cursor cursor = MainApplication.briteDatabaseAsset.query(query);
            if (cursor.moveToFirst()) {
                int udfItemId = cursor.getInt(cursor.getColumnIndex("value"));
                String customValue = cursor.getString(cursor.getColumnIndex("custom_value"));

                if (udfItemId == 0) { // Others
                    customText.setText(customValue);
                } else {
                    for (int i = 0; i < udfItems.size(); i++) {
                        if (udfItemId == udf.items.get(i).udfItemId) {
                            spinner.setSelection(i);
                        }
                    }
                }
            }

            if (!cursor.isClosed()) {
                cursor.close();
            }
        }

        // Only a parent form that has already opened the child form restores from the snapshot;
        // the value is parsed back from the string stored at that click.
        if (!mIsChildAsset && mIsAddChildAssetClicked) {
            for (ParentUDF pUDF : mParentAssetDetails.parentUDFs) {
                if (pUDF._id == udf._id) {
                    int value = Integer.parseInt((String) pUDF.value);
                    String customValue = pUDF.customValue;

                    if (value == 0) { // Others
                        customText.setText(customValue);
                    } else {
                        for (int i = 0; i < udfItems.size(); i++) {
                            if (value == udf.items.get(i).udfItemId) {
                                spinner.setSelection(i);
                            }
                        }
                    }
                }
            }
        }

        // Registered so saving, snapshotting and resetUDFViews can reach these three views.
        mUDFViewAndData.add(new UDFViewAndData(title, spinner, customText, udf));
    }

    /**
     * Builds the title and input for types 1 and 5, then prefills from the saved registration, the
     * existing asset and the parent snapshot in that order. Each later source overrides the
     * earlier text.
     */
    private void generateUserDefineTextOrNumeric(UDF udf) {
        GridLayout.LayoutParams gridLayoutParams = new GridLayout.LayoutParams();
        gridLayoutParams.setGravity(Gravity.FILL_HORIZONTAL);
        gridLayoutParams.setMargins(50, 0, 0, 0);

        final TextView title = new TextView(mContext);

        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            title.setTextAppearance(R.style.TitleStyle_Small);
        } else {
            title.setTextAppearance(mContext, R.style.TitleStyle_Small);
        }

        title.setAlpha(0.87f);
        title.setText(udf.title);
        mGridLayout.addView(title, gridLayoutParams);

        GridLayout.LayoutParams gridLayoutParams1 = new GridLayout.LayoutParams();
        gridLayoutParams1.setGravity(Gravity.FILL_HORIZONTAL);
        gridLayoutParams1.setMargins(50, 0, 0, 10);

        final EditText edit = new EditText(mContext);

        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            edit.setTextAppearance(R.style.ValueStyle);
        } else {
            edit.setTextAppearance(mContext, R.style.ValueStyle);
        }

        // Display numeric keypad for Numeric Free Text
        if (udf.udfTypeId == 5) {
            edit.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        }

        edit.setMaxLines(1);
        edit.setMaxEms(1);
        edit.setAlpha(0.54f);
        edit.setTextSize(16);
        edit.setPadding(10, 0, 0, 10);
        mGridLayout.addView(edit, gridLayoutParams1);

        // Value for this field from the registration being shown, keyed by its unique id and the
        // field id.
        if (udf.registrationUniqueId != null) {
            String query = "SELECT value" +
                    " FROM asset_registration_udfs" +
                    " WHERE asset_registration_unique_id" + "= " +
                    "'" + udf.registrationUniqueId + "'" +
                    " AND udf_id = " + udf._id;
            Cursor cursor = MainApplication.briteDatabaseAsset.query(query);
            if (cursor.moveToFirst()) {
                String value = cursor.getString(cursor.getColumnIndex("value"));
                edit.setText(value);
            }

            if (!cursor.isClosed()) {
                cursor.close();
            }
        }

        if (udf.assetId != null) {
            String query = "SELECT value" +
                    " FROM asset_udfs" +
                    " WHERE subsidiary_id = " + mSubsidiaryId +
                    " AND asset_id = " + "'" + String.valueOf(udf.assetId) + "'" +
                    " AND udf_id = " + udf._id;
            Cursor cursor = MainApplication.briteDatabaseAsset.query(query);
            if (cursor.moveToFirst()) {
                String value = cursor.getString(cursor.getColumnIndex("value"));
                edit.setText(value);
            }

            if (!cursor.isClosed()) {
                cursor.close();
            }
        }

        // The snapshot stores the typed text unchanged for these types, so it is put back as is.
        if (!mIsChildAsset && mIsAddChildAssetClicked) {
            for (ParentUDF pUDF : mParentAssetDetails.parentUDFs) {
                if (pUDF._id == udf._id) {
                    String value = (String) pUDF.value;
                    edit.setText(value);
                }
            }
        }

        mUDFViewAndData.add(new UDFViewAndData(title, edit, null, udf));
    }

    /**
     * Builds a checkbox that carries the field title itself, so no separate title view is stored.
     * Stored values 0 and 1 set it from each source in the same order as the other builders; any
     * other value leaves it unchanged.
     */
    private void generateUserDefineCheckBox(UDF udf) {
        GridLayout.LayoutParams gridLayoutParams = new GridLayout.LayoutParams();
        gridLayoutParams.setGravity(Gravity.FILL_HORIZONTAL);
        gridLayoutParams.setMargins(50, 0, 0, 0);

        final CheckBox checkBox = new CheckBox(mContext);
        checkBox.setText(udf.title);

        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            checkBox.setTextAppearance(R.style.TitleStyle_Small);
        } else {
            checkBox.setTextAppearance(mContext, R.style.TitleStyle_Small);
        }

        checkBox.setAlpha(0.87f);
        mGridLayout.addView(checkBox, gridLayoutParams);

        if (udf.registrationUniqueId != null) {
            String query = "SELECT value" +
                    " FROM asset_registration_udfs" +
                    " WHERE asset_registration_unique_id" + "= " +
                    "'" + udf.registrationUniqueId + "'" +
                    " AND udf_id = " + udf._id;
            Cursor cursor = MainApplication.briteDatabaseAsset.query(query);
            if (cursor.moveToFirst()) {
                int isChecked = cursor.getInt(cursor.getColumnIndex("value"));
                if (isChecked == 0) {
                    checkBox.setChecked(false);
                } else if (isChecked == 1) {
                    checkBox.setChecked(true);
                }
            }

            if (!cursor.isClosed()) {
                cursor.close();
            }
        }

        if (udf.assetId != null) {
            String query = "SELECT value" +
                    " FROM asset_udfs" +
                    " WHERE subsidiary_id = " + mSubsidiaryId +
                    " AND asset_id = " + "'" + String.valueOf(udf.assetId) + "'" +
                    " AND udf_id = " + udf._id;
            Cursor cursor = MainApplication.briteDatabaseAsset.query(query);
            if (cursor.moveToFirst()) {
                int isChecked = cursor.getInt(cursor.getColumnIndex("value"));
                if (isChecked == 0) {
                    checkBox.setChecked(false);
                } else if (isChecked == 1) {
                    checkBox.setChecked(true);
                }
            }

            if (!cursor.isClosed()) {
                cursor.close();
            }

        }

        if (!mIsChildAsset && mIsAddChildAssetClicked) {
            for (ParentUDF pUDF : mParentAssetDetails.parentUDFs) {
                if (pUDF._id == udf._id) {
                    int isChecked = Integer.parseInt((String) pUDF.value);
                    if (isChecked == 0) {
                        checkBox.setChecked(false);
                    } else if (isChecked == 1) {
                        checkBox.setChecked(true);
                    }
                }
            }
        }

        mUDFViewAndData.add(new UDFViewAndData(null, checkBox, null, udf));
    }

    /**
     * The date input is not focusable, so a tap opens startDatePickerUDFDate; its text is always
     * the yyyy-MM-dd form that picker writes. Prefill follows the same source order as the other
     * builders.
     */
    private void generateUserDefineDate(UDF udf) {
        GridLayout.LayoutParams gridLayoutParams = new GridLayout.LayoutParams();
        gridLayoutParams.setGravity(Gravity.FILL_HORIZONTAL);
        gridLayoutParams.setMargins(50, 0, 0, 0);

        final TextView title = new TextView(mContext);
        title.setText(udf.title);

        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            title.setTextAppearance(R.style.TitleStyle_Small);
        } else {
            title.setTextAppearance(mContext, R.style.TitleStyle_Small);
        }

        title.setAlpha(0.87f);
        mGridLayout.addView(title, gridLayoutParams);

        GridLayout.LayoutParams gridLayoutParams2 = new GridLayout.LayoutParams();
        gridLayoutParams2.setGravity(Gravity.FILL_HORIZONTAL);
        gridLayoutParams2.setMargins(50, 0, 0, 10);

        final EditText edit = new EditText(mContext);

        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            edit.setTextAppearance(R.style.ValueStyle);
        } else {
            edit.setTextAppearance(mContext, R.style.ValueStyle);
        }

        edit.setMaxLines(1);
        edit.setMaxEms(1);
        edit.setAlpha(0.54f);
        edit.setTextSize(16);
        edit.setPadding(10, 0, 0, 10);
        edit.setFocusable(false);
        edit.setClickable(true);
        edit.setCursorVisible(false);
        mGridLayout.addView(edit, gridLayoutParams2);

        mDisposable.add(RxView.clicks(edit).subscribe(click -> startDatePickerUDFDate(edit)));

        if (udf.registrationUniqueId != null) {
            String query = "SELECT value" +
                    " FROM asset_registration_udfs" +
                    " WHERE asset_registration_unique_id" + "= " +
                    "'" + udf.registrationUniqueId + "'" +
                    " AND udf_id = " + udf._id;
            Cursor cursor = MainApplication.briteDatabaseAsset.query(query);
            if (cursor.moveToFirst()) {
                String value = cursor.getString(cursor.getColumnIndex("value"));
                edit.setText(value);
            }

            if (!cursor.isClosed()) {
                cursor.close();
            }
        }

        if (udf.assetId != null) {
            String query = "SELECT value" +
                    " FROM asset_udfs" +
                    " WHERE subsidiary_id = " + mSubsidiaryId +
                    " AND asset_id = " + "'" + String.valueOf(udf.assetId) + "'" +
                    " AND udf_id = " + udf._id;
            Cursor cursor = MainApplication.briteDatabaseAsset.query(query);
            if (cursor.moveToFirst()) {
                String value = cursor.getString(cursor.getColumnIndex("value"));
                edit.setText(value);
            }

            if (!cursor.isClosed()) {
                cursor.close();
            }

        }

        if (!mIsChildAsset && mIsAddChildAssetClicked) {
            for (ParentUDF pUDF : mParentAssetDetails.parentUDFs) {
                if (pUDF._id == udf._id) {
                    String value = (String) pUDF.value;
                    edit.setText(value);
                }
            }
        }

        mUDFViewAndData.add(new UDFViewAndData(title, edit, null, udf));
    }

    /**
     * Copies every column of a cached child row unchanged and adds the parent links. The parent id
     * is written only when it isn't 0, so a child of a brand-new parent is linked by parent code
     * alone.
     */
    private ContentValues createAssetRegistrationFromCache(AssetRegistrationsCache data,
                                                           int assetId, String assetCode) {
        ContentValues cv = new ContentValues();

        cv.put(AssetRegistrations.SUBSIDIARY_ID, data.subsidiary_id());
        cv.put(AssetRegistrations.DATE, data.date());
        cv.put(AssetRegistrations.USER_ID, data.user_id());
        cv.put(AssetRegistrations.REMARKS, data.remarks());
        cv.put(AssetRegistrations.ASSET_REGISTRATION_UNIQUE_ID, data.asset_registration_unique_id());
        cv.put(AssetRegistrations.CODE, data.code());
        cv.put(AssetRegistrations.DESCRIPTION, data.description());
        cv.put(AssetRegistrations.SERIALIZED, data.serialized());
        cv.put(AssetRegistrations.NEW_, data.new_());
        cv.put(AssetRegistrations.QUANTITY, data.quantity());
        cv.put(AssetRegistrations.PART_NUMBER, data.part_number());
        cv.put(AssetRegistrations.ERP_CODE, data.erp_code());
        cv.put(AssetRegistrations.ERP, data.erp());
        cv.put(AssetRegistrations.WARRANTY_START_DATE, data.warranty_start_date());
        cv.put(AssetRegistrations.WARRANTY_END_DATE, data.warranty_end_date());
        cv.put(AssetRegistrations.ASSET_ID, data.asset_id());
        cv.put(AssetRegistrations.ASSET_CONDITION_ID, data.asset_condition_id());
        cv.put(AssetRegistrations.ZONE_ID, data.zone_id());
        cv.put(AssetRegistrations.ASSET_SUPPLIER_ID, data.asset_supplier_id());
        cv.put(AssetRegistrations.ASSET_MODEL_ID, data.asset_model_id());
        cv.put(AssetRegistrations.ASSET_SUB_CLASS_ID, data.asset_sub_class_id());
        cv.put(AssetRegistrations.ASSET_BRAND_ID, data.asset_brand_id());
        cv.put(AssetRegistrations.GPS_LATITUDE, data.gps_latitude());
        cv.put(AssetRegistrations.GPS_LONGITUDE, data.gps_longitude());
        cv.put(AssetRegistrations.IS_SCANNED, data.is_scanned());
        cv.put(AssetRegistrations.SERIAL_NUMBER, data.serial_number());
        cv.put(AssetRegistrations.PURCHASE_ORDER_NUMBER, data.purchase_order_number());
        cv.put(AssetRegistrations.PURCHASE_PRICE, data.purchase_price());
        cv.put(AssetRegistrations.PURCHASE_DATE, data.purchase_date());
        cv.put(AssetRegistrations.INVOICE_NUMBER, data.invoice_number());
        cv.put(AssetRegistrations.INVOICE_DATE, data.invoice_date());
        cv.put(AssetRegistrations.BUSINESS_AREA_ID, data.business_area_id());
        cv.put(AssetRegistrations.COST_CENTER_ID, data.cost_center_id());

        if (assetId != 0) {
            cv.put(AssetRegistrations.PARENT_ASSET_ID, assetId);
        }
        cv.put(AssetRegistrations.PARENT_ASSET_CODE, assetCode);

        return cv;
    }

    /**
     * Copies a cached image row column for column into the main image table.
     */
    private ContentValues createAssetRegistrationImageFromCacheImage(AssetRegistrationImagesCache data) {
        ContentValues cv = new ContentValues();

        cv.put(AssetRegistrationImages.SUBSIDIARY_ID, data.subsidiary_id());
        cv.put(AssetRegistrationImages.DATE, data.date());
        cv.put(AssetRegistrationImages.USER_ID, data.user_id());
        cv.put(AssetRegistrationImages.ASSET_REGISTRATION_UNIQUE_ID, data.asset_registration_unique_id());
        cv.put(AssetRegistrationImages.IMAGE_NAME, data.image_name());
        cv.put(AssetRegistrationImages.IMAGE_UNIQUE_ID, data.image_unique_id());

        return cv;
    }

    /**
     * Column names are given as literals to match the asset_registration_udfs table written by
     * saveData.
     */
    private ContentValues createAssetRegistrationUDFFromCacheUDF(AssetRegistrationUDFsCache data) {
        ContentValues cv = new ContentValues();

        cv.put("subsidiary_id", data.subsidiary_id());
        cv.put("date", data.date());
        cv.put("user_id", data.user_id());
        cv.put("asset_registration_unique_id", data.asset_registration_unique_id());
        cv.put("udf_id", data.udf_id());
        cv.put("value", data.value());
        cv.put("custom_value", data.custom_value());

        return cv;
    }

    /**
     * Builds one registration row from the form. Spinner positions become ids through the id
     * lists; model, brand and supplier map id 0 to null, while condition and sub-class keep their
     * ids. For an existing asset the purchase, invoice, business area and cost center fields come
     * from the asset row. The same columns go to the main or the cache table depending on
     * mIsChildAsset.
     */
    private ContentValues createAssetRegistration(String registrationUniqueId) {
        String assetId = null;
        Assets assets = null;

        // For an existing asset the asset row is read here, and mERP keeps the value
        // loadAssetInformation read from that asset.
        if (mAssetId != 0) {
            assetId = String.valueOf(mAssetId);

            SqlDelightStatement getAsset = Assets.FACTORY.SelectAssetById(mSubsidiaryId, (long) mAssetId);
            Cursor cursor = MainApplication.briteDatabaseAsset.query(getAsset.statement);

            if (cursor != null) {
                while (cursor.moveToNext()) {
                    assets = Assets.SELECT_ASSET_BY_ID_MAPPER.map(cursor);
                }

                if (!cursor.isClosed()) {
                    cursor.close();
                }
            }
        } else {
            // For a new asset, mERP is 1 exactly when an ERP code has been typed.
            if (mEditERPCode.getText().toString().isEmpty()) {
                mERP = 0;
            } else {
                mERP = 1;
            }
        }

        String remarks = mEditRemarks.getText().toString();
        String barcode = mEditBarcode.getText().toString();
        String description = mEditDescriptions.getText().toString();
        String serialNumber = mEditSerialNumber.getText().toString();
        // saveData calls this only after isValidData passed, so the text here is a positive
        // integer.
        int quantity = Integer.valueOf(mEditQuantity.getText().toString());
        String partNumber = mEditPartNumber.getText().toString();
        String erp = mEditERPCode.getText().toString();
        String ws = mEditWarrantyStart.getText().toString();
        String we = mEditWarrantyEnd.getText().toString();

        int zoneId = mZoneId;

        int spinnerConditionPosition = mSpinnerCondition.getSelectedItemPosition();
        int selectedConditionId = mConditionIds.get(spinnerConditionPosition);

        int spinnerSupplierPosition = mSpinnerSupplier.getSelectedItemPosition();
        Integer selectedSupplierId = mSupplierIds.get(spinnerSupplierPosition);

        int spinnerSCPosition = mSpinnerSubClass.getSelectedItemPosition();
        int selectedSubClassId = mSubClassIds.get(spinnerSCPosition);

        int spinnerModelPosition = mSpinnerModel.getSelectedItemPosition();
        Integer selectedModelId = mModelIds.get(spinnerModelPosition);

        int spinnerBrandPosition = mSpinnerBrand.getSelectedItemPosition();
        Integer selectedBrandId = mBrandIds.get(spinnerBrandPosition);

        // 0 is the "please select" id, so storing null leaves these optional links empty instead
        // of pointing at id 0.
        if (selectedModelId == 0) { selectedModelId = null; }
        if (selectedBrandId == 0) { selectedBrandId = null; }
        if (selectedSupplierId == 0) { selectedSupplierId = null; }

        boolean isSerialized = mBoxSerialized.isChecked();

        SharedPreferences sp = PreferenceHelper.getSharedPreferences(mContext, mContext.getString(R.string.pref_name_user));
        long userId = PreferenceHelper.getLong(R.string.pref_key_user_id, 0L, mContext, sp);

        // The latest fix from handleNewLocation takes priority. The provider's last known location
        // is used only when no fix has arrived, and once set it is kept for later saves too.
        Location location = mLocationProvider.requestLastLocation();

        if (mGPSLat == null && mGPSLong == null) {
            if (location != null) {
                mGPSLat = location.getLatitude();
                mGPSLong = location.getLongitude();
            }
        }

        ContentValues cv = new ContentValues();

        if (!mIsChildAsset) {

            cv.put(AssetRegistrations.SUBSIDIARY_ID, mSubsidiaryId);
            cv.put(AssetRegistrations.DATE, DateUtils.getDatabaseFormatDateTime());
            cv.put(AssetRegistrations.USER_ID, userId);
            cv.put(AssetRegistrations.REMARKS, remarks);
            cv.put(AssetRegistrations.ASSET_REGISTRATION_UNIQUE_ID, registrationUniqueId);
            cv.put(AssetRegistrations.CODE, barcode);
            cv.put(AssetRegistrations.DESCRIPTION, description);
            cv.put(AssetRegistrations.SERIALIZED, isSerialized);
            // True when the form wasn't opened for an existing asset.
            cv.put(AssetRegistrations.NEW_, mAssetId == 0);
            cv.put(AssetRegistrations.QUANTITY, quantity);
            cv.put(AssetRegistrations.PART_NUMBER, partNumber);
            cv.put(AssetRegistrations.ERP_CODE, erp);
            cv.put(AssetRegistrations.ERP, mERP);
            cv.put(AssetRegistrations.WARRANTY_START_DATE, ws);
            cv.put(AssetRegistrations.WARRANTY_END_DATE, we);
            cv.put(AssetRegistrations.ASSET_ID, assetId);
            cv.put(AssetRegistrations.ASSET_CONDITION_ID, selectedConditionId);
            cv.put(AssetRegistrations.ZONE_ID, zoneId);
            cv.put(AssetRegistrations.ASSET_SUPPLIER_ID, selectedSupplierId);
            cv.put(AssetRegistrations.ASSET_MODEL_ID, selectedModelId);
            cv.put(AssetRegistrations.ASSET_SUB_CLASS_ID, selectedSubClassId);
            cv.put(AssetRegistrations.ASSET_BRAND_ID, selectedBrandId);
            cv.put(AssetRegistrations.GPS_LATITUDE, mGPSLat);
            cv.put(AssetRegistrations.GPS_LONGITUDE, mGPSLong);
            cv.put(AssetRegistrations.IS_SCANNED, mIsScanned);

            // A serial number is stored only for serialized assets; otherwise the column is left
            // out of the row.
            if (isSerialized) {
                cv.put(AssetRegistrations.SERIAL_NUMBER, serialNumber);
            }

            // Recorded so saveCacheDataToRegistration can link the cached children to this
            // parent's asset id.
            if (mAssetId != 0) {
                mParentAssetId = mAssetId;

                cv.put(AssetRegistrations.PURCHASE_ORDER_NUMBER, assets.purchase_order_number());
                cv.put(AssetRegistrations.PURCHASE_DATE, assets.purchase_date());
                cv.put(AssetRegistrations.PURCHASE_PRICE, assets.purchase_price());
                cv.put(AssetRegistrations.INVOICE_NUMBER, assets.invoice_number());
                cv.put(AssetRegistrations.INVOICE_DATE, assets.invoice_date());
                cv.put(AssetRegistrations.BUSINESS_AREA_ID, assets.business_area_id());
                cv.put(AssetRegistrations.COST_CENTER_ID, assets.cost_center_id());
            }

            // Set even for a new asset, since children of a new parent are linked by this barcode.
            mParentAssetCode = barcode;
        } else {

            cv.put(AssetRegistrationsCache.SUBSIDIARY_ID, mSubsidiaryId);
            cv.put(AssetRegistrationsCache.DATE, DateUtils.getDatabaseFormatDateTime());
            cv.put(AssetRegistrationsCache.USER_ID, userId);
            cv.put(AssetRegistrationsCache.REMARKS, remarks);
            cv.put(AssetRegistrationsCache.ASSET_REGISTRATION_UNIQUE_ID, registrationUniqueId);
            cv.put(AssetRegistrationsCache.CODE, barcode);
            cv.put(AssetRegistrationsCache.DESCRIPTION, description);
            cv.put(AssetRegistrationsCache.SERIALIZED, isSerialized);
            cv.put(AssetRegistrationsCache.NEW_, mAssetId == 0);
            cv.put(AssetRegistrationsCache.QUANTITY, quantity);
            cv.put(AssetRegistrationsCache.PART_NUMBER, partNumber);
            cv.put(AssetRegistrationsCache.ERP_CODE, erp);
            cv.put(AssetRegistrationsCache.ERP, mERP);
            cv.put(AssetRegistrationsCache.WARRANTY_START_DATE, ws);
            cv.put(AssetRegistrationsCache.WARRANTY_END_DATE, we);
            cv.put(AssetRegistrationsCache.ASSET_ID, assetId);
            cv.put(AssetRegistrationsCache.ASSET_CONDITION_ID, selectedConditionId);
            cv.put(AssetRegistrationsCache.ZONE_ID, zoneId);
            cv.put(AssetRegistrationsCache.ASSET_SUPPLIER_ID, selectedSupplierId);
            cv.put(AssetRegistrationsCache.ASSET_MODEL_ID, selectedModelId);
            cv.put(AssetRegistrationsCache.ASSET_SUB_CLASS_ID, selectedSubClassId);
            cv.put(AssetRegistrationsCache.ASSET_BRAND_ID, selectedBrandId);
            cv.put(AssetRegistrationsCache.GPS_LATITUDE, mGPSLat);
            cv.put(AssetRegistrationsCache.GPS_LONGITUDE, mGPSLong);
            cv.put(AssetRegistrationsCache.IS_SCANNED, mIsScanned);

            if (isSerialized) {
                cv.put(AssetRegistrationsCache.SERIAL_NUMBER, serialNumber);
            }

            if (mAssetId != 0) {
                cv.put(AssetRegistrationsCache.PURCHASE_ORDER_NUMBER, assets.purchase_order_number());
                cv.put(AssetRegistrationsCache.PURCHASE_DATE, assets.purchase_date());
                cv.put(AssetRegistrationsCache.PURCHASE_PRICE, assets.purchase_price());
                cv.put(AssetRegistrationsCache.INVOICE_NUMBER, assets.invoice_number());
                cv.put(AssetRegistrationsCache.INVOICE_DATE, assets.invoice_date());
                cv.put(AssetRegistrationsCache.BUSINESS_AREA_ID, assets.business_area_id());
                cv.put(AssetRegistrationsCache.COST_CENTER_ID, assets.cost_center_id());
            }
        }

        return cv;
    }

    /**
     * Renames the photo to a UUID-prefixed name in the same folder and returns its row. image_name
     * keeps the original name and image_unique_id the prefix, so loadImagesList can rebuild the
     * path as prefix_name. A failed rename is only logged, and the row is still returned.
     */
    private ContentValues createAssetRegistrationImage(String registrationUniqueId, String imagePath) {
        SharedPreferences sp = PreferenceHelper.getSharedPreferences(mContext, mContext.getString(R.string.pref_name_user));
        long userId = PreferenceHelper.getLong(R.string.pref_key_user_id, 0L, mContext, sp);

        File oldImageFile = new File(imagePath);
        String oldImageName = oldImageFile.getName();
        String uuId = SystemUtils.getUUID();
        String newImageName = uuId + "_" + oldImageName;

        String path = oldImageFile.getParent();
        File newImageFile = new File(path, newImageName);

        try {
            FileUtils.renameFile(oldImageFile, newImageFile);
        } catch (Exception e) {
            Timber.e(e, e.getMessage());
        }

        ContentValues cv = new ContentValues();

        if (!mIsChildAsset) {

            cv.put(AssetRegistrationImages.SUBSIDIARY_ID, mSubsidiaryId);
            cv.put(AssetRegistrationImages.DATE, DateUtils.getDatabaseFormatDateTime());
            cv.put(AssetRegistrationImages.USER_ID, userId);
            cv.put(AssetRegistrationImages.ASSET_REGISTRATION_UNIQUE_ID, registrationUniqueId);
            cv.put(AssetRegistrationImages.IMAGE_NAME, oldImageName);
            cv.put(AssetRegistrationImages.IMAGE_UNIQUE_ID, uuId);

        } else {

            cv.put(AssetRegistrationImagesCache.SUBSIDIARY_ID, mSubsidiaryId);
            cv.put(AssetRegistrationImagesCache.DATE, DateUtils.getDatabaseFormatDateTime());
            cv.put(AssetRegistrationImagesCache.USER_ID, userId);
            cv.put(AssetRegistrationImagesCache.ASSET_REGISTRATION_UNIQUE_ID, registrationUniqueId);
            cv.put(AssetRegistrationImagesCache.IMAGE_NAME, oldImageName);
            cv.put(AssetRegistrationImagesCache.IMAGE_UNIQUE_ID, uuId);

        }

        return cv;
    }

    /**
     * Encodes one generated UDF view the same way as the add-child snapshot. An unknown type id
     * leaves the value null, and custom_value is set only for a dropdown on "Others".
     */
    private ContentValues createAssetRegistrationUDF(String registrationUniqueId, UDFViewAndData udfAndData) {
        int id = udfAndData.udf._id;

        String userInput = null;
        String customText = null;

        switch (udfAndData.udf.udfTypeId) {
            case 1: // Free Text
                userInput = ((EditText) udfAndData.dataView).getText().toString();
                break;
            case 2: // Dropdown
                ArrayList<UDFItem> udfItems = udfAndData.udf.items;
                Spinner spinner = (Spinner) udfAndData.dataView;
                EditText otherText = (EditText) udfAndData.customTextView;
                int position = spinner.getSelectedItemPosition();

                if (position == 0) { // Others
                    userInput = "0";
                    customText = otherText.getText().toString();
                } else {
                    userInput = String.valueOf(udfItems.get(position).udfItemId);
                }
                break;
            case 3: //Date
                userInput = ((EditText) udfAndData.dataView).getText().toString();
                break;
            case 4: //Check Box
                if (((CheckBox) udfAndData.dataView).isChecked()) {
                    userInput = "1";
                } else {
                    userInput = "0";
                }
                break;
            case 5: // Numeric Free Text
                userInput = ((EditText) udfAndData.dataView).getText().toString();
                break;
            default:
                break;
        }

        SharedPreferences sp = PreferenceHelper.getSharedPreferences(mContext, mContext.getString(R.string.pref_name_user));
        long userId = PreferenceHelper.getLong(R.string.pref_key_user_id, 0L, mContext, sp);

        ContentValues cv = new ContentValues();

        if (!mIsChildAsset) {

            cv.put("subsidiary_id", mSubsidiaryId);
            cv.put("date", DateUtils.getDatabaseFormatDateTime());
            cv.put("user_id", userId);
            cv.put("asset_registration_unique_id", registrationUniqueId);
            cv.put("udf_id", id);
            cv.put("value", userInput);
            cv.put("custom_value", customText);

        } else {

            cv.put(AssetRegistrationUDFsCache.SUBSIDIARY_ID, mSubsidiaryId);
            cv.put(AssetRegistrationUDFsCache.DATE, DateUtils.getDatabaseFormatDateTime());
            cv.put(AssetRegistrationUDFsCache.USER_ID, userId);
            cv.put(AssetRegistrationUDFsCache.ASSET_REGISTRATION_UNIQUE_ID, registrationUniqueId);
            cv.put(AssetRegistrationUDFsCache.UDF_ID, id);
            cv.put(AssetRegistrationUDFsCache.VALUE, userInput);
            cv.put(AssetRegistrationUDFsCache.CUSTOM_VALUE, customText);

        }

        return cv;
    }

    /**
     * Resets the list to "please select", then fills it from a live query. When an id is given,
     * the spinner moves to that row as soon as it is appended, because it is then the last index.
     * Example: preselect id 9 with rows 3, 9, 11; the list is [please select, 3, 9] at that
     * moment, so index 2 is selected.
     */
    private void loadSuppliers(final Integer assetSupplierId) {
        mSupplierList.clear();
        mSupplierIds.clear();
        mSupplierList.add(mContext.getString(R.string.spinner_please_select));
        mSupplierIds.add(0);
        mSupplierAdapter.notifyDataSetChanged();
        // Selecting the last index here selects "please select", the only entry at this point.
        mSpinnerSupplier.setSelection(mSupplierList.size() - 1);

        SqlDelightStatement getSuppliers = AssetSuppliers.FACTORY.SelectAssetSuppliersBySubsidiaryId(mSubsidiaryId);

        QueryObservable query = MainApplication.briteDatabaseAsset.
                createQuery(AssetSuppliers.TABLE_NAME, getSuppliers.statement);

        mDisposable.add(query.observeOn(AndroidSchedulers.mainThread()).subscribe(data -> {
            Cursor cursor = data.run();

            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    while (!cursor.isAfterLast()) {
                        String description = cursor.getString(cursor.getColumnIndex(AssetSuppliers.DESCRIPTION));
                        int id = cursor.getInt(cursor.getColumnIndex(AssetSuppliers._ID));
                        mSupplierList.add(description);
                        mSupplierIds.add(id);
                        cursor.moveToNext();

                        if (assetSupplierId != null) {
                            if (assetSupplierId == id) {
                                mSupplierAdapter.notifyDataSetChanged();
                                mSpinnerSupplier.setSelection(mSupplierList.size() - 1);
                            }
                        }
                    }

                    mSupplierAdapter.notifyDataSetChanged();
                }

                if (!cursor.isClosed()) {
                    cursor.close();
                }
            }
        }));
    }

    /**
     * Same pattern as loadSuppliers for conditions. The adapter is notified after the cursor is
     * read even when no rows came back, so the spinner always reflects the reset list.
     */
    private void loadConditions(final Integer assetConditionId) {
        mConditionList.clear();
        mConditionIds.clear();
        mConditionList.add(mContext.getString(R.string.spinner_please_select));
        mConditionIds.add(0);
        mConditionAdapter.notifyDataSetChanged();
        mSpinnerCondition.setSelection(mConditionList.size() - 1);

        SqlDelightStatement getConditions = AssetConditions.FACTORY.SelectAssetConditionBySubsidiaryId(mSubsidiaryId);

        QueryObservable query = MainApplication.briteDatabaseAsset.
                createQuery(AssetConditions.TABLE_NAME, getConditions.statement);

        mDisposable.add(query.observeOn(AndroidSchedulers.mainThread()).subscribe(data -> {
            Cursor cursor = data.run();

            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    while (!cursor.isAfterLast()) {
                        String description = cursor.getString(cursor.getColumnIndex(AssetConditions.DESCRIPTION));
                        int id = cursor.getInt(cursor.getColumnIndex(AssetConditions._ID));
                        mConditionList.add(description);
                        mConditionIds.add(id);
                        cursor.moveToNext();

                        if (assetConditionId != null) {
                            if (id == assetConditionId) {
                                mConditionAdapter.notifyDataSetChanged();
                                mSpinnerCondition.setSelection(mConditionList.size() - 1);
                            }
                        }
                    }
                }

                if (!cursor.isClosed()) {
                    cursor.close();
                }
            }

            mConditionAdapter.notifyDataSetChanged();
        }));
    }

    /**
     * Fills the class spinner and preselects classId. In edit mode it then subscribes to class
     * selections: a chosen class loads its sub-classes with the further ids to preselect, and
     * position 0 empties sub-class, brand and model. In read-only mode it goes straight to
     * loadSubClasses with the stored class.
     */
    private void loadClasses(final Integer classId, final Integer subClassId, final Integer brandId,
                             final Integer modelId, final String udfRegistrationUniqueId) {
        mClassList.add(mContext.getString(R.string.spinner_please_select));
        mClassIds.add(0);

        SqlDelightStatement getClasses = AssetClasses.FACTORY.SelectClassBySubsidiaryId(mSubsidiaryId);

        QueryObservable query = MainApplication.briteDatabaseAsset.
                createQuery(AssetClasses.TABLE_NAME, getClasses.statement);

        mDisposable.add(query.observeOn(AndroidSchedulers.mainThread()).subscribe(data -> {
            Cursor cursor = data.run();
            resetClassList();

            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    while (!cursor.isAfterLast()) {
                        String description = cursor.getString(cursor.getColumnIndex(AssetClasses.DESCRIPTION));
                        int id = cursor.getInt(cursor.getColumnIndex(AssetClasses._ID));
                        mClassList.add(description);
                        mClassIds.add(id);
                        cursor.moveToNext();

                        if (classId != null) {
                            if (id == classId) {
                                mClassAdapter.notifyDataSetChanged();
                                mSpinnerClass.setSelection(mClassList.size() - 1);
                            }
                        }
                    }

                    if (!mViewOnly) {
                        // The selection stream reports the current position on subscribe, so the
                        // preselected class loads its sub-classes right away.
                        mDisposable.add(RxAdapterView.itemSelections(mSpinnerClass).subscribe(classPosition -> {
                            if (mClassIds.size() > 0) {
                                if (classPosition > 0) {
                                    // The same preselect ids are passed on every selection; after
                                    // the user picks another class, they only take effect if that
                                    // class contains them.
                                    loadSubClasses(mClassIds.get(classPosition), subClassId, brandId, modelId, udfRegistrationUniqueId);
                                }
                            }

                            if (classPosition == 0) {
                                resetSubClassList();
                                resetBrandList();
                                resetModelList();
                            }
                        }));
                    } else {
                        loadSubClasses(classId, subClassId, brandId, modelId, udfRegistrationUniqueId);
                    }

                    mClassAdapter.notifyDataSetChanged();
                }

                if (!cursor.isClosed()) {
                    cursor.close();
                }
            }
        }));
    }

    /**
     * A null or non-positive class id lists every sub-class of the subsidiary; otherwise only the
     * sub-classes of that class are listed. Edit mode then follows the sub-class selection;
     * read-only mode loads brands and UDFs for the stored sub-class directly.
     */
    private void loadSubClasses(Integer classId, final Integer subClassId, final Integer brandId,
                                final Integer modelId, final String udfRegistrationUniqueId) {
        SqlDelightStatement getAllSubClasses = AssetSubClasses.FACTORY.SelectSubClassBySubsidiaryId(mSubsidiaryId);

        QueryObservable allSubClasses = MainApplication.briteDatabaseAsset.
                createQuery(AssetSubClasses.TABLE_NAME, getAllSubClasses.statement);

        QueryObservable query;

        if(classId == null || classId <= 0) {
            query = allSubClasses;
        } else {
            SqlDelightStatement getSubClassesByClassId =
                    AssetSubClasses.FACTORY.SelectSubClassByClassId(mSubsidiaryId, (long) classId);

            query = MainApplication.briteDatabaseAsset.
                    createQuery(AssetSubClasses.TABLE_NAME, getSubClassesByClassId.statement);
        }

        mDisposable.add(query.observeOn(AndroidSchedulers.mainThread()).subscribe(data -> {
            Cursor cursor = data.run();
            resetSubClassList();

            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    while (!cursor.isAfterLast()) {
                        String description = cursor.getString(cursor.getColumnIndex(AssetSubClasses.DESCRIPTION));
                        int id = cursor.getInt(cursor.getColumnIndex(AssetSubClasses._ID));
                        mSubClassList.add(description);
                        mSubClassIds.add(id);
                        cursor.moveToNext();

                        if (subClassId != null) {
                            if (id == subClassId) {
                                mSubClassAdapter.notifyDataSetChanged();
                                mSpinnerSubClass.setSelection(mSubClassList.size() - 1);
                            }
                        }
                    }

                    if (!mViewOnly) {
                        // Observed after the layout pass, during which the spinner may report a selection.
                        mDisposable.add(RxAdapterView.itemSelections(mSpinnerSubClass).observeOn(AndroidSchedulers.mainThread()).subscribe(subClassPosition -> {
                            // Every sub-class change first removes the generated UDF views, so
                            // fields of the previous sub-class never stay in the grid.
                            resetUDFViews();
                            if (mSubClassIds.size() > 0) {
                                if (subClassPosition > 0) {
                                    loadBrands(mSubClassIds.get(subClassPosition), brandId, modelId);
                                    // mAssetId is passed so an existing asset's stored UDF values
                                    // can prefill the new views.
                                    loadUDFs(mSubClassIds.get(subClassPosition), udfRegistrationUniqueId, mAssetId);
                                }
                            }

                            if (subClassPosition == 0) {
                                resetBrandList();
                                resetModelList();
                            }
                        }));
                    } else {
                        loadBrands(subClassId, brandId, modelId);
                        loadUDFs(subClassId, udfRegistrationUniqueId, mAssetId);
                    }

                    mSubClassAdapter.notifyDataSetChanged();
                }

                if (!cursor.isClosed()) {
                    cursor.close();
                }
            }
        }));
    }

    /**
     * Same cascade step for brands: a null or non-positive sub-class lists all brands of the
     * subsidiary. The brand selection drives loadModels in edit mode, and read-only mode loads the
     * stored brand's models directly.
     */
    private void loadBrands(Integer subClassId, final Integer assetBrandId,
                            final Integer assetModelId) {
        SqlDelightStatement getAllBrands = AssetBrands.FACTORY.SelectBrandBySubsidiaryId(mSubsidiaryId);

        QueryObservable allBrands = MainApplication.briteDatabaseAsset.
                createQuery(AssetBrands.TABLE_NAME, getAllBrands.statement);

        QueryObservable query;

        if (subClassId == null || subClassId <= 0) {
            query = allBrands;
        } else {
            SqlDelightStatement getBrandsBySubClassId =
                    AssetBrands.FACTORY.SelectBrandBySubClassId(mSubsidiaryId, (long) subClassId);

            query = MainApplication.briteDatabaseAsset.
                    createQuery(AssetBrands.TABLE_NAME, getBrandsBySubClassId.statement);
        }

        mDisposable.add(query.observeOn(AndroidSchedulers.mainThread()).subscribe(data -> {
            Cursor cursor = data.run();
            resetBrandList();

            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    while (!cursor.isAfterLast()) {
                        String description = cursor.getString(cursor.getColumnIndex(AssetBrands.DESCRIPTION));
                        int id = cursor.getInt(cursor.getColumnIndex(AssetBrands._ID));
                        mBrandList.add(description);
                        mBrandIds.add(id);
                        cursor.moveToNext();

                        if (assetBrandId != null) {
                            if (id == assetBrandId) {
                                mBrandAdapter.notifyDataSetChanged();
                                mSpinnerBrand.setSelection(mBrandList.size() - 1);
                            }
                            // A preselect id of 0 means no stored brand, so the model list is
                            // reset to "please select".
                            if (assetBrandId == 0) {
                                resetModelList();
                            }
                        }
                    }

                    if (!mViewOnly) {
                        mDisposable.add(RxAdapterView.itemSelections(mSpinnerBrand).subscribe(brandPosition -> {
                            if (mBrandIds.size() > 0) {
                                if (brandPosition > 0) {
                                    loadModels(mBrandIds.get(brandPosition), assetModelId);
                                }
                            }
                            if (brandPosition == 0) {
                                resetModelList();
                            }
                        }));
                    } else {
                        loadModels(assetBrandId, assetModelId);
                    }

                    mBrandAdapter.notifyDataSetChanged();
                }

                if (!cursor.isClosed()) {
                    cursor.close();
                }
            }
        }));
    }

    /**
     * Last step of the cascade: a null or non-positive brand lists all models of the subsidiary,
     * otherwise only that brand's models, with assetModelId preselected when it appears.
     */
    private void loadModels(Integer brandId, final Integer assetModelId) {
        SqlDelightStatement getAllModels = AssetModels.FACTORY.SelectModelBySubsidiaryId(mSubsidiaryId);

        QueryObservable allModels = MainApplication.briteDatabaseAsset.
                createQuery(AssetModels.TABLE_NAME, getAllModels.statement);

        QueryObservable query;

        if (brandId == null || brandId <= 0) {
            query = allModels;
        } else {
            SqlDelightStatement getModelsByBrandId =
                    AssetModels.FACTORY.SelectModelByBrandId(mSubsidiaryId, (long) brandId);

            query = MainApplication.briteDatabaseAsset.
                    createQuery(AssetModels.TABLE_NAME, getModelsByBrandId.statement);
        }

        mDisposable.add(query.observeOn(AndroidSchedulers.mainThread()).subscribe(data -> {
            Cursor cursor = data.run();
            resetModelList();

            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    while (!cursor.isAfterLast()) {
                        String description = cursor.getString(cursor.getColumnIndex(AssetModels.DESCRIPTION));
                        int id = cursor.getInt(cursor.getColumnIndex(AssetModels._ID));
                        mModelList.add(description);
                        mModelIds.add(id);
                        cursor.moveToNext();

                        if (assetModelId != null) {
                            if (id == assetModelId) {
                                mModelAdapter.notifyDataSetChanged();
                                mSpinnerModel.setSelection(mModelList.size() - 1);
                            }
                        }
                    }
                    mModelAdapter.notifyDataSetChanged();
                }

                if (!cursor.isClosed()) {
                    cursor.close();
                }
            }
        }));
    }

    /**
     * Builds one UDF per field of the sub-class, with its items read ordered by value; dropdowns
     * first get an "Others" item with id 0 at index 0. Views are rebuilt only when the sub-class
     * has at least one field. Nothing happens for a null or non-positive sub-class.
     */
    private void loadUDFs(Integer subClassId, final String transactionUniqueId, final Integer assetId) {
        if (subClassId != null && subClassId > 0) {
            SqlDelightStatement getUdf = UDFs.FACTORY.SelectUDFBySubClassId(mSubsidiaryId, (long) subClassId);

            QueryObservable query = MainApplication.briteDatabaseAsset.
                    createQuery(UDFs.TABLE_NAME, getUdf.statement);

            mDisposable.add(query.observeOn(AndroidSchedulers.mainThread()).subscribe(data -> {
                Cursor udf = data.run();

                ArrayList<UDF> udfs = new ArrayList<>();

                if (udf != null) {
                    if (udf.moveToFirst()) {
                        while (!udf.isAfterLast()) {
                            int udfId = udf.getInt(udf.getColumnIndex(UDFs._ID));
                            int udfTypeId = udf.getInt(udf.getColumnIndex(UDFs.UDF_TYPE_ID));
                            String title = udf.getString(udf.getColumnIndex(UDFs.TITLE));
                            ArrayList<UDFItem> udfItems = new ArrayList<>();

                            if (udfTypeId == 2) { // Dropdown List
                                udfItems.add(new UDFItem(0, mContext.getString(R.string.ui_udf_spinner_others)));
                            }

                            String query1 = "SELECT * FROM udf_items" +
                                    " WHERE subsidiary_id = " + mSubsidiaryId +
                                    " AND udf_id = " + udfId +
                                    " ORDER BY value";
                            Cursor cursor = MainApplication.briteDatabaseAsset.query(query1);
                            if (cursor.moveToFirst()) {
                                while (!cursor.isAfterLast()) {
                                    int udfItemId = cursor.getInt(cursor.getColumnIndex("_id"));
                                    String value = cursor.getString(cursor.getColumnIndex("value"));
                                    udfItems.add(new UDFItem(udfItemId, value));
                                    cursor.moveToNext();
                                }
                            }

                            if (!cursor.isClosed()) {
                                cursor.close();
                            }

                            // The registration unique id and asset id travel with each field so
                            // its view builder can look up the stored value.
                            UDF field = new UDF(udfId, udfTypeId, title, udfItems, transactionUniqueId, assetId);
                            udfs.add(field);
                            udf.moveToNext();
                        }
                    }

                    if (!udf.isClosed()) {
                        udf.close();
                    }
                }

                if (udfs.size() > 0) {
                    resetUDFViews();
                    populateUDFViews(udfs);
                }
            }));
        }
    }

    /**
     * Edit-mode start: loads the asset by mAssetId. If it is found, the fields are prefilled and
     * the spinners cascade from its sub-class. If not, which includes mAssetId 0 for a new asset,
     * only the class list loads empty. In a parent form after the add-child click, the snapshot in
     * mParentAssetDetails drives the spinners instead.
     */
    private void loadAssetInformation() {
        SqlDelightStatement getAsset =
                Assets.FACTORY.SelectAssetById(mSubsidiaryId, (long) mAssetId);

        QueryObservable query = MainApplication.briteDatabaseAsset.
                createQuery(Assets.TABLE_NAME, getAsset.statement);

        mDisposable.add(query.observeOn(AndroidSchedulers.mainThread()).subscribe(data -> {
            Cursor assets = data.run();

            if (assets != null && assets.moveToFirst()) {
                String assetCode = assets.getString(assets.getColumnIndex(Assets.CODE));
                String serialNumber = assets.getString(assets.getColumnIndex(Assets.SERIAL_NUMBER));
                String remarks = assets.getString(assets.getColumnIndex(Assets.REMARKS));
                String description = assets.getString(assets.getColumnIndex(Assets.DESCRIPTION));
                String warrantyStart = assets.getString(assets.getColumnIndex(Assets.WARRANTY_START_DATE));
                String warrantyEnd = assets.getString(assets.getColumnIndex(Assets.WARRANTY_END_DATE));
                String partNumber = assets.getString(assets.getColumnIndex(Assets.PART_NUMBER));
                String erp = assets.getString(assets.getColumnIndex(Assets.ERP_CODE));
                int isSerialized = assets.getInt(assets.getColumnIndex(Assets.SERIALIZED));
                int assetSupplierId = assets.getInt(assets.getColumnIndex(Assets.ASSET_SUPPLIER_ID));
                int assetSubClassId = assets.getInt(assets.getColumnIndex(Assets.ASSET_SUB_CLASS_ID));
                int assetModelId = assets.getInt(assets.getColumnIndex(Assets.ASSET_MODEL_ID));
                int assetBrandId = assets.getInt(assets.getColumnIndex(Assets.ASSET_BRAND_ID));
                int assetParentAssetId = assets.getInt(assets.getColumnIndex(Assets.PARENT_ASSET_ID));
                mERP = assets.getInt(assets.getColumnIndex(Assets.ERP));

                mEditBarcode.setText(assetCode);
                mEditSerialNumber.setText(serialNumber);
                mEditRemarks.setText(remarks);
                mEditDescriptions.setText(description);
                mEditWarrantyStart.setText(warrantyStart);
                mEditWarrantyEnd.setText(warrantyEnd);
                mEditPartNumber.setText(partNumber);
                mEditERPCode.setText(erp);

                if (isSerialized == 1) {
                    mBoxSerialized.setChecked(true);
                } else if (isSerialized == 0) {
                    mBoxSerialized.setChecked(false);
                }

                // Only a parent form for an asset that has no parent shows the child section.
                if (mIsChildAsset) {
                    mLayoutChildAsset.setVisibility(View.GONE);
                } else {
                    if (assetParentAssetId == 0) {
                        mLayoutChildAsset.setVisibility(View.VISIBLE);
                    } else { // Has Parent Asset
                        mLayoutChildAsset.setVisibility(View.GONE);
                    }
                }

                String query1 = "SELECT " + AssetSubClasses.ASSET_CLASS_ID + " FROM " + AssetSubClasses.TABLE_NAME +
                        " WHERE " + AssetSubClasses.SUBSIDIARY_ID + " = " + mSubsidiaryId +
                        " AND " + AssetSubClasses._ID + " = " + assetSubClassId;
                Cursor tempAssetSubClassCursor = MainApplication.briteDatabaseAsset.query(query1);
                int assetClassId = 0;
                if (tempAssetSubClassCursor.moveToFirst()) {
                    assetClassId = tempAssetSubClassCursor.getInt(tempAssetSubClassCursor.getColumnIndex(AssetSubClasses.ASSET_CLASS_ID));
                }

                if (!tempAssetSubClassCursor.isClosed()) {
                    tempAssetSubClassCursor.close();
                }

                // All four cascade lists are reset before reloading so no entries from an earlier
                // emission remain.
                resetClassList();
                resetSubClassList();
                resetBrandList();
                resetModelList();

                // Returning from the child form restores the parent's own choices instead of the
                // asset's stored ones.
                if (!mIsChildAsset && mIsAddChildAssetClicked) {
                    loadSavedParentAssetDetails();
                } else {
                    loadSuppliers(assetSupplierId);
                    loadClasses(assetClassId, assetSubClassId, assetBrandId, assetModelId, null);
                }
            } else { // No result found. Can be new Asset.
                if (mIsChildAsset) {
                    mLayoutChildAsset.setVisibility(View.GONE);
                } else {
                    mLayoutChildAsset.setVisibility(View.VISIBLE);
                }

                if (!mIsChildAsset && mIsAddChildAssetClicked) {
                    loadSavedParentAssetDetails();
                } else {
                    loadClasses(null, null, null,
                            null, null);
                }
            }

            if (assets != null && !assets.isClosed()) {
                assets.close();
            }
        }));
    }

    /**
     * Reloads supplier, condition and the class cascade with the snapshot ids. UDF values are
     * restored later, as each field view is generated.
     */
    private void loadSavedParentAssetDetails() {
        loadSuppliers(mParentAssetDetails.supplierId);
        loadConditions(mParentAssetDetails.conditionId);
        loadClasses(mParentAssetDetails.classId, mParentAssetDetails.subClassId,
                mParentAssetDetails.brandId, mParentAssetDetails.modelId, null);
    }

    /**
     * Unlike the other resets, this one neither notifies the adapter nor moves the selection;
     * loadClasses notifies after refilling.
     */
    private void resetClassList() {
        mClassIds.clear();
        mClassList.clear();
        mClassList.add(mContext.getString(R.string.spinner_please_select));
        mClassIds.add(0);
    }

    /**
     * Leaves only "please select" and selects it, which in edit mode makes the sub-class listener
     * reset brand and model.
     */
    private void resetSubClassList() {
        mSubClassIds.clear();
        mSubClassList.clear();
        mSubClassList.add(mContext.getString(R.string.spinner_please_select));
        mSubClassIds.add(0);
        mSubClassAdapter.notifyDataSetChanged();
        mSpinnerSubClass.setSelection(0);
    }

    /**
     * Leaves only "please select" and selects it, which in edit mode makes the brand listener
     * reset the model list.
     */
    private void resetBrandList() {
        mBrandIds.clear();
        mBrandList.clear();
        mBrandList.add(mContext.getString(R.string.spinner_please_select));
        mBrandIds.add(0);
        mBrandAdapter.notifyDataSetChanged();
        mSpinnerBrand.setSelection(0);
    }

    /**
     * Leaves only "please select" in the model spinner and selects it.
     */
    private void resetModelList() {
        mModelIds.clear();
        mModelList.clear();
        mModelList.add(mContext.getString(R.string.spinner_please_select));
        mModelIds.add(0);
        mModelAdapter.notifyDataSetChanged();
        mSpinnerModel.setSelection(0);
    }

    /**
     * Dispatches on type id: 1 and 5 share the text builder, 2 is a dropdown, 3 a date, 4 a
     * checkbox, and other ids are skipped. In read-only mode every generated input and custom text
     * box is then disabled, since these views were added after setupViewOnlyMode disabled the
     * grid.
     */
    private void populateUDFViews(ArrayList<UDF> fields) {
        for (UDF field : fields) {
            switch (field.udfTypeId) {
                case 1: // Free Text
                    generateUserDefineTextOrNumeric(field);
                    break;
                case 2: // Dropdown
                    generateUserDefineSpinner(field);
                    break;
                case 3: // Date
                    generateUserDefineDate(field);
                    break;
                case 4: // Checkbox
                    generateUserDefineCheckBox(field);
                    break;
                case 5: // Numeric Free Text
                    generateUserDefineTextOrNumeric(field);
                    break;
                default:
                    break;
            }
        }

        if (mViewOnly) {
            for (UDFViewAndData data : mUDFViewAndData) {
                data.dataView.setEnabled(false);
                if (data.customTextView != null) data.customTextView.setEnabled(false);
            }
        }
    }

    /**
     * Removes every generated title, input and custom text view from the grid, then forgets them.
     */
    private void resetUDFViews() {
        for (UDFViewAndData uf : mUDFViewAndData) {
            mGridLayout.removeView(uf.titleView);
            mGridLayout.removeView(uf.dataView);
            mGridLayout.removeView(uf.customTextView);
        }

        if (mUDFViewAndData != null && mUDFViewAndData.size() > 0) {
            mUDFViewAndData.clear();
        }
    }

    /**
     * Empties all three cache tables; a null where clause deletes every row.
     */
    private void deleteRegistrationCacheData() {
        MainApplication.briteDatabaseAsset.delete(AssetRegistrationsCache.TABLE_NAME, null);
        MainApplication.briteDatabaseAsset.delete(AssetRegistrationImagesCache.TABLE_NAME, null);
        MainApplication.briteDatabaseAsset.delete(AssetRegistrationUDFsCache.TABLE_NAME, null);
    }

    /**
     * The image adapter is detached only when leaving for good; on a configuration change the
     * retained view keeps it.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();

        if (getActivity().isFinishing() || isRemoving()) {
            if (mRecyclerViewImage != null) {
                mRecyclerViewImage.setAdapter(null);
            }
        }
    }

    /**
     * Refreshes the previews so a photo added in onActivityResult while the fragment was paused
     * appears, and starts location updates for the GPS fields.
     */
    @Override
    public void onResume() {
        super.onResume();

        if (mImageAdapter != null) {
            mImageAdapter.notifyDataSetChanged();
        }

        mLocationProvider.connect();
    }

    /**
     * Stops location updates while the fragment isn't visible.
     */
    @Override
    public void onPause() {
        super.onPause();

        mLocationProvider.disconnect();
    }

    /**
     * Keeps the newest fix; createAssetRegistration reads it at save time.
     */
    @Override
    public void handleNewLocation(Location location) {
        mGPSLat = location.getLatitude();
        mGPSLong = location.getLongitude();
    }

    /**
     * The provider is disposed only when the activity is finishing; a retained fragment keeps it
     * across recreation.
     */
    @Override
    public void onDestroy() {
        if (getActivity().isFinishing()) {
            mLocationProvider.dispose();
            mLocationProvider = null;
        }

        super.onDestroy();
    }

    /**
     * Implemented by the host activity; called after the parent snapshot is taken, to show the
     * child form.
     */
    public interface OnAddChildAssetSelected {
        void onAddChildAssetSelected();
    }

    /**
     * One entry of the child asset list, built from either the cache table or saved registrations;
     * the adapter reads the public fields.
     */
    public class RegistrationChild {
        int registrationChildId;
        public String registrationChildUniqueId;
        public String barcode;

        RegistrationChild(int id, String transactionId, String barcode) {
            this.registrationChildId = id;
            this.registrationChildUniqueId = transactionId;
            this.barcode = barcode;
        }
    }

    /**
     * Links a field definition to its views. titleView is null for checkboxes, and customTextView
     * is set only for dropdowns.
     */
    private class UDFViewAndData {
        private View titleView;
        private View dataView;
        private View customTextView;
        private UDF udf;

        private UDFViewAndData(View titleView, View dataView, View customTextView, UDF udf) {
            this.titleView = titleView;
            this.dataView = dataView;
            this.customTextView = customTextView;
            this.udf = udf;
        }
    }

    /**
     * A user-defined field with its type id and items. registrationUniqueId and assetId are lookup
     * keys for prefilling, and either may be null.
     */
    private class UDF {
        private int _id, udfTypeId;
        private String title, registrationUniqueId;
        private Integer assetId;
        ArrayList<UDFItem> items;

        private UDF(int id, int udfTypeId, String title, ArrayList<UDFItem> items, String registrationUUID, Integer assetId) {
            this._id = id;
            this.udfTypeId = udfTypeId;
            this.title = title;
            this.items = items;
            this.registrationUniqueId = registrationUUID;
            this.assetId = assetId;
        }
    }

    /**
     * One dropdown choice; id 0 is the "Others" entry added first by loadUDFs.
     */
    private class UDFItem {
        private int udfItemId;
        private String value;

        private UDFItem(int id, String value) {
            this.udfItemId = id;
            this.value = value;
        }
    }

    /**
     * The parent form's spinner ids and UDF values kept while the child form is open; an id of 0
     * means "please select".
     */
    private class ParentAssetDetails {
        int supplierId, conditionId, classId, subClassId, brandId, modelId;
        ArrayList<ParentUDF> parentUDFs;

        ParentAssetDetails(int supplierId, int conditionId, int classId, int subClassId, int brandId,
                           int modelId, ArrayList<ParentUDF> parentUDFs) {
            this.supplierId = supplierId;
            this.conditionId = conditionId;
            this.classId = classId;
            this.subClassId = subClassId;
            this.brandId = brandId;
            this.modelId = modelId;
            this.parentUDFs = parentUDFs;
        }
    }

    /**
     * One snapshotted field value. value always holds the String written at the add-child click,
     * and readers cast it back.
     */
    private class ParentUDF {
        int _id, udfTypeId;
        Object value;
        String customValue;

        ParentUDF(int id, int udfTypeId, Object value, String customValue) {
            this._id = id;
            this.udfTypeId = udfTypeId;
            this.value = value;
            this.customValue = customValue;
        }
    }
}
