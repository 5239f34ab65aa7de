/*
 * Records one maintenance run of a procedure against an asset. If an unuploaded run already exists
 * for the same subsidiary, asset and procedure, it shows that run read-only instead. The first
 * view creation loads the steps, the procedure header, the conditions and the sites; choosing a
 * site loads its locations, and choosing a location loads its zones. Step answers arrive over
 * RxBusMaintenanceStep as a position followed by an answer and are stored as display text in Step
 * objects. Saving checks required steps, condition and zone, then writes a maintenance row, its
 * detail rows and its image rows, renaming each camera photo on disk.
 */
package com.dravedex.smartasset.ui.asset.maintenance;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Spinner;
import android.widget.TextView;

import com.jakewharton.rxbinding2.view.RxView;
import com.jakewharton.rxbinding2.widget.RxAdapterView;
import com.dravedex.smartasset.R;
import com.dravedex.smartasset.adapter.ImagePreviewRecyclerViewAdapter;
import com.dravedex.smartasset.adapter.MaintenanceStepRecyclerViewAdapter;
import com.dravedex.smartasset.common.Constants;
import com.dravedex.smartasset.common.helper.DialogHelper;
import com.dravedex.smartasset.common.helper.PreferenceHelper;
import com.dravedex.smartasset.common.provider.LocationProvider;
import com.dravedex.smartasset.common.util.DateUtils;
import com.dravedex.smartasset.common.util.FileUtils;
import com.dravedex.smartasset.common.util.ImageUtils;
import com.dravedex.smartasset.common.util.SystemUtils;
import com.dravedex.smartasset.database.model.AssetConditions;
import com.dravedex.smartasset.database.model.AssetMaintenanceImages;
import com.dravedex.smartasset.database.model.AssetMaintenances;
import com.dravedex.smartasset.database.model.Locations;
import com.dravedex.smartasset.database.model.Sites;
import com.dravedex.smartasset.database.model.Zones;
import com.dravedex.smartasset.eventbus.RxBusMaintenanceStep;
import com.dravedex.smartasset.ui.MainApplication;
import com.squareup.sqlbrite2.QueryObservable;
import com.squareup.sqldelight.SqlDelightStatement;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import timber.log.Timber;

/**
 * Receives location fixes through handleNewLocation and keeps the latest one for the rows it
 * saves. The instance is retained across configuration changes, so its fields, lists and
 * subscriptions outlive the activity that first showed it.
 */
public class MaintenanceAddFragment extends Fragment implements LocationProvider.LocationCallback {

    /**
     * Log tag used when the photo folder or photo file cannot be prepared.
     */
    public static String TAG = MaintenanceAddFragment.class.getSimpleName();

    // Layout Views
    private TextView mTextAssetCode;
    private TextView mTextProcedureTitle;
    private TextView mTextProcedureDescription;
    private Spinner mSpinnerCondition;
    private Spinner mSpinnerSite;
    private Spinner mSpinnerLocation;
    private Spinner mSpinnerZone;
    private EditText mEditTextRemark;
    private ImageButton mButtonAddImage;

    /**
     * Error captions that isRequiredFieldNotFilled shows when the condition or zone spinner is
     * left on its placeholder row, and hides again once a real row is chosen.
     */
    private TextView mTextConditionSpinnerError;
    private TextView mTextZoneSpinnerError;

    // Layout Views Adapters
    private MaintenanceStepRecyclerViewAdapter mAdapter;
    /**
     * Shows mImagePaths as a two-column grid over the same list object, so paths added or cleared
     * here appear after a notify call.
     */
    private ImagePreviewRecyclerViewAdapter mImageAdapter;
    private ArrayAdapter<String> mConditionAdapter; // Condition spinner adapter
    /**
     * setSpinnerItems builds each spinner adapter over the matching label list, and ArrayAdapter
     * keeps that list object. For that reason the label lists below are only cleared and refilled
     * in place, never reassigned, and each change is followed by notifyDataSetChanged.
     */
    private ArrayAdapter<String> mSiteAdapter;
    private ArrayAdapter<String> mLocationAdapter;
    private ArrayAdapter<String> mZoneAdapter;

    // Argument Bundle Keys
    public static String ARG_BARCODE = "Barcode";
    /**
     * Keys written by newInstance and read back in onCreate. The asset id is a database id, while
     * the barcode is shown as the asset code and saved as each row's code.
     */
    public static String ARG_ASSETID = "AssetId";
    public static String ARG_PROCEDUREID = "ProcedureId";
    public static String ARG_SCHEDULEID = "ScheduleId";

    // Variables
    private Context mContext;
    private View mView;
    /**
     * Absolute path of the file handed to the camera. getImageFile sets it before launch and
     * onActivityResult reads it on return, so it is also kept in the saved state.
     */
    private String mCurrentPhotoPath = "";
    /**
     * Read from the user preferences in onCreateView, with 0 as the default; every query and every
     * saved row is scoped by it.
     */
    private long mSubsidiaryId = 0;
    private long mAssetId;
    /**
     * User id from the same preferences, written as user_id on every saved row.
     */
    private long mUserId = 0;
    private String mBarcode;
    private long mScheduleId;
    private long mProcedureId;
    /**
     * Set once when an editable view is first built and copied into every saved row. mCompleteTime
     * is set only at save, so the two bracket the time spent on the form.
     */
    private String mBeginTime;
    private String mCompleteTime;
    /**
     * Id of an existing unuploaded maintenance record. An empty value means a new record is being
     * entered; a non-empty value makes onCreateView switch the screen to view-only.
     */
    private String mMaintenanceUniqueId = "";
    /**
     * Boxed so that null means no fix has arrived yet. saveMaintenanceData falls back to the
     * provider's last known location only while both are null.
     */
    private Double mGPSLat;
    private Double mGPSLong;
    /**
     * Ids taken from the saved record in view-only mode, or 0 for none. The spinner loaders use a
     * value above 0 to preselect the matching row once their list has arrived.
     */
    private int mSelectedConditionId = 0;
    private int mSelectedSiteId = 0;
    private int mSelectedLocationId = 0;
    private int mSelectedZoneId = 0;
    /**
     * Index into mStepData of the step being answered, updated from the bus. The answer handler
     * and getStepAnswer both read it, so a position must be published before its answer.
     */
    private int mStepPosition = 0;
    /**
     * Folder that holds the maintenance photos, set in onCreate. New photos are created in it, and
     * view-only image paths are rebuilt against it.
     */
    private String mAssetMaintenanceImageDir = "";

    /**
     * Created once in onCreate, connected in onResume and disconnected in onPause. onDestroy
     * disposes it only when the activity is finishing.
     */
    private LocationProvider mLocationProvider;

    /**
     * Desc: This flag determine the state of the app whether to allow User to edit or view only
     * true = View Only
     * false = Edit step answer, add images and save data
     */
    private boolean mViewOnly = false;

    /**
     * Steps of the procedure in query order. The step adapter holds this same list, and each
     * answer, choice id list and required flag is written straight into its entries.
     */
    private List<Step> mStepData = new ArrayList<>();
    /**
     * Absolute paths of photos taken or of saved images. onCreate restores this list from saved
     * state before onCreateView builds the image adapter around it.
     */
    private ArrayList<String> mImagePaths = new ArrayList<>();

    // Spinner data
    private List<String> mConditionList = new ArrayList<>();
    private List<String> mSiteList = new ArrayList<>();
    private List<String> mLocationList = new ArrayList<>();
    private List<String> mZoneList = new ArrayList<>();
    private List<Integer> mConditionIds = new ArrayList<>();
    private List<Integer> mSiteIds = new ArrayList<>();
    private List<Integer> mLocationIds = new ArrayList<>();
    private List<Integer> mZoneIds = new ArrayList<>();

