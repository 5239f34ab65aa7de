/*
 * Shows the procedures linked to one maintenance schedule, with the asset barcode and description
 * above them, and passes the host's OnProcedureSelected listener to the row adapter. newInstance
 * packs the asset and schedule values into arguments, and onCreate copies them into fields.
 * onCreateView reads the subsidiary id from the user preferences, builds the list and starts a
 * live SQLBrite query that refills mProcedureData on each emission. The fragment is retained, and
 * the state of mDisposable decides whether onCreateView rebuilds the view: onDetach disposes it,
 * so the first onCreateView after a re-attach builds a fresh view and query.
 */
package com.dravedex.smartasset.ui.asset.maintenance;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dravedex.smartasset.R;
import com.dravedex.smartasset.adapter.MaintenanceProcedureListRecyclerViewAdapter;
import com.dravedex.smartasset.common.helper.PreferenceHelper;
import com.dravedex.smartasset.ui.MainApplication;
import com.squareup.sqlbrite2.QueryObservable;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;

public class MaintenanceProcedureListFragment extends Fragment {

    public static final String TAG = MaintenanceProcedureListFragment.class.getSimpleName();

    /**
     * Bundle keys shared by newInstance and onCreate; a value stored under one key is read back
     * under the same key, so renaming only one side leaves the field at its default (0 or null).
     */
    public static String ARG_ASSETID = "AssetId";
    public static String ARG_BARCODE = "Barcode";
    public static String ARG_ASSETDESCRIPTION = "AssetDescription";
    public static String ARG_SCHEDULEID = "ScheduleId";

    //variables
    private int mAssetId;
    private String mBarcode;
    private String mAssetDescription = "";
    /**
     * Read from the user preferences in onCreateView, 0 when the preference is absent; together
     * with mScheduleId it picks the schedule_procedures rows to show.
     */
    private long mSubsidiaryId = 0L;
    private int mScheduleId;
    /**
     * Cleared and refilled in place by each query emission and never reassigned, so the list
     * reference handed to the adapter constructor is the one that gets updated.
     */
    private List<Procedure> mProcedureData = new ArrayList<>();
    /**
     * Holds the query subscription, and its disposed state also tells onCreateView to rebuild:
     * onDetach disposes it, and a disposed composite cannot keep new subscriptions.
     */
    private CompositeDisposable mDisposable;

    //ui variables
    private View mView;
    private MaintenanceProcedureListRecyclerViewAdapter mAdapter;
    /**
     * Set in onAttach only when the host implements OnProcedureSelected and cleared in onDetach;
     * it is passed to the adapter when the view is built, so it is null there if the host does not
     * implement the interface.
     */
    private OnProcedureSelected mListener;

    public MaintenanceProcedureListFragment() {
        // Required empty public constructor
    }

    /**
     * For example, newInstance(7, "Pump", "B-100", 3) is read back in onCreate as mAssetId 7,
     * mAssetDescription "Pump", mBarcode "B-100" and mScheduleId 3.
     */
    public static MaintenanceProcedureListFragment newInstance(int assetId,
                                                               String assetDescription,
                                                               String barcode,
                                                               int scheduleId) {

        MaintenanceProcedureListFragment fragment = new MaintenanceProcedureListFragment();

        //initialize arguments
        Bundle arguments = new Bundle();
        arguments.putInt(ARG_ASSETID, assetId);
        arguments.putString(ARG_ASSETDESCRIPTION, assetDescription);
        arguments.putString(ARG_BARCODE, barcode);
        arguments.putInt(ARG_SCHEDULEID, scheduleId);
        fragment.setArguments(arguments);

        return fragment;
    }

    /**
     * onCreate lifecycle method
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // With a retained instance, onCreate is not run again after a configuration change, so the
        // arguments are copied into the fields only once per fragment object.
        super.onCreate(savedInstanceState);

        //save data
        setRetainInstance(true);

        //get arguments
        if (getArguments() != null) {

            //get asset id
            mAssetId = getArguments().getInt(ARG_ASSETID);

            //get barcode
            mBarcode = getArguments().getString(ARG_BARCODE);

            //get schedule id
            mScheduleId = getArguments().getInt(ARG_SCHEDULEID);

            //get asset description
            mAssetDescription = getArguments().getString(ARG_ASSETDESCRIPTION);
        }
    }

    /**
     * onCreateView lifecycle method
     * @param inflater inflater
     * @param container container
     * @param savedInstanceState savedInstanceState
     * @return View
     */
    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {

        //retain cycle
        if(mDisposable == null || mDisposable.isDisposed()){

            //inflate the layout
            mView = inflater.inflate(R.layout.fragment_maintenance_procedure_list, container, false);

            //get context
            Context context = getContext();

            //get user shared preferences
            SharedPreferences sharedPreferences = PreferenceHelper.getSharedPreferences(context,
                    this.getString(R.string.pref_name_user));

            //get subsidiary id
            mSubsidiaryId = PreferenceHelper.getLong(R.string.pref_key_subsidiary_id, 0L,
                    context, sharedPreferences);

            //initialize composite disposable
            mDisposable = new CompositeDisposable();

            //set asset info
            setAssetInfo();

            //bind the recyclerview object
            RecyclerView mRecyclerView = mView.findViewById(R.id.recyclerview_maintenanceprocedurelist);

            //setup the recycler view
            mRecyclerView.setNestedScrollingEnabled(false);
            mRecyclerView.setLayoutManager(new LinearLayoutManager(context));

            //inflate divider
            mRecyclerView.addItemDecoration(new DividerItemDecoration(context, DividerItemDecoration.VERTICAL));

            //attach adapter
            mAdapter = new MaintenanceProcedureListRecyclerViewAdapter(context, mProcedureData, mListener);

            //set the adapter
            mRecyclerView.setAdapter(mAdapter);

            //initialize the procedure data
            updateProcedureList();
        }

        // While mDisposable is still live, the view built by an earlier call is returned
        // unchanged, along with its adapter and running query.
        return mView;
    }

