/*
 * Shows, for a single zone, the zone's name and two live counts of the current subsidiary's assets
 * in that zone: those whose code already appears in asset_audits (scanned) and those whose code
 * does not (pending). newInstance puts the zone id in the arguments, onCreate reads it, and
 * onCreateView loads the subsidiary id from preferences, looks up the zone name synchronously and
 * starts the two reactive count queries. Each query's callback writes its count straight into its
 * TextView. Both subscriptions share mDisposable, which is replaced whenever the view is rebuilt.
 */
package com.dravedex.smartasset.ui.asset.audit;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dravedex.smartasset.R;
import com.dravedex.smartasset.common.helper.PreferenceHelper;
import com.dravedex.smartasset.ui.MainApplication;
import com.squareup.sqlbrite2.QueryObservable;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

import java.util.Arrays;

public class AuditPendingFragment extends Fragment {
    public static final String TAG = AuditPendingFragment.class.getSimpleName();
    /**
     * Argument key under which newInstance stores the zone id.
     */
    public static String ARG_ZONEID = "ZoneId";

    private Context mContext;
    private View mView;

    private CompositeDisposable mDisposable;
    private TextView mTextScannedCounter;
    private int mScannedCounter = 0;
    private TextView mTextPendingCounter;
    private int mPendingCounter = 0;

    private TextView mTextZone;

    /**
     * 0 stands for an unidentified zone and is also the value when no arguments were given.
     */
    private int mZoneId = 0;
    private long mSubsidiaryId = 0;

    public AuditPendingFragment() {
    }

    public static AuditPendingFragment newInstance(int zoneId) {
        AuditPendingFragment fragment = new AuditPendingFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_ZONEID, zoneId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The retained instance keeps mZoneId and mDisposable across configuration changes, which
        // is why onCreateView disposes any earlier subscriptions.
        setRetainInstance(true);

        if (getArguments() != null) {
            mZoneId = getArguments().getInt(ARG_ZONEID);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getActivity().setTitle(getString(R.string.title_fragment_pending_audit));

        mView = inflater.inflate(R.layout.fragment_audit_pending, container, false);

        // Stops the previous view's subscriptions so their callbacks do not update views that are
        // no longer shown.
        if (mDisposable != null) {
            mDisposable.dispose();
        }
        mDisposable = new CompositeDisposable();

        mContext = mView.getContext();
        SharedPreferences sharedPrefs = PreferenceHelper.getSharedPreferences(mContext, getString(R.string.pref_name_user));
        mSubsidiaryId = PreferenceHelper.getLong(R.string.pref_key_subsidiary_id, 0, mContext, sharedPrefs);

        mTextScannedCounter = (TextView) mView.findViewById(R.id.text_value_audit_scanned);
        mTextPendingCounter = (TextView) mView.findViewById(R.id.text_value_audit_pending);
        mTextZone = (TextView) mView.findViewById(R.id.text_title_audit_pending_zone);
        // Must come after mSubsidiaryId is loaded, since the zone lookup and both count queries
        // use it.
        mTextZone.setText(getZoneName(mZoneId));

        updateScannedCounter();
        updatePendingCounter();

        return mView;
    }

    /**
     * Zone 0 returns the localized "unidentified zone" text without querying. Any other id runs a
     * one-off synchronous query on the calling thread and returns an empty string when no zone
     * matches.
     */
    private String getZoneName(int zoneId) {
        if (zoneId != 0) {
            String zoneName = "";

            String query = "SELECT description FROM zones WHERE subsidiary_id = " + mSubsidiaryId + " AND _id = " + zoneId;
            Cursor cursor = MainApplication.briteDatabaseAsset.query(query);

            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    zoneName = cursor.getString(cursor.getColumnIndex("description"));
                }
                cursor.close();
            }
            return zoneName;
        } else {
            return getString(R.string.ui_unidentified_zone);
        }
    }

    /**
     * Counts the zone's assets whose code is already in asset_audits for this subsidiary.
     */
    private void updateScannedCounter() {
        mScannedCounter = 0;

        String query = "SELECT COUNT(*) As auditscanned" +
                " FROM assets A" +
                " LEFT JOIN asset_distributions AD ON AD.asset_id = A._id AND AD.subsidiary_id = A.subsidiary_id" +
                " WHERE A.code IN" +
                " (SELECT code FROM asset_audits WHERE subsidiary_id = " + mSubsidiaryId + ")" +
                " AND AD.zone_id = " + mZoneId + " AND A.subsidiary_id = " + mSubsidiaryId + ";";
        // Only asset_audits is watched, so a change to assets alone does not refresh this count.
        QueryObservable obs = MainApplication.briteDatabaseAsset.createQuery("asset_audits", query);

        mDisposable.add(obs
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(query1 -> {
                    Cursor cursor = query1.run();

                    if (cursor != null) {
                        if (cursor.moveToFirst()) {
                            // COUNT(*) always yields one row, so the text is refreshed on every
                            // emission with a non-null cursor.
                            mScannedCounter = cursor.getInt(cursor.getColumnIndex("auditscanned"));
                            mTextScannedCounter.setText(String.valueOf(mScannedCounter));

                        }
                        if (!cursor.isClosed()) {
                            cursor.close();
                        }
                    }
                }));
    }

    /**
     * Mirror of updateScannedCounter using NOT IN, so for each asset row in the zone exactly one
     * of the two counts includes it.
     */
    private void updatePendingCounter() {
        mPendingCounter = 0;

        String query = "SELECT COUNT(*) As auditpending" +
                " FROM assets A" +
                " LEFT JOIN asset_distributions AD ON AD.asset_id = A._id AND AD.subsidiary_id = A.subsidiary_id" +
                " WHERE A.code NOT IN" +
                " (SELECT code FROM asset_audits WHERE subsidiary_id = " + mSubsidiaryId + ")" +
                " AND AD.zone_id = " + mZoneId + " AND A.subsidiary_id = " + mSubsidiaryId + ";";
        // This subscription re-runs when the assets or asset_audits table is reported as changed.
        QueryObservable obs = MainApplication.briteDatabaseAsset.createQuery(Arrays.asList("assets", "asset_audits"), query);

        mDisposable.add(obs
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(query1 -> {
                    Cursor cursor = query1.run();

                    if (cursor != null) {
                        if (cursor.moveToFirst()) {
                            // For example, a zone with 12 assets of which 5 have audit rows shows
                            // 7 here and 5 in the scanned count.
                            mPendingCounter = cursor.getInt(cursor.getColumnIndex("auditpending"));
                            mTextPendingCounter.setText(String.valueOf(mPendingCounter));

                        }
                        if (!cursor.isClosed()) {
                            cursor.close();
                        }
                    }
                }));
    }

    @Override
    public void onDetach() {
        super.onDetach();

        // Subscriptions are disposed only when the activity finishes or this fragment is removed;
        // a plain configuration change keeps them alive.
        if (getActivity().isFinishing() || isRemoving()) {
            if (!mDisposable.isDisposed()) {
                mDisposable.dispose();
            }
        }
    }
}
