/*
 * Supplies the pages for checking one asset in a ViewPager. Position 0 is the check form and
 * position 1 the asset details, both built from the barcode and ids given to the constructor. The
 * page count also comes from the caller, so a count of 1 shows only the check form.
 */
package com.dravedex.smartasset.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.dravedex.smartasset.R;
import com.dravedex.smartasset.ui.asset.check.CheckAddFragment;
import com.dravedex.smartasset.ui.asset.check.CheckAssetDetailsFragment;

/**
 * Custom ViewPager adapter
 * <p>
 * Provide fragments for checking single asset
 */

public class AssetCheckPagerAdapter extends FragmentStatePagerAdapter {

    private Context mContext;

    private FragmentManager mFragmentManager;

    private String mBarcode;

    private int mPageCount;

    private long mAssetCheckId;

    private int mAssetId;

    private boolean mIsScanned = false;

    public AssetCheckPagerAdapter(FragmentManager fm
            , Context context
            , String barcode
            , long assetCheckId
            , int assetId
            , int pageCount
            , boolean isScanned) {

        super(fm);

        mBarcode = barcode;

        mContext = context;

        mFragmentManager = fm;

        mPageCount = pageCount;

        mAssetCheckId = assetCheckId;

        mAssetId = assetId;

        mIsScanned = isScanned;
    }

    @Override
    public Fragment getItem(int position) {
        // Each call builds a new fragment from the values captured in the constructor; positions
        // other than 0 and 1 return null.
        switch (position) {
            // check asset
            case 0:
                return CheckAddFragment.newInstance(mBarcode, mAssetId, mAssetCheckId, mIsScanned);
            // asset details
            case 1:
                return CheckAssetDetailsFragment.newInstance(mAssetId, mBarcode);
        }
        return null;
    }

    @Override
    public int getCount() {
        return mPageCount;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        switch (position) {
            case 0:
                return mContext.getString(R.string.title_check);
            case 1:
                return mContext.getString(R.string.title_details);
        }

        // For other positions the base PagerAdapter returns null, meaning the page has no title.
        return super.getPageTitle(position);
    }
}
