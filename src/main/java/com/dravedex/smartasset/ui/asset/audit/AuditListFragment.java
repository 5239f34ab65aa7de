/*
 * Lists the open audits of the current subsidiary and keeps that list live. updateRecyclerView
 * subscribes to a query on the audits table that emits again on each change; every emission
 * rebuilds one shared list in place and notifies the adapter. A tap reaches the host through the
 * OnAuditSelected listener that onAttach captures before the view exists. Any RxBus event also
 * restarts the query, and onDestroyView disposes every subscription and unhooks the adapter.
 */
package com.dravedex.smartasset.ui.asset.audit;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dravedex.smartasset.R;
import com.dravedex.smartasset.adapter.AuditRecyclerViewAdapter;
import com.dravedex.smartasset.common.helper.PreferenceHelper;
import com.dravedex.smartasset.database.model.Audits;
import com.dravedex.smartasset.eventbus.RxBus;
import com.dravedex.smartasset.ui.MainApplication;
import com.squareup.sqlbrite2.QueryObservable;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the open audits (closed = 0) of the subsidiary stored in the user preferences. A tap on a
 * row is handed to the host, which must implement OnAuditSelected.
 */
public class AuditListFragment extends Fragment {

    public static final String TAG = AuditListFragment.class.getSimpleName();

    private View mView;
    private RecyclerView mRecyclerView;
    private TextView mTextEmpty;
    private AuditRecyclerViewAdapter mRecyclerViewAdapter;
    private CompositeDisposable mDisposable;
    private Disposable mQueryDisposable;
    private Context mContext;

    /**
     * This list instance is handed to the adapter, so it is cleared and refilled in place.
     */
    private List<Audits> mAuditData = new ArrayList<>();

    private OnAuditSelected mListener;

    public AuditListFragment() {
        // Required empty public constructor
    }

    public static AuditListFragment newInstance() {
        AuditListFragment fragment = new AuditListFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_audit_list, container, false);
        // The view's context is kept for the adapter, the layout manager and the preference reads
        // in updateRecyclerView.
        mContext = mView.getContext();
        // A new composite on each view creation, since onDestroyView disposes the old one and a
        // disposed composite disposes anything added later.
        mDisposable = new CompositeDisposable();

        mTextEmpty = (TextView) mView.findViewById(R.id.text_audit_list_empty);

        mRecyclerView = (RecyclerView) mView.findViewById(R.id.recycler_audit_list);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // onAttach has already run, so the listener handed over here is the host's.
        mRecyclerViewAdapter = new AuditRecyclerViewAdapter(mContext, mAuditData, mListener);
        mRecyclerView.setAdapter(mRecyclerViewAdapter);

        // Any bus event (a finished synchronization, a screen closing) reloads the list.
        mDisposable.add(RxBus.getInstance().getEvents()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(o -> updateRecyclerView()));

        // The first load; the bus subscription above only fires on later events.
        updateRecyclerView();

        return mView;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Failing fast here means the adapter is never built without a listener.
        if (context instanceof OnAuditSelected) {
            mListener = (OnAuditSelected) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement OnAuditSelected");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so a detached fragment keeps no reference to its former host.
        mListener = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Disposing stops the table query and the bus subscription, so no emission touches views
        // that are gone.
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }

        if (mRecyclerView != null) {
            // Removing the adapter lets the RecyclerView let go of it and its views once the view
            // is destroyed.
            mRecyclerView.setAdapter(null);
        }
    }

    /**
     * Subscribes to the open audits of the subsidiary. The query emits again whenever the "audits"
     * table changes; a new call replaces the previous subscription.
     */
    private void updateRecyclerView() {
        // Read on every reload, so a subsidiary changed in the preferences shows up on the next
        // bus event.
        SharedPreferences userPreferences = PreferenceHelper.getSharedPreferences(mContext,
                getString(R.string.pref_name_user));
        long subsidiaryId = PreferenceHelper.getLong(R.string.pref_key_subsidiary_id, 0L,
                mContext, userPreferences);

        // CompositeDisposable.remove also disposes the old query, so at most one query
        // subscription stays alive.
        if (mQueryDisposable != null) {
            mDisposable.remove(mQueryDisposable);
        }

        QueryObservable auditQuery = MainApplication.briteDatabaseAsset.createQuery(
                Audits.TABLE_NAME, Audits.FACTORY.SelectAuditBySubsidiaryId(subsidiaryId).statement);

        mQueryDisposable = auditQuery
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(query -> {
                    // run can return null; the list is then left empty and the empty text shows.
                    Cursor cursor = query.run();

                    // Cleared on every emission, so each run replaces the rows instead of adding
                    // to them.
                    mAuditData.clear();

                    if (cursor != null) {
                        while (cursor.moveToNext()) {
                            mAuditData.add(Audits.SELECT_ALL_MAPPER.map(cursor));
                        }

                        if (!cursor.isClosed()) cursor.close();
                    }

                    // A full refresh, because rows may have been added, removed or changed between
                    // runs.
                    mRecyclerViewAdapter.notifyDataSetChanged();
                    // Example: no open audits for subsidiary 0 leaves the list empty and shows
                    // text_audit_list_empty.
                    mTextEmpty.setVisibility(mAuditData.isEmpty() ? View.VISIBLE : View.GONE);
                });

        // Added so onDestroyView's dispose also stops this query.
        mDisposable.add(mQueryDisposable);
    }

    /**
     * This interface must be implemented by activities that contain this fragment, so that the
     * chosen audit can be opened.
     */
    public interface OnAuditSelected {
        /**
         * Called from the adapter with the audit of the tapped row.
         */
        void onAuditSelected(Audits audits);
    }
}
