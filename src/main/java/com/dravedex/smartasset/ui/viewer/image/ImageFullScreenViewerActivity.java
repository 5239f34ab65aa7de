/*
 * Full-screen photo pager: onCreate reads the paths and start position from the intent, prefers a
 * position saved across recreation, and clamps it into range. The page listener keeps the "n /
 * total" title in step with the page shown. onSaveInstanceState stores the current page, so a
 * screen turn keeps it.
 */
package com.dravedex.smartasset.ui.viewer.image;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.dravedex.smartasset.R;
import com.dravedex.smartasset.adapter.ImageFullScreenPagerAdapter;
import com.dravedex.smartasset.ui.base.SAActivity;

import java.util.ArrayList;

/**
 * Shows the photos of a form full screen, one page each, opened on the tapped one. Extras:
 * "paths" (ArrayList of file paths) and "position" (index of the first page shown).
 */
public class ImageFullScreenViewerActivity extends SAActivity {

    public static final String EXTRA_PATHS = "paths";
    public static final String EXTRA_POSITION = "position";

    /**
     * Stays an empty list when the extra is missing, so the adapter and the title never see null.
     */
    private ArrayList<String> mImagePaths = new ArrayList<>();
    private ViewPager mViewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_fullscreen_viewer);

        Toolbar toolbar = (Toolbar) findViewById(R.id.layout_toolbar);
        setSupportActionBar(toolbar);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setHomeAsUpIndicator(R.drawable.icon_close_activity);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        ArrayList<String> paths = getIntent().getStringArrayListExtra(EXTRA_PATHS);
        if (paths != null) {
            mImagePaths = paths;
        }

        int position = getIntent().getIntExtra(EXTRA_POSITION, 0);
        if (savedInstanceState != null) {
            // After recreation the page the user had reached wins over the one the caller asked
            // for.
            position = savedInstanceState.getInt(EXTRA_POSITION, position);
        }
        // Out-of-range positions fall back to the first page; e.g. position 5 with 5 paths gives
        // 0, and with no paths any position gives 0.
        if (position < 0 || position >= mImagePaths.size()) {
            position = 0;
        }

        mViewPager = (ViewPager) findViewById(R.id.pager_image_fullscreen);
        mViewPager.setAdapter(new ImageFullScreenPagerAdapter(this, mImagePaths));
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateTitle(position);
            }
        });
        // false jumps straight to the page without a scroll animation.
        mViewPager.setCurrentItem(position, false);
        // Set here as well, because the listener is not called when the pager starts on page 0
        // already.
        updateTitle(position);
    }

    /**
     * The title shows which photo is on screen, e.g. "2 / 5".
     */
    private void updateTitle(int position) {
        // No photos gives a blank title rather than "1 / 0".
        setTitle(mImagePaths.isEmpty() ? "" : (position + 1) + " / " + mImagePaths.size());
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved under the same key as the intent extra, which onCreate reads back.
        outState.putInt(EXTRA_POSITION, mViewPager.getCurrentItem());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
