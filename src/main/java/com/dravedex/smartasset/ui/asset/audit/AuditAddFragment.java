/*
 * Shows a form for recording one asset audit in a zone and, once confirmed, writes the audit row,
 * its photos and its user-defined field (UDF) values to the local asset database under one
 * generated unique id. The asset audit id argument picks the mode: a positive id loads a saved
 * audit read-only; otherwise the form is editable and is pre-filled from the asset row when one
 * matches the asset id. Dropdowns form a chain (class, sub-class, brand, model): each level's
 * query starts from the level above, through a selection listener in edit mode or by a direct call
 * in view-only mode, and the sub-class also drives the dynamic UDF views added to the grid layout.
 * Each dropdown keeps a label list and an id list that pair by index, with a placeholder at index
 * 0 whose id is 0. All reactive subscriptions share one CompositeDisposable created with the view,
 * and the location provider stays connected between onResume and onPause so a save can record the
 * latest fix.
 */
package com.dravedex.smartasset.ui.asset.audit;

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
import android.widget.DatePicker;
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
import com.dravedex.smartasset.database.model.AssetAuditImages;
import com.dravedex.smartasset.database.model.AssetAudits;
import com.dravedex.smartasset.database.model.AssetBrands;
import com.dravedex.smartasset.database.model.AssetClasses;
import com.dravedex.smartasset.database.model.AssetConditions;
import com.dravedex.smartasset.database.model.AssetModels;
import com.dravedex.smartasset.database.model.AssetSubClasses;
import com.dravedex.smartasset.database.model.AssetSuppliers;
import com.dravedex.smartasset.database.model.Assets;
import com.dravedex.smartasset.database.model.UDFs;
import com.dravedex.smartasset.database.model.Zones;
import com.dravedex.smartasset.eventbus.RxBusSaveData;
import com.dravedex.smartasset.ui.MainApplication;
import com.squareup.sqlbrite2.QueryObservable;
import com.squareup.sqlbrite2.SqlBrite.Query;
import com.squareup.sqldelight.SqlDelightStatement;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;

import timber.log.Timber;

public class AuditAddFragment extends Fragment implements LocationProvider.LocationCallback {

	public static String TAG = AuditAddFragment.class.getSimpleName();
	/**
	 * Bundle keys that newInstance writes and onCreate reads back; a positive ARG_ASSETAUDITID
	 * value turns on view-only mode.
	 */
	public static String ARG_BARCODE = "Barcode";
	public static String ARG_ZONEID = "ZoneId";
	public static String ARG_AUDITID = "AuditId";
	public static String ARG_ASSETID = "AssetId";
	public static String ARG_ASSETAUDITID = "AssetAuditId";
	public static String ARG_ISSCANNED = "IsScanned";

	/**
	 * Inflated only once: onCreateView builds the UI only while this is null, so a retained
	 * instance hands back the same view, listeners and loaded lists instead of querying again.
	 */
	private View mView;
	private EditText mEditBarcode, mEditSerialNumber, mEditQuantity, mEditDescriptions, mEditRemarks,
			mEditPartNumber, mEditERPCode, mEditWarrantyStart, mEditWarrantyEnd;
	private TextView mTextZoneName;
    private CheckBox mBoxSerialized;
	private RecyclerView mRecyclerView;
    private Spinner mSpinnerClass, mSpinnerSubClass, mSpinnerBrand, mSpinnerModel, mSpinnerSupplier, mSpinnerCondition;
	private ArrayAdapter<String> mClassAdapter, mSubClassAdapter, mBrandAdapter, mModelAdapter, mSupplierAdapter, mConditionAdapter;
	private ImageButton mBtnAddImage;
	private GridLayout mGridLayout;
	private ImagePreviewRecyclerViewAdapter mImageAdapter;
	private Context mContext;
	private LocationProvider mLocationProvider;

	/**
	 * A day of 0 means no date has been picked yet; it also decides whether one picker is bounded
	 * by the other. Months are 0-based like Calendar.MONTH, so picking September stores 8.
	 */
	private int mWarrantyStartDay = 0, mWarrantyStartMonth, mWarrantyStartYear,
			mWarrantyEndDay = 0, mWarrantyEndMonth, mWarrantyEndYear;
	/**
	 * Latest fix from handleNewLocation. Both stay null until a fix arrives, and createAssetAudit
	 * then falls back to the provider's last known location.
	 */
	private Double mGPSLat, mGPSLong;

	/**
	 * Read from the user preferences when the view is first built; it scopes every lookup query
	 * and is written into each inserted row.
	 */
	private long mSubsidiaryId;

	/**
	 * Created together with the view and disposed in onDetach only when the activity is finishing
	 * or the fragment is being removed, so subscriptions survive a retained recreation.
	 */
	private CompositeDisposable mDisposable;
	private String mBarcode = "";
	/**
	 * 0 means the barcode matched no asset: createAssetAudit then stores a null asset_id and marks
	 * the audit as new.
	 */
	private long mAssetId = 0;
	private int mZoneId = 0;
	private long mAuditId = 0;
	private long mAssetAuditId = 0;

	private boolean mViewOnly = false;
	/**
	 * Path reserved by getImageFile just before the camera starts, and read back in
	 * onActivityResult. It is written to the instance state so the result can still be matched to
	 * its file after the fragment is recreated.
	 */
	private String mCurrentPhotoPath = "";
	private String mAssetAuditImageDir = "";
	/**
	 * Copied from the asset row's erp column by loadAssetInformation and saved unchanged with the
	 * audit; it stays 0 when no asset row was found.
	 */
	private int mERP;

	/**
	 * Absolute paths of the photos shown in the preview grid. The image adapter is given this same
	 * list, so code that changes it must then call notifyDataSetChanged rather than swap in
	 * another list.
	 */
	private ArrayList<String> mImagePaths = new ArrayList<>();

	/**
	 * Each label list pairs by index with the id list after it. Index 0 always holds the "please
	 * select" placeholder with id 0, which isValidData and createAssetAudit read as no choice.
	 */
	private ArrayList<String> mConditionList = new ArrayList<>();
	private ArrayList<Integer> mConditionIds = new ArrayList<>();
	private ArrayList<String> mSupplierList = new ArrayList<>();
	private ArrayList<Integer> mSupplierIds = new ArrayList<>();
	private ArrayList<String> mClassList = new ArrayList<>();
	private ArrayList<Integer> mClassIds = new ArrayList<>();
	private ArrayList<String> mSubClassList = new ArrayList<>();
	private ArrayList<Integer> mSubClassIds = new ArrayList<>();
	private ArrayList<String> mBrandList = new ArrayList<>();
	private ArrayList<Integer> mBrandIds = new ArrayList<>();
	private ArrayList<String> mModelList = new ArrayList<>();
	private ArrayList<Integer> mModelIds = new ArrayList<>();

	/**
	 * UDF views built for the current sub-class. saveData reads their values from here and
	 * resetUDFViews removes them from the grid.
	 */
	private ArrayList<UDFViewAndData> mUDFViewAndData = new ArrayList<>();

	private boolean mIsScanned;

	public AuditAddFragment() {
		// Required empty public constructor
	}

	/**
	 * Packs the arguments into the bundle. Pass an assetAuditId above 0 to open a saved audit
	 * read-only, and an assetId of 0 when the barcode has no matching asset.
	 */
	public static AuditAddFragment newInstance(String barcode, long assetId, int zoneId, long auditId,
											   long assetAuditId, boolean isScanned) {
		AuditAddFragment fragment = new AuditAddFragment();
		Bundle args = new Bundle();
		args.putString(ARG_BARCODE, barcode);
		args.putInt(ARG_ZONEID, zoneId);
		args.putLong(ARG_AUDITID, auditId);
		args.putLong(ARG_ASSETID, assetId);
		args.putLong(ARG_ASSETAUDITID, assetAuditId);
		args.putBoolean(ARG_ISSCANNED, isScanned);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		mContext = context;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setHasOptionsMenu(true);
		// With the instance retained, onCreate does not run again on a configuration change, so
		// the state restore below only takes effect when the fragment is created anew with saved
		// state.
		setRetainInstance(true);
		mContext = getContext();

		if (getArguments() != null) {
			mBarcode = getArguments().getString(ARG_BARCODE);
			mZoneId = getArguments().getInt(ARG_ZONEID);
			mAssetId = getArguments().getLong(ARG_ASSETID);
			mAuditId = getArguments().getLong(ARG_AUDITID);
			mAssetAuditId = getArguments().getLong(ARG_ASSETAUDITID);
			mIsScanned = getArguments().getBoolean(ARG_ISSCANNED);
		}

		// A saved audit is never edited here; this flag hides the save and clear menu items and
		// routes onCreateView to setupViewOnlyMode.
		if (mAssetAuditId > 0) mViewOnly = true;

		// Restores the photo list and the pending camera path so an in-progress capture can still
		// be matched in onActivityResult.
		if (savedInstanceState != null) {
			mImagePaths = savedInstanceState.getStringArrayList("paths");
			mCurrentPhotoPath = savedInstanceState.getString("photo");
		}

		// Provide a location provider
		if (mLocationProvider == null) {
			mLocationProvider = new LocationProvider(mContext, this, 5);
		}

		// Both new captures and the images of saved audits live in ASSETS/AUDITS under the app's
		// external files directory, so getImageFile and loadImagesList must agree on this path.
		String appExternalDirectory = FileUtils.getExternalFilesDirectory(mContext);
		File assetAuditDir = new File(appExternalDirectory, "ASSETS/AUDITS");
		mAssetAuditImageDir = assetAuditDir.getAbsolutePath();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putStringArrayList("paths", mImagePaths);
		outState.putString("photo", mCurrentPhotoPath);
	}

