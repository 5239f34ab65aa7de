/*
 * Shows audits as cards with their start date and remarks, plus site, location and zone names
 * looked up in the database. Each bind starts a query on zones. On each emission the handler reads
 * the zone, looks up its location and then that location's site with direct queries, and fills all
 * three names on the main thread. The holder remembers its zone subscription, so a rebind removes
 * the old one from the adapter group first. Everything in that group is disposed when the adapter
 * detaches, and taps report the holder's current audit to the fragment's listener.
 */
package com.dravedex.smartasset.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jakewharton.rxbinding2.view.RxView;
import com.dravedex.smartasset.R;
import com.dravedex.smartasset.common.helper.PreferenceHelper;
import com.dravedex.smartasset.database.model.Audits;
import com.dravedex.smartasset.database.model.Zones;
import com.dravedex.smartasset.ui.MainApplication;
import com.dravedex.smartasset.ui.asset.audit.AuditListFragment;
import com.squareup.sqlbrite2.QueryObservable;
import com.squareup.sqldelight.SqlDelightStatement;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.List;

public class AuditRecyclerViewAdapter extends RecyclerView.Adapter<AuditRecyclerViewAdapter.ViewHolder> {

    private final List<Audits> mValues;
    private AuditListFragment.OnAuditSelected mListener;
    private Context mContext;
    /**
     * Holds every zone-query and click subscription started by binds, and is disposed on detach.
     */
    private CompositeDisposable mDisposable = new CompositeDisposable();

    public AuditRecyclerViewAdapter(Context context, List<Audits> items, AuditListFragment.OnAuditSelected listener) {
        mValues = items;
        mContext = context;
        mListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.cardview_audit, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {

        holder.mDate.setText(mValues.get(position).start_date());
        holder.mRemarks.setText(mValues.get(position).remarks());

        long zoneId = mValues.get(position).zone_id();

        // The subsidiary id comes from the user preferences and is 0 when unset. It scopes all
        // three lookups below.
        SharedPreferences sharedPreferences = PreferenceHelper.getSharedPreferences(mContext, mContext.getString(R.string.pref_name_user));
        long subsidiaryId = PreferenceHelper.getLong(R.string.pref_key_subsidiary_id, 0, mContext, sharedPreferences);

        SqlDelightStatement zoneStatement = Zones.FACTORY.SelectZoneById(subsidiaryId, zoneId);
        QueryObservable query = MainApplication.briteDatabaseAsset.createQuery("zones", zoneStatement.statement);

        // CompositeDisposable.remove also disposes what it removes, so the previous row's zone
        // query stops updating this recycled card.
        if (holder.mZoneDisposable != null) {
            mDisposable.remove(holder.mZoneDisposable);
        }

        Disposable subscriberZone;
        subscriberZone = query
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((results) -> {

                    String zoneDesc = "";
                    long locationId, siteId;

                    Cursor cursor = results.run();

                    if (cursor != null) {
                        // When no zone row matches, the zone text stays empty and locationId falls
                        // back to 1. The location lookup then runs for _id 1.
                        if(cursor.moveToFirst()){
                            zoneDesc = cursor.getString(cursor.getColumnIndex("description"));
                            locationId = cursor.getLong(cursor.getColumnIndex("location_id"));
                        }else{
                            locationId = 1;
                        }

                        if(!cursor.isClosed()) cursor.close();

                        // The ids are longs joined into the SQL text. For example, subsidiary 3
                        // and location 7 give "SELECT * FROM locations WHERE subsidiary_id = 3 AND
                        // _id = 7".
                        String query2 = "SELECT * FROM locations" +
                                " WHERE subsidiary_id = " + subsidiaryId +
                                " AND _id = " + locationId;

                        Cursor cursor2 = MainApplication.briteDatabaseAsset.query(query2);
                        String locationDesc = "";

                        // As with the zone, a missing location row leaves its text empty and falls
                        // back to site id 1 for the next lookup.
                        if(cursor2.moveToFirst()){
                            locationDesc = cursor2.getString(cursor2.getColumnIndex("description"));
                            siteId = cursor2.getLong(cursor2.getColumnIndex("site_id"));
                        }else{
                            siteId = 1;
                        }

                        if(!cursor2.isClosed()) cursor2.close();

                        String query3 = "SELECT * FROM sites" +
                                " WHERE subsidiary_id = " + subsidiaryId +
                                " AND _id = " + siteId;

                        Cursor cursor3 = MainApplication.briteDatabaseAsset.query(query3);
                        String siteDesc = "";

                        if(cursor3.moveToFirst()){
                            siteDesc = cursor3.getString(cursor3.getColumnIndex("description"));
                        }

                        if(!cursor3.isClosed()) cursor3.close();

                        // All three names are set together after the chain finishes, with an empty
                        // string wherever no row was found. This overwrites any names left on a
                        // recycled card.
                        holder.mSite.setText(siteDesc);
                        holder.mLocation.setText(locationDesc);
                        holder.mZone.setText(zoneDesc);
                    }

                });

        mDisposable.add(subscriberZone);
        // Remembered so the next bind of this holder can remove and dispose it at the step above.
        holder.mZoneDisposable = subscriberZone;

        // The click handler reads this field when tapped, so it reports whichever audit the card
        // holds after its latest bind.
        holder.mAudit = mValues.get(position);

        Disposable subscriberCardViewAuditClick;
        subscriberCardViewAuditClick = RxView.clicks(holder.mView)
                .subscribe((a) -> mListener.onAuditSelected(holder.mAudit));
        mDisposable.add(subscriberCardViewAuditClick);

    }

    @Override
    public int getItemCount() {
        return mValues.size();
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        if(!mDisposable.isDisposed())
            mDisposable.dispose();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private final View mView;
        private final TextView mDate;
        private final TextView mSite;
        private final TextView mLocation;
        private final TextView mZone;
        private final TextView mRemarks;
        private Audits mAudit;
        /**
         * The zone subscription from this holder's latest bind. It is null before the first bind.
         */
        private Disposable mZoneDisposable;

        private ViewHolder(View view) {
            super(view);
            mView = view;
            mDate = mView.findViewById(R.id.text_date);
            mSite = mView.findViewById(R.id.text_site);
            mLocation = mView.findViewById(R.id.text_location);
            mZone = mView.findViewById(R.id.text_zone);
            mRemarks = mView.findViewById(R.id.text_remarks);
        }
    }
}
