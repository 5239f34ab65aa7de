/*
 * Lists the assets on a maintenance schedule, each card showing code, description and a status
 * icon tinted green when status is true and grey otherwise. Tapping a card starts
 * MaintenanceAddActivity with the asset's barcode, id, description and schedule id, but only when
 * the item's date string equals today's date in yyyy-MM-dd form. On any other day a long toast
 * says no maintenance is required today. Click subscriptions go into mDisposable, which is created
 * when the adapter attaches to its RecyclerView and disposed when it detaches.
 */
package com.dravedex.smartasset.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.jakewharton.rxbinding2.view.RxView;
import com.dravedex.smartasset.R;
import com.dravedex.smartasset.ui.asset.maintenance.MaintenanceAddActivity;
import com.dravedex.smartasset.ui.asset.maintenance.MaintenanceScheduleFragment;

import io.reactivex.disposables.CompositeDisposable;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class AssetMaintenanceRecycleViewAdapter extends RecyclerView.Adapter<AssetMaintenanceRecycleViewAdapter.ViewHolder> {

    /**
     * Schedule rows, read by position both for display and for click handling.
     */
    private final List<MaintenanceScheduleFragment.ScheduleAsset> mValues;

    private CompositeDisposable mDisposable;

    private Context mContext;

    public AssetMaintenanceRecycleViewAdapter(Context context, List<MaintenanceScheduleFragment.ScheduleAsset> values) {
        mContext = context;
        mValues = values;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.maintenance_schedule_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.mAssetCode.setText(mValues.get(position).assetCode);
        holder.mAssetDescription.setText(mValues.get(position).assetDescription);

        // Both branches set a tint, so a recycled holder always takes the colour of its new item.
        if (mValues.get(position).status) {
            holder.mStatus.setColorFilter(ContextCompat.getColor(mContext, R.color.greenPrimary));
        } else {
            holder.mStatus.setColorFilter(ContextCompat.getColor(mContext, R.color.grey300));
        }

        mDisposable.add(RxView.clicks(holder.mView)
                .subscribe(o -> {
                    // check date
                    if (mValues.get(position).date.equals(getTodayDate())) {
                        // The date check is an exact string comparison, so the stored date must
                        // use the same zero-padded year-month-day layout; a month written without
                        // its leading zero never matches.
                        Intent intent = new Intent(mContext, MaintenanceAddActivity.class);

                        // The extras carry the schedule row's identifiers under the keys that
                        // MaintenanceAddActivity defines.
                        intent.putExtra(MaintenanceAddActivity.BARCODE, mValues.get(position).assetCode);
                        intent.putExtra(MaintenanceAddActivity.ASSET_ID, mValues.get(position).assetId);
                        intent.putExtra(MaintenanceAddActivity.ASSET_DESCRIPTION, mValues.get(position).assetDescription);
                        intent.putExtra(MaintenanceAddActivity.SCHEDULE_ID, mValues.get(position).scheduleId);

                        mContext.startActivity(intent);
                    } else
                        Toast.makeText(mContext, mContext.getString(R.string.assetmaintenancerecyclerview_nomaintenancerequiredtoday), Toast.LENGTH_LONG).show();

                }));

    }

    @Override
    public int getItemCount() {
        return mValues.size();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Recreated on each attach because a disposed CompositeDisposable would dispose anything
        // added to it afterwards.
        mDisposable = new CompositeDisposable();
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        // Ends every click subscription added during binding.
        if (!mDisposable.isDisposed())
            mDisposable.dispose();
    }

    /**
     * Today in the device's default time zone with Latin digits, zero-padded, e.g. month 3 day 5 gives
     * "-03-05".
     */
    private String getTodayDate() {
        Calendar c = Calendar.getInstance();
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        // Calendar.getInstance gives the current moment on each call, so the result moves to the
        // next day once midnight passes between clicks.
        String formattedDate = df.format(c.getTime());
        return formattedDate;
    }

    /**
     * Holds only the card's views. No record is stored in the holder, so clicks look their item up
     * by the bound position.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private final View mView;

        private final TextView mAssetCode;
        private final TextView mAssetDescription;
        private final ImageView mStatus;

        private ViewHolder(View view) {
            super(view);
            mView = view;
            mAssetCode = (TextView) mView.findViewById(R.id.textview_maintenanceschedule_assetcode);
            mAssetDescription = (TextView) mView.findViewById(R.id.textview_maintenanceschedule_assetdescription);
            mStatus = (ImageView) mView.findViewById(R.id.imageview_maintenanceschedule_status);
        }
    }
}
