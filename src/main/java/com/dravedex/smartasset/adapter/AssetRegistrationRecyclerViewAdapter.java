/*
 * Fills registration cards from a list of AssetRegistrations. Text fields come straight from each
 * row, while the image, zone, sub-class and condition come from database queries whose results are
 * handled on the main thread. Each holder keeps its own group of subscriptions, which is itself
 * registered in the adapter-wide group. Rebinding a recycled card therefore drops the previous
 * row's queries and click listener before new ones start. The adapter-wide group exists only
 * between attach and detach, and card taps are passed to the fragment's selection listener with
 * the card's current registration.
 */
package com.dravedex.smartasset.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.CardView;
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
import com.dravedex.smartasset.database.model.AssetConditions;
import com.dravedex.smartasset.database.model.AssetRegistrationImages;
import com.dravedex.smartasset.database.model.AssetRegistrations;
import com.dravedex.smartasset.database.model.AssetSubClasses;
import com.dravedex.smartasset.database.model.Zones;
import com.dravedex.smartasset.ui.MainApplication;
import com.dravedex.smartasset.ui.asset.registration.RegistrationListFragment;
import com.squareup.picasso.Picasso;
import com.squareup.sqlbrite2.QueryObservable;
import com.squareup.sqldelight.SqlDelightStatement;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.List;

public class AssetRegistrationRecyclerViewAdapter extends RecyclerView.Adapter<AssetRegistrationRecyclerViewAdapter.ViewHolder> {

    /**
     * Held by reference: the caller owns this list and may change it, and getItemCount follows its
     * current size.
     */
    private final List<AssetRegistrations> mValues;
    private RegistrationListFragment.OnAssetRegistrationSelected mListener;
    private Context mContext;
    private CompositeDisposable mDisposable;

    public AssetRegistrationRecyclerViewAdapter(Context context, List<AssetRegistrations> items, RegistrationListFragment.OnAssetRegistrationSelected listener) {
        mValues = items;
        mContext = context;
        mListener = listener;
    }

