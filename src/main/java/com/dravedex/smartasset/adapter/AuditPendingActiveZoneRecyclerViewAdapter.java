/*
 * Shows active audit zones as cards, each with its name and pending count. Tapping a card reports
 * that zone's id to the fragment's listener. The tap subscriptions come from RxView and are added
 * to the adapter's CompositeDisposable field, which onDetachedFromRecyclerView disposes.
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
import com.dravedex.smartasset.ui.asset.audit.AuditPendingActiveZoneFragment;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.List;

public class AuditPendingActiveZoneRecyclerViewAdapter extends RecyclerView.Adapter<AuditPendingActiveZoneRecyclerViewAdapter.ViewHolder> {

    /**
     * Held by reference from the caller, and getItemCount follows its current size.
     */
    private final List<AuditPendingActiveZoneFragment.ActiveZoneResult> mValues;
    private AuditPendingActiveZoneFragment.OnPendingActiveZoneSelected mListener;
    private Context mContext;
    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    public AuditPendingActiveZoneRecyclerViewAdapter(Context context, List<AuditPendingActiveZoneFragment.ActiveZoneResult> items, AuditPendingActiveZoneFragment.OnPendingActiveZoneSelected listener) {
        mContext = context;
        mValues = items;
        mListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.cardview_audit_pending_active_zone, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {

        mCompositeDisposable = new CompositeDisposable();

        holder.mActiveZoneName.setText(mValues.get(position).activeZoneName);
        // String.valueOf turns the count into text so it is shown as digits.
        holder.mCount.setText(String.valueOf(mValues.get(position).pendingCount));
        // Kept on the holder so the click handler reads the zone bound to this card at click time.
        holder.mActiveZoneResult = mValues.get(position);

        Disposable subscriberCardViewActiveZoneClick;
        subscriberCardViewActiveZoneClick = RxView.clicks(holder.mView)
                .subscribe((a) -> mListener.onPendingActiveZoneSelected(holder.mActiveZoneResult.activeZoneId));

        mCompositeDisposable.add(subscriberCardViewActiveZoneClick);

    }

    @Override
    public int getItemCount() {
        return mValues.size();
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        if(!mCompositeDisposable.isDisposed())
            mCompositeDisposable.dispose();
    }

    /**
     * Caches the card's two text views and the zone result bound to the card.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private final View mView;
        private final TextView mActiveZoneName;
        private final TextView mCount;
        private AuditPendingActiveZoneFragment.ActiveZoneResult mActiveZoneResult;

        private ViewHolder(View view) {
            super(view);
            mView = view;

            mActiveZoneName = mView.findViewById(R.id.text_active_zone_name);
            mCount = mView.findViewById(R.id.text_active_zone_pending);
        }
    }
}