    /**
     * onAttach lifecycle method
     * @param context context
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // A host without the interface only gets an error logged, not an exception, so the
        // fragment keeps running with a null listener.
        if (context instanceof OnProcedureSelected) {

            //attach parent listener
            mListener = (OnProcedureSelected) context;
        } else {
            Log.e(TAG, context.toString()
                    + " must implement OnProcedureSelected");
        }
    }

    /**
     * onDetach lifecycle method
     */
    @Override
    public void onDetach() {
        // The listener is dropped and the composite disposed on every detach, which stops the
        // query and makes the next onCreateView build a new view, adapter and subscription.
        super.onDetach();

        mListener = null;

        //dispose subscriptions
        if(mDisposable != null && !mDisposable.isDisposed()) mDisposable.dispose();
    }

    /**
     * method to set asset info
     */
    private void setAssetInfo(){

        //get reference to textview objects
        TextView assetCode = mView.findViewById(R.id.textview_maintenanceprocedurelist_assetcode);
        TextView assetDescription = mView.findViewById(R.id.textview_maintenanceprocedurelist_assetdescription);

        // The code line shows the barcode passed in through the arguments; no separate asset code
        // value is read.
        assetCode.setText(mBarcode);
        assetDescription.setText(mAssetDescription);
    }

    /**
     * method to update procedure list
     */
    private void updateProcedureList(){

        //delete/clear procedure data
        mProcedureData.clear();

        //query the procedures of the schedule
        String queryString =
            "SELECT SP.procedure_id AS procedureid, P.title AS title, P.description AS description "
            + "FROM schedule_procedures SP LEFT JOIN procedures P ON P._id = SP.procedure_id "
            + "WHERE SP.subsidiary_id = " + mSubsidiaryId + " AND SP.schedule_id = " + mScheduleId;

        // SQLBrite emits once on subscribe and again on each change it reports for
        // schedule_procedures; changes made only to the procedures table do not trigger a reload,
        // even though the title and description come from it.
        QueryObservable procedureObservable =
                MainApplication.briteDatabaseAsset.createQuery("schedule_procedures", queryString);

        // Results are handled on the main thread because the handler changes mProcedureData and
        // notifies the adapter.
        mDisposable.add(procedureObservable.observeOn(AndroidSchedulers.mainThread())
                .subscribe(query -> {

                    //initialize variables
                    int procedureId;
                    String procedureTitle;
                    String procedureDescription;
                    Procedure procedureObject;

                    //run query
                    Cursor cursor = query.run();

                    //clear previous rows before reloading
                    mProcedureData.clear();

                    // With a null cursor the list stays empty after the clear above, and the
                    // adapter is still notified so the rows disappear.
                    if(cursor != null){

                        while (cursor.moveToNext()){

                            procedureObject = new Procedure();

                            // The column names must match the aliases in the SELECT; because of
                            // the LEFT JOIN, a schedule row with no matching procedure still
                            // appears, with a null title and description.
                            procedureId = cursor.getInt(cursor.getColumnIndex("procedureid"));
                            procedureTitle = cursor.getString(cursor.getColumnIndex("title"));
                            procedureDescription = cursor.getString(cursor.getColumnIndex("description"));

                            procedureObject.procedureId = procedureId;
                            procedureObject.procedureTitle = procedureTitle;
                            procedureObject.procedureDescription = procedureDescription;
                            // Every row is marked true here; nothing in this fragment sets status
                            // to false.
                            procedureObject.status = true;

                            //add data into array
                            mProcedureData.add(procedureObject);
                        }
                    }

                    // All values have already been copied into Procedure objects, so closing the
                    // cursor before notifying leaves the adapter nothing to read from it.
                    if(cursor != null && !cursor.isClosed()) cursor.close();

                    //update adapter
                    mAdapter.notifyDataSetChanged();
                }));
    }

    /**
     * class for procedure list
     */
    public class Procedure{

        /**
         * One query row: procedureId comes from schedule_procedures, while the title and
         * description come from the joined procedures row.
         */
        public int procedureId;
        public String procedureTitle;
        public String procedureDescription;
        public boolean status;
    }

    /**
     * interface to communicate with the host activity
     */
    public interface OnProcedureSelected{

        /**
         * Implemented by MaintenanceAddActivity, which responds by replacing this list with a
         * MaintenanceAddFragment for the given procedure id and adding that step to the back
         * stack.
         */
        void onProcedureSelected(int id);
    }
}
