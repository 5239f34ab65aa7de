/*
 * Binds a list of asset check records to cards, showing code, description and date directly and
 * tinting the uploaded and verified icons green. The first image and, when the check has a
 * condition id, the condition description are loaded through SqlBrite queries keyed by the check's
 * unique id and by the subsidiary id saved in the user preferences. Each holder keeps one
 * Disposable per subscription (image, condition and click). On rebind each old one is removed from
 * the adapter-wide mDisposable, which disposes it, before the new one is added. That container
 * exists only between attach and detach, and detaching disposes every subscription.
 */
package com.dravedex.smartasset.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jakewharton.rxbinding2.view.RxView;
import com.dravedex.smartasset.R;
import com.dravedex.smartasset.common.helper.PreferenceHelper;
import com.dravedex.smartasset.common.util.FileUtils;
import com.dravedex.smartasset.database.model.AssetCheckImages;
import com.dravedex.smartasset.database.model.AssetChecks;
import com.dravedex.smartasset.database.model.AssetConditions;
import com.dravedex.smartasset.ui.MainApplication;
import com.dravedex.smartasset.ui.asset.check.CheckListFragment;
import com.squareup.picasso.Picasso;
import com.squareup.sqlbrite2.QueryObservable;
import com.squareup.sqldelight.SqlDelightStatement;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.List;

/**
 * {@link RecyclerView.Adapter} that can display a {@link AssetChecks} and makes a call to the specified
 * {@link CheckListFragment.OnAssetCheckSelected}.
 */
public class AssetCheckRecyclerViewAdapter extends RecyclerView.Adapter<AssetCheckRecyclerViewAdapter.ViewHolder> {

    private final List<AssetChecks> mValues;
    private final CheckListFragment.OnAssetCheckSelected mListener;
    private Context mContext;

    /**
     * Holds the live subscriptions of all holders; it is created on attach and disposed on detach.
     */
    private CompositeDisposable mDisposable;

