/*
 * Pages through image files in full screen, one page per path, each inflated from a layout and
 * filled by Picasso into a zoomable image view. A page is added to the container when created and
 * removed when destroyed, and every page is rebuilt whenever the data set changes.
 */
package com.dravedex.smartasset.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.dravedex.smartasset.R;
import com.dravedex.smartasset.common.helper.TouchImageViewHelper;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;

public class ImageFullScreenPagerAdapter extends PagerAdapter {
    private Activity mActivity;
    private ArrayList<String> mImagePaths;

    // constructor
    public ImageFullScreenPagerAdapter(Activity activity, ArrayList<String> imagePaths) {
        this.mActivity = activity;
        this.mImagePaths = imagePaths;
    }

    @Override
    public int getCount() {
        return this.mImagePaths.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The object returned by instantiateItem is the inflated layout itself, whose root must be
        // a RelativeLayout for this cast and the one in destroyItem to succeed.
        return view == ((RelativeLayout) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        TouchImageViewHelper imgDisplay;
        LayoutInflater inflater = (LayoutInflater) mActivity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View viewLayout = inflater.inflate(R.layout.layout_image_fullscreen_viewer, container,
                false);

        imgDisplay = (TouchImageViewHelper) viewLayout.findViewById(R.id.imgDisplay);

        File image = new File(mImagePaths.get(position));

        // fit() scales the decoded image to the view's measured size, so the load waits until the
        // view has been laid out.
        Picasso.with(mActivity).load(image).fit().into(imgDisplay);

        container.addView(viewLayout);

        return viewLayout;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((RelativeLayout) object);

    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE marks every existing page as stale, so notifyDataSetChanged destroys and
        // recreates all pages, for example after paths are removed.
        return POSITION_NONE;
    }
}
