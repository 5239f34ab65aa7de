/*
 * Binds a list of asset audit records to cards in a RecyclerView. Each card shows the record's own
 * fields at once, then fills in its image, zone, asset class, sub class and condition from
 * reactive database queries. Those lookups are scoped by the subsidiary id read from the user
 * preferences on each bind. Every subscription a card makes goes into that holder's own
 * CompositeDisposable, which sits inside the adapter-wide mDisposable; rebinding a holder drops
 * its previous group, and detaching the adapter disposes everything. The adapter-wide container is
 * created only in onAttachedToRecyclerView, so binding relies on the adapter having been attached
 * first, and a click on a card hands its record to the listener.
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
import com.dravedex.smartasset.database.model.AssetAuditImages;
import com.dravedex.smartasset.database.model.AssetAudits;
import com.dravedex.smartasset.database.model.AssetConditions;
import com.dravedex.smartasset.database.model.AssetSubClasses;
import com.dravedex.smartasset.database.model.Zones;
import com.dravedex.smartasset.ui.MainApplication;
import com.dravedex.smartasset.ui.asset.audit.AuditedAssetListFragment;
import com.squareup.picasso.Picasso;
import com.squareup.sqlbrite2.QueryObservable;
import com.squareup.sqldelight.SqlDelightStatement;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

import java.io.File;
import java.util.List;

/**
 * {@link RecyclerView.Adapter} that can display a {@link AssetAudits} and makes a call to the
 * specified {@link AuditedAssetListFragment.OnAuditedAssetSelected}.
 */
public class AssetAuditRecyclerViewAdapter extends RecyclerView.Adapter<AssetAuditRecyclerViewAdapter.ViewHolder> {

    /**
     * Items shown, indexed by adapter position; getItemCount reports its size.
     */
    private final List<AssetAudits> mValues;
    private AuditedAssetListFragment.OnAuditedAssetSelected mListener;
    /**
     * Parent of every holder's per-bind group. It is created on attach and disposed on detach, so
     * it is null before the first attach.
     */
    private CompositeDisposable mDisposable;
    private Context mContext;

