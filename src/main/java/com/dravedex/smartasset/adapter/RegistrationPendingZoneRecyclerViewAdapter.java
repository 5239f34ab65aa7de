/*
 * Shows a list of zones as cards with their pending counts, and reports the tapped zone's id to
 * the fragment's listener. onCreateViewHolder inflates a card and caches its two text views in a
 * ViewHolder. onBindViewHolder fills those views from the list entry at the position, stores that
 * entry on the holder and subscribes to clicks on the whole card. Click subscriptions are
 * collected in a CompositeDisposable, which is disposed when the adapter is detached from its
 * RecyclerView.
 */
package com.dravedex.smartasset.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jakewharton.rxbinding2.view.RxView;
import com.dravedex.smartasset.R;
import com.dravedex.smartasset.ui.asset.registration.RegistrationPendingZoneFragment;

import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

public class RegistrationPendingZoneRecyclerViewAdapter extends RecyclerView.Adapter<RegistrationPendingZoneRecyclerViewAdapter.ViewHolder> {

    /**
     * The list is used by reference, so rows follow whatever the caller puts in it; the adapter
     * must be notified after the caller changes it.
     */
    private final List<RegistrationPendingZoneFragment.ZoneResult> mValues;
    private Context mContext;
    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();
    private RegistrationPendingZoneFragment.OnPendingZoneSelected mListener;

    public RegistrationPendingZoneRecyclerViewAdapter(Context mContext, List<RegistrationPendingZoneFragment.ZoneResult> zoneList, RegistrationPendingZoneFragment.OnPendingZoneSelected listener) {
        this.mContext = mContext;
        this.mValues = zoneList;
        this.mListener = listener;
    }

    @Override
    public RegistrationPendingZoneRecyclerViewAdapter.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.cardview_registration_pending_zone, parent, false);
        return new RegistrationPendingZoneRecyclerViewAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RegistrationPendingZoneRecyclerViewAdapter.ViewHolder holder, int position) {
        mCompositeDisposable = new CompositeDisposable();

        holder.mZoneName.setText(mValues.get(position).zoneName);
        holder.mCount.setText(String.valueOf(mValues.get(position).pendingCount));
        // The entry is stored on the holder so the click handler reads the entry bound at tap
        // time, not one captured when the subscription was made.
        holder.mZoneResult = mValues.get(position);

        // RxView.clicks installs the card's click listener, so each bind replaces any earlier
        // listener on this recycled view; a tap passes only the zone id.
        mCompositeDisposable.add(RxView.clicks(holder.mView).subscribe(o -> mListener.onPendingZoneSelected(holder.mZoneResult.zoneId)));
    }

    @Override
    public int getItemCount() {
        return mValues.size();
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);

        // The guard skips a second dispose if the composite was already disposed.
        if(!mCompositeDisposable.isDisposed()) {
            mCompositeDisposable.dispose();
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private final View mView;
        private final TextView mZoneName;
        private final TextView mCount;
        /**
         * This is the entry currently bound to the card, read when the card is tapped.
         */
        private RegistrationPendingZoneFragment.ZoneResult mZoneResult;

        private ViewHolder(View view) {
            super(view);

            this.mView = view;

            this.mZoneName = this.mView.findViewById(R.id.text_zone_name);
            this.mCount = this.mView.findViewById(R.id.text_zone_pending);
        }
    }
}
