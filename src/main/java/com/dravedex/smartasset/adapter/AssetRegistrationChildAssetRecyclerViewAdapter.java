/*
 * Shows a list of child registrations as rows that display each child's barcode and a delete
 * button, which is hidden in view-only mode. Binding a row subscribes to its delete button's
 * clicks. A click deletes that child's image, UDF and detail rows from three cache tables keyed by
 * its unique id, then asks the whole list to redraw. Click subscriptions go into a group that is
 * created when the adapter attaches to a RecyclerView and disposed on detach, so attach must
 * happen before any bind.
 */
package com.dravedex.smartasset.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import com.jakewharton.rxbinding2.view.RxView;
import com.dravedex.smartasset.R;
import com.dravedex.smartasset.ui.MainApplication;
import com.dravedex.smartasset.ui.asset.registration.RegistrationAddFragment;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.List;

public class AssetRegistrationChildAssetRecyclerViewAdapter extends RecyclerView.Adapter<AssetRegistrationChildAssetRecyclerViewAdapter.ViewHolder> {

    /**
     * Held by reference, not copied: the caller owns this list, and the row count follows its
     * current size.
     */
    private final List<RegistrationAddFragment.RegistrationChild> mValues;
    private CompositeDisposable mDisposable;
    private boolean mViewOnly;

    /**
     * isViewOnly is an object Boolean unboxed into the primitive field, so passing null throws
     * here.
     */
    public AssetRegistrationChildAssetRecyclerViewAdapter(List<RegistrationAddFragment.RegistrationChild> childAssets, Boolean isViewOnly) {
        mValues = childAssets;
        mViewOnly = isViewOnly;
    }

    @Override
    public int getItemCount() {
        return mValues.size();
    }

    @Override
    public AssetRegistrationChildAssetRecyclerViewAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.asset_registration_child_item, parent, false);
        return new AssetRegistrationChildAssetRecyclerViewAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final AssetRegistrationChildAssetRecyclerViewAdapter.ViewHolder holder, int position) {

        holder.mBarcode.setText(mValues.get(position).barcode);
        // Stored on the holder so the click handler reads the child bound to this row at click
        // time, not one captured by an earlier bind.
        holder.mRegistrationChild = mValues.get(position);

        // Both branches are needed because a recycled row keeps whatever visibility its previous
        // bind gave the button.
        if(mViewOnly){
            holder.mButtonDelete.setVisibility(View.GONE);
        }else{
            holder.mButtonDelete.setVisibility(View.VISIBLE);
        }

        Disposable subscriberButtonDeleteClick;
        subscriberButtonDeleteClick = RxView.clicks(holder.mButtonDelete)
                .subscribe((a) -> {
                    // The child's unique id is the value matched against
                    // asset_registration_unique_id in all three cache tables below.
                    String registrationUniqueId = holder.mRegistrationChild.registrationChildUniqueId;
                    //Delete registration images cache
                    MainApplication.briteDatabaseAsset.delete("asset_registration_images_cache", "asset_registration_unique_id=?", registrationUniqueId);
                    //Delete registration UDFs cache
                    MainApplication.briteDatabaseAsset.delete("asset_registration_udfs_cache", "asset_registration_unique_id=?", registrationUniqueId);
                    //Delete registration details cache
                    MainApplication.briteDatabaseAsset.delete("asset_registrations_cache", "asset_registration_unique_id=?", registrationUniqueId);

                    // Redraws every row rather than one position, since the handler has no
                    // position of its own.
                    notifyDataSetChanged();

                });

        // mDisposable stays null until onAttachedToRecyclerView runs, so a bind before attach
        // would throw here.
        mDisposable.add(subscriberButtonDeleteClick);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        mDisposable = new CompositeDisposable();
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        // Disposing the group also ends every row's click subscription, so buttons stop responding
        // after detach.
        if(!mDisposable.isDisposed())
            mDisposable.dispose();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private final View mView;
        private final TextView mBarcode;
        private final ImageButton mButtonDelete;
        private RegistrationAddFragment.RegistrationChild mRegistrationChild;


        private ViewHolder(View view) {
            super(view);
            mView = view;

            mBarcode = mView.findViewById(R.id.text_barcode_value);
            mButtonDelete = mView.findViewById(R.id.button_delete);
        }
    }
}
