/*
 * Lists registration tagging notes as cards showing barcode, note text, date and a thumbnail, and
 * passes the tapped note to the fragment's listener. For each bound note it builds a SqlDelight
 * query for that note's images and runs it through the shared BriteDatabase. Picasso then loads
 * the first image file on the main thread. The thumbnail subscription is kept on the holder so it
 * can be disposed when the holder is rebound. All subscriptions live in a CompositeDisposable
 * created in onAttachedToRecyclerView and disposed in onDetachedFromRecyclerView, so binding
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
import com.dravedex.smartasset.database.model.RegistrationTaggingNotes;
import com.dravedex.smartasset.database.model.RegistrationTaggingNotesImages;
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

public class RegistrationTaggingNoteRecyclerViewAdapter extends RecyclerView.Adapter<RegistrationTaggingNoteRecyclerViewAdapter.ViewHolder> {

    private final List<RegistrationTaggingNotes> mValues;
    private Context mContext;
    /**
     * This is null until onAttachedToRecyclerView runs; onBindViewHolder adds to it without a null
     * check.
     */
    private CompositeDisposable mDisposable;
    private RegistrationListFragment.OnRegistrationTaggingNoteSelected mListener;

    public RegistrationTaggingNoteRecyclerViewAdapter(Context mContext, List<RegistrationTaggingNotes> taggingNoteList, RegistrationListFragment.OnRegistrationTaggingNoteSelected mListener){
        this.mContext = mContext;
        this.mValues = taggingNoteList;
        this.mListener = mListener;
    }

    @Override
    public RegistrationTaggingNoteRecyclerViewAdapter.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.cardview_tagging_notes, parent, false);
        return new RegistrationTaggingNoteRecyclerViewAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RegistrationTaggingNoteRecyclerViewAdapter.ViewHolder holder, int position) {

        holder.mBarcode.setText(mValues.get(position).code());
        holder.mNote.setText(mValues.get(position).notes());
        holder.mDate.setText(mValues.get(position).date());
        holder.mRegistrationTaggingNotes = mValues.get(position);
        // A recycled holder may still show the previous note's picture or have a load in flight.
        // Clearing the view and cancelling its Picasso request keeps a stale image from appearing
        // over this note.
        holder.mTaggingNoteImage.setImageDrawable(null);
        Picasso.with(mContext).cancelRequest(holder.mTaggingNoteImage);
        // Disposing the previous note's image query and removing it from the composite stops its
        // later emissions from loading another note's picture into this recycled view. It also
        // keeps the composite from growing on every rebind.
        if(holder.mImageDisposable != null) {
            holder.mImageDisposable.dispose();
            mDisposable.delete(holder.mImageDisposable);
        }

        // get images based on unique id of tagging note
        SqlDelightStatement query = RegistrationTaggingNotesImages.FACTORY.SelectImagesByUniqueId(holder.mRegistrationTaggingNotes.registration_tagging_note_unique_id());
        // The sqlbrite query emits once on subscribe and again whenever the
        // registration_tagging_notes_images table changes through this database, so the thumbnail
        // follows added or removed images.
        QueryObservable dataQueryObservable = MainApplication.briteDatabaseAsset.createQuery("registration_tagging_notes_images", query.statement, query.args);

        mDisposable.add(holder.mImageDisposable = dataQueryObservable
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                    Cursor cursor = data.run();

                    // Only the first matching row is used; with no rows the image view stays
                    // cleared.
                    if(cursor != null && cursor.moveToFirst()) {
                        String imageName = cursor.getString(cursor.getColumnIndex("image_name"));
                        String imageUniqueId = cursor.getString(cursor.getColumnIndex("image_unique_id"));

                        // For example, image_unique_id "u1" with image_name "a.jpg" gives the file
                        // u1_a.jpg, under the directory from FileUtils.getExternalFilesDirectory
                        // followed by /ASSETS/REGISTRATIONS/TAGGING_NOTE.
                        String imagePath = FileUtils.getExternalFilesDirectory(mContext) + "/ASSETS/REGISTRATIONS/TAGGING_NOTE";
                        String imageFilename = imageUniqueId + "_" + imageName;

                        File imageFile = new File(imagePath, imageFilename);
                        Picasso.with(mContext).load(imageFile).fit().into(holder.mTaggingNoteImage);
                    }
                    // The cursor is closed on every emission, including one with no rows.
                    if(cursor != null) {
                        cursor.close();
                    }
        }));

        // capture on click event on the Tagging Note that is selected
        mDisposable.add(RxView.clicks(holder.mView).subscribe(o ->  mListener.onRegistrationTaggingNoteSelected(holder.mRegistrationTaggingNotes)));
    }

    @Override
    public int getItemCount() {
        return mValues.size();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);

        // The composite is created here rather than in the field initializer. A disposed composite
        // disposes anything added to it at once, so reattaching after a detach needs a fresh one.
        mDisposable = new CompositeDisposable();
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);

        if(!mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private final View mView;
        private final ImageView mTaggingNoteImage;
        private final TextView mBarcode;
        private final TextView mNote;
        private final TextView mDate;
        private RegistrationTaggingNotes mRegistrationTaggingNotes;
        /**
         * This holds the thumbnail query subscription for the note currently bound; it is null
         * until the first bind.
         */
        private Disposable mImageDisposable;

        private ViewHolder(View view) {
            super(view);

            this.mView = view;

            this.mBarcode = this.mView.findViewById(R.id.text_tagging_note_barcode);
            this.mNote = this.mView.findViewById(R.id.text_tagging_note);
            this.mDate = this.mView.findViewById(R.id.text_tagging_note_date);
            this.mTaggingNoteImage = this.mView.findViewById(R.id.image_tagging_note);
        }
    }
}
