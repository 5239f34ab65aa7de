/*
 * Shows image files from a list of paths as thumbnail cards, with Picasso loading each file scaled
 * to fit its view. Tapping a thumbnail opens a full-screen viewer on the same list and position.
 * Unless the adapter is view-only, a close button deletes the file and removes its path. Click
 * subscriptions go into one CompositeDisposable, which is disposed when the adapter leaves its
 * RecyclerView.
 */
package com.dravedex.smartasset.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.jakewharton.rxbinding2.view.RxView;
import com.dravedex.smartasset.R;
import com.dravedex.smartasset.ui.viewer.image.ImageFullScreenViewerActivity;
import com.squareup.picasso.Picasso;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;

import java.io.File;
import java.util.ArrayList;

public class TaggingNoteImageRecyclerViewAdapter extends RecyclerView.Adapter<TaggingNoteImageRecyclerViewAdapter.ViewHolder> {

    /**
     * The list is held by reference, so paths removed here also disappear from the caller's list.
     */
    final ArrayList<String> mImagePaths;
    private Context mContext;
    private boolean mViewOnly = false;
    private CompositeDisposable mDisposable = new CompositeDisposable();

    public TaggingNoteImageRecyclerViewAdapter(Context context, ArrayList<String> imagePaths, Boolean viewOnly) {
        this.mContext = context;
        this.mImagePaths = imagePaths;
        // viewOnly is unboxed here, so passing null throws a NullPointerException.
        this.mViewOnly = viewOnly;
    }

    @Override
    public TaggingNoteImageRecyclerViewAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.cardview_tagging_note_image_preview, parent, false);
        return new TaggingNoteImageRecyclerViewAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final TaggingNoteImageRecyclerViewAdapter.ViewHolder holder, final int position) {

        File imageFile = new File(mImagePaths.get(position));
        Picasso.with(mContext).load(imageFile).fit().into(holder.mImagePreview);

        if(!mViewOnly) {
            // A tap emits the bound position once. onNext deletes the file and removes the path
            // only if the deletion succeeded; onComplete then refreshes the whole list and
            // disposes the observer. For paths [a, b, c], closing b (position 1) deletes b and
            // leaves [a, c], and every card is rebound so each captures its new position. If the
            // delete fails, the list is unchanged but still refreshed.
            mDisposable.add(RxView.clicks(holder.mButtonClose).subscribe(o ->
                    Observable.just(position).subscribe(new DisposableObserver<Integer>() {
                        @Override
                        public void onComplete() {
                            notifyDataSetChanged();
                            this.dispose();
                        }
                        @Override
                        public void onError(Throwable e) {
                        }
                        @Override
                        public void onNext(Integer integer) {
                            File file = new File(mImagePaths.get(position));
                            if (file.delete()) {
                                mImagePaths.remove(position);
                            }
                        }
                    })
            ));
        } else {
            // In view-only mode the delete button is hidden and no close handler is attached.
            holder.mButtonClose.setVisibility(View.GONE);
        }

        mDisposable.add(RxView.clicks(holder.mImagePreview).subscribe(o -> {
            // capture image click and open image in view
            Intent intent = new Intent(mContext, ImageFullScreenViewerActivity.class);
            // The viewer receives the whole path list plus the tapped index, so it can open at
            // that image and page through the rest.
            intent.putStringArrayListExtra("paths", mImagePaths);
            intent.putExtra("position", position);
            mContext.startActivity(intent);
        }));
    }

    @Override
    public int getItemCount() {
        return mImagePaths.size();
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);

        if(!mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public final View mView;
        public final ImageView mImagePreview;
        public final ImageButton mButtonClose;

        public ViewHolder(View view) {
            super(view);
            mView = view;
            mImagePreview = (ImageView) view.findViewById(R.id.image_preview);
            mButtonClose = (ImageButton) view.findViewById(R.id.button_delete_image);
        }
    }
}
