package com.dravedex.smartasset.ui.asset.check;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.jakewharton.rxbinding2.view.RxView;
import com.dravedex.smartasset.R;
import com.dravedex.smartasset.adapter.AssetCheckRecyclerViewAdapter;
import com.dravedex.smartasset.common.helper.PreferenceHelper;
import com.dravedex.smartasset.database.model.AssetChecks;
import com.dravedex.smartasset.eventbus.RxBus;
import com.dravedex.smartasset.ui.MainActivity;
import com.dravedex.smartasset.ui.MainApplication;
import com.squareup.sqlbrite2.QueryObservable;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the asset checks for the user and subsidiary stored in preferences, with a search box that
 * filters by code or description. The host activity must implement OnAssetCheckSelected.
 */
public class CheckListFragment extends Fragment {

    /**
     * Only used as a readable name for this class.
     */
    private static final String TAG = CheckListFragment.class.getSimpleName();
    private static final String ARG_COLUMN_COUNT = "column-count";

    //UI
    private View mView;
    private RecyclerView mRecyclerView;
    private AssetCheckRecyclerViewAdapter mRecyclerViewAdapter;
    private CompositeDisposable mDisposable;
    private Disposable mQueryDisposable;
    private Context mContext;
    private FloatingActionButton mFloatingActionButton;
    private SearchView mSearchView;
    private MenuItem mItem;

    //variable to store column count to be displayed in the list
    private int mColumnCount = 1;

    //variables to store the asset check data in a list and also in an adapter for the recyclerview
    private List<AssetChecks> mAssetCheckData = new ArrayList<>();
    /**
     * This list is handed to the adapter, and filter and load change it in place with clear and
     * addAll rather than replacing it.
     */
    private List<AssetChecks> mAssetCheckAdapterValues = new ArrayList<>();

    //ui interaction listener
    private OnAssetCheckSelected mListener;

    /**
     * The bundle is empty, so no column count is passed and the list starts as a single column.
     */
    public static CheckListFragment newInstance() {
        CheckListFragment fragment = new CheckListFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Lifecycle onCreate method
     * @param savedInstanceState savedInstanceState
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //attach menu
        setHasOptionsMenu(true);

        //retain after configuration changes (like rotation)
        setRetainInstance(true);

        //assign context
        mContext = getContext();

        //initialize a new composite disposable
        mDisposable = new CompositeDisposable();

        // Bundle.getInt returns 0 for a missing key, so newInstance's empty bundle gives a column
        // count of 0, which is then shown as a linear list.
        if (getArguments() != null) {
            mColumnCount = getArguments().getInt(ARG_COLUMN_COUNT);
        }
    }

