/*
 * Runs the asset check screen in two steps: first a barcode validation fragment in the
 * frame_content container, then a tabbed ViewPager built by AssetCheckPagerAdapter for the matched
 * asset. onBarcodeValidated moves the screen from the first step to the second and stores the
 * barcode, asset ID and scan flag that the adapter receives. mViewPagerActive records which step
 * is on screen. onSaveInstanceState and onCreate carry it, the barcode and the asset ID across
 * recreation, and onBackPressed reads it to decide whether to go back to the barcode step or close
 * the screen. A save event on RxBusSaveData returns to the barcode step with a success message,
 * and all Rx subscriptions and timers share one CompositeDisposable that is cleared in onDestroy.
 */
package com.dravedex.smartasset.ui.asset.check;

import android.app.Activity;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.dravedex.smartasset.R;
import com.dravedex.smartasset.adapter.AssetCheckPagerAdapter;
import com.dravedex.smartasset.common.util.SystemUtils;
import com.dravedex.smartasset.eventbus.RxBus;
import com.dravedex.smartasset.eventbus.RxBusSaveData;
import com.dravedex.smartasset.ui.barcode.BarcodeValidateFragment;
import com.dravedex.smartasset.ui.base.SAActivity;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

import java.util.concurrent.TimeUnit;

/**
 * Receives results from BarcodeValidateFragment through its OnBarcodeValidated callback, and finds
 * that fragment again under BarcodeValidateFragment.TAG when saving and restoring.
 */
public class CheckAddActivity extends SAActivity implements BarcodeValidateFragment.OnBarcodeValidated {

    /**
     * Intent extra keys read in onCreate; when an extra is absent the Bundle getters give false, 0
     * and null.
     */
    public static final String ASSET_CODE = "AssetCode";
    public static final String VIEW_ONLY = "ViewOnly";
    public static final String ASSET_CHECK_ID = "AssetCheckId";

    /**
     * Barcode of the asset being checked, taken from the intent, the saved state or the latest
     * validation, and handed to the pager adapter.
     */
    private String mBarcode;
    /**
     * Kept so the same fragment instance is reused when the user returns to the barcode step and
     * can be stored with putFragment.
     */
    private Fragment mBarcodeValidateFragment = null;
    /**
     * Held per instance. onCreate restores it only from a saved state bundle, so a launch without
     * saved state starts at the barcode step.
     */
    private boolean mViewPagerActive;
    /**
     * When true, onCreate opens the pager straight away and never shows the barcode step;
     * mViewPagerActive then stays false, so back closes the screen.
     */
    private boolean mViewOnly = false;
    /**
     * Set by a save event just before onBackPressed is called, so that call returns to the barcode
     * step without asking for a second press; it is cleared once the success snackbar is shown.
     */
    private boolean mSavedData = false;
    private long mAssetCheckId = 0;
    private int mAssetId = 0;
    private String ASSET_ID_SAVED_KEY = "AssetId";
    private String SAVED_BARCODE_KEY = "Barcode";
    private String SAVED_VIEW_PAGER_STATE_KEY = "ViewPager";
    /**
     * True for two seconds after a back press on the pager; a second press inside that window
     * leaves the pager.
     */
    private boolean mDoubleBackPressed = false;
    private boolean mSaveButtonPressed = false;
    /**
     * Whether the fragment reported the last barcode as scanned; forwarded to the adapter and not
     * kept in saved state, so it is false after recreation.
     */
    private boolean mIsScanned = false;
    /**
     * Holds the save-event subscription and the delayed timers so onDestroy can cancel them
     * together.
     */
    private CompositeDisposable mDisposable;
    /**
     * Used inside the tab listener, where this refers to the listener object rather than the
     * activity.
     */
    private Activity mActivity;

