/*
 * Shows the asset audits or the tagging notes recorded for one audit, limited to the user and
 * subsidiary ids stored in the user preferences. Two SQLBrite queries fill full backing lists,
 * which are copied into the lists the two adapters display. The search box narrows whichever list
 * is currently attached, and the menu swaps which adapter the RecyclerView uses. Any RxBus event
 * either reapplies the current search or reruns both queries. The fragment is retained across
 * recreation, so its view, lists and subscriptions persist until the host finishes or the fragment
 * is removed. User actions go to the host activity through four callback interfaces.
 */
package com.dravedex.smartasset.ui.asset.audit;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v4.view.MenuItemCompat;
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
import com.dravedex.smartasset.adapter.AssetAuditRecyclerViewAdapter;
import com.dravedex.smartasset.adapter.AuditTaggingNoteRecyclerViewAdapter;
import com.dravedex.smartasset.common.helper.PreferenceHelper;
import com.dravedex.smartasset.database.model.AssetAudits;
import com.dravedex.smartasset.database.model.AuditTaggingNotes;
import com.dravedex.smartasset.eventbus.RxBus;
import com.dravedex.smartasset.ui.MainApplication;
import com.squareup.sqlbrite2.QueryObservable;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.SerialDisposable;

import java.util.ArrayList;
import java.util.List;

public class AuditedAssetListFragment extends Fragment {
    public static final String TAG = AuditedAssetListFragment.class.getSimpleName();
    /**
     * Bundle key under which newInstance stores the audit id and onCreate reads it back.
     */
    public static String ARG_AUDIT_ID = "AuditId";

    /**
     * Created with the view; it owns both query holders plus the FAB-click and RxBus
     * subscriptions, so one dispose call in onDetach stops them all.
     */
    private CompositeDisposable mDisposable;
    /**
     * SerialDisposable.set disposes the previous subscription, so calling updateRecyclerView again
     * replaces the old query subscription instead of adding a second one.
     */
    private final SerialDisposable mAssetAuditQueryDisposable = new SerialDisposable();
    private final SerialDisposable mTaggingNoteQueryDisposable = new SerialDisposable();

    private OnAuditedAssetSelected mSelectedListener;
    private OnAuditAddClick mAddListener;
    private OnPendingAuditSelected mPendingSelectedListener;
    private OnAuditTaggingNoteSelected mTaggingNoteListener;

    private Context mContext;
    private View mView;

    private RecyclerView mRecyclerView;
    private AssetAuditRecyclerViewAdapter mRecyclerViewAdapter;
    private AuditTaggingNoteRecyclerViewAdapter mNoteRecyclerViewAdapter;
    private FloatingActionButton mFloatingActionButton;

    private SearchView mSearchView;
    private MenuItem mItemSearch;
    private MenuItem mItemPending;
    private MenuItem mItemSwitch;
    private MenuItem mItemSwitchScannedItem;
    private MenuItem mItemSwitchTaggingNote;

    /**
     * Full query result; filter always rebuilds mAssetAuditAdapterValues from it, so clearing the
     * search shows every row again.
     */
    private List<AssetAudits> mAssetAuditData = new ArrayList<>();
    /**
     * The list handed to the asset adapter; it is only cleared and refilled in place, never
     * reassigned, and each change is followed by notifyDataSetChanged.
     */
    private List<AssetAudits> mAssetAuditAdapterValues = new ArrayList<>();

    private List<AuditTaggingNotes> mAuditTaggingNotesData = new ArrayList<>();
    private List<AuditTaggingNotes> mAuditTaggingNotesAdapterValues = new ArrayList<>();

    /**
     * Stays 0 when the fragment was created without arguments.
     */
    private long mAuditId = 0L;
    private String mTitle = "";

    /**
     * The two flags are always set as an opposite pair by the menu handlers; onCreateView uses
     * mTaggingNote to pick the adapter to reattach.
     */
    Boolean mScannedAsset = true;
    Boolean mTaggingNote = false;

