/*
 * Lists maintenance procedures with title, description and a status icon, and passes the tapped
 * procedure's id to a listener. The list and listener come from the caller, and the adapter only
 * reads them.
 */
package com.dravedex.smartasset.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dravedex.smartasset.R;
import com.dravedex.smartasset.ui.asset.maintenance.MaintenanceProcedureListFragment;

import java.util.List;

public class MaintenanceProcedureListRecyclerViewAdapter extends RecyclerView.Adapter<MaintenanceProcedureListRecyclerViewAdapter.ViewHolder> {
    private final List<MaintenanceProcedureListFragment.Procedure> mValues;
    private MaintenanceProcedureListFragment.OnProcedureSelected mListener;
    /**
     * Used here only to resolve colour resources for the status icon.
     */
    private Context mContext;

    public MaintenanceProcedureListRecyclerViewAdapter(Context context,
                                                       List<MaintenanceProcedureListFragment.Procedure> items,
                                                       MaintenanceProcedureListFragment.OnProcedureSelected listener) {
        mContext = context;
        mValues = items;
        mListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.maintenance_procedure_list_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {

        holder.mProcedureTitle.setText(mValues.get(position).procedureTitle);
        holder.mProcedureDescription.setText(mValues.get(position).procedureDescription);

        // A true status tints the icon green and false tints it grey; both branches set a tint, so
        // a recycled row never keeps the previous row's colour.
        if (mValues.get(position).status) {
            holder.mStatus.setColorFilter(ContextCompat.getColor(mContext, R.color.greenPrimary));
        } else {
            holder.mStatus.setColorFilter(ContextCompat.getColor(mContext, R.color.grey300));
        }

        // setOnClickListener replaces the earlier listener on this view, so a recycled row reports
        // only its latest item; the index is the position captured at bind time, looked up in the
        // list when clicked.
        holder.mView.setOnClickListener(v -> mListener.onProcedureSelected(mValues.get(position).procedureId));
    }

    @Override
    public int getItemCount() {
        return mValues.size();
    }


    /**
     * Holds the row views found once when the row is inflated, so binding does no view lookups.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private final View mView;
        private final TextView mProcedureTitle;
        private final TextView mProcedureDescription;
        private final ImageView mStatus;
        
        private ViewHolder(View view) {
            super(view);
            mView = view;
            mProcedureTitle = mView.findViewById(R.id.textview_maintenanceprocedurelist_proceduretitle);
            mProcedureDescription = mView.findViewById(R.id.textview_maintenanceprocedurelist_proceduredescription);
            mStatus = mView.findViewById(R.id.imageview_maintenanceprocedurelist_status);
        }

    }
}
