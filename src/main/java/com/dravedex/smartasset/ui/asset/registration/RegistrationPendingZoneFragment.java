/*
 * Shows, per zone, how many assets of the current subsidiary are still unregistered, with a total
 * across zones, and reports a tapped zone to the host activity. onAttach requires the host to
 * implement OnPendingZoneSelected, and that listener is handed to the adapter, which makes the
 * callback. onCreateView reads the subsidiary id from preferences and subscribes to a grouped
 * query that runs again whenever the assets or asset_registrations tables change. mPendingZoneData
 * keeps the full grouped result, while mPendingZoneAdapterValues is the adapter's list, rebuilt by
 * filter from a match on zone name.
 */
package com.dravedex.smartasset.ui.asset.registration;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dravedex.smartasset.R;
import com.dravedex.smartasset.adapter.RegistrationPendingZoneRecyclerViewAdapter;
import com.dravedex.smartasset.common.helper.PreferenceHelper;
import com.dravedex.smartasset.ui.MainApplication;
import com.squareup.sqlbrite2.QueryObservable;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class RegistrationPendingZoneFragment extends Fragment {

    public static final String TAG = RegistrationPendingZoneFragment.class.getSimpleName();
    private View mView;
    private TextView mTextCounter;
    private LinearLayout mLinearLayoutDone;
    private CardView mCardCounter;
    private Context mContext;
    private CompositeDisposable mDisposable;
    private SearchView mSearchView;
    private MenuItem mItemSearch;
    /**
     * Full grouped result of the latest query run, one ZoneResult per zone group.
     */
    private List<ZoneResult> mPendingZoneData = new ArrayList<>();
    /**
     * The list object shared with the adapter; its contents are replaced in place so
     * notifyDataSetChanged can redraw it.
     */
    private List<ZoneResult> mPendingZoneAdapterValues = new ArrayList<>();
    private RecyclerView mRecyclerView;
    private RegistrationPendingZoneRecyclerViewAdapter mRecyclerViewAdapter;
    /**
     * Sum of pendingcount over every group, including the one without a zone; it drives both the
     * total text and isAllRegistered.
     */
    private int mCounter = 0;
    /**
     * Label for the group without a zone, resolved in onCreateView while the fragment is attached.
     */
    private String mUnidentifiedZone = "";
    private long mSubsidiaryId = 0;
    /**
     * Set in onAttach, cleared in onDetach, and passed to the adapter when the view is built.
     */
    private OnPendingZoneSelected mListener;

    //========================================================
    //PUBLIC INTERFACE
    //========================================================

    //The host activity must implement this interface to communicate with the fragment
    public interface OnPendingZoneSelected {

        /**
         * Receives the id read for the tapped group; for the unidentified row this is the id value
         * the cursor gave for its NULL zone.
         */
        void onPendingZoneSelected(int ZoneId);
    }

    //========================================================
    //INSTANTIATE
    //========================================================

    // Default constructor
    public RegistrationPendingZoneFragment(){
    }

    public static RegistrationPendingZoneFragment newInstance(){

        RegistrationPendingZoneFragment fragment = new RegistrationPendingZoneFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Fails at attach time, so a host without the interface is caught before any row can be
        // tapped.
        if (!(context instanceof OnPendingZoneSelected)) {
            throw new RuntimeException(context.toString() + " must implement OnPendingZoneSelected");
        }

        mListener = (OnPendingZoneSelected) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // This information is for SearchView Option Menu to show
        setHasOptionsMenu(true);

        // Retain data between fragment lifecycle
        setRetainInstance(true);

        getArguments();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Set title for fragment
        getActivity().setTitle(getString(R.string.title_fragment_pending_registration));

        mView = inflater.inflate(R.layout.fragment_registration_pending_zone, container, false);

        // The retained instance can receive onCreateView again, so the old subscription is
        // disposed before a new one is made.
        if (mDisposable != null) {
            mDisposable.dispose();
        }
        mDisposable = new CompositeDisposable();

        mContext = mView.getContext();
        SharedPreferences sharedPreferences  = PreferenceHelper.getSharedPreferences(mContext, getString(R.string.pref_name_user));
        // Must be loaded before updateRecyclerView, which builds it into the SQL.
        mSubsidiaryId = PreferenceHelper.getLong(R.string.pref_key_subsidiary_id,0,mContext, sharedPreferences);

        mUnidentifiedZone = getString(R.string.ui_unidentified_zone);

        mLinearLayoutDone = mView.findViewById(R.id.linear_layout_done);
        mTextCounter = mView.findViewById(R.id.text_value_registration_pending_total);
        mCardCounter = mView.findViewById(R.id.cardview_registration_pending_zone);
        mRecyclerView = mView.findViewById(R.id.recycler_registration_pending_zone);

        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(mContext);
        mRecyclerView.setLayoutManager(mLayoutManager);

        // The adapter gets the listener as it is at this moment.
        mRecyclerViewAdapter = new RegistrationPendingZoneRecyclerViewAdapter(mContext, mPendingZoneAdapterValues, mListener);
        mRecyclerView.setAdapter(mRecyclerViewAdapter);

        updateRecyclerView();
        return mView;
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {

        // Find menu and replace to enable the search option
        mItemSearch = menu.findItem(R.id.toolbar_search);
        mItemSearch.setVisible(true);

        // Create the search view with the action bar's themed context
        mSearchView = new SearchView(((RegistrationAddActivity) getActivity()).getSupportActionBar().getThemedContext());
        mSearchView.setQueryHint(getString(R.string.title_search));
        MenuItemCompat.setActionView(mItemSearch, mSearchView);

        // Hide the counter card while the search view is open
        MenuItemCompat.setOnActionExpandListener(mItemSearch, new MenuItemCompat.OnActionExpandListener() {
            @Override
            public boolean onMenuItemActionExpand(MenuItem item) {

                mCardCounter.setVisibility(View.GONE);
                return true;
            }

            @Override
            public boolean onMenuItemActionCollapse(MenuItem item) {

                mCardCounter.setVisibility(View.VISIBLE);
                return true;
            }
        });

        mSearchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                filter(newText);
                return true;
            }
        });

        super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item){

        switch(item.getItemId()){

            case R.id.toolbar_search:
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    private void updateRecyclerView(){

        mPendingZoneData.clear();
        mPendingZoneAdapterValues.clear();
        mCounter = 0;

        // GROUP BY Z._id puts every asset with no matching zone into one group whose id and name
        // are NULL. Example: 3 pending assets in zone 4 and 2 with no zone give the rows (4, its
        // description, 3) and (NULL, NULL, 2), and a total of 5.
        String query =
                "SELECT Z._id AS zoneid, Z.description AS zone, COUNT (*) AS pendingcount" +
                " FROM assets A" +
                " LEFT JOIN asset_distributions AD ON AD.asset_id = A._id AND AD.subsidiary_id = A.subsidiary_id" +
                " LEFT JOIN zones Z ON Z._id= AD.zone_id AND Z.subsidiary_id = AD.subsidiary_id" +
                " WHERE A.code NOT IN (" +
                "SELECT code FROM asset_registrations " +
                "WHERE subsidiary_id = " + mSubsidiaryId + ") " +
                "AND A.registered = 0 " +
                "AND A.subsidiary_id = " + mSubsidiaryId +
                " GROUP BY Z._id;" ;

        // The query is tied to the assets and asset_registrations tables, so it runs again whenever
        // the database reports a change to either.
        QueryObservable queryObservable = MainApplication.briteDatabaseAsset.createQuery(Arrays.asList("assets", "asset_registrations"),query);

        mDisposable.add(queryObservable.observeOn(AndroidSchedulers.mainThread())
                .subscribe(sqlQuery -> {

                    // Move to the first item on the list and perform this until it is not the final row
                    Cursor cursor = sqlQuery.run();
                    if (cursor != null) {

                        // The grouped list and the total are reset on each emission, because the
                        // callback fires again after every table change.
                        mPendingZoneData.clear();
                        mCounter = 0;

                        if(cursor.moveToFirst()){

                            while (!cursor.isAfterLast()) {

                                int zoneId = cursor.getInt(cursor.getColumnIndex("zoneid"));
                                String zoneName = cursor.getString(cursor.getColumnIndex("zone"));
                                int count = cursor.getInt(cursor.getColumnIndex("pendingcount"));

                                //Keep counting all the results
                                mCounter += count;

                                // Only rows with a positive id keep their zone name; any other row
                                // is shown under the unidentified label.
                                if(zoneId > 0){
                                    ZoneResult result = new ZoneResult(zoneId, zoneName, count);
                                    mPendingZoneData.add(result);
                                }else{
                                    ZoneResult result = new ZoneResult(zoneId, mUnidentifiedZone, count);
                                    mPendingZoneData.add(result);
                                }


                                cursor.moveToNext();
                            }
                        }

                        if (!cursor.isClosed()){
                            cursor.close();
                        }

                        // A total of zero means no pending assets remain, so the list is hidden
                        // and the done layout is shown.
                        if(isAllRegistered()){

                            mRecyclerView.setVisibility(View.GONE);
                            mLinearLayoutDone.setVisibility(View.VISIBLE);
                        }

                        // Shows the summed count of pending assets, not the number of zone rows.
                        mTextCounter.setText(String.valueOf(mCounter));
                        // The adapter list is refilled with every group, so the displayed rows
                        // match the new result.
                        mPendingZoneAdapterValues.clear();
                        mPendingZoneAdapterValues.addAll(mPendingZoneData);
                        mRecyclerViewAdapter.notifyDataSetChanged();
                    }
                }));

    }

    private boolean isAllRegistered(){

        if(mCounter == 0){

            return true;
        }else{

            return false;
        }
    }

    /**
     * Rebuilds the shown list from the full result by case-insensitive substring match on zone
     * name only. For example, "war" keeps "Warehouse" and "Main warehouse", and empty text
     * restores every group.
     */
    private void filter(String text){

        mPendingZoneAdapterValues.clear();

        if(text.isEmpty()){

            mPendingZoneAdapterValues.addAll(mPendingZoneData);
        } else{

            for(ZoneResult result : mPendingZoneData){

                // The unidentified group carries the label as its name, so the label text itself
                // can be searched.
                if (result.zoneName.toLowerCase().contains(text.toLowerCase())){
                    mPendingZoneAdapterValues.add(result);
                }
            }
        }

        mRecyclerViewAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDetach() {
        super.onDetach();

        // Drops the reference to the detaching activity.
        mListener = null;

        // Disposal happens only on final teardown; on a configuration change the retained fragment
        // keeps the subscription until the next onCreateView replaces it.
        if(getActivity().isFinishing() || isRemoving()){

            if(!mDisposable.isDisposed()){

                mDisposable.dispose();
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // The adapter is detached only when the activity is finishing or the fragment is being
        // removed.
        if(getActivity().isFinishing() || isRemoving()){

            if(mRecyclerView != null){
                mRecyclerView.setAdapter(null);
            }
        }
    }

    //========================================================
    //INTERNAL CLASS
    //========================================================
    public class ZoneResult{

        /**
         * One grouped row: the id read from the query, the display name (the unidentified label
         * when the id is not positive), and its pending asset count.
         */
        public int zoneId;
        public String zoneName;
        public int pendingCount;

        public ZoneResult(int inZoneId, String inZoneName, int inPendingCount){

            zoneId = inZoneId;
            zoneName = inZoneName;
            pendingCount = inPendingCount;
        }
    }
}
