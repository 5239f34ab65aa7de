/*
 * Shows version history entries as a list of cards, binding each entry's title and details into
 * text views of the inflated change_log_items layout. It holds no subscriptions or listeners, so
 * nothing needs cleaning up when it is detached.
 */
package com.dravedex.smartasset.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dravedex.smartasset.R;
import com.dravedex.smartasset.ui.about.VersionsHistoryDialogFragment;

import java.util.List;

public class VersionsHistoryRecyclerViewAdapter extends RecyclerView.Adapter<VersionsHistoryRecyclerViewAdapter.ViewHolder> {

    private Context mContext;
    /**
     * The list is used by reference; getItemCount returns its size at each call, so the caller
     * must notify the adapter after changing it.
     */
    private List<VersionsHistoryDialogFragment.VersionsHistoryData> mVersionsList;

    public VersionsHistoryRecyclerViewAdapter(Context mContext, List<VersionsHistoryDialogFragment.VersionsHistoryData> versionsList){
        this.mContext = mContext;
        this.mVersionsList = versionsList;
    }

    @Override
    public VersionsHistoryRecyclerViewAdapter.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.change_log_items, parent, false);
        return new VersionsHistoryRecyclerViewAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final VersionsHistoryRecyclerViewAdapter.ViewHolder holder, int position) {
        // Each bind overwrites both texts, so a recycled card never keeps a previous entry's title
        // or details.
        holder.mVersionTitle.setText(mVersionsList.get(position).mTitle);
        holder.mVersionDetails.setText(mVersionsList.get(position).mDetails);
    }

    @Override
    public int getItemCount() {
        return mVersionsList.size();
    }

    /**
     * The holder caches the card's text views once at creation, so binding does not search the
     * view tree for every row.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private final View mView;
        private final TextView mVersionTitle;
        private final TextView mVersionDetails;
        private final TextView mVersionDate;


        private ViewHolder(View view) {
            super(view);

            this.mView = view;

            this.mVersionTitle = this.mView.findViewById(R.id.text_version_number);
            this.mVersionDetails = this.mView.findViewById(R.id.text_version_description);
            this.mVersionDate = this.mView.findViewById(R.id.text_version_date);
        }
    }
}
