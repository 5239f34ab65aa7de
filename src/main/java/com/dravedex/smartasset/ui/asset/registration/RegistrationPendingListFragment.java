/*
 * Lists the assets of one zone that are still unregistered for the current subsidiary, with a live
 * count and a text search. newInstance stores the zone id in the arguments, onCreate reads it
 * back, and onCreateView reads the subsidiary id from user preferences, builds the list and
 * subscribes to a query that runs again when the assets or asset_registrations tables change.
 * mPendingAssetData keeps the full query result, while mPendingAssetAdapterValues is the list the
 * adapter shows; filter rebuilds the second from the first. Zone id 0 stands for assets that have
 * no zone.
 */
package com.dravedex.smartasset.ui.asset.registration;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.widget.CardView;
import android.support.v7.widget.DividerItemDecoration;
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
import com.dravedex.smartasset.adapter.RegistrationPendingListRecyclerViewAdapter;
import com.dravedex.smartasset.common.helper.PreferenceHelper;
import com.dravedex.smartasset.database.model.Assets;
import com.dravedex.smartasset.ui.MainApplication;
import com.squareup.sqlbrite2.QueryObservable;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class RegistrationPendingListFragment extends Fragment {

    public static final String TAG = RegistrationPendingListFragment.class.getSimpleName();
    /**
     * Key under which newInstance stores the zone id and onCreate reads it back.
     */
    public static String ARG_ZONEID = "ZoneId";
    private View mView;
    private TextView mTextZone, mTextCounter;
    private LinearLayout mLinearLayoutDone;
    private CardView mCardCounter;
    private Context mContext;
    private CompositeDisposable mDisposable;
    private SearchView mSearchView;
    private MenuItem mItemSearch;
    /**
     * Full result of the latest query run; the adapter never holds this list directly.
     */
    private List<Assets> mPendingAssetData = new ArrayList<>();
    /**
     * The one list object handed to the adapter; its contents are replaced in place, so the
     * adapter's reference stays valid and notifyDataSetChanged is enough to redraw.
     */
    private List<Assets> mPendingAssetAdapterValues = new ArrayList<>();
    private RecyclerView mRecyclerView;
    private RegistrationPendingListRecyclerViewAdapter mRecyclerViewAdapter;
    /**
     * 0 means the unidentified zone: getZoneName returns the unidentified label and the query
     * matches rows whose zone_id is NULL.
     */
    private int mZoneId = 0;
    /**
     * Read from user preferences in onCreateView, with 0 as the default; every query is scoped to
     * it.
     */
    private long mSubsidiaryId = 0;

    // Default constructor
    public RegistrationPendingListFragment(){
    }

    /**
     * Passing 0 opens the list of assets that have no zone.
     */
    public static RegistrationPendingListFragment newInstance(int ZoneId){

        RegistrationPendingListFragment fragment = new RegistrationPendingListFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_ZONEID, ZoneId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // This information is for SearchView Option Menu to show
        setHasOptionsMenu(true);

        // Retain data between fragment lifecycle
        setRetainInstance(true);

        // Without arguments mZoneId stays 0, so the fragment shows the unidentified zone.
        if (getArguments() != null) {
            mZoneId = getArguments().getInt(ARG_ZONEID);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Set title for fragment
        getActivity().setTitle(getString(R.string.title_fragment_pending_registration));

        mView = inflater.inflate(R.layout.fragment_registration_pending_list, container, false);

        // Because the instance is retained, onCreateView can run again on the same object;
        // disposing the old subscription first stops the earlier query from writing into the views
        // of a discarded layout.
        if (mDisposable != null) {
            mDisposable.dispose();
        }
        mDisposable = new CompositeDisposable();

        mContext = mView.getContext();
        // The subsidiary id has to be loaded before getZoneName and updateRecyclerView below,
        // because both build it into their SQL.
        SharedPreferences sharedPreferences  = PreferenceHelper.getSharedPreferences(mContext, getString(R.string.pref_name_user));
        mSubsidiaryId = PreferenceHelper.getLong(R.string.pref_key_subsidiary_id,0,mContext, sharedPreferences);

        mTextZone = mView.findViewById(R.id.text_title_registration_pending_list);
        mTextCounter = mView.findViewById(R.id.text_value_registration_pending_list);
        mLinearLayoutDone = mView.findViewById(R.id.linear_layout_done);
        mCardCounter = mView.findViewById(R.id.cardview_registration_pending_list);
        mRecyclerView = mView.findViewById(R.id.recycler_registration_pending_list);

        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(mContext);
        mRecyclerView.setLayoutManager(mLayoutManager);

        //Set the divider for all the recycle view items
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL);
        mRecyclerView.addItemDecoration(dividerItemDecoration);

        // The adapter gets the filtered list, so searching changes what is shown without touching
        // the full result.
        mRecyclerViewAdapter = new RegistrationPendingListRecyclerViewAdapter(mContext, mPendingAssetAdapterValues);
        mRecyclerView.setAdapter(mRecyclerViewAdapter);

        // getZoneName runs a one-off query here, unlike the list itself, which is observed.
        mTextZone.setText(getZoneName(mZoneId));
        updateRecyclerView();
        return mView;
    }

    /**
     * A new SearchView is built and attached each time the menu is prepared, and the listeners set
     * below are bound to it.
     */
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
                // Submitting is consumed with no action, because filtering already happens on
                // every text change.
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

    /**
     * Returns the zone's description for the current subsidiary. It returns an empty string when
     * no row matches or the cursor is null, and the unidentified label when the id is 0, without
     * querying.
     */
    private String getZoneName(int ZoneId){

        if(ZoneId != 0){

            String zoneName = "";

            String query = "SELECT description FROM zones WHERE subsidiary_id = "+ mSubsidiaryId +" AND _id = " + ZoneId ;
            Cursor cursor = MainApplication.briteDatabaseAsset.query(query);
            if (cursor != null) {

                if(cursor.moveToFirst()){
                    zoneName = cursor.getString(cursor.getColumnIndex("description"));
                }

                cursor.close();
            }

            return zoneName;


        }else{

            return getString(R.string.ui_unidentified_zone);
        }
    }

    /**
     * Builds the pending-asset query and subscribes to it. Example: zone 5 and subsidiary 2 give
     * the condition " AND AD.zone_id = 5", which selects assets of subsidiary 2 that have
     * registered = 0, whose code is not in subsidiary 2's registrations, and that are distributed
     * to zone 5.
     */
    private void updateRecyclerView(){

        mPendingAssetData.clear();
        mPendingAssetAdapterValues.clear();

        String queryCondition;
        // With a LEFT JOIN, an asset without a distribution row has a NULL AD.zone_id, so zone 0
        // matches those assets through IS NULL.
        if(mZoneId != 0){

            queryCondition = " AND AD.zone_id = " + mZoneId;
        }else{

            queryCondition = " AND AD.zone_id IS NULL";
        }

        String query =
                "SELECT * FROM assets A" +
                        " LEFT JOIN asset_distributions AD ON AD.asset_id = A._id AND AD.subsidiary_id = A.subsidiary_id" +
                        " LEFT JOIN zones Z ON Z._id= AD.zone_id AND Z.subsidiary_id = AD.subsidiary_id" +
                        " WHERE A.code NOT IN (" +
                        "SELECT code FROM asset_registrations " +
                        "WHERE subsidiary_id = " + mSubsidiaryId + ") " +
                        "AND A.registered = 0 " +
                        "AND A.subsidiary_id = " + mSubsidiaryId +
                        queryCondition + ";";

        // The query is tied to the assets and asset_registrations tables, so it runs again whenever
        // the database reports a change to either.
        QueryObservable queryObservable = MainApplication.briteDatabaseAsset.createQuery(Arrays.asList("assets", "asset_registrations"),query);

        // Results are delivered on the main thread, so the cursor mapping and the view updates
        // below run on the UI thread; each emission runs the query again through sqlQuery.run().
        mDisposable.add(queryObservable.observeOn(AndroidSchedulers.mainThread())
                .subscribe(sqlQuery -> {

                    // Move to the first item on the list and perform this until it is not the final row
                    Cursor cursor = sqlQuery.run();
                    if (cursor != null) {

                        // Both lists are cleared on each emission, since the callback fires again
                        // after every table change and rows would otherwise pile up.
                        mPendingAssetData.clear();
                        mPendingAssetAdapterValues.clear();

                        if(cursor.moveToFirst()){

                            while (!cursor.isAfterLast()) {

                                // Maps the current cursor row to an Assets through the model's
                                // mapper.
                                Assets asset = Assets.SELECT_ALL_MAPPER.map(cursor);
                                mPendingAssetData.add(asset);
                                cursor.moveToNext();
                            }
                        }

                        if (!cursor.isClosed()){
                            cursor.close();
                        }

                        // An empty result hides the list and shows the done layout.
                        if(isAllRegistered()){

                            mRecyclerView.setVisibility(View.GONE);
                            mLinearLayoutDone.setVisibility(View.VISIBLE);
                        }

                        // The counter shows the size of the full result and ignores any search
                        // text.
                        mTextCounter.setText(String.valueOf(mPendingAssetData.size()));
                        mPendingAssetAdapterValues.addAll(mPendingAssetData);
                        mRecyclerViewAdapter.notifyDataSetChanged();
                    }
                }));

    }

    /**
     * True only when the latest query returned no rows.
     */
    private boolean isAllRegistered(){

        if(mPendingAssetData.size() == 0){

            return true;
        }else{

            return false;
        }
    }

    /**
     * Rebuilds the shown list from the full result by case-insensitive substring match on code or
     * description. For example, "lap" keeps code "LAP-01" and description "Laptop", and empty text
     * restores every row.
     */
    private void filter(String text){

        mPendingAssetAdapterValues.clear();

        if(text.isEmpty()){

            mPendingAssetAdapterValues.addAll(mPendingAssetData);
        } else{

            for(Assets assets : mPendingAssetData){

                if (assets.code().toLowerCase().contains(text.toLowerCase()) || assets.description().toLowerCase().contains(text.toLowerCase())){
                    mPendingAssetAdapterValues.add(assets);
                }
            }
        }

        mRecyclerViewAdapter.notifyDataSetChanged();
    }


    @Override
    public void onDetach() {
        super.onDetach();

        // The subscription is disposed only on final teardown; on a configuration change the
        // retained fragment keeps it until the next onCreateView replaces it.
        if(getActivity().isFinishing() || isRemoving()){

            if(!mDisposable.isDisposed()){

                mDisposable.dispose();
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // The adapter is detached from the RecyclerView only when the activity is finishing or the
        // fragment is being removed.
        if(getActivity().isFinishing() || isRemoving()){

            if(mRecyclerView != null){
                mRecyclerView.setAdapter(null);
            }
        }
    }
}
