/*
 * Lists the user's subsidiaries by company name. On a tap, it hands the chosen row's subsidiary
 * id, company name and user id to the dialog's callback. Each bind sets the name text and
 * subscribes to card clicks with RxView. The subscription is added to a CompositeDisposable, which
 * is disposed when the adapter leaves its RecyclerView.
 */
package com.dravedex.smartasset.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jakewharton.rxbinding2.view.RxView;
import com.dravedex.smartasset.R;
import com.dravedex.smartasset.database.model.UsersModel;
import com.dravedex.smartasset.ui.login.SwitchSubsidiaryDialogFragment;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;

public class SwitchSubsidiaryRecyclerViewAdapter extends RecyclerView.Adapter<SwitchSubsidiaryRecyclerViewAdapter.ViewHolder> {

    /**
     * The empty initial list is replaced by the constructor's argument, which is then used by
     * reference.
     */
    private List<UsersModel> mUsersData = new ArrayList<>();
    private Context mContext;
    private CompositeDisposable mDisposable;
    private SwitchSubsidiaryDialogFragment.SwitchSubsidiaryCallBack mListener;

    public SwitchSubsidiaryRecyclerViewAdapter(Context mContext, List<UsersModel> usersData, SwitchSubsidiaryDialogFragment.SwitchSubsidiaryCallBack mListener){
        this.mContext = mContext;
        this.mUsersData = usersData;
        this.mListener = mListener;
    }

    @Override
    public SwitchSubsidiaryRecyclerViewAdapter.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.switch_subsidiary_items, parent, false);
        return new SwitchSubsidiaryRecyclerViewAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final SwitchSubsidiaryRecyclerViewAdapter.ViewHolder holder, int position) {

        mDisposable = new CompositeDisposable();
        holder.mSubsidiaryName.setText(mUsersData.get(position).company_name());

        // The lambda captures the position given at bind time and reads mUsersData at that index
        // when tapped. All three values come from that same list entry.
        mDisposable.add(RxView.clicks(holder.mView).subscribe(o ->
                mListener.onSubsidiarySelected(mUsersData.get(position).subsidiary_id(), mUsersData.get(position).company_name(), mUsersData.get(position).user_id())
        ));
    }

    @Override
    public int getItemCount() {
        return mUsersData.size();
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);

        // mDisposable is only created in onBindViewHolder, so it is still null if no row was ever
        // bound; hence the null check.
        if(mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private final View mView;
        private UsersModel mUsers;
        private final TextView mSubsidiaryName;
        private final ImageView mSubsidiaryImage;

        private ViewHolder(View view) {
            super(view);

            this.mView = view;

            this.mSubsidiaryName = this.mView.findViewById(R.id.text_subsidiary_name);
            this.mSubsidiaryImage = this.mView.findViewById(R.id.image_subsidiary);
        }
    }
}