    /**
     * Both ids default to 0 when the preference is absent, and together with mAuditId they scope
     * both queries.
     */
    private long mSubsidiaryId = 0;
    private long mUserId = 0;

    public interface OnAuditedAssetSelected {
        void onAuditedAssetSelected(AssetAudits assetAudit);
    }

    public interface OnAuditAddClick {
        void onAuditAddClick();
    }

    public interface OnPendingAuditSelected {
        void onPendingAuditSelected();
    }

    public interface OnAuditTaggingNoteSelected {
        void onAuditTaggingNoteSelected(AuditTaggingNotes auditTaggingNote);
    }

    public AuditedAssetListFragment() {

    }

    /**
     * Create instances through this factory so the audit id lands in the arguments and survives
     * fragment recreation.
     */
    public static AuditedAssetListFragment newInstance(long auditId) {
        AuditedAssetListFragment fragment = new AuditedAssetListFragment();

        Bundle args = new Bundle();
        args.putLong(ARG_AUDIT_ID, auditId);

        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // Retaining the instance keeps mView, the lists and the subscriptions across configuration
        // changes, and it also means onCreate runs once, so mTitle is captured only once.
        setRetainInstance(true);

        // Remembered here and reapplied in onCreateView each time the view is requested.
        mTitle = String.valueOf(getActivity().getTitle());

        if(getArguments() != null) {
            mAuditId = getArguments().getLong(ARG_AUDIT_ID);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getActivity().setTitle(mTitle);

        // Views, adapters and subscriptions are built only when this instance holds no view yet. Otherwise
        // the mView already held by this retained instance is returned as is, so these fields must
        // survive through setRetainInstance.
        if (mView == null) {
            // Inflate the layout for this fragment
            mView = inflater.inflate(R.layout.fragment_audited_asset, container, false);

            mDisposable = new CompositeDisposable();
            // Adding the serial holders, and not their current subscriptions, lets later set calls
            // swap queries while disposal of mDisposable still reaches them.
            mDisposable.addAll(mAssetAuditQueryDisposable, mTaggingNoteQueryDisposable);


            mContext = mView.getContext();

            // Both ids are read once, when the view is first built; later preference changes are
            // not seen by this instance.
            SharedPreferences prefUser = PreferenceHelper.getSharedPreferences(mContext, getString(R.string.pref_name_user));
            mSubsidiaryId = PreferenceHelper.getLong(R.string.pref_key_subsidiary_id, 0, mContext, prefUser);
            mUserId = PreferenceHelper.getLong(R.string.pref_key_user_id, 0, mContext, prefUser);

            //start of RecyclerView constructor
            mRecyclerView = (RecyclerView) mView.findViewById(R.id.recycler_audited_asset_list);
            mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));

            // The listener is looked up on each selection, so it reaches the current host.
            mRecyclerViewAdapter = new AssetAuditRecyclerViewAdapter(mContext, mAssetAuditAdapterValues, assetAudit -> mSelectedListener.onAuditedAssetSelected(assetAudit));
            mRecyclerView.setAdapter(mRecyclerViewAdapter);

            mFloatingActionButton = (FloatingActionButton) mView.findViewById(R.id.fab_create);
            mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    // dy above 1 (scrolling down) hides the button; dy of 0 or less shows it; a dy
                    // of exactly 1 leaves it as it is.
                    if (dy > 1) {
                        mFloatingActionButton.hide();
                    } else if (dy < 1) {
                        mFloatingActionButton.show();
                    }
                }
            });

            // Each FAB click is forwarded to the host through the listener field as it stands at
            // click time.
            mDisposable.add(
                    RxView.clicks(mFloatingActionButton).subscribe(unit -> mAddListener.onAuditAddClick()));

            // Built now but not attached; it becomes the RecyclerView adapter only after the
            // tagging-note menu item is chosen.
            mNoteRecyclerViewAdapter = new AuditTaggingNoteRecyclerViewAdapter(mContext, mAuditTaggingNotesAdapterValues, note -> mTaggingNoteListener.onAuditTaggingNoteSelected(note));


            // The event payload is ignored. While the search view is expanded, only the in-memory
            // data is refiltered with the current query, so the shown rows keep matching the
            // search; otherwise both queries are rerun. It reads mItemSearch and mSearchView,
            // which are assigned in onPrepareOptionsMenu.
            mDisposable.add(RxBus.getInstance().getEvents().observeOn(AndroidSchedulers.mainThread()).subscribe(o -> {
                if (mItemSearch.isActionViewExpanded()) {
                    filter(String.valueOf(mSearchView.getQuery()));
                } else {
                    updateRecyclerView();
                    updateTaggingNoteRecyclerView();
                }
            }));
             // End of RecyclerView constructor

            updateRecyclerView();
            // Initial load of both lists, so switching to notes later shows data without another
            // query.
            updateTaggingNoteRecyclerView();
        } else if (mRecyclerView.getAdapter() == null) {
            // onDestroyView detached the adapter when this fragment went to the back stack.
            mRecyclerView.setAdapter(mTaggingNote ? mNoteRecyclerViewAdapter : mRecyclerViewAdapter);
        }

        //Return the configured View for display
        return mView;
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        // Initialize the menu
        getActivity().getMenuInflater().inflate(R.menu.toolbar_asset_add_activity, menu);

        // The menu is inflated into the given menu each time it is prepared, and each item is
        // looked up again, so the fields always point at the items currently shown.
        mItemSearch = menu.findItem(R.id.toolbar_search);
        mItemSearch.setVisible(true);

        mItemPending = menu.findItem(R.id.toolbar_pending);
        mItemPending.setVisible(true);

        mItemSwitch = menu.findItem(R.id.switch_view);
        mItemSwitch.setVisible(true);

        mItemSwitchScannedItem = menu.findItem(R.id.toolbar_scanned_item);
        mItemSwitchTaggingNote = menu.findItem(R.id.toolbar_tagging_note);

        //SearchView Implementation
        mSearchView = new SearchView(((AuditAddActivity) getActivity()).getSupportActionBar().getThemedContext());
        mSearchView.setQueryHint(getString(R.string.title_search));
        MenuItemCompat.setActionView(mItemSearch, mSearchView);

        // While the search is expanded, the pending and switch items are hidden, so the list
        // cannot be swapped mid-search; collapsing shows them again.
        MenuItemCompat.setOnActionExpandListener(mItemSearch, new MenuItemCompat.OnActionExpandListener() {
            @Override
            public boolean onMenuItemActionExpand(MenuItem item) {
                // Hide the other toolbar items while searching
                mItemPending.setVisible(false);
                mItemSwitch.setVisible(false);

                return true;  // Return true to expand action view
            }

            @Override
            public boolean onMenuItemActionCollapse(MenuItem item) {
                // Show the other toolbar items again
                mItemPending.setVisible(true);
                mItemSwitch.setVisible(true);

                return true;  // Return true to collapse action view
            }
        });

        mSearchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextChange(String newText) {
                // Filtering runs on every keystroke, so there is nothing extra to do on submit.
                filter(newText);
                return true;
            }

            @Override
            public boolean onQueryTextSubmit(String query) {
                return true;
            }
        });

        super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {
            case R.id.toolbar_pending:
                mPendingSelectedListener.onPendingAuditSelected();
                return true;
            // Only checks the sub-item whose flag is true; it never unchecks the other one.
            case R.id.switch_view:
                if (mScannedAsset) {
                    mItemSwitchScannedItem.setChecked(mScannedAsset);
                }

                if (mTaggingNote) {
                    mItemSwitchTaggingNote.setChecked(mTaggingNote);
                }
                return true;
            case R.id.toolbar_scanned_item:
                mScannedAsset = true;
                mTaggingNote = false;

                // Swapping the adapter does not reapply any search text, so the newly shown list
                // keeps whatever values it last held.
                mRecyclerView.setAdapter(mRecyclerViewAdapter);
                return true;
            case R.id.toolbar_tagging_note:
                mTaggingNote = true;
                mScannedAsset = false;

                mRecyclerView.setAdapter(mNoteRecyclerViewAdapter);
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Chooses the list by the identity of the attached adapter, then rebuilds that adapter's list
     * from the full data with a case-insensitive substring match. For example, "lap" keeps an
     * asset whose code is "LAP-001" or whose description contains "Laptop". Empty text restores
     * all rows, and with neither adapter attached nothing changes.
     */
    private void filter(String text){
        if (mRecyclerView.getAdapter() == mRecyclerViewAdapter) {
            mAssetAuditAdapterValues.clear();

            if(text.isEmpty()){
                mAssetAuditAdapterValues.addAll(mAssetAuditData);
            }
            else{
                for(AssetAudits assetAudit: mAssetAuditData){
                    if(assetAudit.code().toLowerCase().contains(text.toLowerCase()) || assetAudit.description().toLowerCase().contains(text.toLowerCase())){
                        mAssetAuditAdapterValues.add(assetAudit);
                    }
                }
            }

            mRecyclerViewAdapter.notifyDataSetChanged();

        } else if (mRecyclerView.getAdapter() == mNoteRecyclerViewAdapter) {
            mAuditTaggingNotesAdapterValues.clear();

            if(text.isEmpty()){
                mAuditTaggingNotesAdapterValues.addAll(mAuditTaggingNotesData);
            }
            else{
                for(AuditTaggingNotes assetAuditNote: mAuditTaggingNotesData){
                    // Notes are matched on code or notes text, in place of description.
                    if(assetAuditNote.code().toLowerCase().contains(text.toLowerCase()) || assetAuditNote.notes().toLowerCase().contains(text.toLowerCase())){
                        mAuditTaggingNotesAdapterValues.add(assetAuditNote);
                    }
                }
            }

            mNoteRecyclerViewAdapter.notifyDataSetChanged();
        }
    }


    /**
     * Binds the host activity's callbacks; the host must implement every listener interface.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // The checks run in this order, so the exception names the first interface the host lacks.
        if(context instanceof OnAuditedAssetSelected){
            mSelectedListener = (OnAuditedAssetSelected) context;
        }
        else {
            throw new RuntimeException(context.toString() + " must implement OnAuditedAssetSelected");
        }

        if(context instanceof OnAuditAddClick){
            mAddListener = (OnAuditAddClick) context;
        }
        else {
            throw new RuntimeException(context.toString() + " must implement OnAuditAddClick");
        }

        if(context instanceof OnPendingAuditSelected){
            mPendingSelectedListener = (OnPendingAuditSelected) context;
        }
        else {
            throw new RuntimeException(context.toString() + " must implement OnAuditPendingSelected");
        }

        if(context instanceof OnAuditTaggingNoteSelected){
            mTaggingNoteListener = (OnAuditTaggingNoteSelected) context;
        }
        else {
            throw new RuntimeException(context.toString() + " must implement OnAuditTaggingNoteSelected");
        }
    }

    /**
     * Releases the host callbacks and, when the activity is finishing or the fragment
     * is being removed, disposes the subscriptions.
     */
    @Override
    public void onDetach() {
        super.onDetach();

        // Cleared so the detached fragment does not keep the old activity reachable.
        mSelectedListener = null;
        mAddListener = null;
        mPendingSelectedListener = null;
        mTaggingNoteListener = null;

        // Subscriptions are disposed only on a real teardown; on a configuration change the
        // retained instance keeps them running for the next host.
        if (getActivity().isFinishing() || isRemoving()) {
            if (!mDisposable.isDisposed()) mDisposable.dispose();
        }
    }

    /**
     * Called to ask the fragment to save its current dynamic state, so it can later be reconstructed in a new instance if its process is restarted.
     *
     * @param outState Bundle in which to place your saved state.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Nothing extra is stored; the audit id comes back from the arguments and the rest
        // survives through the retained instance.
        super.onSaveInstanceState(outState);
    }

    private void updateRecyclerView() {
        // SQLBrite emits once on subscribe and again whenever the asset_audits table changes. The
        // statement takes the user, audit and subsidiary ids in that order.
        QueryObservable assetAuditQuery = MainApplication.briteDatabaseAsset.createQuery("asset_audits", AssetAudits.FACTORY.SelectAllByUserIdAndSubsidiaryId(mUserId, mAuditId, mSubsidiaryId).statement);

        mAssetAuditQueryDisposable.set(assetAuditQuery.observeOn(AndroidSchedulers.mainThread())
                .subscribe(query -> {
                    // The cursor may be null; loadAssetAuditData then leaves both lists empty.
                    Cursor cursor = query.run();

                    loadAssetAuditData(cursor);

                    // Loading resets the adapter list to the full data, so a typed search is
                    // dropped until the next keystroke or bus event.
                    mRecyclerViewAdapter.notifyDataSetChanged();

                    // Closed after the rows are mapped, because the mapped objects no longer need
                    // the cursor.
                    if (cursor != null && !cursor.isClosed()) cursor.close();
                }));
    }


    private void loadAssetAuditData(Cursor cursor) {
        // Both lists are cleared first, so an empty or null cursor yields an empty display and not
        // stale rows.
        mAssetAuditData.clear();
        mAssetAuditAdapterValues.clear();

        if(cursor != null)
        {
            while (cursor.moveToNext()) {
                // Maps the row the cursor currently points at into an immutable model object.
                AssetAudits assetAudits = AssetAudits.SELECT_ALL_MAPPER.map(cursor);

                mAssetAuditData.add(assetAudits);
            }
        }
        mAssetAuditAdapterValues.addAll(mAssetAuditData);
    }

    private void updateTaggingNoteRecyclerView() {
        // Same pattern as updateRecyclerView, but it watches the audit_tagging_notes table and
        // fills the note lists.
        QueryObservable assetAuditQuery = MainApplication.briteDatabaseAsset.createQuery("audit_tagging_notes", AuditTaggingNotes.FACTORY.SelectAllByUserIdAndSubsidiaryId(mUserId, mAuditId, mSubsidiaryId).statement);

        mTaggingNoteQueryDisposable.set(assetAuditQuery.observeOn(AndroidSchedulers.mainThread())
                .subscribe(query -> {
                    Cursor cursor = query.run();
                    // With a null cursor the note lists keep their previous contents, unlike the
                    // asset loader, which clears them.
                    if (cursor != null) loadAuditTaggingNoteData(cursor);

                    mNoteRecyclerViewAdapter.notifyDataSetChanged();

                    if (cursor != null && !cursor.isClosed()) cursor.close();
                }));
    }


    private void loadAuditTaggingNoteData(Cursor cursor) {
        mAuditTaggingNotesData.clear();
        mAuditTaggingNotesAdapterValues.clear();

        if(cursor != null)
        {
            while (cursor.moveToNext()) {
                AuditTaggingNotes auditTaggingNote = AuditTaggingNotes.SELECT_ALL_MAPPER.map(cursor);

                mAuditTaggingNotesData.add(auditTaggingNote);
            }
        }

        // The displayed list starts as a full copy; filter narrows it later.
        mAuditTaggingNotesAdapterValues.addAll(mAuditTaggingNotesData);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The adapter is cleared only when the activity finishes or the fragment is removed;
        // onCreateView reattaches the one chosen by mTaggingNote if the view is reused.
        if (getActivity().isFinishing() || isRemoving()) {
            if (mRecyclerView != null) {
                mRecyclerView.setAdapter(null);
            }
        }
    }
}