    // DisposableCollection Mechanism
    private CompositeDisposable mDisposable;
    /**
     * The live location and zone query subscriptions. Before subscribing a new one, loadLocations
     * and loadZones remove the previous one from mDisposable, and removal also disposes it.
     */
    private Disposable mLocationQuery, mZoneQuery;

    // Keys for saving state of screen rotation
    private static final String STATE_PATHS = "paths";
    /**
     * Bundle keys for the photo path list and the pending camera file path.
     */
    private static final String STATE_PHOTO = "photo";

    // Request code for the system camera app
    private static final int REQUEST_CODE_CAMERA = 1000;

    /**
     * Passes the asset, barcode, schedule and procedure through the argument bundle rather than
     * constructor parameters, so they survive recreation.
     */
    public static MaintenanceAddFragment newInstance(long assetId, String barcode, long scheduleId, long procedureId) {
        MaintenanceAddFragment fragment = new MaintenanceAddFragment();
        Bundle args = new Bundle();

        args.putLong(ARG_ASSETID, assetId);
        args.putString(ARG_BARCODE, barcode);
        args.putLong(ARG_SCHEDULEID, scheduleId);
        args.putLong(ARG_PROCEDUREID, procedureId);
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * Public no-argument constructor the framework uses to recreate the fragment; all inputs come
     * through the arguments set by newInstance.
     */
    public MaintenanceAddFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Lets onCreateOptionsMenu add the save item.
        setHasOptionsMenu(true);
        setRetainInstance(true); // Fragment instance is retained across configuration changes

        // Context captured once and reused by the adapters, the preferences and the location
        // provider.
        mContext = this.getContext();

        // Without arguments the ids stay 0 and the barcode stays null.
        if(getArguments() != null) {
            mAssetId = this.getArguments().getLong(ARG_ASSETID); // Database Asset Id
            mBarcode = this.getArguments().getString(ARG_BARCODE);
            mScheduleId = this.getArguments().getLong(ARG_SCHEDULEID);
            mProcedureId = this.getArguments().getLong(ARG_PROCEDUREID);
        }

        // With the instance retained, a non-null state here comes from a fresh instance rebuilt by
        // the system. The restored list replaces mImagePaths before onCreateView creates the image
        // adapter.
        if(savedInstanceState != null) {
            mImagePaths = savedInstanceState.getStringArrayList(STATE_PATHS);
            mCurrentPhotoPath = savedInstanceState.getString(STATE_PHOTO);
        }

        // Kept if it already exists. The provider reports fixes back through this fragment's
        // handleNewLocation.
        if (mLocationProvider == null) {
            mLocationProvider = new LocationProvider(mContext, this, 5);
        }

        // Prepare directory and filename
        String externalFilesDirectory = FileUtils.getExternalFilesDirectory(mContext);
        // Photos are stored under ASSETS/MAINTENANCES in the app's external files directory.
        mAssetMaintenanceImageDir = new File(externalFilesDirectory, "ASSETS/MAINTENANCES").getAbsolutePath();

    }

    /**
     * Stores the photo list and the pending camera path so that a rebuilt instance can restore
     * them in onCreate.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Save image paths in case of screen rotation
        outState.putStringArrayList(STATE_PATHS, mImagePaths);
        outState.putString(STATE_PHOTO, mCurrentPhotoPath);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // When a retained instance is recreated, the views and subscriptions built here earlier
        // are reused through mView.
        if(mView == null) {
            // mDisposable is created together with the view, so every load method that adds a
            // subscription must run after this point.
            mView = inflater.inflate(R.layout.fragment_maintenance_add, container, false);
            mDisposable = new CompositeDisposable();

            // Subsidiary and user ids default to 0 when the preferences hold none. The subsidiary
            // must be read before getMaintenanceUniqueId and the loaders, which all filter by it.
            SharedPreferences userPref = PreferenceHelper.getSharedPreferences(mContext, getString(R.string.pref_name_user));
            mSubsidiaryId = PreferenceHelper.getLong(R.string.pref_key_subsidiary_id, 0L, mContext, userPref);
            mUserId = PreferenceHelper.getLong(R.string.pref_key_user_id, 0L, mContext, userPref);
            mMaintenanceUniqueId = getMaintenanceUniqueId();

            // A found record makes the screen view-only. mViewOnly has to be set here, before
            // initializeViews, because both list adapters take it when they are constructed.
            if(mMaintenanceUniqueId != null && !mMaintenanceUniqueId.isEmpty()) {
                mViewOnly = true;
            }

            // Views must exist before any load, since the loads notify adapters and set spinner
            // selections. loadSteps must also run before loadViewOnlyStepAnswers, which walks
            // mStepData. The saved condition and site are selected by whichever comes last: their
            // lists or the view-only data.
            initializeViews();
            loadSteps();
            loadProcedureInfo();
            loadConditions();
            loadSites();

            // In view-only mode every input is disabled, the camera button is hidden, and the
            // saved answers, fields and images are loaded. onCreateOptionsMenu hides the save item
            // separately.
            if(mViewOnly) {
                mSpinnerCondition.setEnabled(false);
                mSpinnerSite.setEnabled(false);
                mSpinnerLocation.setEnabled(false);
                mSpinnerZone.setEnabled(false);
                mEditTextRemark.setEnabled(false);
                mButtonAddImage.setVisibility(View.GONE);

                // Runs synchronously over the steps just loaded. The two calls after it subscribe
                // to live queries that fill the fields on the main thread.
                loadViewOnlyStepAnswers();
                loadViewOnlyData();
                loadViewOnlyImages();
            } else {
                // Only a new record gets a begin time; in view-only mode it stays null.
                mBeginTime = DateUtils.getDatabaseFormatDateTime();
            }

            // Camera button onClick handler
            mDisposable.add(RxView.clicks(mButtonAddImage).subscribe(click -> {
                // Each click starts the camera. The button is hidden in view-only mode, so photos
                // can be added only to a new record.
                startCameraActivity();
            }));

            // Only remembers the position. The answer handler below applies each answer to
            // whatever step was posted last.
            mDisposable.add(RxBusMaintenanceStep.getInstance().getStepPosition().subscribe(position -> mStepPosition = position));
            // Converts the raw answer with getStepAnswer, which may also replace the step's choice
            // ids, and then redraws only that row. For example, position 2 followed by true for a
            // checkpoint step stores the completed text in mStepData.get(2).
            mDisposable.add(RxBusMaintenanceStep.getInstance().getStepAnswer().subscribe(answer -> {
                mStepData.get(mStepPosition).answer = null;
                mStepData.get(mStepPosition).answer = getStepAnswer(answer);
                mAdapter.notifyItemChanged(mStepPosition);
            }));
        } else {
            // The step list opens its dialogs on the current activity.
            mAdapter = new MaintenanceStepRecyclerViewAdapter(getActivity(), mStepData, mViewOnly);
            ((RecyclerView) mView.findViewById(R.id.recyclerview_maintenanceadd_step)).setAdapter(mAdapter);
        }

        return mView;
    }

    /**
     * Returns the asset_maintenance_id of an unuploaded record for this subsidiary, asset and
     * procedure, or an empty string when there is none. The schedule id plays no part in the
     * match, and only the first matching row is read.
     */
    private String getMaintenanceUniqueId() {
        String id = "";
        String query = "SELECT asset_maintenance_id FROM asset_maintenances WHERE subsidiary_id = " +
                mSubsidiaryId + " AND asset_id = " + mAssetId + " AND procedure_id = " + mProcedureId +
                " AND is_uploaded = 0";

        Cursor cursor = MainApplication.briteDatabaseAsset.query(query);
        if(cursor != null && cursor.moveToFirst()) {
            id = cursor.getString(cursor.getColumnIndex("asset_maintenance_id"));
        }

        if(!cursor.isClosed()) {
            cursor.close();
        }

        return id;
    }