    /**
     * Lifecycle onCreateView method
     * @param inflater inflater
     * @param container container
     * @param savedInstanceState savedInstanceState
     * @return View
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        //retain on configuration changes
        if (mView == null) {

            // The view, adapter and subscriptions are built whenever there is no current view.
            // onDestroyView releases them, so each new host gets its own view and listener.
            mView = inflater.inflate(R.layout.fragment_check_list, container, false);

            //get the recycler view and set the adapter
            mRecyclerView = ((RecyclerView) mView.findViewById(R.id.recycler_check_list));
            // 0 or 1 column gives a linear list; a value such as 3 gives a three-column grid.
            if (mColumnCount <= 1) {
                mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            } else {
                mRecyclerView.setLayoutManager(new GridLayoutManager(mContext, mColumnCount));
            }

            //assign new adapter instance
            mRecyclerViewAdapter = new AssetCheckRecyclerViewAdapter(
                    mContext, mAssetCheckAdapterValues, mListener);

            //set the adapter
            mRecyclerView.setAdapter(mRecyclerViewAdapter);

            //bind the floating action button
            mFloatingActionButton = (FloatingActionButton) mView.findViewById(R.id.fab_create);

            //attach onScroll listener to hide/show the floating action button
            //when user scrolls up/down
            mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    // dy of 2 or more hides the button, 0 or less shows it, and exactly 1 leaves
                    // it as it is.
                    if (dy > 1){
                        //scrolling down
                        mFloatingActionButton.hide();
                    }else if (dy < 1){
                        //scrolling up
                        mFloatingActionButton.show();
                    }
                }
            });

            //attach the onclick listener
            mDisposable.add(RxView.clicks(mFloatingActionButton)
                    .subscribe(aVoid -> {
                        //start activity for creating new asset check
                        Intent intent = new Intent(mContext, CheckAddActivity.class);
                        startActivity(intent);
                    }));

            //attach rxbus -> on receive, call the updateRecyclerView method
            mDisposable.add(RxBus.getInstance().getEvents()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe( e -> {

                        // mItem and mSearchView are set in onPrepareOptionsMenu, so the menu must
                        // be prepared before an event arrives. While search is open, the current
                        // query is applied again to the loaded rows instead of showing every row.
                        if(mItem.isActionViewExpanded()){

                            //repopulate data into the adapter
                            String filterWord = String.valueOf(mSearchView.getQuery());
                            filter(filterWord);

                        }else {

                            //update the recyclerview
                            updateRecyclerView();
                        }
                    }));

            //update recyclerview data
            updateRecyclerView();
        }

        // This is the view built above for the current host.
        return mView;
    }

    /**
     * This runs each time the menu is prepared. It inflates the menu and replaces mItem and
     * mSearchView, which the RxBus handler reads, only when the menu does not already hold mItem.
     */
    @Override
    public void onPrepareOptionsMenu(Menu menu) {

        if (mItem != null && menu.findItem(R.id.toolbar_search) == mItem) return;

        //inflate menu
        getActivity().getMenuInflater().inflate(R.menu.toolbar_asset_add_activity, menu);

        //bind the search menu item
        mItem = menu.findItem(R.id.toolbar_search);

        //show menu options
        menu.findItem(R.id.toolbar_search).setVisible(true);

        //search view setup
        mSearchView = new SearchView(((MainActivity)getActivity()).getSupportActionBar().getThemedContext());
        mSearchView.setQueryHint(getString(R.string.title_search));
        MenuItemCompat.setActionView(mItem, mSearchView);
        mSearchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextChange(String newText) {

                // Filtering runs on every keystroke, so clearing the box restores the full list.
                filter(newText);
                return true;
            }

            @Override
            public boolean onQueryTextSubmit(String query) {
                // Submitting is consumed because filtering has already happened as the text
                // changed.
                return true;
            }
        });
    }

    /**
     * method to filter the asset check list
     * @param text filter text
     */
    private void filter(String text) {

        //clear adapter values
        mAssetCheckAdapterValues.clear();

        // Empty text restores every loaded row.
        if(text.isEmpty()){
            mAssetCheckAdapterValues.addAll(mAssetCheckData);
        } else{
            // Both sides are lowercased in the default locale, so the match ignores case.
            text = text.toLowerCase();
            // This is a substring match on code or description, e.g. "pum" matches code "PUMP-01".
            // Both code() and description() are dereferenced, so each item needs non-null values
            // here.
            for(AssetChecks item: mAssetCheckData){

                //if asset code or asset check description contains search text add to adapter values
                if(item.code().toLowerCase().contains(text) || item.description().toLowerCase().contains(text)){
                    mAssetCheckAdapterValues.add(item);
                }
            }
        }

        //notify changes to the adapter
        mRecyclerViewAdapter.notifyDataSetChanged();
    }

    /**
     * Lifecycle onAttach method
     * @param context context
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        mContext = context;

        //assign activity context to the listener
        if ( context instanceof OnAssetCheckSelected) {
            mListener = (OnAssetCheckSelected) context;
        } else {
            // A host without the interface fails at attach time rather than when an item is
            // selected.
            throw new RuntimeException(context.toString()
                    + " must implement onAssetCheckSelected");
        }
    }

    /**
     * Lifecycle onResume method
     */
    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Lifecycle onDetach method
     */
    @Override
    public void onDetach() {
        super.onDetach();

        //set listener to null to avoid memory leaks
        mListener = null;

        //clear and dispose any subscriptions
        if(getActivity().isFinishing() || isRemoving()) {

            // The composite is kept when the fragment is only detached for a configuration
            // change, and disposed when the activity finishes or the fragment is removed.
            if (!mDisposable.isDisposed()) mDisposable.dispose();
        }
    }

    /**
     * load asset check data into list
     */
    private void loadAssetCheckData(Cursor cursor){

        //clear data list, clear adapter
        mAssetCheckData.clear();
        // A reload always resets the adapter list to the unfiltered rows.
        mAssetCheckAdapterValues.clear();

        //loop through the cursor data
        if(cursor != null) {

            // A null or empty cursor leaves both lists empty.
            while(cursor.moveToNext()){

                //map cursor data to list
                AssetChecks assetCheck = AssetChecks.SELECT_ALL_MAPPER.map(cursor);

                //add current asset to the data list
                mAssetCheckData.add(assetCheck);
            }
        }

        //add data to the adapter
        mAssetCheckAdapterValues.addAll(mAssetCheckData);
    }

    /**
     * Update the recyclerview data
     */
    private void updateRecyclerView(){

        //get user id from shared preference
        SharedPreferences userSharedPref = PreferenceHelper.getSharedPreferences(mContext,
                mContext.getString(R.string.pref_name_user));
        // User and subsidiary ids default to 0 when they are not stored.
        long userId = PreferenceHelper.getLong(R.string.pref_key_user_id, 0L,
                mContext, userSharedPref);

        long mSubsidiaryId = PreferenceHelper.getLong(R.string.pref_key_subsidiary_id, 0L,
                mContext, userSharedPref);

        //select all from the table
        QueryObservable assetCheckObservable = MainApplication.briteDatabaseAsset
                .createQuery("asset_checks", AssetChecks.FACTORY
                .SelectAllByUserIdAndSubsidiaryId(userId, mSubsidiaryId).statement);

        // A SQLBrite query emits once on subscribe and again on every change to "asset_checks".
        // Each call replaces the previous query subscription in mDisposable.
        if (mQueryDisposable != null) mDisposable.remove(mQueryDisposable);
        mDisposable.add(mQueryDisposable = assetCheckObservable
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(assetChecks -> {

                    // Rows are copied into the list before the cursor is closed below, so the
                    // cursor can be released.
                    Cursor cursor = assetChecks.run();

                    //load data into mAssetCheckData object
                    loadAssetCheckData(cursor);

                    //repopulate data into the adapter
                    mRecyclerViewAdapter.notifyDataSetChanged();

                    if( cursor != null && !cursor.isClosed()){
                        cursor.close();
                    }
                }));
    }

    /**
     * onDestroyView method -> releases the adapter
     */
    @Override
    public void onDestroyView() {

        //call super method
        super.onDestroyView();

        // The view, its adapter and its subscriptions are rebuilt in onCreateView.
        mDisposable.clear();
        mView = null;

        //kill recyclerview
        if(mRecyclerView != null) mRecyclerView.setAdapter(null);
    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity and potentially other fragments contained in that
     * activity.
     */
    public interface OnAssetCheckSelected {

        void onAssetCheckSelected(AssetChecks assetCheck);
    }
}