	@Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		if (mView == null) {
			mDisposable = new CompositeDisposable();

			// Retrieve saved preferences
			SharedPreferences sharedPreferences = PreferenceHelper
					.getSharedPreferences(mContext, getString(R.string.pref_name_user));
			// Defaults to 0 when no subsidiary is stored; every later query is filtered by this
			// value.
			mSubsidiaryId = PreferenceHelper.getLong(R.string.pref_key_subsidiary_id, 0L,
					mContext, sharedPreferences);

			mView = inflater.inflate(R.layout.fragment_audit_add, container, false);

			// View-only mode fills the form from the saved audit. Edit mode wires the listeners
			// first and then pre-fills from the asset row, so the lists and adapters exist before
			// any query result arrives.
			if (mViewOnly) {
				setupViewOnlyMode();
			} else {
				setupFragmentUI();
				loadAssetInformation();
			}

			// Runs in both modes. In view-only mode setupViewOnlyMode also writes this text view
			// from the audit row's zone_id, and whichever result arrives last is the one shown.
			loadZoneName();
		}
		return mView;
    }

    @Override
    public void onDetach() {
        super.onDetach();

        // Disposes only on a final detach; during a retained recreation the subscriptions stay
        // alive because the same view is reused.
        if (getActivity().isFinishing() || isRemoving()) {
            if (!mDisposable.isDisposed()) {
                mDisposable.dispose();
            }
        }
    }

	@Override
	public void onPrepareOptionsMenu(Menu menu) {

		// Save and clear are made visible only in edit mode; in view-only mode their visibility is
		// left as the menu defines it.
		if (!mViewOnly) {
			menu.findItem(R.id.toolbar_save).setVisible(true);
			menu.findItem(R.id.toolbar_clear).setVisible(true);
		}

		super.onPrepareOptionsMenu(menu);
	}

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case R.id.toolbar_save:
				showSaveDataDialog();
                return true;

            case R.id.toolbar_clear:
				showClearFormDialog();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

		// On success the photo is listed first and then resized in place to the high-quality width
		// and height from Constants. On cancel the file reserved for the photo is deleted, so no
		// orphan file remains.
		if (requestCode == Constants.CAMERA_ACTIVITY_REQUEST_CODE) {

			if (resultCode == Activity.RESULT_OK) {

				mImagePaths.add(mCurrentPhotoPath);

				// Optimize Image
				File imageFile = new File(mCurrentPhotoPath);
				ImageUtils.imageResize(imageFile, Constants.IMAGE_QUALITY_HIGH[0], Constants.IMAGE_QUALITY_HIGH[1]);
				mImageAdapter.notifyDataSetChanged();

			} else if (resultCode == Activity.RESULT_CANCELED) {
				// Delete the image
				File imageFile = new File(mCurrentPhotoPath);
				imageFile.delete();
			}
		}
        // Passes every request code, including the camera one, on to the base class.
        super.onActivityResult(requestCode, resultCode, data);
    }

	/**
	 * Looks up the zone description for the argument zone id. The sqlbrite query emits again
	 * whenever the zones table changes, so the label follows later edits while subscribed.
	 */
	private void loadZoneName() {

		final SqlDelightStatement statementSelectZone = Zones.FACTORY.SelectZoneById(mSubsidiaryId, (long) mZoneId);
		final QueryObservable query = MainApplication.briteDatabaseAsset.createQuery(
				"zones", statementSelectZone.statement);

		mDisposable.add(query
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Consumer<Query>() {
					@Override
					public void accept(@NonNull Query query) throws Exception {
						// Stays empty when no zone row matches, which blanks the label.
						String zone = "";
						Cursor cursorZone = query.run();
						if (cursorZone != null) {

							if (cursorZone.moveToFirst()) {
								zone = cursorZone.getString(cursorZone.getColumnIndex("description"));
							}

							if (!cursorZone.isClosed()) {
								cursorZone.close();
							}
							mTextZoneName.setText(zone);
						}
					}
				}));
	}

	/**
	 * Binds the layout views and attaches adapters over the label lists. ArrayAdapter keeps a
	 * reference to the list it is given, so later clear and add calls followed by
	 * notifyDataSetChanged update the spinners.
	 */
	private void initializeViews() {
		// Initialize the view component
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
		mGridLayout = (GridLayout) mView.findViewById(R.id.grid_layout_audit);
		mBtnAddImage = (ImageButton) mView.findViewById(R.id.button_add_image);

		mClassAdapter = setSpinnerItems(mSpinnerClass, mClassList);
		mSubClassAdapter = setSpinnerItems(mSpinnerSubClass, mSubClassList);
		mBrandAdapter = setSpinnerItems(mSpinnerBrand, mBrandList);
		mModelAdapter = setSpinnerItems(mSpinnerModel, mModelList);
		mSupplierAdapter = setSpinnerItems(mSpinnerSupplier, mSupplierList);
		mConditionAdapter = setSpinnerItems(mSpinnerCondition, mConditionList);
	}

	/**
	 * Marks with an asterisk four of the six fields that isValidData requires, and shows the
	 * required-fields note; it is called only in edit mode.
	 */
	private void setupRequiredFieldsUI() {
		// Set Required Fields Text
		TextView textDescription = (TextView) mView.findViewById(R.id.text_asset_description);
		TextView textCondition = (TextView) mView.findViewById(R.id.text_asset_condition);
		TextView textClass = (TextView) mView.findViewById(R.id.text_class);
		TextView textSubClass = (TextView) mView.findViewById(R.id.text_sub_class);
		TextView textRequiredFields = (TextView) mView.findViewById(R.id.required_fields);

		textDescription.append(" *");
		textCondition.append(" *");
		textClass.append(" *");
		textSubClass.append(" *");
		textRequiredFields.setVisibility(View.VISIBLE);
	}

	private void setupFragmentUI() {
		initializeViews();
		setupRequiredFieldsUI();

		// Set up Warranty Start and End date fields - for new asset
		mEditWarrantyEnd.setFocusable(false);
		mEditWarrantyEnd.setClickable(true);
		mEditWarrantyStart.setFocusable(false);
		mEditWarrantyStart.setClickable(true);

		// Set Barcode text
		mEditBarcode.setText(mBarcode);

		// Set Serialized checkbox checked change listener and set initial state
		mDisposable.add(RxCompoundButton.checkedChanges(mBoxSerialized)
				.subscribe(new Consumer<Boolean>() {
					@Override
					public void accept(@NonNull Boolean isChecked) throws Exception {
						if (isChecked) {
							mEditSerialNumber.setEnabled(true);
							mEditQuantity.setEnabled(false);
							mEditQuantity.setText("1");
						} else {
							mEditSerialNumber.setText("");
							mEditSerialNumber.setEnabled(false);
							mEditQuantity.setEnabled(true);
							mEditQuantity.setText("1");
						}
					}
				}));
		// New entries default to serialized; loadAssetInformation later overrides this from the
		// asset row when it finds one.
		mBoxSerialized.setChecked(true);

		// Set on click listeners
		mDisposable.add(RxView.clicks(mBtnAddImage)
				.subscribe(new Consumer<Object>() {
					@Override
					public void accept(@NonNull Object o) throws Exception {
						startCameraActivity();
					}
				}));

		mDisposable.add(RxView.clicks(mEditWarrantyEnd)
				.subscribe(new Consumer<Object>() {
					@Override
					public void accept(@NonNull Object o) throws Exception {
						startDatePickerWarrantyEnd(mEditWarrantyEnd);
					}
				}));
		mDisposable.add(RxView.clicks(mEditWarrantyStart)
				.subscribe(new Consumer<Object>() {
					@Override
					public void accept(@NonNull Object o) throws Exception {
						startDatePickerWarrantyStart(mEditWarrantyStart);
					}
				}));

		// Set up RecyclerView
		mRecyclerView = (RecyclerView) mView.findViewById(R.id.recycler_image_preview);
		// Two photo previews per row.
		mRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));

		// Set up Image Adapter
		mImageAdapter = new ImagePreviewRecyclerViewAdapter(mContext, mImagePaths, mViewOnly);

		// Attach Adapters to RecyclerView
		mRecyclerView.setAdapter(mImageAdapter);

		// Null asks for no preselection. loadAssetInformation calls loadSuppliers again with the
		// asset's supplier when an asset row is found.
		loadConditions(null);
        loadSuppliers(null);
	}

	private void startCameraActivity() {

		Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (takePictureIntent.resolveActivity(mContext.getPackageManager()) != null) {

			// Create the File where the photo should go
			File imageFile = getImageFile();

			// Continue if the File was successfully created
			if (imageFile != null) {

				Uri imageUri;
				// Support API 24 and above
				if (SystemUtils.getSDKVersion() >= Build.VERSION_CODES.N) {
					imageUri = FileProvider.getUriForFile(mContext,
							"com.dravedex.smartasset.fileprovider", imageFile);
				} else {
					imageUri = Uri.fromFile(imageFile);
				}

				takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
				// The result comes back to onActivityResult with the same request code, where
				// mCurrentPhotoPath identifies the file.
				startActivityForResult(takePictureIntent, Constants.CAMERA_ACTIVITY_REQUEST_CODE);
			}
		}
	}

	/**
	 * Opens today's date unless a start date was picked before. When an end date has been picked,
	 * it becomes the latest allowed start date, so the start can never pass the end.
	 */
	private void startDatePickerWarrantyStart(final EditText editDate) {

		final Calendar c = Calendar.getInstance();
		int mYear = c.get(Calendar.YEAR);
		int mMonth = c.get(Calendar.MONTH);
		int mDay = c.get(Calendar.DAY_OF_MONTH);

		if (mWarrantyStartDay > 0) {
			c.set(mWarrantyStartYear, mWarrantyStartMonth, mWarrantyStartDay);
			mYear = mWarrantyStartYear;
			mMonth = mWarrantyStartMonth;
			mDay = mWarrantyStartDay;
		}

		// Using the DatePickerDialog, sets the date for Start Date for the asset
		// Date in the field must be lesser than Warranty End Date
		DatePickerDialog datePickerDialog = new DatePickerDialog(mContext,
				new DatePickerDialog.OnDateSetListener() {
					@Override
					public void onDateSet(DatePicker view, int year,
										  int monthOfYear, int dayOfMonth) {

						// monthOfYear is 0-based: a pick of monthOfYear 8 gives the text "09" and
						// stores 8 again after the minus 1 below. The field text ends up as
						// year-month-day, for example yyyy-09-05.
						String month = TextUtils.formatString("%02d", monthOfYear + 1);
						String day = TextUtils.formatString("%02d", dayOfMonth);
						String yearStr = TextUtils.formatString("%4d", year);

						mWarrantyStartMonth = Integer.parseInt(month) - 1;
						mWarrantyStartDay = Integer.parseInt(day);
						mWarrantyStartYear = Integer.parseInt(yearStr);

						// Set the Start Date text
						editDate.setText(yearStr + "-" + month + "-" + day);
					}

				}, mYear, mMonth, mDay);

		// The calendar c is reused here after the dialog was built, so it now holds the end date.
		// Dates that loadAssetInformation put into the text fields do not set the day fields, so
		// they neither preset nor bound a picker.
		if (mWarrantyEndDay > 0) {
			c.set(mWarrantyEndYear, mWarrantyEndMonth, mWarrantyEndDay);
			long maxDate = c.getTimeInMillis();
			datePickerDialog.getDatePicker().setMaxDate(maxDate);
		}

		// Additional Setup
		datePickerDialog.getDatePicker().setCalendarViewShown(true);
		datePickerDialog.getDatePicker().setSpinnersShown(false);

		datePickerDialog.show();
	}

	/**
	 * Mirrors startDatePickerWarrantyStart: opens at the stored end date or today, and uses a
	 * picked start date as the earliest allowed end date.
	 */
	private void startDatePickerWarrantyEnd(final EditText editDate) {

		final Calendar c = Calendar.getInstance();
		int mYear = c.get(Calendar.YEAR);
		int mMonth = c.get(Calendar.MONTH);
		int mDay = c.get(Calendar.DAY_OF_MONTH);

		if (mWarrantyEndDay > 0) {
			c.set(mWarrantyEndYear, mWarrantyEndMonth, mWarrantyEndDay);
			mYear = mWarrantyEndYear;
			mMonth = mWarrantyEndMonth;
			mDay = mWarrantyEndDay;
		}

		// Using the DatePickerDialog, sets the date for due date for the end date period
		// Date in the field must be greater or equal to the date selected on Start Date
		DatePickerDialog datePickerDialog = new DatePickerDialog(mContext,
				new DatePickerDialog.OnDateSetListener() {
					@Override
					public void onDateSet(DatePicker view, int year,
										  int monthOfYear, int dayOfMonth) {

						String month = TextUtils.formatString("%02d", monthOfYear + 1);
						String day = TextUtils.formatString("%02d", dayOfMonth);
						String yearStr = TextUtils.formatString("%4d", year);

						mWarrantyEndMonth = Integer.parseInt(month) - 1;
						mWarrantyEndDay = Integer.parseInt(day);
						mWarrantyEndYear = Integer.parseInt(yearStr);

						// Set the End Date text
						editDate.setText(yearStr + "-" + month + "-" + day);
					}

				}, mYear, mMonth, mDay);

		if (mWarrantyStartDay > 0) {
			c.set(mWarrantyStartYear, mWarrantyStartMonth, mWarrantyStartDay);
			long minDate = c.getTimeInMillis();
			datePickerDialog.getDatePicker().setMinDate(minDate);
		}

		// On API 19 and below the calendar view also gets fixBuggyCalendarView, which the start
		// picker does not apply.
		if (SystemUtils.getSDKVersion() <= Build.VERSION_CODES.KITKAT) {
			fixBuggyCalendarView(datePickerDialog.getDatePicker().getCalendarView());
		}

		// Additional Setup
		datePickerDialog.getDatePicker().setCalendarViewShown(true);
		datePickerDialog.getDatePicker().setSpinnersShown(false);

		datePickerDialog.show();
	}

	/**
	 * Presets the picker from the field's own text, which must be year-month-day digits split by
	 * hyphens: for "YYYY-MM-DD" the parts are year, month and day, and the month is lowered by 1
	 * for the picker. An empty field opens on today.
	 */
	private void startDatePickerUDFDate(final EditText editDate) {

		final Calendar c = Calendar.getInstance();
		int mYear = c.get(Calendar.YEAR);
		int mMonth = c.get(Calendar.MONTH);
		int mDay = c.get(Calendar.DAY_OF_MONTH);

		if (!editDate.getText().toString().isEmpty()) {
			String[] dateArr = editDate.getText().toString().split("-");
			c.set(Integer.parseInt(dateArr[0]), Integer.parseInt(dateArr[1]) - 1, Integer.parseInt(dateArr[2]));
			mYear = Integer.parseInt(dateArr[0]);
			mMonth = Integer.parseInt(dateArr[1]) - 1;
			mDay = Integer.parseInt(dateArr[2]);
		}

		// Using the DatePickerDialog, sets the date for the user-defined date field
		DatePickerDialog datePickerDialog = new DatePickerDialog(mContext,
				new DatePickerDialog.OnDateSetListener() {
					@Override
					public void onDateSet(DatePicker view, int year,
										  int monthOfYear, int dayOfMonth) {

						String month = TextUtils.formatString("%02d", monthOfYear + 1);
						String day = TextUtils.formatString("%02d", dayOfMonth);
						String yearStr = TextUtils.formatString("%4d", year);

						// Set the Date text
						editDate.setText(yearStr + "-" + month + "-" + day);
					}

				}, mYear, mMonth, mDay);

		if (SystemUtils.getSDKVersion() <= Build.VERSION_CODES.KITKAT) {
			fixBuggyCalendarView(datePickerDialog.getDatePicker().getCalendarView());
		}

		// Additional Setup
		datePickerDialog.getDatePicker().setCalendarViewShown(true);
		datePickerDialog.getDatePicker().setSpinnersShown(false);
		datePickerDialog.show();
	}

	/**
	 * Moves the calendar view to its maximum date and back to the date it showed, both times
	 * without animation and centered, so it is left on its original date.
	 */
	private void fixBuggyCalendarView(final CalendarView calendarView) {
		final long date = calendarView.getDate();
		calendarView.setDate(calendarView.getMaxDate(), false, true);
		calendarView.setDate(date, false, true);
	}

	/**
	 * Wraps the given list in a plain spinner adapter and attaches it; the returned adapter is
	 * what the load methods notify after they change that list.
	 */
	private ArrayAdapter<String> setSpinnerItems(Spinner spinner, ArrayList<String> spinnerItems) {
		ArrayAdapter<String> adapter = new ArrayAdapter<>(mContext,
				android.R.layout.simple_spinner_item, spinnerItems);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinner.setAdapter(adapter);
		return adapter;
	}

	/**
	 * Loads the saved audit by id and fills the form. setupFragmentUI is not called in this mode,
	 * so there is no serialized listener, no date picker and no camera button, and the image
	 * adapter exists only if loadImagesList finds images.
	 */
	private void setupViewOnlyMode() {

		initializeViews();

		final SqlDelightStatement statementSelectAudit = AssetAudits.FACTORY.SelectAssetAuditByAuditId(mAssetAuditId);
		final QueryObservable query = MainApplication.briteDatabaseAsset.createQuery(
				"asset_audits", statementSelectAudit.statement);

		mDisposable.add(query
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Consumer<Query>() {
					@Override
					public void accept(@NonNull Query query) throws Exception {

						Cursor cursorAudits = query.run();
						if (cursorAudits != null) {

							if (cursorAudits.moveToFirst()) {
								// Reads every audit column before any view is touched. Missing
								// optional ids such as brand or model read as 0 through getInt.
								String barcode = cursorAudits.getString(cursorAudits.getColumnIndex("code"));
								String serialNo = cursorAudits.getString(cursorAudits.getColumnIndex("serial_number"));
								String quantity = cursorAudits.getString(cursorAudits.getColumnIndex("quantity"));
								String remarks = cursorAudits.getString(cursorAudits.getColumnIndex("remarks"));
								String description = cursorAudits.getString(cursorAudits.getColumnIndex("description"));
								String auditUniqueId = cursorAudits.getString(cursorAudits.getColumnIndex("asset_audit_unique_id"));
								String warrantyStartDate = cursorAudits.getString(cursorAudits.getColumnIndex("warranty_start_date"));
								String warrantyEndDate = cursorAudits.getString(cursorAudits.getColumnIndex("warranty_end_date"));
								String partNumber = cursorAudits.getString(cursorAudits.getColumnIndex("part_number"));
								String erpCode = cursorAudits.getString(cursorAudits.getColumnIndex("erp_code"));
								int serialized = cursorAudits.getInt(cursorAudits.getColumnIndex("serialized"));
								int conditionId = cursorAudits.getInt(cursorAudits.getColumnIndex("asset_condition_id"));
								int supplierId = cursorAudits.getInt(cursorAudits.getColumnIndex("asset_supplier_id"));
								int subClassId = cursorAudits.getInt(cursorAudits.getColumnIndex("asset_sub_class_id"));
								int modelId = cursorAudits.getInt(cursorAudits.getColumnIndex("asset_model_id"));
								int brandId = cursorAudits.getInt(cursorAudits.getColumnIndex("asset_brand_id"));
								int zoneId = cursorAudits.getInt(cursorAudits.getColumnIndex("zone_id"));

								mEditBarcode.setText(barcode);
								mEditSerialNumber.setText(serialNo);
								mEditQuantity.setText(quantity);
								mEditRemarks.setText(remarks);
								mEditDescriptions.setText(description);
								mEditWarrantyStart.setText(warrantyStartDate);
								mEditWarrantyEnd.setText(warrantyEndDate);
								mEditPartNumber.setText(partNumber);
								mEditERPCode.setText(erpCode);
								mBtnAddImage.setVisibility(View.GONE);

								// Set Serialized checkbox state
								if (serialized == 1) {
									mBoxSerialized.setChecked(true);
								} else if (serialized == 0) {
									mBoxSerialized.setChecked(false);
								}

								// Get Class Id
								int classId = 0;
								// The audit stores only the sub-class, so its class comes from
								// asset_sub_classes; classId stays 0 when no row matches, and the
								// class spinner then keeps its placeholder.
								String queryClassId = "SELECT asset_class_id FROM asset_sub_classes" +
										" WHERE subsidiary_id = " + mSubsidiaryId +
										" AND _id = " + subClassId;

								Cursor cursorClassId = MainApplication.briteDatabaseAsset.query(queryClassId);
								if (cursorClassId.moveToFirst()) {
									classId = cursorClassId.getInt(cursorClassId.getColumnIndex("asset_class_id"));
								}
								if (!cursorClassId.isClosed()) {
									cursorClassId.close();
								}

								// Load drop down lists and set the selection
								loadConditions(conditionId);
								loadSuppliers(supplierId);
								loadClasses(classId, subClassId, brandId, modelId, auditUniqueId);

								// Get Zone Description
								String queryZoneName = "SELECT description AS zone" +
										" FROM zones" +
										" WHERE subsidiary_id = " + mSubsidiaryId +
										" AND _id = " + zoneId;

								String zone = "";
								Cursor cursorZone = MainApplication.briteDatabaseAsset.query(queryZoneName);
								if (cursorZone.moveToFirst()) {
									zone = cursorZone.getString(cursorZone.getColumnIndex("zone"));
								}
								if (!cursorZone.isClosed()) {
									cursorZone.close();
								}
								mTextZoneName.setText(zone);

								// Load images
								loadImagesList(auditUniqueId);

								// Disables the grid children that exist now. UDF views are added
								// later from other queries, so populateUDFViews disables those
								// itself when mViewOnly is set.
								for (int index = 0; index < mGridLayout.getChildCount(); index++) {
									mGridLayout.getChildAt(index).setEnabled(false);
								}
							}
						}

						if (cursorAudits != null && !cursorAudits.isClosed()) {
							cursorAudits.close();
						}
					}
				}));
	}

	/**
	 * Rebuilds the photo list for a saved audit. Each file is found in the audit image directory
	 * under "<image_unique_id>_<image_name>", the name that createAssetAuditImage gives it when
	 * saving.
	 */
	private void loadImagesList(final String assetAuditUniqueId) {

		mImagePaths.clear();
		final SqlDelightStatement statementSelectImages = AssetAuditImages.FACTORY
				.SelectImagesByAuditUniqueId(assetAuditUniqueId);
		final QueryObservable query = MainApplication.briteDatabaseAsset.createQuery(
				"asset_audit_images", statementSelectImages.statement, statementSelectImages.args);

		mDisposable.add(query
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Consumer<Query>() {
					@Override
					public void accept(@NonNull Query query) throws Exception {

						Cursor cursor = query.run();
						if (cursor != null) {

							if (cursor.moveToFirst()) {

								while (!cursor.isAfterLast()) {
									String imageNameDB = cursor.getString(cursor.getColumnIndex("image_name"));
									String imageUniqueId = cursor.getString(cursor.getColumnIndex("image_unique_id"));
									String imageName = imageUniqueId + "_" + imageNameDB;
									File imageFile = new File(mAssetAuditImageDir, imageName);
									mImagePaths.add(imageFile.getAbsolutePath());

									cursor.moveToNext();
								}

								// An adapter is created only when at least one image exists; with
								// no images the preview grid keeps no adapter in view-only mode.
								if (!mImagePaths.isEmpty()) {
									// Set up RecyclerView
									mRecyclerView = (RecyclerView) mView.findViewById(R.id.recycler_image_preview);
									mRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));

									// Set up Image Adapter
									mImageAdapter = new ImagePreviewRecyclerViewAdapter(mContext, mImagePaths, mViewOnly);

									// Attach Adapters to RecyclerView
									mRecyclerView.setAdapter(mImageAdapter);
								}
							}

							if (!cursor.isClosed()) {
								cursor.close();
							}
						}

					}
				}));
	}

	/**
	 * Builds a timestamped .jpg name in the audit image directory, creating the directory first if
	 * needed, and records the path in mCurrentPhotoPath. Only the File object is made; the file
	 * itself is written by the camera app.
	 */
	private File getImageFile() {

		// Create an image file name
		String imageFileName = DateUtils.getFormattedDateTime(DateUtils.getDateTimeNow(), "yyyyMMdd'T'HHmmss") + ".jpg";
		File imageFile = null;
		File storageDir = new File(mAssetAuditImageDir);

		// Check if the directory exists
		if (!storageDir.exists()) {
			// A failed mkdirs is only logged; a File is still returned and the capture goes ahead.
			if (!storageDir.mkdirs()) {
				// Failed to create directory
				Timber.e(TAG, "PERMISSION REQUIRED!");
			}
		}
		try {
			imageFile = new File(storageDir, imageFileName);

			// Save a path reference
			mCurrentPhotoPath = imageFile.getAbsolutePath();
		} catch (Exception e) {
			Log.e(TAG, e.getMessage(), e);
		}
		return imageFile;
	}

	/**
	 * Drops the path from the list and deletes the file; the caller is responsible for notifying
	 * the adapter.
	 */
	private void removeImage(File imageFile) {
		mImagePaths.remove(imageFile.getAbsolutePath());
		imageFile.delete();
	}

	/**
	 * Iterates over a copy, because removeImage removes entries from mImagePaths while it runs.
	 * observeOn(mainThread) puts each deletion and the final clear and notify on the main thread.
	 * The observer disposes itself on completion and is not added to mDisposable; errors are
	 * ignored.
	 */
	private void deleteImages() {

		Observable.fromIterable(new ArrayList<>(mImagePaths))
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new DisposableObserver<String>() {
					@Override
					public void onNext(@NonNull String imageUrl) {
						File image = new File(imageUrl);
						removeImage(image);
					}

					@Override
					public void onError(@NonNull Throwable e) {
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
	 * Checks every rule instead of stopping at the first failure, so each bad field is marked at
	 * once; the last failing field that asks for focus keeps it. Any failure makes the method
	 * return false.
	 */
	private boolean isValidData() {

		boolean isSuccess = true;

		// 0. Quantity
		int qty = mEditQuantity.getText().length();
		// Empty text gives the empty error. A value such as "0" or "-3" fails the > 0 test and
		// gets the invalid error, and "5" clears the error.
		if (qty == 0) {
			mEditQuantity.setError(getString(R.string.error_quantity_empty));
			mEditQuantity.requestFocus();
			SystemUtils.showSoftKeyboard(getActivity());
			isSuccess = false;
		} else if (Integer.valueOf(mEditQuantity.getText().toString()) > 0) {
			mEditQuantity.setError(null);
		} else {
			mEditQuantity.setError(getString(R.string.error_quantity_invalid));
			mEditQuantity.requestFocus();
			SystemUtils.showSoftKeyboard(getActivity());
			isSuccess = false;
		}

		// 1. Asset Condition
		int selectedCond = mSpinnerCondition.getSelectedItemPosition();
		// A condition id of 0 means the placeholder is still selected; the selected text turns red
		// instead of showing an error message.
		if (mConditionIds.get(selectedCond) == 0) {
			TextView errorCondition = (TextView) mSpinnerCondition.getSelectedView();
			if (errorCondition != null) {
				errorCondition.setTextColor(Color.RED);
			}
			isSuccess = false;
		}

		// 2. Asset Description
		if (mEditDescriptions.getText().length() == 0) {
			mEditDescriptions.setError(getString(R.string.error_description_empty));
			mEditDescriptions.requestFocus();
			SystemUtils.showSoftKeyboard(getActivity());
			isSuccess = false;
		} else {
			mEditDescriptions.setError(null);
		}

		// 3. Class
		if (mSpinnerClass.getSelectedItemPosition() == 0) {
			TextView errorCat = (TextView) mSpinnerClass.getSelectedView();
			if (errorCat != null) {
				errorCat.setTextColor(Color.RED);
			}
			mSpinnerClass.setFocusable(true);
			mSpinnerClass.requestFocus();
			isSuccess = false;
		}

		// 4. Sub Class
		if (mSpinnerSubClass.getSelectedItemPosition() == 0) {
			TextView errorSubCat = (TextView) mSpinnerSubClass.getSelectedView();
			if (errorSubCat != null) {
				errorSubCat.setTextColor(Color.RED);
			}
			mSpinnerSubClass.requestFocus();
			isSuccess = false;
		}

		// 5. Barcode
		if (mEditBarcode.getText().length() == 0) {
			mEditBarcode.setError(getString(R.string.error_barcode_empty));
			isSuccess = false;
		} else {
			mEditBarcode.setError(null);
		}

		return isSuccess;
	}

	/**
	 * Nothing is saved until the user confirms; the positive button runs saveData and closes the
	 * dialog.
	 */
	private void showSaveDataDialog() {
        DialogHelper dialogHelper = new DialogHelper(mContext);
        String dialogTitle = getString(R.string.dialog_title_save_data);
		String dialogMessage = getString(R.string.dialog_message_confirm_save_data);
		String positiveButtonStr = getString(R.string.dialog_confirm);
		String negativeButtonStr = getString(R.string.all_cancel);

		DialogInterface.OnClickListener onPositiveAction = new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				saveData();
				dialog.dismiss();
			}
		};

		DialogInterface.OnClickListener onNegativeAction = new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		};

		dialogHelper
				.createAlertDialog(dialogTitle, dialogMessage, positiveButtonStr, negativeButtonStr, null,
						false, onPositiveAction, onNegativeAction)
				.show();
	}

	/**
	 * Validates the form, then links the audit row, its image rows and its UDF rows through one
	 * newly generated unique id. Child rows are inserted only when the audit insert returned a row
	 * id above 0.
	 */
	private void saveData() {

		if (isValidData()) {

			// Get Asset Audit Unique Id
			String assetAuditUniqueId = SystemUtils.getUUID();
			// Insert Asset Audit
			long insertId = MainApplication.briteDatabaseAsset
					.insert("asset_audits", createAssetAudit(assetAuditUniqueId));

			if (insertId > 0) {

				// Insert Asset Audit Images
				for (String imagePath : mImagePaths) {
					MainApplication.briteDatabaseAsset
							.insert("asset_audit_images", createAssetAuditImage(assetAuditUniqueId, imagePath));
				}

				// Insert Audit User-Defined Fields
				for (UDFViewAndData data : mUDFViewAndData) {
					MainApplication.briteDatabaseAsset
							.insert("asset_audit_udfs", createAssetAuditUDF(assetAuditUniqueId, data));
				}

			} else {
				Timber.e("Error Saving Asset Audits");
			}

			// Send out the save data bus event
			RxBusSaveData.getInstance().send("");
		} else {
			// Invalid input shows a red snackbar with a dismiss action; the field errors and red
			// spinner text set by isValidData stay in place.
			Snackbar snackbar = Snackbar.make(mView, getString(R.string.error_missing_entered_information),
					Snackbar.LENGTH_SHORT);
			snackbar.setActionTextColor(ContextCompat.getColor(mContext, R.color.white));
			View snackbarView = snackbar.getView();
			snackbarView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.redPrimary));
			snackbar.setAction(getString(R.string.ui_dismiss), new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					snackbar.dismiss();
				}
			});
			snackbar.show();
		}
	}

	/**
	 * Confirmation dialog for resetForm, built the same way as the save dialog.
	 */
	private void showClearFormDialog() {
		DialogHelper dialogHelper = new DialogHelper(mContext);
		String dialogTitle = getString(R.string.dialog_title_clear_data);
		String dialogMessage = getString(R.string.dialog_message_confirm_clear_data);
		String positiveButtonStr = getString(R.string.dialog_confirm);
		String negativeButtonStr = getString(R.string.all_cancel);

		DialogInterface.OnClickListener onPositiveAction = new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				resetForm();
				dialog.dismiss();
			}
		};

		DialogInterface.OnClickListener onNegativeAction = new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		};

		dialogHelper
				.createAlertDialog(dialogTitle, dialogMessage, positiveButtonStr, negativeButtonStr, null,
						false, onPositiveAction, onNegativeAction)
				.show();
	}

	/**
	 * Clears the form but keeps the barcode and zone. Resetting the day fields to 0 removes the
	 * picker bounds. Unchecking serialized runs its listener, which clears the serial number and
	 * sets the quantity to 1. Photo files are deleted from disk through deleteImages.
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
		// In edit mode, the selection listeners attached by the load methods react to these
		// position-0 selections by clearing the dependent lists and the UDF views.
		mSpinnerClass.setSelection(0);
		mSpinnerSubClass.setSelection(0);
		mSpinnerBrand.setSelection(0);
		mSpinnerModel.setSelection(0);

		deleteImages();
	}

	/**
	 * Builds the asset_audits row from the form. Its preconditions are those checked by
	 * isValidData: a numeric quantity and non-placeholder condition and sub-class selections.
	 * Optional choices left at the placeholder are stored as NULL.
	 */
	private ContentValues createAssetAudit(String assetAuditUniqueId) {

		// Get Asset Id
		String assetId = mAssetId != 0L ? String.valueOf(mAssetId) : null;

		// Get Remarks
		String remarks = mEditRemarks.getText().toString();

		// Get Barcode, Description
		String barcode = mEditBarcode.getText().toString();
		String description = mEditDescriptions.getText().toString();

		// Get Serial Number
		String serialNumber = mEditSerialNumber.getText().toString();

		// Get Quantity
		int quantity = Integer.valueOf(mEditQuantity.getText().toString());

		// Get Part Number & ERP Code
		String partNumber = mEditPartNumber.getText().toString();
		String erpCode = mEditERPCode.getText().toString();

		// Get Warranty Start and End dates
		String warrantyStart = mEditWarrantyStart.getText().toString();
		String warrantyEnd = mEditWarrantyEnd.getText().toString();

		// Get Selected Spinner Items
		int conditionId = mConditionIds.get(mSpinnerCondition.getSelectedItemPosition());
		Integer supplierId = mSupplierIds.get(mSpinnerSupplier.getSelectedItemPosition());
		int subClassId = mSubClassIds.get(mSpinnerSubClass.getSelectedItemPosition());
		Integer modelId = mModelIds.get(mSpinnerModel.getSelectedItemPosition());
		Integer brandId = mBrandIds.get(mSpinnerBrand.getSelectedItemPosition());

		// A placeholder id of 0 becomes null, so ContentValues writes NULL: a brand spinner left
		// at position 0 gives brandId 0, which is stored as NULL.
		modelId = modelId == 0 ? null : modelId;
		brandId = brandId == 0 ? null : brandId;
		supplierId = supplierId == 0 ? null : supplierId;

		// Get checkbox state
		boolean isSerialized = mBoxSerialized.isChecked();

		// Logged in User Id
		SharedPreferences sharedPreferences = PreferenceHelper.getSharedPreferences(mContext,
				mContext.getString(R.string.pref_name_user));
		long userId = PreferenceHelper.getLong(R.string.pref_key_user_id, 0L, mContext,
				sharedPreferences);

		ContentValues values = new ContentValues();
		values.put("subsidiary_id", mSubsidiaryId);
		values.put("date", DateUtils.getDatabaseFormatDateTime());
		values.put("user_id", userId);
		values.put("remarks", remarks);
		values.put("asset_audit_unique_id", assetAuditUniqueId);
		values.put("code", barcode);
		values.put("description", description);
		// ContentValues booleans are bound as 1 or 0, which is the form setupViewOnlyMode reads
		// back for serialized.
		values.put("serialized", isSerialized);
		values.put("new", mAssetId != 0 ? false : true);
		values.put("quantity", quantity);
		values.put("part_number", partNumber);
		values.put("erp_code", erpCode);
		values.put("erp", mERP);
		values.put("warranty_start_date", warrantyStart);
		values.put("warranty_end_date", warrantyEnd);
		values.put("asset_id", assetId);
		values.put("asset_condition_id", conditionId);
		values.put("audit_id", mAuditId);

		values.put("asset_supplier_id", supplierId);
		values.put("asset_model_id", modelId);
		values.put("asset_sub_class_id", subClassId);
		values.put("asset_brand_id", brandId);
		values.put("zone_id", mZoneId);

		// GPS Latitude and Longitude
		// Fall back to the last known location if no update has been received
		Location currentLocation = mLocationProvider.requestLastLocation();
		if (mGPSLat == null && mGPSLong == null && currentLocation != null) {
			mGPSLat = currentLocation.getLatitude();
			mGPSLong = currentLocation.getLongitude();
		}
		values.put("gps_latitude", mGPSLat);
		values.put("gps_longitude", mGPSLong);
		values.put("is_scanned", mIsScanned);

		// Non-serialized audits leave serial_number out of the insert, so the column takes its
		// table default.
		if (isSerialized) {
			values.put("serial_number", serialNumber);
		}

		return values;
	}

	/**
	 * Renames the photo in place to "<uuid>_<original name>" and stores the original name and the
	 * uuid in separate columns, which loadImagesList joins again with "_". A failed rename is only
	 * logged, and the row is still returned.
	 */
	private ContentValues createAssetAuditImage(String assetAuditUniqueId, String imagePath) {

		// Logged in User Id
		SharedPreferences sharedPreferences = PreferenceHelper.getSharedPreferences(mContext,
				mContext.getString(R.string.pref_name_user));
		long userId = PreferenceHelper.getLong(R.string.pref_key_user_id, 0L, mContext,
				sharedPreferences);

		// Rename the file
		File imageFile = new File(imagePath);
		String imageFileName = imageFile.getName();
		String imageUniqueName = SystemUtils.getUUID();
		String fileNameDB = imageUniqueName + "_" + imageFileName;
		String pathName = imageFile.getParent();
		File newFile = new File(pathName, fileNameDB);
		try {
			FileUtils.renameFile(imageFile, newFile);
		} catch (Exception e) {
			Timber.e(e, e.getMessage());
		}

		ContentValues values = new ContentValues();
		values.put("subsidiary_id", mSubsidiaryId);
		values.put("date", DateUtils.getDatabaseFormatDateTime());
		values.put("user_id", userId);
		values.put("asset_audit_unique_id", assetAuditUniqueId);
		values.put("image_name", imageFileName);
		values.put("image_unique_id", imageUniqueName);

		return values;
	}

	/**
	 * Turns one UDF view into a row. Types 1, 3 and 5 store the text; type 4 stores "1" or "0".
	 * For type 2, position 0 is the "others" entry: it stores "0" plus the typed custom text, and
	 * otherwise the item id. For items [others(0), A(12), B(15)], position 2 stores "15". Any
	 * other type stores a null value.
	 */
	private ContentValues createAssetAuditUDF(String assetAuditUniqueId, UDFViewAndData data) {

		int udfId = data.udf._id;
		String value = null;
		String customValue = null;

		switch (data.udf.udfTypeId) {
			case 1: // Text or Numeric UDF
				EditText editTextData = (EditText) data.dataView;
				value = editTextData.getText().toString();
				break;

			case 2: // Spinner UDF
				ArrayList<UDFItem> udfItems = data.udf.items;
				Spinner spinner = (Spinner) data.dataView;
				EditText editText = (EditText) data.customTextView;
				int pos = spinner.getSelectedItemPosition();
				if (pos == 0) {
					value = "0";
					customValue = editText.getText().toString();
				} else {
					value = String.valueOf(udfItems.get(pos).udfItemId);
				}
				break;

			case 3: // Date
				EditText editTextDate = (EditText) data.dataView;
				value = editTextDate.getText().toString();
				break;

			case 4: // Checkbox
				CheckBox checkBox = (CheckBox) data.dataView;
				if (checkBox.isChecked()) {
					value = "1";
				} else {
					value = "0";
				}
				break;

			case 5: // Text or Numeric UDF
				EditText editTextData5 = (EditText) data.dataView;
				value = editTextData5.getText().toString();
				break;
		}

		// Logged in User Id
		SharedPreferences sharedPreferences = PreferenceHelper.getSharedPreferences(mContext,
				mContext.getString(R.string.pref_name_user));
		long userId = PreferenceHelper.getLong(R.string.pref_key_user_id, 0L, mContext,
				sharedPreferences);

		ContentValues values = new ContentValues();
		values.put("subsidiary_id", mSubsidiaryId);
		values.put("date", DateUtils.getDatabaseFormatDateTime());
		values.put("user_id", userId);
		values.put("asset_audit_unique_id", assetAuditUniqueId);
		values.put("udf_id", udfId);
		values.put("value", value);
		values.put("custom_value", customValue);

		return values;
	}

	/**
	 * Starts from the placeholder alone and selects it, then appends one supplier per row. When a
	 * row's id equals selectedSupplierId, the spinner selects the index just appended.
	 */
	private void loadSuppliers(final Integer selectedSupplierId) {

		mSupplierList.clear();
		mSupplierIds.clear();
		mSupplierList.add(getString(R.string.spinner_please_select));
		mSupplierIds.add(0);
		mSupplierAdapter.notifyDataSetChanged();
		// Set Selection to Please Select
		mSpinnerSupplier.setSelection(mSupplierList.size() - 1);

		final SqlDelightStatement statementSelectSuppliers = AssetSuppliers.FACTORY.
				SelectAssetSuppliersBySubsidiaryId(mSubsidiaryId);
		final QueryObservable query = MainApplication.briteDatabaseAsset.createQuery(
				"asset_suppliers", statementSelectSuppliers.statement);

		mDisposable.add(query
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Consumer<Query>() {
					@Override
					public void accept(@NonNull Query query) throws Exception {
						Cursor cursorSuppliers = query.run();
						if (cursorSuppliers != null) {
							if (cursorSuppliers.moveToFirst()) {

								while (!cursorSuppliers.isAfterLast()) {
									String description = cursorSuppliers.getString(cursorSuppliers.getColumnIndex("description"));
									int id = cursorSuppliers.getInt(cursorSuppliers.getColumnIndex("_id"));
									mSupplierList.add(description);
									mSupplierIds.add(id);

									cursorSuppliers.moveToNext();

									if (selectedSupplierId != null) {
										// The appended row is the last entry, so size minus 1 is
										// its index; for example, with the placeholder and two
										// suppliers already listed, a match on the third supplier
										// selects index 3.
										if (selectedSupplierId == id) {
											mSupplierAdapter.notifyDataSetChanged();
											mSpinnerSupplier.setSelection(mSupplierList.size() - 1);
										}
									}
								}
								mSupplierAdapter.notifyDataSetChanged();
							}

							if (!cursorSuppliers.isClosed()) {
								cursorSuppliers.close();
							}
						}
					}
				}));
	}

	/**
	 * Same pattern as loadSuppliers. The adapter is notified after the loop even when no rows came
	 * back, so the spinner shows at least the placeholder.
	 */
	private void loadConditions(final Integer selectedConditionId) {

		mConditionList.clear();
		mConditionIds.clear();
		mConditionList.add(getString(R.string.spinner_please_select));
		mConditionIds.add(0);

		final SqlDelightStatement statementSelectAssetConditions = AssetConditions.FACTORY
				.SelectAssetConditionBySubsidiaryId(mSubsidiaryId);
		final QueryObservable query = MainApplication.briteDatabaseAsset.createQuery(
				"asset_conditions", statementSelectAssetConditions.statement);

		mDisposable.add(query
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Consumer<Query>() {
					@Override
					public void accept(@NonNull Query query) throws Exception {

						Cursor cursorAssetConditions = query.run();
						if (cursorAssetConditions != null) {

							if (cursorAssetConditions.moveToFirst()) {

								while (!cursorAssetConditions.isAfterLast()) {
									String description = cursorAssetConditions.getString(cursorAssetConditions.getColumnIndex("description"));
									int id = cursorAssetConditions.getInt(cursorAssetConditions.getColumnIndex("_id"));
									mConditionList.add(description);
									mConditionIds.add(id);

									cursorAssetConditions.moveToNext();

									if (selectedConditionId != null) {
										if (id == selectedConditionId) {
											mConditionAdapter.notifyDataSetChanged();
											mSpinnerCondition.setSelection(mConditionList.size() - 1);
										}
									}
								}

							}

							if (!cursorAssetConditions.isClosed()) {
								cursorAssetConditions.close();
							}
						}
						mConditionAdapter.notifyDataSetChanged();
					}
				}));
	}

	/**
	 * Fills the class spinner and starts the next level. In edit mode the selection listener loads
	 * the sub-classes of the chosen class and passes the preselection ids on, so a pre-filled
	 * asset's sub-class, brand and model get selected as each list arrives. RxBinding emits the
	 * current selection on subscribe, which starts that first load. View-only mode calls
	 * loadSubClasses directly with the stored class id.
	 */
	private void loadClasses(final Integer selectedClassId,
							 final Integer selectedSubClassId,
							 final Integer selectedBrandId,
							 final Integer selectedModelId,
							 final String auditUniqueId) {

		mClassList.add(getString(R.string.spinner_please_select));
		mClassIds.add(0);

		final SqlDelightStatement statementSelectClasses = AssetClasses.FACTORY.
				SelectClassBySubsidiaryId(mSubsidiaryId);
		final QueryObservable query = MainApplication.briteDatabaseAsset.createQuery(
				"asset_classes", statementSelectClasses.statement);

		mDisposable.add(query
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Consumer<Query>() {
					@Override
					public void accept(@NonNull Query query) throws Exception {

						Cursor cursorClasses = query.run();
						// The list is rebuilt on every emission, so a change to the classes table
						// replaces its contents.
						resetClassList();

						if (cursorClasses != null) {
							if (cursorClasses.moveToFirst()) {

								while (!cursorClasses.isAfterLast()) {
									String description = cursorClasses.getString(cursorClasses.getColumnIndex("description"));
									int id = cursorClasses.getInt(cursorClasses.getColumnIndex("_id"));
									mClassList.add(description);
									mClassIds.add(id);

									cursorClasses.moveToNext();

									if (selectedClassId != null) {
										if (id == selectedClassId) {
											mClassAdapter.notifyDataSetChanged();
											mSpinnerClass.setSelection(mClassList.size() - 1);
										}
									}
								}

								if (!mViewOnly) {
									mDisposable.add(RxAdapterView.itemSelections(mSpinnerClass).subscribe(new Consumer<Integer>() {
										@Override
										public void accept(@NonNull Integer selected) throws Exception {

											// Maps the spinner position to its database id through
											// the parallel id list.
											if (mClassIds.size() > 0 && selected > 0) {
												loadSubClasses(mClassIds.get(selected), selectedSubClassId,
														selectedBrandId, selectedModelId, auditUniqueId);
											}

											// Choosing the placeholder empties every level below
											// the class.
											if (selected == 0) {
												resetSubClassList();
												resetBrandList();
												resetModelList();
											}
										}
									}));
								} else {
									loadSubClasses(selectedClassId, selectedSubClassId,
											selectedBrandId, selectedModelId, auditUniqueId);
								}

								mClassAdapter.notifyDataSetChanged();
							}
							if (!cursorClasses.isClosed()) {
								cursorClasses.close();
							}
						}
					}
				}));
	}

	/**
	 * Lists the sub-classes of the given class, or every sub-class of the subsidiary when classId
	 * is null or 0. In edit mode a selection loads brands and UDFs for that sub-class; view-only
	 * mode loads them directly with the stored ids.
	 */
	private void loadSubClasses(final Integer classId,
								final Integer selectedSubClassId,
								final Integer selectedBrandId,
								final Integer selectedModelId,
								final String auditUniqueId) {

		final QueryObservable queryAll = MainApplication.briteDatabaseAsset.createQuery("asset_sub_classes",
				AssetSubClasses.FACTORY.SelectSubClassBySubsidiaryId(mSubsidiaryId).statement);

		final QueryObservable queryFiltered = classId != null && classId > 0
				? MainApplication.briteDatabaseAsset.createQuery("asset_sub_classes",
						AssetSubClasses.FACTORY.SelectSubClassByClassId(mSubsidiaryId,
								Long.valueOf(classId.intValue())).statement)
				: queryAll;

		mDisposable.add(queryFiltered
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Consumer<Query>() {
					@Override
					public void accept(@NonNull Query query) throws Exception {

						Cursor cursorSubClasses = query.run();
						resetSubClassList();

						if (cursorSubClasses != null) {
							if (cursorSubClasses.moveToFirst()) {

								while (!cursorSubClasses.isAfterLast()) {
									String description = cursorSubClasses.getString(cursorSubClasses.getColumnIndex("description"));
									int id = cursorSubClasses.getInt(cursorSubClasses.getColumnIndex("_id"));
									mSubClassList.add(description);
									mSubClassIds.add(id);

									cursorSubClasses.moveToNext();

									if (selectedSubClassId != null) {
										if (id == selectedSubClassId) {
											mSubClassAdapter.notifyDataSetChanged();
											mSpinnerSubClass.setSelection(mSubClassList.size() - 1);
										}
									}
								}

								if (!mViewOnly) {
									// Observed after the layout pass, during which the spinner may report a selection.
									mDisposable.add(RxAdapterView.itemSelections(mSpinnerSubClass).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Integer>() {
										@Override
										public void accept(@NonNull Integer selected) throws Exception {
											// UDF views are removed on every selection, including
											// the placeholder, so the grid never keeps fields from
											// another sub-class.
											resetUDFViews();
											if (mSubClassIds.size() > 0 && selected > 0) {
												loadBrands(mSubClassIds.get(selected), selectedBrandId, selectedModelId);
												// The audit unique id is null in edit mode, so the
												// UDF builders can pre-fill only from asset_udfs,
												// using mAssetId.
												loadUDFs(mSubClassIds.get(selected), auditUniqueId, mAssetId);
											}

											if (selected == 0) {
												resetBrandList();
												resetModelList();
											}
										}
									}));
								} else {
									loadBrands(selectedSubClassId, selectedBrandId, selectedModelId);
									loadUDFs(selectedSubClassId, auditUniqueId, mAssetId);
								}

								mSubClassAdapter.notifyDataSetChanged();
							}

							if (!cursorSubClasses.isClosed()) {
								cursorSubClasses.close();
							}
						}
					}
				}));
	}

	/**
	 * Lists the brands of the given sub-class, or all brands of the subsidiary when none is given,
	 * and chains to models the same way loadSubClasses chains to brands.
	 */
	private void loadBrands(final Integer subClassId,
							final Integer selectedBrandId,
							final Integer selectedModelId) {

		final QueryObservable queryAll = MainApplication.briteDatabaseAsset.createQuery("asset_brands",
				AssetBrands.FACTORY.SelectBrandBySubsidiaryId(mSubsidiaryId).statement);

		final QueryObservable queryFiltered = subClassId != null && subClassId > 0
				? MainApplication.briteDatabaseAsset.createQuery("asset_brands",
						AssetBrands.FACTORY.SelectBrandBySubClassId(mSubsidiaryId,
								Long.valueOf(subClassId.toString())).statement)
				: queryAll;

		mDisposable.add(queryFiltered
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Consumer<Query>() {
					@Override
					public void accept(@NonNull Query query) throws Exception {

						Cursor cursorBrands = query.run();
						resetBrandList();

						if (cursorBrands != null) {
							if (cursorBrands.moveToFirst()) {

								while (!cursorBrands.isAfterLast()) {
									String description = cursorBrands.getString(cursorBrands.getColumnIndex("description"));
									int id = cursorBrands.getInt(cursorBrands.getColumnIndex("_id"));
									mBrandList.add(description);
									mBrandIds.add(id);

									cursorBrands.moveToNext();

									if (selectedBrandId != null) {
										if (id == selectedBrandId) {
											mBrandAdapter.notifyDataSetChanged();
											mSpinnerBrand.setSelection(mBrandList.size() - 1);
										}
									}
									// A preselected brand id of 0, which is how an asset with no
									// brand reads through getInt, empties the model list.
									if (selectedBrandId != null && selectedBrandId == 0) resetModelList();
								}

								if (!mViewOnly) {
									mDisposable.add(RxAdapterView.itemSelections(mSpinnerBrand).subscribe(new Consumer<Integer>() {
										@Override
										public void accept(@NonNull Integer selected) throws Exception {
											if (mBrandIds.size() > 0 && selected > 0) {
												loadModels(mBrandIds.get(selected), selectedModelId);
											}
											if (selected == 0) {
												resetModelList();
											}
										}
									}));
								} else {
									loadModels(selectedBrandId, selectedModelId);
								}

								mBrandAdapter.notifyDataSetChanged();
							}

							if (!cursorBrands.isClosed()) {
								cursorBrands.close();
							}
						}
					}
				}));
	}

	/**
	 * Lists the models of the given brand, or all models of the subsidiary when brandId is null or
	 * 0; this is the last level of the chain.
	 */
	private void loadModels(final Integer brandId, final Integer selectedModelId) {

		final QueryObservable queryAll = MainApplication.briteDatabaseAsset.createQuery("asset_models",
				AssetModels.FACTORY.SelectModelBySubsidiaryId(mSubsidiaryId).statement);

		final QueryObservable queryFiltered = brandId != null && brandId > 0
				? MainApplication.briteDatabaseAsset.createQuery("asset_models",
						AssetModels.FACTORY.SelectModelByBrandId(mSubsidiaryId,
								Long.valueOf(brandId.intValue())).statement)
				: queryAll;

		mDisposable.add(queryFiltered
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Consumer<Query>() {
					@Override
					public void accept(@NonNull Query query) throws Exception {

						Cursor cursorModel = query.run();
						resetModelList();

						if (cursorModel != null) {
							if (cursorModel.moveToFirst()) {

								while (!cursorModel.isAfterLast()) {
									String description = cursorModel.getString(cursorModel.getColumnIndex("description"));
									int id = cursorModel.getInt(cursorModel.getColumnIndex("_id"));
									mModelList.add(description);
									mModelIds.add(id);

									cursorModel.moveToNext();

									if (selectedModelId != null) {
										if (id == selectedModelId) {
											mModelAdapter.notifyDataSetChanged();
											mSpinnerModel.setSelection(mModelList.size() - 1);
										}
									}
								}
								mModelAdapter.notifyDataSetChanged();
							}

							if (!cursorModel.isClosed()) {
								cursorModel.close();
							}
						}
					}
				}));
	}

	/**
	 * Does nothing unless a real sub-class id is given. For each UDF of the sub-class it reads the
	 * choices, ordered by value, and builds a UDF holding the audit id and asset id that the
	 * builders use to look up saved values.
	 */
	private void loadUDFs(final Integer subClassId, final String auditUniqueId, final Long assetId) {

		if (subClassId != null && subClassId > 0) {

			final SqlDelightStatement statementSelectAssetUDFs = UDFs.FACTORY.
					SelectUDFBySubClassId(mSubsidiaryId, subClassId.longValue());
			final QueryObservable query = MainApplication.briteDatabaseAsset.createQuery(
					"udfs", statementSelectAssetUDFs.statement);

			mDisposable.add(query
					.observeOn(AndroidSchedulers.mainThread())
					.subscribe(new Consumer<Query>() {
						@Override
						public void accept(@NonNull Query query) throws Exception {

							Cursor cursorUDFs = query.run();
							ArrayList<UDF> listUDFs = new ArrayList<>();
							if (cursorUDFs != null) {
								if (cursorUDFs.moveToFirst()) {

									while (!cursorUDFs.isAfterLast()) {
										int udfId = cursorUDFs.getInt(cursorUDFs.getColumnIndex("_id"));
										int typeId = cursorUDFs.getInt(cursorUDFs.getColumnIndex("udf_type_id"));
										String udfTitle = cursorUDFs.getString(cursorUDFs.getColumnIndex("title"));
										ArrayList<UDFItem> udfItems = new ArrayList<>();
										// Spinner UDFs get the "others" entry with id 0 at
										// position 0, which createAssetAuditUDF and
										// generateUserDefineSpinner both treat as a custom text
										// entry.
										if (typeId == 2) {
											udfItems.add(new UDFItem(0, getString(R.string.ui_udf_spinner_others)));
										}
										String queryItems = "SELECT * FROM udf_items" +
												" WHERE subsidiary_id = " + mSubsidiaryId +
												" AND udf_id = " + udfId +
												" ORDER BY value";
										Cursor cursorItems = MainApplication.briteDatabaseAsset.query(queryItems);
										if (cursorItems.moveToFirst()) {
											while (!cursorItems.isAfterLast()) {
												int udfItemId = cursorItems.getInt(cursorItems.getColumnIndex("_id"));
												String udfItemValue = cursorItems.getString(cursorItems.getColumnIndex("value"));
												udfItems.add(new UDFItem(udfItemId, udfItemValue));

												cursorItems.moveToNext();
											}
										}
										if (!cursorItems.isClosed()) {
											cursorItems.close();
										}
										UDF udfItem = new UDF(udfId, typeId, udfTitle, udfItems, auditUniqueId, assetId);

										listUDFs.add(udfItem);
										cursorUDFs.moveToNext();
									}
								}
								if (!cursorUDFs.isClosed()) {
									cursorUDFs.close();
								}
							}

							// Dynamically add text views
							if (listUDFs.size() > 0) {
								resetUDFViews();
								populateUDFViews(listUDFs);
							}
						}
					}));
		}
	}

	/**
	 * Pre-fills edit mode from the asset row with this id. With no matching row, which includes an
	 * asset id of 0, only the unfiltered class list loads, without any preselection. Quantity is
	 * not taken from the asset, so it stays at the 1 set by the serialized listener.
	 */
	private void loadAssetInformation() {
		final SqlDelightStatement statementSelectAsset = Assets.FACTORY.SelectAssetById(mSubsidiaryId, mAssetId);
		final QueryObservable query = MainApplication.briteDatabaseAsset.createQuery(
				"assets", statementSelectAsset.statement);

		mDisposable.add(query
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Consumer<Query>() {
					@Override
					public void accept(@NonNull Query query) throws Exception {

						Cursor cursorAssets = query.run();

						if (cursorAssets != null && cursorAssets.moveToFirst()) {

							String barcode = cursorAssets.getString(cursorAssets.getColumnIndex("code"));
							String serialNo = cursorAssets.getString(cursorAssets.getColumnIndex("serial_number"));
							String remarks = cursorAssets.getString(cursorAssets.getColumnIndex("remarks"));
							String description = cursorAssets.getString(cursorAssets.getColumnIndex("description"));
							String warrantyStartDate = cursorAssets.getString(cursorAssets.getColumnIndex("warranty_start_date"));
							String warrantyEndDate = cursorAssets.getString(cursorAssets.getColumnIndex("warranty_end_date"));
							String partNumber = cursorAssets.getString(cursorAssets.getColumnIndex("part_number"));
							String erpCode = cursorAssets.getString(cursorAssets.getColumnIndex("erp_code"));
							int serialized = cursorAssets.getInt(cursorAssets.getColumnIndex("serialized"));
							int supplierId = cursorAssets.getInt(cursorAssets.getColumnIndex("asset_supplier_id"));
							int subClassId = cursorAssets.getInt(cursorAssets.getColumnIndex("asset_sub_class_id"));
							int modelId = cursorAssets.getInt(cursorAssets.getColumnIndex("asset_model_id"));
							int brandId = cursorAssets.getInt(cursorAssets.getColumnIndex("asset_brand_id"));
							// Kept in a field because it has no view; createAssetAudit writes it
							// back out.
							mERP = cursorAssets.getInt(cursorAssets.getColumnIndex("erp"));

							mEditBarcode.setText(barcode);
							mEditSerialNumber.setText(serialNo);
							mEditRemarks.setText(remarks);
							mEditDescriptions.setText(description);
							mEditWarrantyStart.setText(warrantyStartDate);
							mEditWarrantyEnd.setText(warrantyEndDate);
							mEditPartNumber.setText(partNumber);
							mEditERPCode.setText(erpCode);

							// Set Serialized checkbox state
							if (serialized == 1) {
								mBoxSerialized.setChecked(true);
							} else if (serialized == 0) {
								mBoxSerialized.setChecked(false);
							}

							// Get Class Id
							int classId = 0;
							String queryClassId = "SELECT asset_class_id FROM asset_sub_classes" +
									" WHERE subsidiary_id = " + mSubsidiaryId +
									" AND _id = " + subClassId;

							Cursor cursorClassId = MainApplication.briteDatabaseAsset.query(queryClassId);
							if (cursorClassId.moveToFirst()) {
								classId = cursorClassId.getInt(cursorClassId.getColumnIndex("asset_class_id"));
							}
							if (!cursorClassId.isClosed()) {
								cursorClassId.close();
							}

							// Load drop down lists and set the selection
							resetClassList();
							resetSubClassList();
							resetBrandList();
							resetModelList();
							loadSuppliers(supplierId);
							// A null audit id means the UDF values come only from asset_udfs.
							loadClasses(classId, subClassId, brandId, modelId, null);
						} else {
							loadClasses(null, null, null, null, null);
						}

						if (cursorAssets != null && !cursorAssets.isClosed()) {
							cursorAssets.close();
						}
					}
				}));
	}

	/**
	 * One choice of a spinner UDF; id 0 is reserved for the "others" entry that loadUDFs adds.
	 */
	private class UDFItem {
		private int udfItemId;
		private String value;

		private UDFItem(int udfItemId, String value) {
			this.udfItemId = udfItemId;
			this.value = value;
		}
	}

	/**
	 * A UDF definition plus where to find prior values: auditUniqueId for asset_audit_udfs and
	 * assetId for asset_udfs. assetId comes from the primitive mAssetId, so it is never null and
	 * the asset lookup always runs after any audit lookup, leaving an asset row's value in the
	 * view when both exist.
	 */
	private class UDF {
		private int _id;
		private int udfTypeId;
		private String title;
		ArrayList<UDFItem> items;
		private String auditUniqueId;
		private Long assetId;

		private UDF(int id, int udfTypeId, String title, ArrayList<UDFItem> items, String auditUniqueId, Long assetId) {
			this._id = id;
			this.udfTypeId = udfTypeId;
			this.title = title;
			this.items = items;
			this.auditUniqueId = auditUniqueId;
			this.assetId = assetId;
		}
	}

	/**
	 * Views created for one UDF. dataView holds the value; titleView is null for checkboxes, and
	 * customTextView exists only for spinners.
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
	 * Unlike the other reset methods it neither notifies the adapter nor moves the selection;
	 * loadClasses refills the list and notifies afterwards.
	 */
	private void resetClassList() {
		mClassIds.clear();
		mClassList.clear();
		mClassList.add(getString(R.string.spinner_please_select));
		mClassIds.add(0);
	}

	/**
	 * Leaves only the placeholder, refreshes the spinner and selects index 0. In edit mode the
	 * selection change can reach the sub-class listener, which then clears the brands, models and
	 * UDF views.
	 */
	private void resetSubClassList() {
		mSubClassIds.clear();
		mSubClassList.clear();
		mSubClassList.add(getString(R.string.spinner_please_select));
		mSubClassIds.add(0);
		mSubClassAdapter.notifyDataSetChanged();
		mSpinnerSubClass.setSelection(0);
	}

	private void resetBrandList() {
		mBrandIds.clear();
		mBrandList.clear();
		mBrandList.add(getString(R.string.spinner_please_select));
		mBrandIds.add(0);
		mBrandAdapter.notifyDataSetChanged();
		mSpinnerBrand.setSelection(0);
	}

	private void resetModelList() {
		mModelIds.clear();
		mModelList.clear();
		mModelList.add(getString(R.string.spinner_please_select));
		mModelIds.add(0);
		mModelAdapter.notifyDataSetChanged();
		mSpinnerModel.setSelection(0);
	}

	/**
	 * Builds views in the order the UDF rows came back; type 5 reuses the text builder with
	 * decimal input, and unknown types are skipped. In view-only mode these views are created
	 * after setupViewOnlyMode's disable loop, so they are disabled here.
	 */
	private void populateUDFViews(ArrayList<UDF> udfArrayList) {
		for (UDF udf : udfArrayList) {
			switch (udf.udfTypeId) {
				case 1: // Text or Numeric
					generateUserDefineTextOrNumeric(udf);
					break;
				case 2: // Spinner
					generateUserDefineSpinner(udf);
					break;
				case 3: // Date
					generateUserDefineDate(udf);
					break;
				case 4: // Checkbox
					generateUserDefineCheckBox(udf);
					break;
				case 5: // Decimal number
					generateUserDefineTextOrNumeric(udf);
					break;
			}
		}
		if (mViewOnly) {
			for (UDFViewAndData data : mUDFViewAndData) {
				data.dataView.setEnabled(false);
				if (data.customTextView != null) {
					data.customTextView.setEnabled(false);
				}
			}
		}
	}

	/**
	 * Adds a title, a spinner of the choices, and an edit text used for the "others" entry.
	 * udfValues and items share indexes, so position i of the spinner is items[i]. A saved value
	 * of 0 fills the custom text; any other value selects the position whose item id matches.
	 */
	private void generateUserDefineSpinner(final UDF udf) {

		ArrayList<String> udfValues = new ArrayList<>();
		ArrayList<UDFItem> items = udf.items;

		for (UDFItem item : items) {
			udfValues.add(item.value);
		}

		// Add title
		GridLayout.LayoutParams paramsTitle = new GridLayout.LayoutParams();
		paramsTitle.setGravity(Gravity.FILL_HORIZONTAL);
		paramsTitle.setMargins(50, 0, 0, 0);
		TextView textViewTitle = new TextView(mContext);
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
			textViewTitle.setTextAppearance(R.style.TitleStyle_Small);
		} else {
			textViewTitle.setTextAppearance(mContext, R.style.TitleStyle_Small);
		}
		textViewTitle.setAlpha(0.87f);
		textViewTitle.setText(udf.title);
		mGridLayout.addView(textViewTitle, paramsTitle);

		// Add spinner
		GridLayout.LayoutParams paramsSpinner = new GridLayout.LayoutParams();
		paramsSpinner.setGravity(Gravity.FILL_HORIZONTAL);
		paramsSpinner.setMargins(45, 0, 0, 10);
		Spinner spinnerUDF = new Spinner(mContext);
		// The adapter gets its own copy of the labels, so the loop below can go on reading
		// udfValues by index.
		ArrayList<String> udfValuesCopy = new ArrayList<>(udfValues);
		ArrayAdapter<String> adapter = new ArrayAdapter<>(mContext,
				android.R.layout.simple_spinner_item, udfValuesCopy);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinnerUDF.setAdapter(adapter);
		spinnerUDF.setMinimumHeight(30);
		spinnerUDF.setAlpha(0.54f);
		spinnerUDF.setPadding(0, 0, 0, 0);
		mGridLayout.addView(spinnerUDF, paramsSpinner);

		// Add extra edit text box
		GridLayout.LayoutParams paramsUDF = new GridLayout.LayoutParams();
		paramsUDF.setGravity(Gravity.FILL_HORIZONTAL);
		paramsUDF.setMargins(50, 0, 0, 10);
		final EditText editTextUDF = new EditText(mContext);
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
			editTextUDF.setTextAppearance(R.style.ValueStyle);
		} else {
			editTextUDF.setTextAppearance(mContext, R.style.ValueStyle);
		}
		editTextUDF.setMaxLines(1);
		editTextUDF.setMaxEms(1);
		editTextUDF.setAlpha(0.54f);
		editTextUDF.setTextSize(16);
		editTextUDF.setPadding(10, 0, 0, 10);
		mGridLayout.addView(editTextUDF, paramsUDF);

		// The custom text box is shown only while "others" (position 0) is selected. The initial
		// emission on subscribe sets its visibility at once.
		mDisposable.add(RxAdapterView.itemSelections(spinnerUDF).subscribe(new Consumer<Integer>() {
			@Override
			public void accept(@NonNull Integer selected) throws Exception {
				if (selected == 0) {
					editTextUDF.setVisibility(View.VISIBLE);
				} else {
					editTextUDF.setVisibility(View.GONE);
				}
			}
		}));

		// Values saved with the audit are read first; a later asset_udfs match overrides them.
		if (udf.auditUniqueId != null) {
			String queryAuditValues = "SELECT value, custom_value" +
					" FROM asset_audit_udfs" +
					" WHERE asset_audit_unique_id = " + "'" + udf.auditUniqueId + "'" +
					" AND udf_id = " + udf._id;
			Cursor udfItemCursor = MainApplication.briteDatabaseAsset.query(queryAuditValues);
			if (udfItemCursor.moveToFirst()) {
				int savedValue = udfItemCursor.getInt(udfItemCursor.getColumnIndex("value"));
				String customValue = udfItemCursor.getString(udfItemCursor.getColumnIndex("custom_value"));

				if (savedValue == 0) {
					editTextUDF.setText(customValue);
				} else {
					for (int i = 0; i < udfValues.size(); i++) {
						if (savedValue == items.get(i).udfItemId) {
							spinnerUDF.setSelection(i);
						}
					}
				}
			}
			if (!udfItemCursor.isClosed()) {
				udfItemCursor.close();
			}
		}

		if (udf.assetId != null) {
			String queryAssetValues = "SELECT value, custom_value" +
					" FROM asset_udfs" +
					" WHERE subsidiary_id = " + mSubsidiaryId +
					" AND asset_id = " + "'" + String.valueOf(udf.assetId) + "'" +
					" AND udf_id = " + udf._id;
			Cursor udfItemCursor = MainApplication.briteDatabaseAsset.query(queryAssetValues);
			if (udfItemCursor.moveToFirst()) {
				int savedValue = udfItemCursor.getInt(udfItemCursor.getColumnIndex("value"));
				String customValue = udfItemCursor.getString(udfItemCursor.getColumnIndex("custom_value"));

				if (savedValue == 0) {
					editTextUDF.setText(customValue);
				} else {
					for (int i = 0; i < udfValues.size(); i++) {
						if (savedValue == items.get(i).udfItemId) {
							spinnerUDF.setSelection(i);
						}
					}
				}
			}
			if (!udfItemCursor.isClosed()) {
				udfItemCursor.close();
			}
		}

		mUDFViewAndData.add(new UDFViewAndData(textViewTitle, spinnerUDF, editTextUDF, udf));
	}

	/**
	 * Builds a title and a single-line edit text. Type 5 only allows decimal numbers; type 1 keeps
	 * the default text input.
	 */
	private void generateUserDefineTextOrNumeric(UDF udf) {

		GridLayout.LayoutParams paramsTitle = new GridLayout.LayoutParams();
		paramsTitle.setGravity(Gravity.FILL_HORIZONTAL);
		paramsTitle.setMargins(50, 0, 0, 0);
		TextView textViewTitle = new TextView(mContext);
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
			textViewTitle.setTextAppearance(R.style.TitleStyle_Small);
		} else {
			textViewTitle.setTextAppearance(mContext, R.style.TitleStyle_Small);
		}
		textViewTitle.setAlpha(0.87f);
		textViewTitle.setText(udf.title);
		mGridLayout.addView(textViewTitle, paramsTitle);

		GridLayout.LayoutParams paramsData = new GridLayout.LayoutParams();
		paramsData.setGravity(Gravity.FILL_HORIZONTAL);
		paramsData.setMargins(50, 0, 0, 10);
		EditText editTextData = new EditText(mContext);
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
			editTextData.setTextAppearance(R.style.ValueStyle);
		} else {
			editTextData.setTextAppearance(mContext, R.style.ValueStyle);
		}
		if (udf.udfTypeId == 5) {
			editTextData.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
		}
		editTextData.setMaxLines(1);
		editTextData.setMaxEms(1);
		editTextData.setAlpha(0.54f);
		editTextData.setTextSize(16);
		editTextData.setPadding(10, 0, 0, 10);
		mGridLayout.addView(editTextData, paramsData);

		if (udf.auditUniqueId != null) {
			String queryValue = "SELECT value" +
					" FROM asset_audit_udfs" +
					" WHERE asset_audit_unique_id =" + "'" + udf.auditUniqueId + "'" +
					" AND udf_id = " + udf._id;
			Cursor udfItemCursor = MainApplication.briteDatabaseAsset.query(queryValue);
			if (udfItemCursor.moveToFirst()) {
				String value = udfItemCursor.getString(udfItemCursor.getColumnIndex("value"));
				editTextData.setText(value);
			}
			if (!udfItemCursor.isClosed()) {
				udfItemCursor.close();
			}
		}

		// Runs after the audit lookup, so when both tables hold a value the asset's value is the
		// one shown.
		if (udf.assetId != null) {
			String queryAssetValues = "SELECT value" +
					" FROM asset_udfs" +
					" WHERE subsidiary_id = " + mSubsidiaryId +
					" AND asset_id = " + "'" + String.valueOf(udf.assetId) + "'" +
					" AND udf_id = " + udf._id;
			Cursor udfItemCursor = MainApplication.briteDatabaseAsset.query(queryAssetValues);
			if (udfItemCursor.moveToFirst()) {
				String value = udfItemCursor.getString(udfItemCursor.getColumnIndex("value"));
				editTextData.setText(value);
			}
			if (!udfItemCursor.isClosed()) {
				udfItemCursor.close();
			}
		}

		mUDFViewAndData.add(new UDFViewAndData(textViewTitle, editTextData, null, udf));
	}

	/**
	 * A checkbox carries its own title, so no separate title view is created. A stored 1 checks
	 * it, 0 unchecks it, and any other value leaves it unchecked.
	 */
	private void generateUserDefineCheckBox(UDF udf) {

		GridLayout.LayoutParams paramsData = new GridLayout.LayoutParams();
		paramsData.setGravity(Gravity.FILL_HORIZONTAL);
		paramsData.setMargins(50, 0, 0, 0);
		CheckBox checkBox = new CheckBox(mContext);
		checkBox.setText(udf.title);
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
			checkBox.setTextAppearance(R.style.TitleStyle_Small);
		} else {
			checkBox.setTextAppearance(mContext, R.style.TitleStyle_Small);
		}
		checkBox.setAlpha(0.87f);
		mGridLayout.addView(checkBox, paramsData);

		if (udf.auditUniqueId != null) {
			String queryChecked = "SELECT value" +
					" FROM asset_audit_udfs" +
					" WHERE asset_audit_unique_id= " + "'" + udf.auditUniqueId + "'" +
					" AND udf_id = " + udf._id;
			Cursor udfItemCursor = MainApplication.briteDatabaseAsset.query(queryChecked);
			if (udfItemCursor.moveToFirst()) {
				int isChecked = udfItemCursor.getInt(udfItemCursor.getColumnIndex("value"));
				if (isChecked == 0) {
					checkBox.setChecked(false);
				} else if (isChecked == 1) {
					checkBox.setChecked(true);
				}
			}
			if (!udfItemCursor.isClosed()) {
				udfItemCursor.close();
			}
		}

		if (udf.assetId != null) {
			String queryChecked = "SELECT value" +
					" FROM asset_udfs" +
					" WHERE subsidiary_id = " + mSubsidiaryId +
					" AND asset_id = " + "'" + String.valueOf(udf.assetId) + "'" +
					" AND udf_id = " + udf._id;
			Cursor udfItemCursor = MainApplication.briteDatabaseAsset.query(queryChecked);
			if (udfItemCursor.moveToFirst()) {
				int isChecked = udfItemCursor.getInt(udfItemCursor.getColumnIndex("value"));
				if (isChecked == 0) {
					checkBox.setChecked(false);
				} else if (isChecked == 1) {
					checkBox.setChecked(true);
				}
			}
			if (!udfItemCursor.isClosed()) {
				udfItemCursor.close();
			}
		}
		mUDFViewAndData.add(new UDFViewAndData(null, checkBox, null, udf));
	}

	/**
	 * The value field can't take focus or show a cursor, so a tap opens startDatePickerUDFDate.
	 * The text is stored as shown, in year-month-day form.
	 */
	private void generateUserDefineDate(UDF udf) {

		GridLayout.LayoutParams paramsTitle = new GridLayout.LayoutParams();
		paramsTitle.setGravity(Gravity.FILL_HORIZONTAL);
		paramsTitle.setMargins(50, 0, 0, 0);
		TextView textViewTitle = new TextView(mContext);
		textViewTitle.setText(udf.title);
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
			textViewTitle.setTextAppearance(R.style.TitleStyle_Small);
		} else {
			textViewTitle.setTextAppearance(mContext, R.style.TitleStyle_Small);
		}
		textViewTitle.setAlpha(0.87f);
		mGridLayout.addView(textViewTitle, paramsTitle);

		GridLayout.LayoutParams paramsData = new GridLayout.LayoutParams();
		paramsData.setGravity(Gravity.FILL_HORIZONTAL);
		paramsData.setMargins(50, 0, 0, 10);
		final EditText editTextData = new EditText(mContext);
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
			editTextData.setTextAppearance(R.style.ValueStyle);
		} else {
			editTextData.setTextAppearance(mContext, R.style.ValueStyle);
		}
		editTextData.setMaxLines(1);
		editTextData.setMaxEms(1);
		editTextData.setAlpha(0.54f);
		editTextData.setTextSize(16);
		editTextData.setPadding(10, 0, 0, 10);
		editTextData.setFocusable(false);
		editTextData.setClickable(true);
		editTextData.setCursorVisible(false);
		mGridLayout.addView(editTextData, paramsData);

		mDisposable.add(RxView.clicks(editTextData)
				.subscribe(new Consumer<Object>() {
					@Override
					public void accept(@NonNull Object o) throws Exception {
						startDatePickerUDFDate(editTextData);
					}
				}));

		if (udf.auditUniqueId != null) {
			String queryValue = "SELECT value" +
					" FROM asset_audit_udfs" +
					" WHERE asset_audit_unique_id= " + "'" + udf.auditUniqueId + "'" +
					" AND udf_id = " + udf._id;
			Cursor udfItemCursor = MainApplication.briteDatabaseAsset.query(queryValue);
			if (udfItemCursor.moveToFirst()) {
				String value = udfItemCursor.getString(udfItemCursor.getColumnIndex("value"));
				editTextData.setText(value);
			}
			if (!udfItemCursor.isClosed()) {
				udfItemCursor.close();
			}
		}

		if (udf.assetId != null) {
			String querySelectUDF = "SELECT value" +
					" FROM asset_udfs" +
					" WHERE subsidiary_id = " + mSubsidiaryId +
					" AND asset_id = " + "'" + String.valueOf(udf.assetId) + "'" +
					" AND udf_id = " + udf._id;
			Cursor udfItemCursor = MainApplication.briteDatabaseAsset.query(querySelectUDF);
			if (udfItemCursor.moveToFirst()) {
				String value = udfItemCursor.getString(udfItemCursor.getColumnIndex("value"));
				editTextData.setText(value);
			}
			if (!udfItemCursor.isClosed()) {
				udfItemCursor.close();
			}
		}

		mUDFViewAndData.add(new UDFViewAndData(textViewTitle, editTextData, null, udf));
	}

	/**
	 * Removes the title, data and custom views of every current UDF from the grid, then empties
	 * the list, so saveData never reads views that are no longer shown.
	 */
	private void resetUDFViews() {

		// Remove old views from grid layout and list
		for (UDFViewAndData data : mUDFViewAndData) {
			mGridLayout.removeView(data.titleView);
			mGridLayout.removeView(data.dataView);
			mGridLayout.removeView(data.customTextView);
		}
		if (mUDFViewAndData != null && mUDFViewAndData.size() > 0) {
			mUDFViewAndData.clear();
		}
	}

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Detaches the adapter only on a final teardown; a retained recreation reuses the same
        // view and keeps its adapter.
        if (getActivity().isFinishing() || isRemoving()) {
            if (mRecyclerView != null) {
                mRecyclerView.setAdapter(null);
            }
        }
    }

	@Override
	public void onResume() {
		// Paired with the disconnect in onPause, so updates arrive only while the fragment is
		// visible.
		super.onResume();
		// Connect the location provider
		mLocationProvider.connect();
	}

	@Override
	public void onPause() {
		super.onPause();
		// Disconnect the location provider
		mLocationProvider.disconnect();
	}

	@Override
	public void handleNewLocation(Location location) {
		// Overwrites any earlier fix, including the last-known fallback stored by
		// createAssetAudit.
		mGPSLat = location.getLatitude();
		mGPSLong = location.getLongitude();
	}
}