    public AssetAuditRecyclerViewAdapter(Context context,
                                         List<AssetAudits> assetAudits,
                                         AuditedAssetListFragment.OnAuditedAssetSelected listener) {
        mValues = assetAudits;
        mContext = context;
        mListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.cardview_asset_audit, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        holder.mBarcode.setText(mValues.get(position).code());
        holder.mDescription.setText(mValues.get(position).description());
        // The condition cell first shows the numeric condition id. The condition query below
        // replaces it with the description only when a matching row exists, so an unmatched id
        // stays visible as a number.
        holder.mCondition.setText(String.valueOf(mValues.get(position).asset_condition_id()));
        holder.mDate.setText(mValues.get(position).date());


        holder.mAssetAudit = mValues.get(position);
        // Clears the previous item's picture, which a recycled holder would otherwise keep until
        // the image query loads a new one. It also leaves the view blank when the audit has no
        // image row.
        holder.mAssetImage.setImageDrawable(null);

        // Uploaded records tint the icon green. The else branch clears the tint so a recycled
        // holder does not keep the green of an uploaded item.
        if (holder.mAssetAudit.is_uploaded() == 1) // record has been uploaded
            holder.mUploaded
                    .setColorFilter(ContextCompat.getColor(mContext, R.color.greenPrimary));
        else
            holder.mUploaded.clearColorFilter();

        // End the subscriptions this holder made for the item it showed before.
        if (holder.mBindDisposable != null)
            mDisposable.remove(holder.mBindDisposable);
        // A fresh group per bind. Removing the old group from mDisposable also disposes it, which
        // stops the previous item's queries from writing into views that now show a different
        // record.
        holder.mBindDisposable = new CompositeDisposable();
        mDisposable.add(holder.mBindDisposable);

        // fetch Image
        SqlDelightStatement imageStatement = AssetAuditImages.FACTORY.SelectImagesByAuditUniqueId(holder.mAssetAudit.asset_audit_unique_id());
        // SqlBrite emits once on subscribe and again whenever the asset_audit_images table is
        // signalled as changed, so the picture refreshes when images for this audit change.
        QueryObservable imageQuery = MainApplication.briteDatabaseAsset.createQuery(
                "asset_audit_images",
                imageStatement.statement,
                imageStatement.args);

        holder.mBindDisposable.add(imageQuery
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(query -> {

                    // Only the first image row is used; with no rows the image view stays blank
                    // from the clearing above.
                    Cursor cImage = query.run();

                    if (cImage != null) {

                        if (cImage.moveToFirst()) {

                            String imageName = cImage.getString(cImage.getColumnIndex("image_name"));
                            String imageUniqueId = cImage.getString(cImage.getColumnIndex("image_unique_id"));
                            // Files live under the app's external files directory in ASSETS/AUDITS
                            // and are named unique id, underscore, stored name. For example, id u7
                            // with name front.jpg resolves to ASSETS/AUDITS/u7_front.jpg.
                            String dirPath = FileUtils.getExternalFilesDirectory(mContext) + "/ASSETS/AUDITS";
                            String imgName = imageUniqueId + "_" + imageName;

                            File imageFile = new File(dirPath, imgName);

                            // fit() makes Picasso wait for the view's measured size and scale the
                            // file into it.
                            Picasso.with(mContext).load(imageFile).fit().into(holder.mAssetImage);
                        }

                        if (!cImage.isClosed())
                            cImage.close();
                    }
                }));

        // fetch additional details
        Context context = mContext;
        SharedPreferences sharedPref = PreferenceHelper
                .getSharedPreferences(context, context.getString(R.string.pref_name_user));
        // Zero is returned when no subsidiary id was saved. Every lookup below is filtered by this
        // value.
        long subsidiaryId = PreferenceHelper
                .getLong(R.string.pref_key_subsidiary_id, 0,
                        mContext, sharedPref);
        // zone
        QueryObservable zoneQuery = MainApplication.briteDatabaseAsset.createQuery("zones",
                Zones.FACTORY.SelectZoneById(subsidiaryId, mValues.get(position).zone_id()).statement);
        // Emits again when the zones table changes. An empty result sets an empty zone rather than
        // leaving the previous card's zone in place.
        holder.mBindDisposable.add(zoneQuery
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(query -> {
                    Cursor zoneCursor = query.run();
                    if (zoneCursor != null) {
                        String zone = "";
                        if (zoneCursor.moveToFirst()) {
                            zone = zoneCursor.getString(zoneCursor.getColumnIndex("description"));
                        }
                        if (!zoneCursor.isClosed()) zoneCursor.close();

                        holder.mZone.setText(zone);
                    }

                }));
        // asset sub class
        QueryObservable subClassQuery = MainApplication.briteDatabaseAsset.createQuery("asset_sub_classes",
                AssetSubClasses.FACTORY.SelectSubClassById(subsidiaryId, mValues.get(position).asset_sub_class_id()).statement);
        // The sub class lookup also resolves the asset class: its row supplies the asset_class_id
        // used in a second, one-off query run inside this subscriber on the main thread.
        holder.mBindDisposable.add(subClassQuery
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(query -> {
                    Cursor subClassCursor = query.run();
                    if (subClassCursor != null) {
                        String subClass = "";
                        // Stays 0 when no sub class row matches, so the class query then looks up
                        // _id 0.
                        long assetClassId = 0;
                        if (subClassCursor.moveToFirst()) {
                            subClass = subClassCursor.getString(subClassCursor.getColumnIndex("description"));
                            assetClassId = subClassCursor.getLong(subClassCursor.getColumnIndex("asset_class_id"));
                        }
                        if (!subClassCursor.isClosed()) subClassCursor.close();

                        // fetch asset class
                        String queryClass = "SELECT * FROM asset_classes" +
                                " WHERE subsidiary_id = " + subsidiaryId +
                                " AND _id = " + assetClassId;

                        // A plain query, not an observable, so a change to asset_classes alone
                        // does not refresh this card; only a new emission for asset_sub_classes
                        // does.
                        Cursor cClass = MainApplication.briteDatabaseAsset.query(queryClass);
                        String assetClass = "";
                        if (cClass.moveToFirst()) {
                            assetClass = cClass.getString(cClass.getColumnIndex("description"));
                        }
                        if (!cClass.isClosed()) cClass.close();

                        // Both cells are set together after their cursors close, and a missing row
                        // yields an empty string.
                        holder.mSubClass.setText(subClass);
                        holder.mClass.setText(assetClass);
                    }

                }));

        // asset condition
        QueryObservable conditionQuery = MainApplication.briteDatabaseAsset.createQuery("asset_conditions",
                AssetConditions.FACTORY.SelectAssetConditionById(subsidiaryId, holder.mAssetAudit.asset_condition_id()).statement);
        // Replaces the numeric id set earlier in this bind with the condition's description, and
        // does so again whenever asset_conditions changes.
        holder.mBindDisposable.add(conditionQuery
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
                }));

        // on card clicked
        holder.mBindDisposable.add(RxView.clicks(holder.mView)
                .subscribe(o -> {
                            // Reads holder.mAssetAudit at click time, so the listener gets the
                            // record this holder shows now rather than one tied to a captured
                            // position.
                            mListener.onAuditedAssetSelected(holder.mAssetAudit);
                        }
                ));

    }

    @Override
    public int getItemCount() {
        return mValues.size();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Created here rather than in the constructor, so a re-attach after a detach gets a usable
        // container. A disposed CompositeDisposable would immediately dispose anything added to
        // it.
        mDisposable = new CompositeDisposable();
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        // Disposing ends every holder group, and with them every database and click subscription.
        if (!mDisposable.isDisposed())
            mDisposable.dispose();
    }

    /**
     * Caches the card's views and, for each bind, the record shown and the group holding that
     * bind's subscriptions.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private final View mView;

        private final TextView mBarcode;
        private final TextView mDescription;
        private final TextView mCondition;
        private final TextView mDate;
        private final TextView mZone;
        private final TextView mClass;
        private final TextView mSubClass;

        private final ImageView mUploaded;

        private final ImageView mAssetImage;

        private AssetAudits mAssetAudit;

        /**
         * Null until the first bind and replaced on every bind.
         */
        private CompositeDisposable mBindDisposable;

        private ViewHolder(View view) {
            super(view);
            mView = view;
            mBarcode = (TextView) view.findViewById(R.id.text_barcode);
            mDescription = (TextView) view.findViewById(R.id.text_description);
            mDate = (TextView) view.findViewById(R.id.text_date);
            mCondition = (TextView) view.findViewById(R.id.text_condition);
            mZone = (TextView) view.findViewById(R.id.text_zone);
            mClass = (TextView) view.findViewById(R.id.text_class);
            mSubClass = (TextView) view.findViewById(R.id.text_sub_class);

            mUploaded = (ImageView) view.findViewById(R.id.image_uploaded);

            mAssetImage = (ImageView) view.findViewById(R.id.image_asset);
        }

    }
}