    /**
     * Subscribes to the saved maintenance row. On each emission it reads the condition, zone and
     * remarks, derives the zone's location and site, and selects the condition and site. Selecting
     * the site starts the cascade: for zone 12 in location 4 of site 2, the site spinner moves to
     * site 2, loadLocations preselects 4, and loadZones preselects 12.
     */
    private void loadViewOnlyData() {
        // An AtomicReference lets the lambda below set a value declared outside it; the remark
        // stays empty when no row is found.
        final AtomicReference<String> remark = new AtomicReference<>("");
        SqlDelightStatement sqlStatement = AssetMaintenances.FACTORY.SelectMaintenanceByUniqueId(mMaintenanceUniqueId);
        QueryObservable observable = MainApplication.briteDatabaseAsset.createQuery("asset_maintenances", sqlStatement.statement, sqlStatement.args);

        mDisposable.add(
                observable.observeOn(AndroidSchedulers.mainThread()).subscribe(query -> {
                    Cursor cursor = query.run();
                    if(cursor != null) {
                        if(cursor.moveToFirst()) {
                            mSelectedConditionId = cursor.getInt(cursor.getColumnIndex("asset_condition_id"));
                            mSelectedZoneId = cursor.getInt(cursor.getColumnIndex("zone_id"));
                            remark.set(cursor.getString(cursor.getColumnIndex("remarks")));

                            // Get site & location id from selected zone id
                            String query2 = "SELECT L._id AS location, S._id AS site" +
                                    " FROM zones Z" +
                                    " JOIN locations L ON L._id = Z.location_id AND L.subsidiary_id = Z.subsidiary_id" +
                                    " JOIN sites S ON S._id = L.site_id AND S.subsidiary_id = L.subsidiary_id" +
                                    " WHERE Z.subsidiary_id = " + mSubsidiaryId +
                                    " AND Z._id = " + mSelectedZoneId;

                            // Zones carry no site, so the site and location are reached by joining
                            // zone to location to site within the same subsidiary.
                            Cursor cursor2 = MainApplication.briteDatabaseAsset.query(query2);
                            if(cursor2 != null & cursor2.moveToFirst()) {
                                mSelectedSiteId = cursor2.getInt(cursor2.getColumnIndex("site"));
                                mSelectedLocationId = cursor2.getInt(cursor2.getColumnIndex("location"));
                            }

                            if(!cursor2.isClosed()) {
                                cursor2.close();
                            }
                        }
                    }
                    if(!cursor.isClosed()) {
                        cursor.close();
                    }

                    // If the condition and site lists arrived first, these selections take effect
                    // now; otherwise loadConditions and loadSites select the ids when their lists
                    // come.
                    mSpinnerCondition.setSelection(mConditionIds.indexOf(mSelectedConditionId));
                    mSpinnerSite.setSelection(mSiteIds.indexOf(mSelectedSiteId));
                    mEditTextRemark.setText(remark.toString());
                })
        );

    }

    /**
     * Rebuilds the path of each saved image from its row and refreshes the grid.
     */
    private void loadViewOnlyImages() {
        mImagePaths.clear();
        SqlDelightStatement sqlStatement = AssetMaintenanceImages.FACTORY.SelectImagesByMaintenanceUniqueId(mMaintenanceUniqueId);
        QueryObservable observable = MainApplication.briteDatabaseAsset.createQuery("asset_maintenance_images", sqlStatement.statement, sqlStatement.args);
        mDisposable.add(
                observable.observeOn(AndroidSchedulers.mainThread()).subscribe(query -> {
                    Cursor cursor = query.run();
                    if(cursor != null) {
                        if(cursor.moveToFirst()) {
                            while(!cursor.isAfterLast()) {
                                String imageName = cursor.getString(cursor.getColumnIndex("image_name"));
                                // A row with image_unique_id u1 and image_name photo.jpg maps to
                                // u1_photo.jpg in the maintenance folder. That is the name
                                // createAssetMaintenanceImage gave the file when the record was
                                // saved.
                                String imageUniqueId = cursor.getString(cursor.getColumnIndex("image_unique_id")) + "_" + imageName;
                                File file = new File(mAssetMaintenanceImageDir, imageUniqueId);
                                mImagePaths.add(file.getAbsolutePath());
                                cursor.moveToNext();
                            }
                        }
                    }
                    if(!cursor.isClosed()) {
                        cursor.close();
                    }

                    mImageAdapter.notifyDataSetChanged();
                })
        );
    }

    /**
     * Fills each step's answer text and choice ids from the saved detail rows, in the same forms
     * the live answer handlers produce, so the adapter draws both cases alike. One synchronous
     * query runs per step.
     */
    private void loadViewOnlyStepAnswers() {
        for (Step step : mStepData) {
            List<Integer> singleMultipleChoiceIds = new ArrayList<>();
            StringBuilder multipleChoices = new StringBuilder();

            // The LEFT JOIN keeps detail rows that have no step choice; their choice text then
            // comes back null.
            String query = "SELECT AMD.step_choice_id AS stepchoiceid, SC.choice AS choice, AMD.answer AS answer" +
                    " FROM asset_maintenance_details AMD" +
                    " LEFT JOIN step_choices SC ON SC._id = AMD.step_choice_id AND SC.subsidiary_id = AMD.subsidiary_id" +
                    " WHERE AMD.asset_maintenance_id = '" + mMaintenanceUniqueId + "'" +
                    " AND AMD.step_id = " + step.stepId;

            Cursor cursor = MainApplication.briteDatabaseAsset.query(query);
            if(cursor != null && cursor.moveToFirst()) {
                while(!cursor.isAfterLast()) {
                    int stepChoiceId = 0;
                    String choice = "";

                    // Choice columns are read only for the two multiple-choice types. Other types
                    // keep an id of 0 and an empty choice.
                    if(step.stepTypeId == 4 || step.stepTypeId == 3) {
                        stepChoiceId = cursor.getInt(cursor.getColumnIndex("stepchoiceid"));
                        choice = cursor.getString(cursor.getColumnIndex("choice"));
                    }

                    String answer = cursor.getString(cursor.getColumnIndex("answer"));

                    // For single-value types each row overwrites the answer, so with several rows
                    // the last one wins. The multiple-answer type accumulates instead: two rows
                    // with choices A and B give "- A", a newline, "- B" and a newline.
                    switch (step.stepTypeId) {

                        case 1: // Open ended
                            step.answer = answer;
                            break;

                        case 2: // Yes or no
                            // Stored answers are "1" and "0". They are turned back into the
                            // localized yes and no text, which createAssetMaintenanceDetail maps
                            // the other way; any other value leaves the answer unset.
                            if ("0".equals(answer)) {
                                step.answer = getString(R.string.all_no);
                            } else if("1".equals(answer)) {
                                step.answer = getString(R.string.all_yes);
                            }
                            break;

                        case 4: // Multiple choice, single answer
                            singleMultipleChoiceIds.add(stepChoiceId);
                            step.answer = choice;
                            break;

                        case 5: // Checkpoint
                            if ("0".equals(answer)) {
                                step.answer = getString(R.string.all_notcompleted);
                            } else if("1".equals(answer)) {
                                step.answer = getString(R.string.all_completed);
                            }
                            break;

                        case 3: // Multiple choice, multiple answer
                            singleMultipleChoiceIds.add(stepChoiceId);
                            multipleChoices.append("- ").append(choice).append("\n");
                            step.answer = multipleChoices.toString();
                            break;
                    }

                    cursor.moveToNext();
                }
                // Choice ids are replaced only when at least one detail row exists. For types
                // other than the two choice types the list ends up empty.
                step.stepChoiceId = singleMultipleChoiceIds;
            }

            if(!cursor.isClosed()) {
                cursor.close();
            }
        }
    }

