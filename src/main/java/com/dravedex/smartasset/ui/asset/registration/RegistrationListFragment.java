package com.dravedex.smartasset.ui.asset.registration;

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
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.jakewharton.rxbinding2.view.RxView;
import com.dravedex.smartasset.R;
import com.dravedex.smartasset.adapter.AssetRegistrationRecyclerViewAdapter;
import com.dravedex.smartasset.adapter.RegistrationTaggingNoteRecyclerViewAdapter;
import com.dravedex.smartasset.common.helper.PreferenceHelper;
import com.dravedex.smartasset.database.model.AssetRegistrations;
import com.dravedex.smartasset.database.model.RegistrationTaggingNotes;
import com.dravedex.smartasset.eventbus.RxBus;
import com.dravedex.smartasset.ui.MainActivity;
import com.dravedex.smartasset.ui.MainApplication;
import com.squareup.sqlbrite2.QueryObservable;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class RegistrationListFragment extends Fragment {

    private static final String TAG = RegistrationListFragment.class.getSimpleName();

    private Context mContext;
    private View mView;
    private FloatingActionButton mFloatingActionButton;
    private int mColumnCount = 1;
    private RecyclerView mRecyclerView;

    private CompositeDisposable mDisposable;
    private Disposable mAssetQueryDisposable;
    private Disposable mNoteQueryDisposable;

    private OnAssetRegistrationSelected mListener;
    private AssetRegistrationRecyclerViewAdapter mRecyclerViewAdapter;
    private List<AssetRegistrations> mAssetRegistrationData = new ArrayList<>();
    private List<AssetRegistrations> mAssetRegistrationAdapterValues = new ArrayList<>();

    private OnRegistrationTaggingNoteSelected mTaggingNoteListener;
    private RegistrationTaggingNoteRecyclerViewAdapter mNoteRecyclerViewAdapter;
    private List<RegistrationTaggingNotes> mRegistrationTaggingNotesData = new ArrayList<>();
    private List<RegistrationTaggingNotes> mRegistrationTaggingNotesAdapterValues = new ArrayList<>();

    private MenuItem mItemSearch;
    private MenuItem mItemPending;
    private MenuItem mItemSwitchScannedItem;
    private MenuItem mItemSwitchTaggingNote;
    private MenuItem mItemSwitch;
    private SearchView mSearchView;

    private static final String START_REGISTRATION_PENDING = "StartRegistrationPending";

    Boolean mScannedAsset = true;
    Boolean mTaggingNote = false;

    private long mSubsidiaryId = 0;
    private long mUserId = 0;

    /**
     * Mandatory empty constructor for the fragment manager to instantiate the
     * fragment (e.g. upon screen orientation changes).
     */
    public RegistrationListFragment() {
    }

    public static RegistrationListFragment newInstance() {
        RegistrationListFragment fragment = new RegistrationListFragment();
        Bundle args = new Bundle();
        // The arguments bundle is empty, and no state is passed in through it.
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this call, onCreateOptionsMenu is never invoked for this fragment.
        setHasOptionsMenu(true);

        //Force the framework to retain this fragment when the parent activity is recreated.
        setRetainInstance(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With setRetainInstance(true) this fragment instance survives activity recreation, so the
        // view, adapters and subscriptions are built when no view exists yet or there is no saved state;
        // on later passes the previously inflated mView is returned as is.
        if (mView == null || savedInstanceState == null) {
            mView = inflater.inflate(R.layout.fragment_registration_list, container, false);

            //Create an object of CompositeDisposable that will hold the disposable objects.
            mDisposable = new CompositeDisposable();

            // fetch context
            mContext = mView.getContext();

            // fetch subsidiary id and user id from sharedpreference
            SharedPreferences sp = PreferenceHelper.getSharedPreferences(mContext, getString(R.string.pref_name_user));
            // Missing preferences fall back to 0, and the queries then select rows for user id 0
            // and subsidiary id 0.
            mSubsidiaryId = PreferenceHelper.getLong(R.string.pref_key_subsidiary_id, 0L, mContext, sp);
            mUserId = PreferenceHelper.getLong(R.string.pref_key_user_id, 0L, mContext, sp);

            //Bind views to the variables
            mRecyclerView = (RecyclerView) mView.findViewById(R.id.recycler_registration_list);

            // Set the adapter
            if (mColumnCount <= 1) {
                mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            } else {
                mRecyclerView.setLayoutManager(new GridLayoutManager(mContext, mColumnCount));
            }

            // The adapter keeps a reference to mAssetRegistrationAdapterValues, so that list must
            // be changed in place (clear/addAll) and never reassigned. onAttach runs before this,
            // so mListener is already set here.
            mRecyclerViewAdapter = new AssetRegistrationRecyclerViewAdapter(mContext, mAssetRegistrationAdapterValues, assetRegistration -> mListener.onAssetRegistrationSelected(assetRegistration));
            mRecyclerView.setAdapter(mRecyclerViewAdapter);

            mFloatingActionButton = (FloatingActionButton) mView.findViewById(R.id.fab_create);

            // Set scroll listener for recycler view
            mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    // Scrolling down by more than one pixel hides the button, and any upward
                    // scroll or a zero delta shows it. A dy of exactly 1 leaves it as it is.
                    if (dy > 1)
                        mFloatingActionButton.hide();
                    else if (dy < 1)
                        mFloatingActionButton.show();
                }
            });

            mDisposable.add(
                    RxView.clicks(mFloatingActionButton)
                            .subscribe(aVoid -> {
                                Intent intent = new Intent(mContext, RegistrationAddActivity.class);
                                startActivity(intent);
                            }));


            //create recycler view adapter for tagging note
            mNoteRecyclerViewAdapter = new RegistrationTaggingNoteRecyclerViewAdapter(mContext, mRegistrationTaggingNotesAdapterValues, registrationTaggingNote -> mTaggingNoteListener.onRegistrationTaggingNoteSelected(registrationTaggingNote));

            /*
             * This will subscribe to RxEvents, and observe them on the main thread.
             * On every event the lists are refreshed so that the RecyclerView
             * presents the most up-to-date data.
             */

            mDisposable.add(
                    RxBus.getInstance().getEvents()
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(data -> {

                                // if the search is active, refresh search. if the search is not activate, refresh recycler view
                                if (mItemSearch.isActionViewExpanded())
                                    filter(String.valueOf(mSearchView.getQuery()));
                                else {
                                    //update recycler view for asset registration
                                    updateRecyclerView();

                                    // update recycler view for registration tagging note
                                    updateTaggingNoteRecyclerView();
                                }

                            }));


            /*******************************************************
             * Invoke updateRecyclerView to fetch data from database and
             * populate the screen when the view is created.
             *******************************************************/

            updateRecyclerView();

            // update recycler view for registration tagging note
            updateTaggingNoteRecyclerView();
        }
        return mView;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.toolbar_asset_add_activity, menu);

        //Locate the menu items
        mItemSearch = menu.findItem(R.id.toolbar_search);
        mItemSearch.setVisible(true);

        mItemPending = menu.findItem(R.id.toolbar_pending);
        mItemPending.setVisible(true);

        mItemSwitch = menu.findItem(R.id.switch_view);
        mItemSwitch.setVisible(true);

        mItemSwitchScannedItem = menu.findItem(R.id.toolbar_scanned_item);
        mItemSwitchTaggingNote = menu.findItem(R.id.toolbar_tagging_note);


        //create the searchView and attach it to the search item
        mSearchView = new SearchView(((MainActivity) getActivity()).getSupportActionBar().getThemedContext());
        mSearchView.setQueryHint(getString(R.string.title_search));
        MenuItemCompat.setActionView(mItemSearch, mSearchView);
        // While the search is expanded, the pending and switch items are hidden and then restored
        // on collapse, so the view mode cannot change in the middle of a search.
        MenuItemCompat.setOnActionExpandListener(mItemSearch, new MenuItemCompat.OnActionExpandListener() {
            @Override
            public boolean onMenuItemActionExpand(MenuItem item) {
                mItemPending.setVisible(false);
                mItemSwitch.setVisible(false);
                return true;
            }

            @Override
            public boolean onMenuItemActionCollapse(MenuItem item) {
                mItemPending.setVisible(true);
                mItemSwitch.setVisible(true);
                return true;
            }
        });

        mSearchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Submitting does nothing extra because filtering already runs on every text
                // change. Returning true marks the event as handled.
                return true;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                filter(s);
                return true;
            }
        });

        //Call super
        super.onCreateOptionsMenu(menu, inflater);
    }

    /**
     * Determine what the {@code id} of the menu is, and
     * execute a portion of code which corresponds to the
     * {@code id} of the Menu.
     *
     * @param item
     * @return whether the selection was handled
     */

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        //get specific MenuItem id

        switch (item.getItemId()) {
            case R.id.switch_view:
                // This only syncs the check marks in the sub-menu with the current mode.
                // mScannedAsset and mTaggingNote are kept mutually exclusive by the two cases
                // below.
                if (mScannedAsset)
                    mItemSwitchScannedItem.setChecked(mScannedAsset);
                if (mTaggingNote)
                    mItemSwitchTaggingNote.setChecked(mTaggingNote);
                return true;
            case R.id.toolbar_scanned_item:
                item.setChecked(true);
                mScannedAsset = true;
                mTaggingNote = false;
                // Switching modes swaps the adapter, and filter() keys off this adapter.
                mRecyclerView.setAdapter(mRecyclerViewAdapter);
                return true;
            case R.id.toolbar_tagging_note:
                item.setChecked(true);
                mTaggingNote = true;
                mScannedAsset = false;
                mRecyclerView.setAdapter(mNoteRecyclerViewAdapter);
                return true;
            case R.id.toolbar_pending:
                setupRegistrationPending();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    private void setupRegistrationPending() {
        Intent i = new Intent(mContext, RegistrationAddActivity.class);
        // This is the same launch as the create button, except that it also carries
        // START_REGISTRATION_PENDING under the registration_pending key.
        i.putExtra(getString(R.string.registration_pending), START_REGISTRATION_PENDING);
        startActivity(i);
    }


    public interface OnAssetRegistrationSelected {
        void onAssetRegistrationSelected(AssetRegistrations assetRegistration);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        //Check if context is implementing the right listener
        if (context instanceof OnAssetRegistrationSelected) {
            mListener = (OnAssetRegistrationSelected) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnAssetRegistrationSelected");
        }

        //Check if context is implementing the right listener
        if (context instanceof OnRegistrationTaggingNoteSelected) {
            mTaggingNoteListener = (OnRegistrationTaggingNoteSelected) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnRegistrationTaggingNoteSelected");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
        mTaggingNoteListener = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //Unsubscribe from all the disposables when the fragment is destroyed
        if (mDisposable != null && !mDisposable.isDisposed()) {
            // This disposes every subscription held here: the button clicks, the bus events and
            // both database queries.
            mDisposable.dispose();
        }
    }

    /**
     * This function will also be invoked from {@code onCreateView}.
     * <p>
     * First, the CURSOR is used to obtain data from the database.
     * If the cursor contains data, a method loadAssetRegistrationData is called which
     * will load the data from the database to an ArrayList.
     * <p>
     * Afterwards the {@code mRecyclerViewAdapter} is notified so that it
     * updates the data set with the content of the updated ArrayList.
     */
    private void updateRecyclerView() {
        //This creates an object of QueryObservable type.
        QueryObservable query = MainApplication.briteDatabaseAsset.createQuery("asset_registrations", AssetRegistrations.FACTORY.SelectAllByUserIdAndSubsidiaryId(mUserId, mSubsidiaryId).statement);

        if (mAssetQueryDisposable != null) {
            mDisposable.remove(mAssetQueryDisposable);
            mAssetQueryDisposable.dispose();
        }
        //subscribe to the QueryObservable selecting by user id and subsidiary id
        mDisposable.add(mAssetQueryDisposable =
                query.observeOn(AndroidSchedulers.mainThread())
                        .subscribe(sqlQuery -> {
                            // The cursor is read fully into the lists before notifying the
                            // adapter, and it is closed afterwards because the adapter works only
                            // from the copied lists.
                            Cursor query1 = sqlQuery.run();
                            if (query1 != null)
                                loadAssetRegistrationData(query1);
                            mRecyclerViewAdapter.notifyDataSetChanged();
                            if (query1 != null && !query1.isClosed())
                                query1.close();
                        }));
    }

    private void loadAssetRegistrationData(Cursor res) {
        // clear data
        mAssetRegistrationData.clear();
        mAssetRegistrationAdapterValues.clear();

        // read every row of the cursor
        if (res != null) {
            while (res.moveToNext()) {
                mAssetRegistrationData.add(AssetRegistrations.SELECT_ALL_MAPPER.map(res));
            }
        }
        // populate the adapter values
        mAssetRegistrationAdapterValues.addAll(mAssetRegistrationData);
    }

    private void updateTaggingNoteRecyclerView() {
        //This creates an object of QueryObservable type.
        QueryObservable query = MainApplication.briteDatabaseAsset.createQuery("registration_tagging_notes", RegistrationTaggingNotes.FACTORY.SelectAllByUserIdAndSubsidiaryId(mUserId, mSubsidiaryId).statement);

        if (mNoteQueryDisposable != null) {
            mDisposable.remove(mNoteQueryDisposable);
            mNoteQueryDisposable.dispose();
        }
        //subscribe to the QueryObservable selecting by user id and subsidiary id
        mDisposable.add(mNoteQueryDisposable =
                query.observeOn(AndroidSchedulers.mainThread())
                        .subscribe(sqlQuery -> {
                            Cursor query1 = sqlQuery.run();
                            if (query1 != null)
                                loadRegistrationTaggingNoteData(query1);
                            mNoteRecyclerViewAdapter.notifyDataSetChanged();
                            if (query1 != null && !query1.isClosed())
                                query1.close();
                        }));
    }

    private void loadRegistrationTaggingNoteData(Cursor res) {
        // clear data
        mRegistrationTaggingNotesData.clear();
        mRegistrationTaggingNotesAdapterValues.clear();

        // read every row of the cursor
        if (res != null) {
            while (res.moveToNext()) {
                mRegistrationTaggingNotesData.add(RegistrationTaggingNotes.SELECT_ALL_MAPPER.map(res));
            }
        }
        // populate the adapter values
        mRegistrationTaggingNotesAdapterValues.addAll(mRegistrationTaggingNotesData);
    }

    private void filter(String text) {
        // The attached adapter decides which pair of lists is filtered, so the search always acts
        // on the view that is currently selected.
        if (mRecyclerView.getAdapter() == mRecyclerViewAdapter) {
            //clear the list that will hold the filtered data
            mAssetRegistrationAdapterValues.clear();

            // if text is empty, the adapter list will be the full list
            if (text.isEmpty()) {
                mAssetRegistrationAdapterValues.addAll(mAssetRegistrationData);
            } else {
                // Matching is a case-insensitive substring test on code or description. For
                // example, "ab" matches the code "XAB1". An empty query restores the full list.
                text = text.toLowerCase();
                for (AssetRegistrations a : mAssetRegistrationData) {
                    // if code or description contains the text
                    if (a.code().toLowerCase().contains(text) || a.description().toLowerCase().contains(text))
                        mAssetRegistrationAdapterValues.add(a);
                }
            }
            // refresh the list
            mRecyclerViewAdapter.notifyDataSetChanged();
        } else if (mRecyclerView.getAdapter() == mNoteRecyclerViewAdapter) {
            //clear the list that will hold the filtered data
            mRegistrationTaggingNotesAdapterValues.clear();

            // if text is empty, the adapter list will be the full list
            if (text.isEmpty()) {
                mRegistrationTaggingNotesAdapterValues.addAll(mRegistrationTaggingNotesData);
            } else {
                text = text.toLowerCase();
                for (RegistrationTaggingNotes n : mRegistrationTaggingNotesData) {
                    // if code or notes contains the text
                    if (n.code().toLowerCase().contains(text) || n.notes().toLowerCase().contains(text))
                        mRegistrationTaggingNotesAdapterValues.add(n);
                }
            }
            // refresh the list
            mNoteRecyclerViewAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // handle memory leak RecyclerView - cannot be called from onDestroy since its used in setRetainInstance(true)
        if (getActivity().isFinishing() || isRemoving()) {
            if (mRecyclerView != null)
                mRecyclerView.setAdapter(null);
        }
    }

    public interface OnRegistrationTaggingNoteSelected {
        void onRegistrationTaggingNoteSelected(RegistrationTaggingNotes registrationTaggingNote);
    }
}