    public AssetCheckRecyclerViewAdapter(Context context,
                                         List<AssetChecks> items,
                                         CheckListFragment.OnAssetCheckSelected listener) {
        mValues = items;
        mListener = listener;
        mContext = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.cardview_asset_check, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.mBarcode.setText(mValues.get(position).code());
        holder.mDescription.setText(mValues.get(position).description());
        holder.mDate.setText(mValues.get(position).date());
        holder.mAssetCheck = mValues.get(position);
        holder.mAssetImage.setImageDrawable(null);
        // Both icons are reset before the checks below, which only ever set a tint, so a recycled
        // holder cannot keep the green from its last item.
        holder.mUploaded.clearColorFilter();
        holder.mVerified.clearColorFilter();

        // is_uploaded and is_verified may be null, and the null check avoids unboxing null. A null
        // value is shown the same as not uploaded or not verified.
        if (null != mValues.get(position).is_uploaded()) {
            if (mValues.get(position).is_uploaded() == 1) // record has been uploaded
                holder.mUploaded
                        .setColorFilter(ContextCompat.getColor(mContext, R.color.greenPrimary));
        }

        if (null != mValues.get(position).is_verified()) {
            if (mValues.get(position).is_verified() == 1) // record has been verified
                holder.mVerified
                        .setColorFilter(ContextCompat.getColor(mContext, R.color.greenPrimary));
        }
        // fetch Image
        SqlDelightStatement imageStatement = AssetCheckImages.FACTORY.SelectImagesByCheckUniqueId(holder.mAssetCheck.asset_check_unique_id());
        // Re-emits whenever the asset_check_images table changes, reloading the first image for
        // this check.
        QueryObservable imageQuery = MainApplication.briteDatabaseAsset.createQuery(
                "asset_check_images",
                imageStatement.statement,
                imageStatement.args);

        // Removing disposes the old image subscription, so the previous item's picture cannot load
        // into this holder after it is rebound.
        if (holder.mImageDisposable != null)
            mDisposable.remove(holder.mImageDisposable);
        holder.mImageDisposable = imageQuery
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(query -> {

                    Cursor cImage = query.run();

                    if (cImage != null) {

                        if (cImage.moveToFirst()) {

                            String imageName = cImage.getString(cImage.getColumnIndex("image_name"));
                            String imageUniqueId = cImage.getString(cImage.getColumnIndex("image_unique_id"));
                            // The picture path is the external files directory, then
                            // ASSETS/CHECKS, then unique id, underscore and stored name. For
                            // example, id u7 with name side.png gives ASSETS/CHECKS/u7_side.png.
                            String dirPath = FileUtils.getExternalFilesDirectory(mContext) + "/ASSETS/CHECKS";
                            String imgName = imageUniqueId + "_" + imageName;

                            File imageFile = new File(dirPath, imgName);

                            Picasso.with(mContext).load(imageFile).fit().into(holder.mAssetImage);
                        }

                        // Each query.run() returns a new cursor, so each emission closes its own.
                        if (!cImage.isClosed())
                            cImage.close();
                    }
                });
        mDisposable.add(holder.mImageDisposable);

        // fetch additional details
        Context context = mContext;
        SharedPreferences sharedPref = PreferenceHelper
                .getSharedPreferences(context, context.getString(R.string.pref_name_user));
        // Defaults to 0 when no subsidiary id is stored; the condition lookup is filtered by it.
        long subsidiaryId = PreferenceHelper
                .getLong(R.string.pref_key_subsidiary_id, 0,
                        mContext, sharedPref);

        // asset condition
        if (holder.mConditionDisposable != null)
            mDisposable.remove(holder.mConditionDisposable);
        // Cleared before the lookup, so a recycled holder shows nothing until the description
        // arrives, and nothing at all when no condition row matches.
        holder.mCondition.setText(null);
        if (null != holder.mAssetCheck.asset_condition_id()) {
            // Runs only when the check has a condition id. Otherwise the condition text stays
            // cleared.
            QueryObservable conditionQuery = MainApplication.briteDatabaseAsset.createQuery("asset_conditions",
                    AssetConditions.FACTORY.SelectAssetConditionById(subsidiaryId, holder.mAssetCheck.asset_condition_id()).statement);
            // Observed on the main thread so that reading the cursor and calling setText happen
            // where views may be touched.
            holder.mConditionDisposable = conditionQuery
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(query -> {

                        Cursor c = query.run();
                        if (c != null) {

                            if (c.moveToFirst()) {
                                String condition = c.getString(c.getColumnIndex("description"));
                                holder.mCondition.setText(condition);
                            }
                            if (!c.isClosed()) c.close();
                        }
                    });
            mDisposable.add(holder.mConditionDisposable);
        }
        // on card clicked
        if (holder.mClickDisposable != null)
            mDisposable.remove(holder.mClickDisposable);
        // The listener receives the record held by the holder at click time. That is the record
        // from this bind, because the previous click subscription was just disposed.
        holder.mClickDisposable = RxView.clicks(holder.mView)
                .subscribe(o -> mListener.onAssetCheckSelected(holder.mAssetCheck));
        mDisposable.add(holder.mClickDisposable);
    }

    @Override
    public int getItemCount() {
        return mValues.size();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // A fresh container on each attach, since a disposed CompositeDisposable would immediately
        // dispose anything added to it.
        mDisposable = new CompositeDisposable();
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        // Ends every image, condition and click subscription of all holders.
        if (!mDisposable.isDisposed())
            mDisposable.dispose();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private final View mView;

        private final TextView mBarcode;
        private final TextView mDescription;
        private final TextView mCondition;
        private final TextView mDate;

        private final ImageView mUploaded;
        private final ImageView mVerified;

        private final ImageView mAssetImage;

        private AssetChecks mAssetCheck;

        /**
         * Each is null until the first bind and is replaced, after its predecessor is disposed, on
         * later binds.
         */
        private Disposable mImageDisposable;
        private Disposable mConditionDisposable;
        private Disposable mClickDisposable;

        private ViewHolder(View view) {
            super(view);
            mView = view;
            mBarcode = (TextView) view.findViewById(R.id.text_barcode);
            mDescription = (TextView) view.findViewById(R.id.text_description);
            mDate = (TextView) view.findViewById(R.id.text_date);
            mCondition = (TextView) view.findViewById(R.id.text_condition);

            mUploaded = (ImageView) view.findViewById(R.id.image_uploaded);
            mVerified = (ImageView) view.findViewById(R.id.image_verified);

            mAssetImage = (ImageView) view.findViewById(R.id.image_asset);
        }

    }
}