    @Override
    public AssetRegistrationRecyclerViewAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.cardview_asset_registration, parent, false);
        return new AssetRegistrationRecyclerViewAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final AssetRegistrationRecyclerViewAdapter.ViewHolder holder, int position) {

        holder.mBarcode.setText(mValues.get(position).code());
        holder.mDescription.setText(mValues.get(position).description());
        // Shows the numeric condition id at first. The condition query further down replaces it
        // with the description once a matching row is found, and leaves the id in place if none
        // is.
        holder.mCondition.setText(String.valueOf(mValues.get(position).asset_condition_id()));
        holder.mDate.setText(mValues.get(position).date());
        holder.mAssetRegistration = mValues.get(position);
        // Clears the previous row's picture so a recycled card does not show it while the new
        // image query runs. If this registration has no image row, the card stays blank.
        holder.mAssetImage.setImageDrawable(null);
        // Releases the subscriptions of the row this card was bound to before.
        if(holder.mBindDisposable != null) mDisposable.remove(holder.mBindDisposable);
        holder.mBindDisposable = new CompositeDisposable();
        mDisposable.add(holder.mBindDisposable);

        // The cast assumes the card's parent gives it margin params. The same params object is
        // edited below and then applied by requestLayout.
        ViewGroup.MarginLayoutParams cardViewParams = (ViewGroup.MarginLayoutParams)
                holder.mCardView.getLayoutParams();

        // is_uploaded and reconciled are flags compared with 1, and any other value clears the
        // green tint. Both branches are needed because a recycled card may still carry the tint
        // from an earlier row.
        if(mValues.get(position).is_uploaded() == 1){
            holder.mUploaded.setColorFilter(ContextCompat.getColor(mContext, R.color.greenPrimary));
        }else{
            holder.mUploaded.clearColorFilter();
        }

        if(mValues.get(position).reconciled() == 1){
            holder.mReconciled.setColorFilter(ContextCompat.getColor(mContext, R.color.greenPrimary));
        }else{
            holder.mReconciled.clearColorFilter();
        }

        // A registration with either a parent asset id or a parent asset code is shown as a child
        // card, indented with a start margin of 48 instead of 16. These margins are in pixels, and
        // the end margin is 16 in both cases.
        if(holder.mAssetRegistration.parent_asset_id() != null ||
                holder.mAssetRegistration.parent_asset_code() != null){
            cardViewParams.setMarginStart(48);
            cardViewParams.setMarginEnd(16);
            holder.mCardView.requestLayout();
        }else{
            cardViewParams.setMarginStart(16);
            cardViewParams.setMarginEnd(16);
            holder.mCardView.requestLayout();
        }

        // The query is registered against the asset_registration_images table, so it emits again
        // when that table changes, and the card's picture is reloaded.
        SqlDelightStatement assetRegistrationImageStatement = AssetRegistrationImages.FACTORY.SelectImagesByRegistrationUniqueId(holder.mAssetRegistration.asset_registration_unique_id());
        QueryObservable registrationImageQuery = MainApplication.briteDatabaseAsset.createQuery("asset_registration_images", assetRegistrationImageStatement.statement, assetRegistrationImageStatement.args);
        Disposable subscriberRegistrationImage;
        subscriberRegistrationImage = registrationImageQuery
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((results) -> {

                    String registrationImageName, registrationImageUniqueId;

                    Cursor cursor = results.run();
                    // Only the first image row is used. The path is the external files directory
                    // plus "/ASSETS/REGISTRATIONS", and the file is named uniqueId_name. For
                    // example, unique id abc with name front.jpg gives abc_front.jpg. fit() scales
                    // the image to the ImageView's measured size.
                    if(cursor.moveToFirst()){
                        registrationImageName = cursor.getString(cursor.getColumnIndex("image_name"));
                        registrationImageUniqueId = cursor.getString(cursor.getColumnIndex("image_unique_id"));

                        String externalDirectoryAssetRegistrations = FileUtils.getExternalFilesDirectory(mContext) + "/ASSETS/REGISTRATIONS";
                        String imageFilenameApp = registrationImageUniqueId + "_" + registrationImageName;
                        File imageFile = new File(externalDirectoryAssetRegistrations, imageFilenameApp);

                        Picasso.with(mContext)
                                .load(imageFile)
                                .fit()
                                .into(holder.mAssetImage);
                    }

                    // The cursor is closed on every emission, whether or not a row was found.
                    if(!cursor.isClosed()) cursor.close();
                });

        holder.mBindDisposable.add(subscriberRegistrationImage);

        // The subsidiary id is read from the user preferences on every bind and is 0 when unset.
        // It scopes the zone, sub-class and condition lookups below.
        SharedPreferences sharedPreferences = PreferenceHelper.getSharedPreferences(mContext, mContext.getString(R.string.pref_name_user));
        long subsidiaryId = PreferenceHelper.getLong(R.string.pref_key_subsidiary_id, 0, mContext, sharedPreferences);

        SqlDelightStatement zoneStatement = Zones.FACTORY.SelectZoneById(subsidiaryId, mValues.get(position).zone_id());
        QueryObservable query = MainApplication.briteDatabaseAsset.createQuery("zones", zoneStatement.statement);

        Disposable subscriberZone;
        subscriberZone = query
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((results) -> {

                    String zoneDesc = "";

                    Cursor cursor = results.run();

                    // A null cursor leaves the zone text as it was. An empty result still reaches
                    // setText with an empty string, so a recycled card loses its old zone.
                    if (cursor != null) {
                        if(cursor.moveToFirst()){
                            zoneDesc = cursor.getString(cursor.getColumnIndex("description"));
                        }

                        if(!cursor.isClosed()) cursor.close();

                        holder.mZone.setText(zoneDesc);
                    }

                });

        holder.mBindDisposable.add(subscriberZone);

        SqlDelightStatement subClassStatement = AssetSubClasses.FACTORY.SelectSubClassById(subsidiaryId, mValues.get(position).asset_sub_class_id());
        QueryObservable queryObservable2 = MainApplication.briteDatabaseAsset.createQuery("asset_sub_classes", subClassStatement.statement);;
        Disposable subscriberSubClass;
        subscriberSubClass = queryObservable2
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((results) -> {

                    String subClass = "";
                    long assetClassId = 0;

                    Cursor cursor = results.run();

                    if (cursor != null) {
                        // When no sub-class row matches, assetClassId stays 0, and the
                        // asset_classes lookup below runs with _id = 0.
                        if(cursor.moveToFirst()){
                            subClass = cursor.getString(cursor.getColumnIndex("description"));
                            assetClassId = cursor.getLong(cursor.getColumnIndex("asset_class_id"));
                        }

                        if(!cursor.isClosed()) cursor.close();

                        // The ids are longs joined into the SQL text. For example, subsidiary 3
                        // and class 5 give "SELECT * FROM asset_classes WHERE subsidiary_id = 3
                        // AND _id = 5".
                        String query2 = "SELECT * FROM asset_classes" +
                                " WHERE subsidiary_id = " + subsidiaryId +
                                " AND _id = " + assetClassId;

                        Cursor cursor2 = MainApplication.briteDatabaseAsset.query(query2);
                        String assetClass = "";

                        if(cursor2.moveToFirst()){
                            assetClass = cursor2.getString(cursor2.getColumnIndex("description"));
                        }

                        if(!cursor2.isClosed()) cursor2.close();

                    }

                });

        holder.mBindDisposable.add(subscriberSubClass);

        SqlDelightStatement assetConditionStatement = AssetConditions.FACTORY.SelectAssetConditionById(subsidiaryId, mValues.get(position).asset_condition_id());
        QueryObservable queryObservableAssetCondition = MainApplication.briteDatabaseAsset.createQuery("asset_conditions", assetConditionStatement.statement);
        Disposable subscriberAssetCondition;
        subscriberAssetCondition = queryObservableAssetCondition
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((results) -> {

                    String assetCondition = "";

                    Cursor cursor = results.run();

                    if (cursor != null) {
                        // The condition text is changed only when a row exists, so otherwise the
                        // numeric id set earlier stays visible.
                        if(cursor.moveToFirst()){
                            assetCondition = cursor.getString(cursor.getColumnIndex("description"));
                            holder.mCondition.setText(assetCondition);
                        }

                        if(!cursor.isClosed()) cursor.close();
                    }

                });

        holder.mBindDisposable.add(subscriberAssetCondition);

        Disposable subscriberCardViewAssetRegistrationClick;
        // The handler reads holder.mAssetRegistration at click time, so it reports whichever
        // registration the card holds after its latest bind.
        subscriberCardViewAssetRegistrationClick = RxView.clicks(holder.mView)
                .subscribe((a) -> mListener.onAssetRegistrationSelected(holder.mAssetRegistration));

        holder.mBindDisposable.add(subscriberCardViewAssetRegistrationClick);

    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Created here rather than in the field declaration. Every bind adds five subscriptions
        // to its card's group, released on the card's next bind or on detach.
        mDisposable = new CompositeDisposable();
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        if(!mDisposable.isDisposed())
            mDisposable.dispose();
    }

    @Override
    public int getItemCount() {
        return mValues.size();
    }

    /**
     * Caches the card's views and carries the registration and subscription group belonging to its
     * current bind.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private final View mView;
        private final TextView mBarcode;
        private final TextView mDescription;
        private final TextView mDate;
        private final TextView mCondition;
        private final ImageView mUploaded;
        private final ImageView mReconciled;
        private final ImageView mAssetImage;
        private final TextView mZone;
        private final TextView mClass;
        private final TextView mSubClass;
        private final CardView mCardView;

        private AssetRegistrations mAssetRegistration;
        /**
         * Null until the first bind. It is replaced on each bind after the old group is removed
         * from the adapter-wide group.
         */
        private CompositeDisposable mBindDisposable;

        private ViewHolder(View view) {
            super(view);
            mView = view;
            mBarcode = mView.findViewById(R.id.text_barcode);
            mDescription = mView.findViewById(R.id.text_description);
            mDate = mView.findViewById(R.id.text_date);
            mCondition = mView.findViewById(R.id.text_condition);
            mZone = mView.findViewById(R.id.text_zone);
            mClass = mView.findViewById(R.id.text_class);
            mSubClass = mView.findViewById(R.id.text_sub_class);
            mUploaded = mView.findViewById(R.id.image_uploaded);
            mReconciled = mView.findViewById(R.id.image_reconciled);
            mAssetImage = mView.findViewById(R.id.image_asset);
            mCardView = mView.findViewById(R.id.card_asset_registration);
        }
    }
}