    /**
     * Finds the views and builds the four spinner adapters and the two list adapters over this
     * fragment's lists. Both list adapters receive mViewOnly here. The steps are laid out
     * vertically and the image previews in two columns.
     */
    private void initializeViews() {
        mTextAssetCode = ((TextView) mView.findViewById(R.id.textview_maintenanceadd_assetcode));
        mTextProcedureTitle = ((TextView) mView.findViewById(R.id.textview_maintenanceadd_proceduretitle));
        mTextProcedureDescription = ((TextView) mView.findViewById(R.id.textview_maintenanceadd_proceduretdescription));

        // Step RecyclerView
        RecyclerView recyclerView = (RecyclerView) mView.findViewById(R.id.recyclerview_maintenanceadd_step);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new MaintenanceStepRecyclerViewAdapter(mContext, mStepData, mViewOnly);
        recyclerView.setAdapter(mAdapter);

        // Image RecyclerView
        RecyclerView imageRecyclerView = (RecyclerView) mView.findViewById(R.id.recyclerview_maintenanceadd_image);
        imageRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));
        mImageAdapter = new ImagePreviewRecyclerViewAdapter(mContext, mImagePaths, mViewOnly);
        imageRecyclerView.setAdapter(mImageAdapter);

        mTextConditionSpinnerError = ((TextView) mView.findViewById(R.id.textview_maintenanceadd_errortext_condition));
        mTextZoneSpinnerError = ((TextView) mView.findViewById(R.id.textview_maintenanceadd_errortext_zone));

        // General
        mSpinnerCondition = ((Spinner) mView.findViewById(R.id.spinner_maintenanceadd_condition));
        mSpinnerSite = ((Spinner) mView.findViewById(R.id.spinner_maintenanceadd_site));
        mSpinnerLocation = ((Spinner) mView.findViewById(R.id.spinner_maintenanceadd_location));
        mSpinnerZone = ((Spinner) mView.findViewById(R.id.spinner_maintenanceadd_zone));

        mConditionAdapter = setSpinnerItems(mSpinnerCondition, mConditionList);
        mSiteAdapter = setSpinnerItems(mSpinnerSite, mSiteList);
        mLocationAdapter = setSpinnerItems(mSpinnerLocation, mLocationList);
        mZoneAdapter = setSpinnerItems(mSpinnerZone, mZoneList);

        mEditTextRemark = ((EditText) mView.findViewById(R.id.edittext_maintenanceadd_remark));

        // Button
        mButtonAddImage = ((ImageButton) mView.findViewById(R.id.imagebutton_maintenanceadd_addimage));
    }

    /**
     * Desc: Load procedure information and display code, title and description
     */
    private void loadProcedureInfo() {
        // Title and description stay empty when the procedure is not found. This runs
        // synchronously, unlike the spinner loaders.
        String title = "";
        String description = "";

        String query = "SELECT * FROM procedures" +
                " WHERE subsidiary_id = " + mSubsidiaryId +
                " AND _id = " + mProcedureId;

        Cursor cursor = MainApplication.briteDatabaseAsset.query(query);
        if(cursor != null && cursor.moveToFirst()) {
            title = cursor.getString(cursor.getColumnIndex("title"));
            description = cursor.getString(cursor.getColumnIndex("description"));
        }

        if(!cursor.isClosed()) {
            cursor.close();
        }

        // The asset code shown is the barcode argument, not a value from the procedure row.
        mTextAssetCode.setText(mBarcode);
        mTextProcedureTitle.setText(title);
        mTextProcedureDescription.setText(description);
    }

    /**
     * Desc: Set items for spinner adapters
     * @param spinner
     * @param listItems
     */
    private ArrayAdapter<String> setSpinnerItems(Spinner spinner, List<String> listItems) {
        // The adapter is built over the given list itself and returned so the caller can notify it
        // after that list changes.
        ArrayAdapter<String> adapter = new ArrayAdapter<>(mContext, android.R.layout.simple_spinner_item, listItems);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);
        return adapter;
    }

    /**
     * Desc: Load list of asset condition
     *
     */
    private void loadConditions() {
        // Clear all collections
        mConditionList.clear();
        mConditionIds.clear();

        // Add empty data
        mConditionList.add(getString(R.string.spinner_please_select_condition));
        mConditionIds.add(0);

        SqlDelightStatement sqlDelightStatement = AssetConditions.FACTORY.SelectAssetConditionBySubsidiaryId(mSubsidiaryId);
        // createQuery ties the query to the asset_conditions table, so it runs once on subscribe
        // and again whenever that table changes through the same database.
        QueryObservable observable = MainApplication.briteDatabaseAsset.createQuery("asset_conditions", sqlDelightStatement.statement);

        mDisposable.add(
                observable.observeOn(AndroidSchedulers.mainThread())
                        .subscribe(query -> {
                            // Each row appends its description and its id at the same index, so
                            // spinner position 3 stands for the id at index 3 of mConditionIds.
                            Cursor cursor = query.run();
                            if(cursor != null) {
                                if(cursor.moveToFirst()) {
                                    while(!cursor.isAfterLast()) {
                                        String description = cursor.getString(cursor.getColumnIndex("description"));
                                        int id = cursor.getInt(cursor.getColumnIndex("_id"));
                                        mConditionList.add(description);
                                        mConditionIds.add(id);
                                        cursor.moveToNext();
                                    }
                                }
                                if(!cursor.isClosed()) {
                                    cursor.close();
                                }
                            }
                            // A saved condition that loadViewOnlyData read before this list came
                            // is selected now.
                            if(mSelectedConditionId > 0) {
                                mSpinnerCondition.setSelection(mConditionIds.indexOf(mSelectedConditionId));
                            }
                            mConditionAdapter.notifyDataSetChanged();
                        })
        );
    }

    /**
     * Desc: Load list of site
     */
    private void loadSites() {
        // Same live-query pattern as loadConditions, except that a site selection listener is
        // attached once the rows are in.
        SqlDelightStatement sqlDelightStatement = Sites.FACTORY.SelectSiteBySubsidiaryId(mSubsidiaryId);
        QueryObservable observable = MainApplication.briteDatabaseAsset.createQuery("sites", sqlDelightStatement.statement);
        mDisposable.add(
                observable.observeOn(AndroidSchedulers.mainThread())
                        .subscribe(query -> {
                            Cursor cursor = query.run();
                            if(cursor != null) {
                                // The reset runs on every emission, so a re-run rebuilds the list
                                // from the placeholder rather than appending to the old rows.
                                resetSiteList();
                                if(cursor.moveToFirst()) {
                                    while(!cursor.isAfterLast()) {
                                        String description = cursor.getString(cursor.getColumnIndex("description"));
                                        int id = cursor.getInt(cursor.getColumnIndex("_id"));
                                        mSiteList.add(description);
                                        mSiteIds.add(id);
                                        cursor.moveToNext();
                                    }

                                    // A saved site that loadViewOnlyData read before this list
                                    // came is selected now, before the selection is subscribed.
                                    if(mSelectedSiteId > 0) {
                                        mSpinnerSite.setSelection(mSiteIds.indexOf(mSelectedSiteId));
                                    }

                                    // RxBinding emits the current selection when subscribed, so
                                    // this immediately runs with position 0 (or the saved site's)
                                    // and puts the placeholder rows into the location and zone
                                    // lists. Position
                                    // 0 clears both lower lists, and any other position loads the
                                    // locations of that site's id.
                                    mDisposable.add(
                                            RxAdapterView.itemSelections(mSpinnerSite).subscribe(position -> {
                                                // A real site loads its locations by id. With sites
                                                // [placeholder 0, North 7], choosing position 1
                                                // calls loadLocations(7).
                                                if(mSiteList.size() > 0 && position > 0) {
                                                    loadLocations(mSiteIds.get(position));
                                                }

                                                if(position == 0) {
                                                    resetLocationList();
                                                    resetZoneList();
                                                }
                                            })
                                    );

                                    // Notified only when at least one site row came back. With no
                                    // sites, the spinner keeps only the placeholder and no
                                    // selection listener is attached.
                                    mSiteAdapter.notifyDataSetChanged();

                                }
                                if(!cursor.isClosed()) {
                                    cursor.close();
                                }
                            }
                        })
        );
    }

    /**
     * Desc: Load list of location
     * @param siteId
     */
    private void loadLocations(Integer siteId) {
        // Starts from every location of the subsidiary and narrows to one site when siteId is
        // above 0. The site listener passes the id at a position above 0.
        SqlDelightStatement sqlDelightStatement = Locations.FACTORY.SelectLocationBySubsidiaryId(mSubsidiaryId);
        QueryObservable observable = MainApplication.briteDatabaseAsset.createQuery("locations", sqlDelightStatement.statement);

        if(siteId != null && siteId > 0) {
            sqlDelightStatement = Locations.FACTORY.SelectLocationBySiteId(mSubsidiaryId, Long.valueOf(siteId));
            observable = MainApplication.briteDatabaseAsset.createQuery("locations", sqlDelightStatement.statement);
        }

        // Only the latest choice's query stays live, so an earlier one cannot refill the list.
        if (mLocationQuery != null) mDisposable.remove(mLocationQuery);
        mLocationQuery =
                observable.observeOn(AndroidSchedulers.mainThread())
                        .subscribe(query -> {
                            Cursor cursor = query.run();
                            if(cursor != null) {
                                // Resetting on each emission also returns the location spinner to
                                // the placeholder before the rows are appended.
                                resetLocationList();
                                if(cursor.moveToFirst()) {
                                    while(!cursor.isAfterLast()) {
                                        String description = cursor.getString(cursor.getColumnIndex("description"));
                                        int id = cursor.getInt(cursor.getColumnIndex("_id"));
                                        mLocationList.add(description);
                                        mLocationIds.add(id);
                                        cursor.moveToNext();
                                    }

                                    // Preselects the saved location in view-only mode. For a new
                                    // record mSelectedLocationId is 0, so the placeholder stays
                                    // selected.
                                    if(mSelectedLocationId > 0) {
                                        mSpinnerLocation.setSelection(mLocationIds.indexOf(mSelectedLocationId));
                                    }

                                    // The new subscription emits the current position at once. A
                                    // real location loads its zones, and the placeholder leaves
                                    // only the zone placeholder. For example, locations
                                    // [placeholder 0, Bay 4] at position 1 call loadZones(4).
                                    mDisposable.add(
                                            RxAdapterView.itemSelections(mSpinnerLocation).subscribe(position -> {
                                                if(mLocationIds.size() > 0 && position > 0) {
                                                    loadZones(mLocationIds.get(position));
                                                }

                                                if(position == 0) {
                                                    resetZoneList();
                                                }
                                            })
                                    );

                                    mLocationAdapter.notifyDataSetChanged();

                                }
                                if(!cursor.isClosed()) {
                                    cursor.close();
                                }
                            }
                        });
        // Added to the composite so that onDestroy disposes it together with every other
        // subscription.
        mDisposable.add(mLocationQuery);
    }

    /**
     * Desc: Load list of zone
     * @param locationId
     */
    private void loadZones(Integer locationId) {
        // Same shape as loadLocations: every zone of the subsidiary unless a location id above 0
        // narrows the query.
        SqlDelightStatement sqlDelightStatement = Zones.FACTORY.SelectZoneBySubsidiaryId(mSubsidiaryId);
        QueryObservable observable = MainApplication.briteDatabaseAsset.createQuery("zones", sqlDelightStatement.statement);

        if(locationId != null && locationId > 0) {
            sqlDelightStatement = Zones.FACTORY.SelectZonesByLocationId(mSubsidiaryId, Long.valueOf(locationId));
            observable = MainApplication.briteDatabaseAsset.createQuery("zones", sqlDelightStatement.statement);
        }

        if (mZoneQuery != null) mDisposable.remove(mZoneQuery);
        mZoneQuery =
                observable.observeOn(AndroidSchedulers.mainThread())
                        .subscribe(query -> {
                            // Resetting before the query runs means a null cursor still leaves
                            // just the zone placeholder on screen.
                            resetZoneList();
                            Cursor cursor = query.run();
                            if(cursor != null) {
                                resetZoneList();
                                if(cursor.moveToFirst()) {
                                    while(!cursor.isAfterLast()) {
                                        String description = cursor.getString(cursor.getColumnIndex("description"));
                                        int id = cursor.getInt(cursor.getColumnIndex("_id"));
                                        mZoneList.add(description);
                                        mZoneIds.add(id);
                                        cursor.moveToNext();
                                    }

                                    // Set the selected spinner position if a saved zone exists
                                    if(mSelectedZoneId > 0) {
                                        mSpinnerZone.setSelection(mZoneIds.indexOf(mSelectedZoneId));
                                    }

                                    // Notified only when rows exist. With no zones for the
                                    // location only the placeholder remains, so saving cannot pass
                                    // the zone check.
                                    mZoneAdapter.notifyDataSetChanged();
                                }
                                if(!cursor.isClosed()) {
                                    cursor.close();
                                }
                            }
                        });
        mDisposable.add(mZoneQuery);
    }

    /**
     * Desc: Clear site list
     */
    private void resetSiteList() {
        // Unlike the location and zone resets, this one neither notifies the adapter nor moves the
        // selection; loadSites notifies after appending the rows.
        mSiteList.clear();
        mSiteIds.clear();
        mSiteList.add(getString(R.string.spinner_please_select_site));
        mSiteIds.add(0);
    }

    /**
     * Desc: Clear location list
     */
    private void resetLocationList() {
        // Leaves only the placeholder row and selects it, so a location chosen for the previous
        // site is dropped.
        mLocationList.clear();
        mLocationIds.clear();
        mLocationList.add(getString(R.string.spinner_please_select_location));
        mLocationIds.add(0);
        mLocationAdapter.notifyDataSetChanged();
        mSpinnerLocation.setSelection(0);
    }

    /**
     * Desc: Clear zone list
     */
    private void resetZoneList() {
        // Runs whenever the site or location returns to its placeholder and before each zone load,
        // so a zone from an earlier location cannot stay selected.
        mZoneList.clear();
        mZoneIds.clear();
        mZoneList.add(getString(R.string.spinner_please_select_zone));
        mZoneIds.add(0);
        mZoneAdapter.notifyDataSetChanged();
        mSpinnerZone.setSelection(0);
    }

    /**
     * Desc: Load list of steps
     */
    private void loadSteps() {
        // Reads the procedure's steps synchronously, in query order, into the shared list. Because
        // of the LEFT JOIN, a step with no row in steps keeps a step type of 0 and a null title.
        mStepData.clear(); // Clear the existing list

        String query = "SELECT PS.step_id AS stepid, S.step_type_id AS steptypeid, S.title AS title, PS.is_required AS isrequired" +
                " FROM procedure_steps PS" +
                " LEFT JOIN steps S ON S._id = PS.step_id" +
                " WHERE PS.subsidiary_id = " + mSubsidiaryId +
                " AND PS.procedure_id = " + mProcedureId;

        Cursor cursor = MainApplication.briteDatabaseAsset.query(query);
        if(cursor != null) {
            while(cursor.moveToNext()) {
                Step step = new Step();
                int stepId = cursor.getInt(cursor.getColumnIndex("stepid"));
                int stepTypeId = cursor.getInt(cursor.getColumnIndex("steptypeid"));
                String title = cursor.getString(cursor.getColumnIndex("title"));
                // is_required is stored as an integer; any value above 0 counts as required.
                boolean isRequired = cursor.getInt(cursor.getColumnIndex("isrequired")) > 0 ? true : false;

                step.stepId = stepId;
                step.stepTypeId = stepTypeId;
                step.title = title;
                step.isRequired = isRequired;

                mStepData.add(step);
            }
        }
        if(!cursor.isClosed()) {
            cursor.close();
        }

        mAdapter.notifyDataSetChanged();

    }

    /**
     * Desc: Get the answer for every step and pass it to a step object
     * @param answerObject
     * @return String
     */
    private String getStepAnswer(Object answerObject) {
        // The expected object depends on the step type. Open ended takes a String, yes or no an
        // int, checkpoint a boolean, single choice a StepChoiceSingleAnswer and multiple choice a
        // list of StepChoiceMultipleAnswer. Any other type returns an empty string.
        int stepTypeId = mStepData.get(mStepPosition).stepTypeId;
        String answer = "";

        switch (stepTypeId) {
            case 1: // Open ended
                answer = getOpenEndedStepAnswer(answerObject);
                break;

            case 5: // Checkpoint
                answer = getCheckpointStepAnswer(answerObject);
                break;

            case 2: // Yes or no
                answer = getYesNoStepAnswer(answerObject);
                break;

            case 4: // Multiple choice, single answer
                answer = getMultipleChoiceSingleAnswerStepAnswer(answerObject);
                break;

            case 3: // Multiple choice, multiple answer
                answer = getMultipleChoiceMultipleAnswerStepAnswer(answerObject);
                break;
        }

        return answer;
    }

    /**
     * Text made only of spaces is kept as an answer, because only a truly empty string is turned
     * into null.
     */
    private String getOpenEndedStepAnswer(Object answer) {
        String openEndedAnswer = (String) answer;

        if(openEndedAnswer.isEmpty()) {
            openEndedAnswer = null; // Set it to null in order for code to check
        }

        return openEndedAnswer;
    }

    /**
     * Maps 1 to the yes text and 2 to the no text. Any other value, such as 0, gives null, so the
     * step counts as unanswered. These input codes differ from the stored ones:
     * createAssetMaintenanceDetail writes yes as "1" and no as "0".
     */
    private String getYesNoStepAnswer(Object answer) {
        int yesNo = (int) answer;
        String yesNoAnswer = null;

        if(yesNo == 1) {
            yesNoAnswer = getString(R.string.all_yes);
        } else if (yesNo == 2){
            yesNoAnswer = getString(R.string.all_no);
        }

        return yesNoAnswer;
    }

    /**
     * Desc: Get the String representation of every selected checkbox
     * @param answer
     * @return Formatted String of selected choices
     */
    private String getMultipleChoiceMultipleAnswerStepAnswer(Object answer) {
        // Collects every checked box in list order. With A and C checked out of A, B and C, the
        // answer is "- A", a newline, "- C" and a newline, and the choice ids become the ids of A
        // and C.
        List<MaintenanceStepDialogFragment.StepChoiceMultipleAnswer> stepChoiceMultipleAnswerList = (List<MaintenanceStepDialogFragment.StepChoiceMultipleAnswer>) answer;
        StringBuilder multipleChoiceMultipleAnswer = new StringBuilder();
        List<Integer> multipleStepChoiceId = new ArrayList<>();

        for (MaintenanceStepDialogFragment.StepChoiceMultipleAnswer s : stepChoiceMultipleAnswerList) {
            if(s.checkBox.isChecked()) {
                multipleChoiceMultipleAnswer.append("- ").append(s.choice).append("\n");
                multipleStepChoiceId.add(s.stepChoiceId);
            }
        }

        // Append Step Choice Ids to answer
        mStepData.get(mStepPosition).stepChoiceId = multipleStepChoiceId;

        // The choice ids are replaced even when nothing is checked. An empty list then makes
        // saveMaintenanceData write no detail row for this step, while the null return marks the
        // step unanswered.
        if(multipleChoiceMultipleAnswer.toString().isEmpty()) {
            return null;
        }

        return multipleChoiceMultipleAnswer.toString();
    }

    /**
     * Desc: Get the String representation of spinner selected item
     * @param answer
     * @return Selected choice of user
     */
    private String getMultipleChoiceSingleAnswerStepAnswer(Object answer) {
        // When the choice ids are null, saveMaintenanceData still writes one detail row for this
        // step, with neither a choice nor an answer.
        MaintenanceStepDialogFragment.StepChoiceSingleAnswer stepChoiceSingleAnswer = (MaintenanceStepDialogFragment.StepChoiceSingleAnswer) answer;
        String multipleChoiceSingleAnswer = null;
        List<Integer> singleStepChoiceId = new ArrayList<>();

        // Position 0 is the spinner placeholder and gives a null answer and a null stepChoiceId.
        // stepChoiceId holds the choice only when a real choice is picked.
        if(stepChoiceSingleAnswer.spinnerPosition != 0) {
            multipleChoiceSingleAnswer = stepChoiceSingleAnswer.choice;
            singleStepChoiceId.add(stepChoiceSingleAnswer.stepChoiceId);

            // Append Step Choice Id to answer
            mStepData.get(mStepPosition).stepChoiceId = singleStepChoiceId;
        } else {
            mStepData.get(mStepPosition).stepChoiceId = null;
        }

        return multipleChoiceSingleAnswer;
    }

    /**
     * Desc: Change boolean data from toggle button into understandable answer.
     * @param answer
     * @return Completed | Not Completed
     */
    private String getCheckpointStepAnswer(Object answer) {
        // Both values produce a text, so once its toggle reports a value, a checkpoint step counts
        // as answered even when it is not completed.
        boolean checkpointStep = (boolean) answer;
        String checkpointAnswer = "";

        if(checkpointStep) {
            checkpointAnswer = getString(R.string.all_completed);
        } else {
            checkpointAnswer = getString(R.string.all_notcompleted);
        }

        return checkpointAnswer;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // The save item is shown only when the screen is editable.
        inflater.inflate(R.menu.toolbar_maintenance_add_activity, menu);

        if (mViewOnly) {
            menu.findItem(R.id.toolbar_save).setVisible(false);
        } else {
            menu.findItem(R.id.toolbar_save).setVisible(true);
        }

        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Save hides the keyboard and asks for confirmation; any other item goes to the default
        // handling.
        final int id = item.getItemId();

        switch (id) {
            case R.id.toolbar_save:
                SystemUtils.hideSoftKeyboard(getActivity());
                showSaveDataDialog();
                return true;

        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void handleNewLocation(Location location) {
        // Each fix overwrites the previous one, so the saved rows carry the most recent position
        // known at save time.
        mGPSLat = location.getLatitude();
        mGPSLong = location.getLongitude();
    }

    @Override
    public void onDetach() {
        super.onDetach();

    }

    /**
     * Title: Save Maintenance Data Dialog
     * Description: Shows a Dialog to confirm the user save data.
     */
    private void showSaveDataDialog() {
        // Validation runs only after the user confirms. On failure the error captions and the
        // snackbar appear and the form stays open; the dialog is dismissed in both cases.
        DialogHelper dh = new DialogHelper(getActivity());
        String title = getString(R.string.dialog_title_save_data);
        String message = getString(R.string.dialog_message_confirm_save_data);
        String positive = getString(R.string.dialog_confirm);
        String cancel = getString(R.string.all_cancel);

        DialogInterface.OnClickListener saveButtonHandler = (dialog, which) -> {
            // Check if there are any unfilled fields
            if(isRequiredFieldNotFilled()) {
                showErrorSnackBar();
            } else {
                saveMaintenanceData();
            }
            dialog.dismiss();
        };

        DialogInterface.OnClickListener cancelButtonHandler = (dialog, which) -> {
            dialog.dismiss();
        };

        dh.createAlertDialog(title, message, positive, cancel, null, false, saveButtonHandler, cancelButtonHandler).show();
    }

    /**
     * Desc: Check if required fields has been filled out
     * @return boolean
     */
    private boolean isRequiredFieldNotFilled() {
        // Every check runs without stopping at the first failure, so all step flags and both error
        // captions are refreshed together. Site and location are not checked directly, because
        // zones load only after a real location is chosen, and locations only after a real site.
        boolean isError = false;

        if(isRequiredStepNotAnswered()) {
            isError = true;
        }

        // Check spinner
        if(mSpinnerCondition.getSelectedItemPosition() == 0) {
            mTextConditionSpinnerError.setVisibility(View.VISIBLE);
            isError = true;
        } else {
            mTextConditionSpinnerError.setVisibility(View.GONE);
        }

        if(mSpinnerZone.getSelectedItemPosition() == 0) {
            mTextZoneSpinnerError.setVisibility(View.VISIBLE);
            isError = true;
        } else {
            mTextZoneSpinnerError.setVisibility(View.GONE);
        }

        return isError;
    }

    /**
     * Flags each required step whose answer is null or empty, clears the flag on every other step,
     * and redraws the list. Step type 6 is exempt, and an optional step never blocks saving.
     */
    private boolean isRequiredStepNotAnswered() {
        boolean isError = false;

        for(Step s : mStepData) {
            if(s.isRequired) {
                // Step type 6 never needs an answer
                if(s.stepTypeId != 6) {
                    if (s.answer == null || s.answer.isEmpty()) {
                        s.isRequiredStepNotAnswered = true;
                        isError = true;
                    } else {
                        s.isRequiredStepNotAnswered = false;
                    }
                } else {
                    s.isRequiredStepNotAnswered = false;
                }
            } else {
                s.isRequiredStepNotAnswered = false;
            }
        }

        mAdapter.notifyDataSetChanged();
        return isError;
    }

    /**
     * Title: Error Snackbar
     * Description: Shows a snackbar if user try to save while field has not been filled
     */
    private void showErrorSnackBar() {
        // Shown on the fragment's root view with a red background.
        Snackbar snackbar = Snackbar.make(mView, getString(R.string.error_fill_required_field), Snackbar.LENGTH_SHORT);
        snackbar.setActionTextColor(ContextCompat.getColor(mContext, R.color.white));
        View snackbarview = snackbar.getView();
        snackbarview.setBackgroundColor(ContextCompat.getColor(mContext, R.color.red));
        snackbar.show();
    }

    /**
     * Writes the record only after validation. It stamps the complete time, settles the
     * coordinates, and inserts the maintenance row under a fresh UUID. The detail rows and image
     * rows follow under that same id, and the activity is closed last.
     */
    private void saveMaintenanceData() {
        mCompleteTime = DateUtils.getDatabaseFormatDateTime();

        // In case user do not trigger a location update, get current location using getLastLocation()
        Location currentLocation = mLocationProvider.requestLastLocation();
        // The fallback applies only when no fix has come in. The coordinates stay null when the
        // provider has no last location either.
        if (mGPSLat == null && mGPSLong == null && currentLocation != null) {
            mGPSLat = currentLocation.getLatitude();
            mGPSLong = currentLocation.getLongitude();
        }

        // Unique Id of the maintenance record
        String uniqueId = SystemUtils.getUUID();

        // Begin Insert //
        // Insert AssetMaintenance
        ContentValues cvAssetMaintenance = createAssetMaintenance(uniqueId);
        MainApplication.briteDatabaseAsset.insert("asset_maintenances", cvAssetMaintenance);

        // Insert AssetMaintenanceDetails
        for(Step s : mStepData) {
            // Choice steps write one detail row per chosen id; other steps write exactly one row.
            // A multiple-answer step with choices 5 and 9 writes two rows whose step_choice_id and
            // answer are 5 and 9. A choice step with null ids writes one row with -1, which leaves
            // both columns out.
            if(s.stepTypeId == 4 || s.stepTypeId == 3) {
                if(s.stepChoiceId != null) {
                    for (Integer id : s.stepChoiceId) { // Make sure to save step choice id to database
                        ContentValues cvAssetMaintenanceDetail = createAssetMaintenanceDetail(uniqueId, s, id);
                        MainApplication.briteDatabaseAsset.insert("asset_maintenance_details", cvAssetMaintenanceDetail);
                    }
                } else {
                    ContentValues cvAssetMaintenanceDetail = createAssetMaintenanceDetail(uniqueId, s, -1);
                    MainApplication.briteDatabaseAsset.insert("asset_maintenance_details", cvAssetMaintenanceDetail);
                }
            } else {
                ContentValues cvAssetMaintenanceDetail = createAssetMaintenanceDetail(uniqueId, s, -1);
                MainApplication.briteDatabaseAsset.insert("asset_maintenance_details", cvAssetMaintenanceDetail);
            }
        }

        // If there are images, create one AssetMaintenanceImage table row per image
        for (String path : mImagePaths) {
            // Each image row also renames its file on disk. After a successful rename the path
            // held in mImagePaths no longer names the file.
            ContentValues cvAssetMaintenanceImage = createAssetMaintenanceImage(uniqueId, path);
            MainApplication.briteDatabaseAsset.insert("asset_maintenance_images", cvAssetMaintenanceImage);
        }

        // The activity closes right after the inserts.
        getActivity().finish();

    }

    /**
     * Builds the maintenance header row. The condition and zone columns are written only when
     * their spinners are past the placeholder; otherwise they are left out. The coordinates may be
     * null.
     */
    private ContentValues createAssetMaintenance(String uniqueId) {
        ContentValues cv = new ContentValues();
        cv.put("subsidiary_id", mSubsidiaryId);
        cv.put("asset_maintenance_id", uniqueId);
        cv.put("procedure_id", mProcedureId);
        cv.put("document_status_id", 1);
        cv.put("date", DateUtils.getDatabaseFormatDateTime());
        cv.put("code", mBarcode);
        cv.put("asset_id", mAssetId);

        // For example, condition position 2 with ids [0, 3, 8] stores 8.
        int conditionPosition = mSpinnerCondition.getSelectedItemPosition();
        if(conditionPosition > 0) {
            if(mConditionIds.size() > 0) {
                cv.put("asset_condition_id", mConditionIds.get(conditionPosition));
            }
        }

        int zonePosition = mSpinnerZone.getSelectedItemPosition();
        if(zonePosition > 0) {
            if(mZoneIds.size() > 0) {
                cv.put("zone_id", mZoneIds.get(zonePosition));
            }
        }

        cv.put("user_id", mUserId);
        cv.put("schedule_id", mScheduleId);
        cv.put("begin_time", mBeginTime);
        cv.put("complete_time", mCompleteTime);
        cv.put("gps_latitude", mGPSLat);
        cv.put("gps_longitude", mGPSLong);
        cv.put("remarks", mEditTextRemark.getText().toString());
        cv.put("is_scanned", 1);
        return cv;
    }

    private ContentValues createAssetMaintenanceDetail(String uniqueId, Step step, int stepChoiceId) {
        // Encodes the step's answer by type. Open ended keeps its text, and yes or no and
        // checkpoint turn the localized text back into "1" or "0". The choice types put the choice
        // id in both step_choice_id and answer unless it is -1. Other types, and unanswered yes or
        // no and checkpoint steps, get no answer column. Each detail row gets its own UUID.
        String detailUniqueId = SystemUtils.getUUID();
        ContentValues cv = new ContentValues();
        cv.put("subsidiary_id", mSubsidiaryId);
        cv.put("asset_maintenance_detail_id", detailUniqueId);
        cv.put("asset_maintenance_id", uniqueId);
        cv.put("step_id", step.stepId);

        if(step.stepTypeId == 1) {
            cv.put("answer", step.answer);
        } else if(step.stepTypeId == 2) {
            if(step.answer != null) {
                // Matching uses the same string resources the answer handlers produced, so both
                // sides read the text of the current locale.
                if (step.answer.equals(getString(R.string.all_yes))) {
                    cv.put("answer", "1");
                } else if (step.answer.equals(getString(R.string.all_no))) {
                    cv.put("answer", "0");
                }
            }
        } else if(step.stepTypeId == 4 || step.stepTypeId == 3) {

            if (stepChoiceId != -1) {
                cv.put("step_choice_id", stepChoiceId);
                cv.put("answer", stepChoiceId);
            }

        } else if (step.stepTypeId == 5) {
            if(step.answer != null) {
                if (step.answer.equals(getString(R.string.all_completed))) {
                    cv.put("answer", "1");
                } else if (step.answer.equals(getString(R.string.all_notcompleted))) {
                    cv.put("answer", "0");
                }
            }
        }

        cv.put("date", DateUtils.getDatabaseFormatDateTime());
        cv.put("code", mBarcode);
        cv.put("asset_id", mAssetId);
        cv.put("user_id", mUserId);
        cv.put("schedule_id", mScheduleId);
        cv.put("begin_time", mBeginTime);
        cv.put("complete_time", mCompleteTime);
        cv.put("gps_latitude", mGPSLat);
        cv.put("gps_longitude", mGPSLong);

        return cv;

    }

    /**
     * Renames the photo to a fresh UUID, an underscore and its original name in the same folder,
     * and records the original name and the UUID separately. For /dir/x.jpg with id u1 the file
     * becomes /dir/u1_x.jpg, the same path loadViewOnlyImages rebuilds. A failed rename is logged
     * and the row is still returned.
     */
    private ContentValues createAssetMaintenanceImage(String uniqueId, String imagePath) {
        File file = new File(imagePath);
        String originalFilename = file.getName();
        String imageUniqueId = SystemUtils.getUUID();
        String filename = imageUniqueId + "_" + originalFilename;
        String parentPath = file.getParent();
        File newFilename = new File(parentPath, filename);
        String rowUniqueId = SystemUtils.getUUID();

        // Rename file with the image unique id as prefix
        try {
            FileUtils.renameFile(file, newFilename);
        }catch (Exception e) {
            Timber.e(e, e.getMessage());
        }

        ContentValues cv = new ContentValues();
        cv.put("subsidiary_id", mSubsidiaryId);
        cv.put("asset_maintenance_image_id", rowUniqueId);
        cv.put("asset_maintenance_id", uniqueId);
        cv.put("image_name", originalFilename);
        cv.put("image_unique_id", imageUniqueId);
        cv.put("date", DateUtils.getDatabaseFormatDateTime());
        cv.put("code", mBarcode);
        cv.put("asset_id", mAssetId);
        cv.put("user_id", mUserId);
        cv.put("schedule_id", mScheduleId);
        cv.put("begin_time", mBeginTime);
        cv.put("complete_time", mCompleteTime);
        cv.put("gps_latitude", mGPSLat);
        cv.put("gps_longitude", mGPSLong);
        return cv;
    }

    /**
     * Desc: Launch system default camera app to take picture
     */

    private void startCameraActivity() {
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        // The camera is started only if some app can handle the capture intent. The target file
        // path is fixed first and passed as the output URI, so the picture is written there.
        if(cameraIntent.resolveActivity(mContext.getPackageManager()) !=null) {
            File imageFile = getImageFile();
            if(imageFile != null) {
                Uri uri;
                if(SystemUtils.getSDKVersion() >= 24) {
                    // Due to SDK 24 update, application no longer able to access actual file URI.
                    // Need to use file provider to grant access
                    uri = FileProvider.getUriForFile(mContext, "com.dravedex.smartasset.fileprovider", imageFile);
                } else {
                    uri = Uri.fromFile(imageFile);
                }
                cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                // The result comes back to onActivityResult under REQUEST_CODE_CAMERA.
                startActivityForResult(cameraIntent, REQUEST_CODE_CAMERA);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // On success the pending path is added, the file is passed to ImageUtils.imageResize with
        // the first two values of IMAGE_QUALITY_HIGH, and the grid is refreshed. On cancel the
        // pending file is deleted. Any other result code is ignored.
        if(requestCode == REQUEST_CODE_CAMERA) {
            switch (resultCode) {
                case Activity.RESULT_OK:
                    mImagePaths.add(mCurrentPhotoPath);

                    // Resize image
                    File file = new File(mCurrentPhotoPath);
                    ImageUtils.imageResize(file, Constants.IMAGE_QUALITY_HIGH[0], Constants.IMAGE_QUALITY_HIGH[1]);
                    mImageAdapter.notifyDataSetChanged();
                    break;

                case Activity.RESULT_CANCELED:
                    // User changed his or her mind, delete image from directory
                    File imageFile = new File(mCurrentPhotoPath);
                    imageFile.delete();
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Desc: Create the file for the photo taken by system default camera app
     * @return Image file, or null on failure
     */
    private File getImageFile() {
        // Create an image file name
        String timeStamp = DateUtils.getFormattedDateTime(DateUtils.getDateTimeNow(), "yyyyMMdd'T'HHmmss");
        // The name is a time stamp in yyyyMMdd'T'HHmmss form plus .jpg. This method only builds
        // the path and stores it in mCurrentPhotoPath; the camera creates the file. A failed
        // mkdirs is logged, but the file is still returned.
        String imageFileName = timeStamp + ".jpg";

        File storageDir = new File(mAssetMaintenanceImageDir);
        if(!storageDir.exists() && !storageDir.mkdirs()) {
            Log.e(TAG, "PERMISSION REQUIRED!");
        }

        File image = null;

        try {
            image = new File(storageDir, imageFileName);
            mCurrentPhotoPath = image.getAbsolutePath();
        } catch (Exception e) {
            Log.e(TAG, e.getMessage(), e);
        }

        return image;
    }

    @Override
    public void onResume() {
        // Location updates run only while the fragment is resumed.
        super.onResume();
        mLocationProvider.connect(); // Reconnect location provider
    }

    @Override
    public void onPause() {
        super.onPause();
        mLocationProvider.disconnect();
    }

    @Override
    public void onDestroy() {
        // Subscriptions last until destroy, so with the retained instance they persist across
        // rotation.
        if (mDisposable != null && !mDisposable.isDisposed()) mDisposable.dispose();

        // When the activity is not finishing, the provider object is kept; when it is finishing,
        // the provider is disposed and dropped.
        if(getActivity().isFinishing()) {
            mLocationProvider.dispose();
            mLocationProvider = null;
        }
        super.onDestroy();
    }

    /**
     * Per-step state shared with the step adapter. The step type values handled here are 1 open
     * ended, 2 yes or no, 3 multiple choice with multiple answers, 4 multiple choice with a single
     * answer, 5 checkpoint, and 6, which is exempt from the required check.
     */
    public class Step {
        public int stepId;
        public int stepTypeId;
        public String title;
        /**
         * Read from is_required; only required steps are validated.
         */
        public boolean isRequired;
        public String answer; // multiple choices for multiple answer will be separated with -
        public List<Integer> stepChoiceId; // To hold multiple choice single or multiple answer step choice id
        /**
         * Set by isRequiredStepNotAnswered on each save attempt.
         */
        public boolean isRequiredStepNotAnswered;
    }

}
