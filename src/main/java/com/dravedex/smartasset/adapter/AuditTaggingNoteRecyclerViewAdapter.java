/*
 * Binds audit tagging notes into card rows that show the code, note text, date and the first
 * stored image for that note, and reports row taps to a listener. Each bind starts a reactive
 * database query for the note's images and loads the matching file from external storage with
 * Picasso. The holder keeps that subscription so a reused row can drop its old one. All
 * subscriptions live in one composite that is created on attach and disposed on detach, so binding
 * relies on the adapter being attached first.
 */
package com.dravedex.smartasset.adapter;

import android.content.Context;
import android.database.Cursor;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jakewharton.rxbinding2.view.RxView;
import com.dravedex.smartasset.R;
import com.dravedex.smartasset.common.util.FileUtils;
import com.dravedex.smartasset.database.model.AuditTaggingNotes;
import com.dravedex.smartasset.database.model.AuditTaggingNotesImages;
import com.dravedex.smartasset.ui.MainApplication;
import com.dravedex.smartasset.ui.asset.audit.AuditedAssetListFragment;
import com.squareup.picasso.Picasso;
import com.squareup.sqlbrite2.QueryObservable;
import com.squareup.sqldelight.SqlDelightStatement;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.List;

public class AuditTaggingNoteRecyclerViewAdapter extends RecyclerView.Adapter<AuditTaggingNoteRecyclerViewAdapter.ViewHolder> {
    private final List<AuditTaggingNotes> mValues;
    private AuditedAssetListFragment.OnAuditTaggingNoteSelected mListener;
    private Context mContext;

    /**
     * Created in onAttachedToRecyclerView and disposed in onDetachedFromRecyclerView; it is null
     * before the first attach, so a bind before then would fail on add.
     */
    private CompositeDisposable mDisposable;

    public AuditTaggingNoteRecyclerViewAdapter(Context context,
                                               List<AuditTaggingNotes> items,
                                               AuditedAssetListFragment.OnAuditTaggingNoteSelected listener) {
        mContext = context;
        mValues = items;
        mListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.cardview_tagging_notes, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {

        holder.mBarcode.setText(mValues.get(position).code());
        holder.mNote.setText(mValues.get(position).notes());
        holder.mDate.setText(mValues.get(position).date());

        holder.mAuditTaggingNotes = mValues.get(position);

        // Clears the previous image at once, so a recycled row does not show another note's
        // picture while the new query runs, or keep it when this note has no image.
        holder.mTaggingNoteImage.setImageDrawable(null);


        // Get Image
        final SqlDelightStatement selectImagesByUniqueId = AuditTaggingNotesImages.FACTORY.SelectImagesByUniqueId(holder.mAuditTaggingNotes.audit_tagging_note_unique_id());
        // Passing the table name makes the observable emit again whenever
        // audit_tagging_notes_images changes, so a newly saved image appears without rebinding.
        QueryObservable imageQuery = MainApplication.briteDatabaseAsset.createQuery("audit_tagging_notes_images", selectImagesByUniqueId.statement, selectImagesByUniqueId.args);

        // CompositeDisposable.remove also disposes the old subscription, so a recycled holder
        // stops receiving images for the note it showed before.
        if (holder.mImageDisposable != null) {
            mDisposable.remove(holder.mImageDisposable);
        }
        holder.mImageDisposable = imageQuery.observeOn(AndroidSchedulers.mainThread()).subscribe(query -> {
            Cursor cursor = query.run();

            try {
                // Only the first matching row is used; an empty result leaves the image cleared.
                if (cursor != null && cursor.moveToFirst()) {
                    String imageFileName = cursor.getString(cursor.getColumnIndex("image_name"));
                    String imageUniqueId = cursor.getString(cursor.getColumnIndex("image_unique_id"));
                    String taggingNoteImageFolder = FileUtils.getExternalFilesDirectory(mContext) + "/ASSETS/AUDITS/TAGGING_NOTE";
                    // The stored file name is the unique id, an underscore, then the image name;
                    // for id "a1" and name "p.jpg" the file is
                    // ".../ASSETS/AUDITS/TAGGING_NOTE/a1_p.jpg" under the external files
                    // directory.
                    String imageName = imageUniqueId + "_" + imageFileName;
                    File imagePath = new File(taggingNoteImageFolder, imageName);

                    Picasso.with(mContext).load(imagePath).fit().into(holder.mTaggingNoteImage);

                }
            } finally {
                // Closes the cursor whether or not loading throws, since each emission runs the
                // query again and opens a new cursor.
                if (cursor != null) {
                    cursor.close();
                }
            }

        });
        mDisposable.add(holder.mImageDisposable);


        // The listener reads holder.mAuditTaggingNotes at click time, so it receives the note most
        // recently bound to this holder.
        mDisposable.add(RxView.clicks(holder.mView).subscribe(click -> mListener.onAuditTaggingNoteSelected(holder.mAuditTaggingNotes)));


    }

    @Override
    public int getItemCount() {
        return mValues.size();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);

        mDisposable = new CompositeDisposable();
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);

        // Skips disposing twice; a later attach creates a fresh composite.
        if (!mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private final View mView;
        private final TextView mBarcode;
        private final TextView mNote;
        private final TextView mDate;
        private final ImageView mTaggingNoteImage;

        private AuditTaggingNotes mAuditTaggingNotes;
        /**
         * Subscription to this row's image query, kept so the next bind can remove it from the
         * composite.
         */
        private Disposable mImageDisposable;
        
        private ViewHolder(View view) {
            super(view);
            mView = view;
            mBarcode = mView.findViewById(R.id.text_tagging_note_barcode);
            mNote = mView.findViewById(R.id.text_tagging_note);
            mDate = mView.findViewById(R.id.text_tagging_note_date);
            mTaggingNoteImage = mView.findViewById(R.id.image_tagging_note);
            
        }

    }
}
