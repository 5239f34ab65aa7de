/*
 * Shows thumbnails of image files in a list and opens a full-screen viewer on tap; unless
 * view-only, a close button deletes the file behind its row. A deletion removes the path from the
 * shared list only when the file was actually deleted, then refreshes the whole list. Click
 * subscriptions are gathered in one composite that is disposed on detach.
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

public class ImagePreviewRecyclerViewAdapter extends RecyclerView.Adapter<ImagePreviewRecyclerViewAdapter.ViewHolder> {
    /**
     * Shared with the caller and handed to the full-screen viewer, so deletions made here change
     * the caller's list too.
     */
    final ArrayList<String> mImagePaths;

    private Context mContext;

    private boolean mViewOnly = false;

    private CompositeDisposable mDisposable = new CompositeDisposable();

    private static final String TAG = ImagePreviewRecyclerViewAdapter.class.getSimpleName();

    /**
     * viewOnly is unboxed into a boolean, so passing null throws NullPointerException.
     */
    public ImagePreviewRecyclerViewAdapter(Context context, ArrayList<String> images, Boolean viewOnly) {
        mContext = context;
        mImagePaths = images;
        mViewOnly = viewOnly;
    }

    @Override
    public int getItemCount() {
        return mImagePaths.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.cardview_image_preview, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {

        File image = new File(mImagePaths.get(position));

        Picasso.with(mContext).load(image).fit().into(holder.mImagePreview);

        if (!mViewOnly) {

            mDisposable.add(RxView.clicks(holder.mButtonClose).subscribe(
                    click -> Observable.just(position).subscribe(new DisposableObserver<Integer>() {
                        @Override
                        public void onNext(Integer newPosition) {
                            File image = new File(mImagePaths.get(position));

                            // File.delete returns false when the file is missing or cannot be
                            // removed, and in that case the path stays in the list.
                            boolean isDeleted = image.delete();

                            if (isDeleted) {
                                mImagePaths.remove(position);
                            }
                        }

                        @Override
                        public void onError(Throwable throwable) {

                        }

                        @Override
                        public void onComplete() {
                            // Refreshes all rows because indexes after a removed path shift down
                            // by one; removing index 1 of three paths moves the old index 2 to
                            // index 1.
                            notifyDataSetChanged();

                            // Disposes this one-shot observer once it has finished.
                            dispose();
                        }
                    })
            ));
        } else {
            // In view-only mode the close button is hidden and no delete handler is attached.
            holder.mButtonClose.setVisibility(View.GONE);
        }

        mDisposable.add(RxView.clicks(holder.mImagePreview).subscribe(click -> {
            Intent fullScreenIntent = new Intent(mContext, ImageFullScreenViewerActivity.class);
            // The viewer receives the whole path list under "paths" and the tapped index under
            // "position".
            fullScreenIntent.putStringArrayListExtra("paths", mImagePaths);
            fullScreenIntent.putExtra("position", position);
            mContext.startActivity(fullScreenIntent);
        }));


    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);

        if (!mDisposable.isDisposed()) {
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
            mImagePreview = view.findViewById(R.id.image_preview);
            mButtonClose = view.findViewById(R.id.button_delete_image);

        }

    }
}
