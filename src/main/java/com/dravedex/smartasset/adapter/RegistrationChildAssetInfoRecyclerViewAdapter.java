/*
 * Shows child asset registrations as rows of barcode and description, read from the given list by
 * position. It has no click handling and keeps no state beyond the list.
 */
package com.dravedex.smartasset.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dravedex.smartasset.R;
import com.dravedex.smartasset.database.model.AssetRegistrationsCache;

import java.util.List;

public class RegistrationChildAssetInfoRecyclerViewAdapter extends RecyclerView.Adapter<RegistrationChildAssetInfoRecyclerViewAdapter.ViewHolder> {
    /**
     * Kept by reference, so the caller must notify the adapter after changing the list.
     */
    private final List<AssetRegistrationsCache> mValues;

    public RegistrationChildAssetInfoRecyclerViewAdapter(List<AssetRegistrationsCache> items) {
        mValues = items;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_registration_child_asset_info, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // Both views are set on every bind, so a recycled row never keeps the previous entry's
        // text.
        holder.mBarcode.setText(mValues.get(position).code());
        holder.mDescription.setText(mValues.get(position).description());
    }

    @Override
    public int getItemCount() {
        return mValues.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView mBarcode;
        private final TextView mDescription;

        /**
         * Looks up both text views once per inflated row, so binding only sets text.
         */
        private ViewHolder(View view) {
            super(view);
            mBarcode = view.findViewById(R.id.text_barcode);
            mDescription = view.findViewById(R.id.text_description);
        }

    }
}
