/*
 * Shows, for each zone that has an open audit, how many of the current subsidiary's assets are
 * still unscanned, with a grand total and a search box that narrows the list by zone name.
 * onCreateView reads the subsidiary id from user preferences, binds the adapter to
 * mPendingActiveZoneAdapterValues and subscribes to a reactive query. Each emission rebuilds
 * mPendingActiveZoneData, the full result, and copies it into the displayed list. filter()
 * rebuilds only the displayed list from the full one, so searching never drops data. The host
 * activity must implement OnPendingActiveZoneSelected, which is handed to the adapter, and must be
 * an AuditAddActivity for the search view to be built.
 */
package com.dravedex.smartasset.ui.asset.audit;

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
import com.dravedex.smartasset.adapter.AuditPendingActiveZoneRecyclerViewAdapter;
import com.dravedex.smartasset.common.helper.PreferenceHelper;
import com.dravedex.smartasset.ui.MainApplication;
import com.squareup.sqlbrite2.QueryObservable;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AuditPendingActiveZoneFragment extends Fragment {
    public static final String TAG = AuditPendingActiveZoneFragment.class.getSimpleName();

    private Context mContext;
    private View mView;

    /**
     * Holds the live query subscription; it is replaced each time the view is recreated and
     * disposed when the fragment leaves for good.
     */
    private CompositeDisposable mDisposable;

    private LinearLayout mLinearLayoutDone;

    private RecyclerView mRecyclerView;
    private AuditPendingActiveZoneRecyclerViewAdapter mRecyclerViewAdapter;
    private OnPendingActiveZoneSelected mListener;

    /**
     * Full result of the latest query emission; it is the source that filter() reads from.
     */
    private List<ActiveZoneResult> mPendingActiveZoneData = new ArrayList<>();
    /**
     * The adapter holds this exact list instance, so it is only ever cleared and refilled in
     * place, never reassigned.
     */
    private List<ActiveZoneResult> mPendingActiveZoneAdapterValues = new ArrayList<>();

    private SearchView mSearchView;
    private MenuItem mItemSearch;

    private CardView mCardCounter;
    private TextView mTextCounter;
    /**
     * Sum of pendingcount over all zones; zero switches the screen to the "done" layout.
     */
    private int mCounter = 0;

    /**
     * Falls back to 0 when the preference is not stored.
     */
    private long mSubsidiaryId = 0;

    public AuditPendingActiveZoneFragment() {
    }

    public static AuditPendingActiveZoneFragment newInstance() {
        AuditPendingActiveZoneFragment fragment = new AuditPendingActiveZoneFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // A retained instance keeps its fields across configuration changes, so onCreateView can
        // run again on the same object with the old disposable still set.
        setRetainInstance(true);

        Bundle bundle = getArguments();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getActivity().setTitle(getString(R.string.title_fragment_pending_audit));

        mView = inflater.inflate(R.layout.fragment_audit_pending_active_zone, container, false);

        // Drops subscriptions made for an earlier view so their callbacks stop writing into views
        // that are no longer shown.
        if (mDisposable != null) {
            mDisposable.dispose();
        }
        mDisposable = new CompositeDisposable();

        mContext = mView.getContext();
        SharedPreferences sharedPrefs = PreferenceHelper.getSharedPreferences(mContext, getString(R.string.pref_name_user));
        mSubsidiaryId = PreferenceHelper.getLong(R.string.pref_key_subsidiary_id, 0, mContext, sharedPrefs);

        mLinearLayoutDone = (LinearLayout) mView.findViewById(R.id.linear_layout_done);

        mTextCounter = (TextView) mView.findViewById(R.id.text_value_audit_pending_total);

        mCardCounter = (CardView) mView.findViewById(R.id.cardview_audit_pending_active_zone);

        mRecyclerView = (RecyclerView) mView.findViewById(R.id.recycler_audit_pending_active_zone);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // mListener is already set here because onAttach runs before onCreateView; the adapter
        // then shows whatever the list holds after each notifyDataSetChanged.
        mRecyclerViewAdapter = new AuditPendingActiveZoneRecyclerViewAdapter(mContext, mPendingActiveZoneAdapterValues, mListener);
        mRecyclerView.setAdapter(mRecyclerViewAdapter);

        updateRecyclerView();

        return mView;
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        mItemSearch = menu.findItem(R.id.toolbar_search);
        mItemSearch.setVisible(true);
        // The cast fails with ClassCastException unless the host activity is an AuditAddActivity.
        mSearchView = new SearchView(((AuditAddActivity) getActivity()).getSupportActionBar()
                .getThemedContext());
        mSearchView.setQueryHint(getString(R.string.title_search));
        MenuItemCompat.setActionView(mItemSearch, mSearchView);
        // The total card is hidden while the search field is open and shown again when it closes;
        // returning true lets the expand or collapse go ahead.
        MenuItemCompat.setOnActionExpandListener(mItemSearch, new MenuItemCompat.OnActionExpandListener() {

            @Override
            public boolean onMenuItemActionCollapse(MenuItem item) {
                mCardCounter.setVisibility(View.VISIBLE);
                return true;
            }

            @Override
            public boolean onMenuItemActionExpand(MenuItem item) {
                mCardCounter.setVisibility(View.GONE);
                return true;
            }
        });
        // Filtering runs on every keystroke; submit is consumed and does nothing more.
        mSearchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextChange(String newText) {
                filter(newText);
                return true;
            }

            @Override
            public boolean onQueryTextSubmit(String query) {
                return true;
            }
        });

    }

    private void updateRecyclerView() {
        mPendingActiveZoneData.clear();
        mPendingActiveZoneAdapterValues.clear();
        mCounter = 0;

        // Counts, per zone, the assets whose code has no row in asset_audits, limited to zones
        // of open audits (closed = 0). A NULL zone_id never matches the IN list, so assets with no
        // distribution row drop out despite the LEFT JOIN. The ids are numeric, so concatenating
        // them yields valid SQL.
        String query = "SELECT" +
                " Z._id AS zoneid," +
                " Z.description AS zone," +
                " COUNT (*) AS pendingcount" +
                " FROM assets A" +
                " LEFT JOIN asset_distributions AD ON AD.asset_id = A._id AND AD.subsidiary_id = A.subsidiary_id" +
                " LEFT JOIN zones Z ON Z._id = AD.zone_id AND Z.subsidiary_id = AD.subsidiary_id" +
                " WHERE A.code" +
                " NOT IN (" +
                " SELECT code" +
                " FROM asset_audits" +
                " WHERE subsidiary_id = " + mSubsidiaryId +
                ") AND AD.zone_id IN (SELECT zone_id FROM audits WHERE closed = 0 AND subsidiary_id = " + mSubsidiaryId + ") AND A.subsidiary_id = " + mSubsidiaryId +
                " GROUP BY Z._id;";

        // The query re-runs when the assets, asset_audits or audits table is reported as changed.
        QueryObservable obs = MainApplication.briteDatabaseAsset.createQuery(Arrays.asList("assets", "asset_audits", "audits"), query);

        // Results are delivered on the main thread because the callback updates views directly.
        mDisposable.add(obs
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(query1 -> {
                    // Runs the query for this emission; a null cursor skips the update entirely.
                    Cursor cursor = query1.run();

                    if (cursor != null) {
                        // The query re-emits on table changes, so start from empty results each time
                        mPendingActiveZoneData.clear();
                        mPendingActiveZoneAdapterValues.clear();
                        mCounter = 0;

                        if (cursor.moveToFirst()) {
                            while (!cursor.isAfterLast()) {
                                int zoneId = cursor.getInt(cursor.getColumnIndex("zoneid"));
                                String zoneName = cursor.getString(cursor.getColumnIndex("zone"));
                                // Example: zones with 3 and 5 pending rows give a total of 8.
                                int pendingCount = cursor.getInt(cursor.getColumnIndex("pendingcount"));
                                mCounter += pendingCount;

                                ActiveZoneResult activeZone = new ActiveZoneResult(zoneId, zoneName, pendingCount);
                                mPendingActiveZoneData.add(activeZone);

                                cursor.moveToNext();
                            }

                        }
                        if (!cursor.isClosed()) {
                            cursor.close();
                        }


                        // Also true when the query returns no rows, such as when no audit is open.
                        if (isAllAudited()) {
                            mRecyclerView.setVisibility(View.GONE);
                            mLinearLayoutDone.setVisibility(View.VISIBLE);
                        }

                        mTextCounter.setText(String.valueOf(mCounter));

                        // The displayed list gets the whole new result; any search text typed
                        // before the refresh is not applied again.
                        mPendingActiveZoneAdapterValues.addAll(mPendingActiveZoneData);
                        mRecyclerViewAdapter.notifyDataSetChanged();
                    }
                }));
    }

    private boolean isAllAudited() {
        return mCounter == 0;
    }

    /**
     * Case-insensitive substring match on the zone name; for example "nor" matches "Bodega Norte".
     * Empty text restores every zone.
     */
    private void filter(String text) {
        mPendingActiveZoneAdapterValues.clear();

        if (text.isEmpty()) {
            mPendingActiveZoneAdapterValues.addAll(mPendingActiveZoneData);
        } else {
            text = text.toLowerCase();
            for (ActiveZoneResult activeZone : mPendingActiveZoneData) {
                if (activeZone.activeZoneName.toLowerCase().contains(text)) {
                    mPendingActiveZoneAdapterValues.add(activeZone);
                }
            }
        }
        mRecyclerViewAdapter.notifyDataSetChanged();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Fails fast when the host cannot receive zone selections, since the adapter needs the
        // callback.
        if (context instanceof OnPendingActiveZoneSelected) {
            mListener = (OnPendingActiveZoneSelected) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement OnPendingActiveZoneSelected");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;

        // Subscriptions are kept while only detaching for a configuration change; they end only
        // when the activity finishes or this fragment is removed.
        if (getActivity().isFinishing() || isRemoving()) {
            if (!mDisposable.isDisposed()) {
                mDisposable.dispose();
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The adapter is released from the RecyclerView only when the fragment is really going
        // away.
        if (getActivity().isFinishing() || isRemoving()) {
            if (mRecyclerView != null)
                mRecyclerView.setAdapter(null);
        }
    }

    /**
     * Callback given to the adapter; it receives the id of the zone the user picks.
     */
    public interface OnPendingActiveZoneSelected {
        void onPendingActiveZoneSelected(int activeZoneId);
    }

    /**
     * One result row: zone id, zone description and the number of its unscanned assets.
     */
    public class ActiveZoneResult {
        public int activeZoneId;
        public String activeZoneName;
        public int pendingCount;

        public ActiveZoneResult(int id, String zoneName, int count) {
            activeZoneId = id;
            activeZoneName = zoneName;
            pendingCount = count;
        }
    }
}
