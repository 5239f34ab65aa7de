/*
 * Shows pending asset registrations as rows of code and description taken from the given list,
 * with no click handling. The list is held by reference and read by position on each bind.
 */
package com.dravedex.smartasset.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dravedex.smartasset.R;
import com.dravedex.smartasset.database.model.Assets;

import java.util.List;

public class RegistrationPendingListRecyclerViewAdapter extends RecyclerView.Adapter<RegistrationPendingListRecyclerViewAdapter.ViewHolder> {
    /**
     * The caller's list, not copied; changes to it appear only after the adapter is notified.
     */
    private final List<Assets> mValues;
    private Context mContext;

    public RegistrationPendingListRecyclerViewAdapter(Context context, List<Assets> items) {
        mContext = context;
        mValues = items;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_registration_pending_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // Both views are set on every bind, so a recycled row never shows the previous asset's
        // code or description.
        holder.mBarcode.setText(mValues.get(position).code());
        holder.mDescription.setText(mValues.get(position).description());
    }

    @Override
    public int getItemCount() {
        return mValues.size();
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        // Only defers to the base class and releases nothing of its own.
        super.onDetachedFromRecyclerView(recyclerView);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private final View mView;
        private final TextView mBarcode;
        private final TextView mDescription;

        private ViewHolder(View view) {
            super(view);
            mView = view;
            mBarcode = mView.findViewById(R.id.text_barcode);
            mDescription = mView.findViewById(R.id.text_description);
        }

    }
}
