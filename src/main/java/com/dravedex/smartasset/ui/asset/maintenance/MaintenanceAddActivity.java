package com.dravedex.smartasset.ui.asset.maintenance;

import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.dravedex.smartasset.R;
import com.dravedex.smartasset.common.helper.PreferenceHelper;
import com.dravedex.smartasset.ui.MainApplication;
import com.dravedex.smartasset.ui.base.SAActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Opens the maintenance flow for one schedule. A single procedure goes straight to the add form;
 * otherwise the procedure list is shown first.
 */
public class MaintenanceAddActivity extends SAActivity
        implements MaintenanceProcedureListFragment.OnProcedureSelected{

    /**
     * These keys must match the extras the caller puts in the intent.
     */
    public static String ASSET_ID = "AssetId";
    public static String ASSET_DESCRIPTION = "AssetDescription";
    public static String BARCODE = "Barcode";
    public static String SCHEDULE_ID = "ScheduleId";

    private int mAssetId;
    private String mBarcode;
    private String mAssetDescription = "";
    private int mScheduleId;
    private int mProcedureCount;
    private long mSubsidiaryId = 0L;
    private Fragment mFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        //call super method
        super.onCreate(savedInstanceState);

        //set content view
        setContentView(R.layout.activity_asset_maintenance);

        //display the toolbar
        displayActionBar();

        //get extras from the bundle
        Bundle extras = this.getIntent().getExtras();

        //get user shared preferences
        SharedPreferences sharedPreferences = PreferenceHelper.getSharedPreferences(this,
                this.getString(R.string.pref_name_user));

        //get subsidiary id from shared preference
        mSubsidiaryId = PreferenceHelper.getLong(R.string.pref_key_subsidiary_id, 0L,
                this, sharedPreferences);

        // Without extras the ids stay 0, the barcode stays null and the description stays empty.
        if(extras != null){

            //get asset id
            mAssetId = extras.getInt(ASSET_ID);

            //get barcode
            mBarcode = extras.getString(BARCODE);

            //get schedule id
            mScheduleId = extras.getInt(SCHEDULE_ID);

            //get asset description
            mAssetDescription = extras.getString(ASSET_DESCRIPTION);

        }

        // On recreation the fragment manager restores the shown fragment, and mProcedureCount
        // stays 0, so back handling then depends only on the list fragment check.
        if(savedInstanceState == null){

            //get the procedure ids
            List<Integer> procedureIds = getProcedureIds();

            //get procedure count
            mProcedureCount = procedureIds.size();

            //initialized fragment string
            String fragName = "";

            //check procedure count
            if(mProcedureCount == 1){

                //initialize maintenance add fragment
                mFragment = MaintenanceAddFragment.newInstance(mAssetId, mBarcode, mScheduleId, procedureIds.get(0));
                // This tag is what onBackPressed looks up.
                fragName = MaintenanceAddFragment.class.getSimpleName();

            }else{

                //initialize fragment
                mFragment = MaintenanceProcedureListFragment
                        .newInstance(mAssetId, mAssetDescription, mBarcode, mScheduleId);
                // Zero or several procedures go to the list fragment.
                fragName = MaintenanceProcedureListFragment.class.getSimpleName();

            }

            //replace the fragment to the content view
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.frame_content, mFragment, fragName)
                    .addToBackStack(null)
                    .commit();
        }
    }

    /**
     * onOptionsItemSelected lifecycle method
     * @param item menu item
     * @return boolean
     */
    @Override
    public boolean onOptionsItemSelected (MenuItem item){

        // Up navigation behaves exactly like back.
        if(item.getItemId() == android.R.id.home){
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {

        //get fragment maintenance procedure list fragment
        Fragment fragment = getSupportFragmentManager()
                .findFragmentByTag(MaintenanceProcedureListFragment.class.getSimpleName());

        // The first fragment was added to the back stack, so popping it would leave an empty
        // frame. From the list or a single-procedure form, the activity finishes instead.
        if((fragment != null && fragment.isVisible()) || mProcedureCount == 1){

            finish();
        }else{

            super.onBackPressed();
        }
    }

    /**
     * display the action bar
     */
    private void displayActionBar(){

        //set toolbar
        Toolbar toolbar = (Toolbar) findViewById(R.id.layout_toolbar);
        this.setSupportActionBar(toolbar);

        //change actionbar title
        this.setTitle(getString(R.string.title_maintenance));

        //set ActionBar
        ActionBar ab = this.getSupportActionBar();

        //validate the Action Bar
        if (ab != null) {

            //enable up navigation
            ab.setDisplayHomeAsUpEnabled(true);
        }
    }

    /**
     * onProcedureSelected callback method
     * @param procedureId procedureId
     */
    @Override
    public void onProcedureSelected(int procedureId) {

        //replace the fragment
        mFragment =
            MaintenanceAddFragment.newInstance(mAssetId, mBarcode, mScheduleId, procedureId);
        // The form goes on the back stack so back returns to the procedure list.
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.frame_content, mFragment, MaintenanceAddFragment.class.getSimpleName())
                .addToBackStack(null)
                .commit();
    }

    /**
     * method to get a list of procedure ids for the schedule
     * @return List<Integer>
     */
    private List<Integer> getProcedureIds(){

        //select all from procedures by schedule id
        String baseQuery = "SELECT * FROM schedule_procedures WHERE subsidiary_id = " + mSubsidiaryId
                + " AND schedule_id = " + mScheduleId;

        //initialize procedure ids list
        List<Integer> procedureIds = new ArrayList<>();

        //start query
        Cursor cursor = MainApplication.briteDatabaseAsset.query(baseQuery);

        // A null cursor yields an empty list, which leads to the list fragment.
        if(cursor != null){

            while (cursor.moveToNext()){

                //add procedure id to the list
                procedureIds.add(cursor.getInt(cursor.getColumnIndex("procedure_id")));
            }
        }

        //close the cursor
        if(cursor != null && !cursor.isClosed()) cursor.close();

        // Ids are in query order, and the first is used when there is exactly one.
        return procedureIds;
    }
}