    // Used to hide soft keyboard when user clicks outside EditText field
    private RelativeLayout mRelativeLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_asset_check);

        mDisposable = new CompositeDisposable();
        mRelativeLayout = (RelativeLayout) findViewById(R.id.activity_asset_check);

        // Observed on the main thread because the handler calls onBackPressed, which changes view
        // visibility and shows a snackbar.
        mDisposable.add(RxBusSaveData.getInstance().getEvents().observeOn(AndroidSchedulers.mainThread()).subscribe(o -> {
            mSavedData = true;
            onBackPressed();
        }));

        // Setup toolbar
        Toolbar toolbar = (Toolbar) findViewById(R.id.layout_toolbar);
        setSupportActionBar(toolbar);
        setTitle(getString(R.string.title_check));
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        mActivity = this;

        // Get parameter values
        Bundle params = getIntent().getExtras();
        // Without extras the fields keep their defaults: not view-only, check ID 0 and no barcode.
        if (params != null) {

            mViewOnly       = params.getBoolean(VIEW_ONLY);
            mAssetCheckId   = params.getLong(ASSET_CHECK_ID);
            mBarcode        = params.getString(ASSET_CODE);

        }

        // The view-only branch ignores savedInstanceState entirely.
        if (mViewOnly) {

            // Show view pager and tabs
            setupCheckAddViewPager();

        } else {

            // Restore Barcode, AssetId and ViewPager state if any
            if (savedInstanceState != null) {

                // These keys match the ones written in onSaveInstanceState.
                mBarcode = savedInstanceState.getString(SAVED_BARCODE_KEY);
                mViewPagerActive = savedInstanceState.getBoolean(SAVED_VIEW_PAGER_STATE_KEY);
                mAssetId = savedInstanceState.getInt(ASSET_ID_SAVED_KEY);

                // The saved fragment is looked up only when the barcode step was on screen;
                // otherwise the field stays null and setupBarcodeValidateFragment later creates a
                // fresh one.
                if (!mViewPagerActive) {

                    mBarcodeValidateFragment = getSupportFragmentManager()
                            .getFragment(savedInstanceState, BarcodeValidateFragment.TAG);

                }

            }

            // Determine where to start (Barcode Scan or View Pager?)
            if (!mViewPagerActive) {

                // Show barcode validation fragment
                setupBarcodeValidateFragment();

            } else {

                // Resume View Pager
                mBarcodeValidateFragment = null;
                // The pager is rebuilt from the restored barcode and asset ID.
                setupCheckAddViewPager();

            }

        }

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {

        super.onSaveInstanceState(outState);

        // These three values are all onCreate needs to pick the starting step and rebuild the
        // pager.
        outState.putString(SAVED_BARCODE_KEY, mBarcode);
        outState.putInt(ASSET_ID_SAVED_KEY, mAssetId);
        outState.putBoolean(SAVED_VIEW_PAGER_STATE_KEY, mViewPagerActive);

        if (mBarcodeValidateFragment != null) {
            getSupportFragmentManager().putFragment(outState, BarcodeValidateFragment.TAG, mBarcodeValidateFragment);
        }

    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {

        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.toolbar_asset_add_activity, menu);

        return super.onPrepareOptionsMenu(menu);

    }

    @Override
    public void onBackPressed() {

        // Three outcomes: on the pager after a save or in view-only mode, the barcode step returns
        // at once; on the pager otherwise, two presses within two seconds are needed; on the
        // barcode step, an empty event goes out on RxBus and default handling closes the screen.
        // Example: a press at 0 s sets the flag and warns, and a press at 1 s finds the flag true
        // and shows the barcode step.
        if (mViewPagerActive) {

            if (mSavedData || mViewOnly) {

                // Cleared first so that the next back press takes the closing branch.
                mViewPagerActive = false;

                if (mSavedData) {
                    mSavedData = false;
                    showDataSaveSuccessful();
                }

                // Show barcode validation fragment
                findViewById(R.id.frame_content).setVisibility(View.VISIBLE);

                // The pager and tabs are hidden again so that only the barcode frame shows.
                findViewById(R.id.pager_asset_check_details).setVisibility(View.GONE);
                findViewById(R.id.tab_layout).setVisibility(View.GONE);

                setupBarcodeValidateFragment();

            } else {

                if (mDoubleBackPressed) {

                    mViewPagerActive = false;

                    // Show barcode validation fragment
                    findViewById(R.id.frame_content).setVisibility(View.VISIBLE);

                    findViewById(R.id.pager_asset_check_details).setVisibility(View.GONE);
                    findViewById(R.id.tab_layout).setVisibility(View.GONE);

                    setupBarcodeValidateFragment();

                }

                mDoubleBackPressed = true;
                showWindowExitWarning();

                // Emits false after two seconds and stores it, which ends the double-press window;
                // each press adds another timer to mDisposable.
                mDisposable.add(Observable.just(false).delay(2, TimeUnit.SECONDS).subscribe(t1 -> mDoubleBackPressed = t1));

            }

        } else {

            // Sends an empty string to RxBus subscribers before the activity finishes.
            RxBus.getInstance().send("");
            super.onBackPressed();

        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {

        switch (menuItem.getItemId()) {

            // The toolbar up arrow goes through the same back handling, including the two-press
            // rule.
            case android.R.id.home:

                onBackPressed();
                return true;

            default:

                return super.onOptionsItemSelected(menuItem);

        }

    }

    private void setupBarcodeValidateFragment() {

        // A new fragment from newInstance(null, false) is made only when none is stored.
        if (mBarcodeValidateFragment == null) {

            mBarcodeValidateFragment = BarcodeValidateFragment.newInstance(null, false);

        }

        // Added under BarcodeValidateFragment.TAG, the same tag used by putFragment and
        // getFragment.
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.frame_content, mBarcodeValidateFragment, BarcodeValidateFragment.TAG)
                .commit();

    }

    @Override
    public void onBarcodeValidated(BarcodeValidateFragment.BarcodeSearchResult mBarcodeSearchResult,
                                   boolean isValidated, boolean isScanned, boolean isEnterManually) {

        // The result's searchResults text becomes the barcode passed to the pager.
        mBarcode = mBarcodeSearchResult.searchResults;
        mAssetId = mBarcodeSearchResult.assetId;
        mIsScanned = isScanned;

        // Set before the pager is built so that back handling and saved state treat the pager as
        // on screen.
        mViewPagerActive = true;

        setupCheckAddViewPager();

    }

    private void setupCheckAddViewPager () {

        findViewById(R.id.frame_content).setVisibility(View.GONE);

        final ViewPager viewPager = (ViewPager) findViewById(R.id.pager_asset_check_details);

        // A new adapter is made on each call, so it always gets the latest barcode, asset ID and
        // scan flag.
        AssetCheckPagerAdapter assetCheckPagerAdapter =
                new AssetCheckPagerAdapter(
                        getSupportFragmentManager(),
                        this,
                        mBarcode,
                        mAssetCheckId,
                        mAssetId,
                        2,
                        mIsScanned);

        viewPager.setAdapter(assetCheckPagerAdapter);
        viewPager.setVisibility(View.VISIBLE);

        final TabLayout tabLayout = (TabLayout) findViewById(R.id.tab_layout);
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setVisibility(View.VISIBLE);

        // Added on every call to this method, on the same TabLayout view.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {

                // Hide keyboard when tab is changed
                SystemUtils.hideSoftKeyboard(mActivity);

                // Navigate to follow tab
                viewPager.setCurrentItem(tab.getPosition());

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }

        });


    }

    private void showWindowExitWarning() {

        final Snackbar snackbar = Snackbar.make(findViewById(R.id.activity_asset_check),
                getString(R.string.error_press_back_twice_exit), Snackbar.LENGTH_SHORT);

        snackbar.setActionTextColor(ContextCompat.getColor(this, R.color.white));
        View barView = snackbar.getView();
        barView.setBackgroundColor(ContextCompat.getColor(this, R.color.redPrimary));

        // Dismisses the warning after one second; the timer sits in mDisposable, so it is
        // cancelled with the activity.
        mDisposable.add(Observable.just(true).delay(1000, TimeUnit.MILLISECONDS).subscribe(aBoolean -> snackbar.dismiss()));

        snackbar.show();

    }

    private void showDataSaveSuccessful() {

        final Snackbar snackbar = Snackbar.make(findViewById(R.id.activity_asset_check),
                getString(R.string.data_save_successful), Snackbar.LENGTH_SHORT);

        snackbar.setActionTextColor(ContextCompat.getColor(this, R.color.white));
        View barView = snackbar.getView();
        barView.setBackgroundColor(ContextCompat.getColor(this, R.color.greenPrimary));

        snackbar.show();

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Needed to hide soft keyboard when user clicks outside EditText field
        View view = this.getCurrentFocus();

        // On each touch down, the root layout takes focus away from any EditText and the keyboard
        // is hidden.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            mRelativeLayout.setFocusable(true);
            mRelativeLayout.setFocusableInTouchMode(true);
            mRelativeLayout.requestFocus();

            SystemUtils.hideSoftKeyboard(this);
        }

        // view was read before focus moved, so it reflects what had focus when the event arrived;
        // this check runs for every touch event, not only touch down.
        if (view instanceof EditText) {
            SystemUtils.showSoftKeyboard(this);
        } else {
            SystemUtils.hideSoftKeyboardForced(this);
        }

        return super.dispatchTouchEvent(event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Cancels pending timers and the save-event subscription so none of them run after the
        // activity is gone.
        if (!mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
    }

}
