/*
 * Hosts the settings screens in one frame. The main preference list is added on first creation,
 * and each nested preference screen the user taps opens as its own fragment on the back stack.
 * onPreferenceStartScreen picks the fragment class and title from the screen's key. mTitle carries
 * that title across the toolbar, saved state and back navigation. Back and the toolbar Up button
 * both reset the title to the top-level settings title before popping.
 */
package com.dravedex.smartasset.ui.settings;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.ActionBar;
import android.support.v7.preference.PreferenceFragmentCompat;
import android.support.v7.preference.PreferenceScreen;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.dravedex.smartasset.R;
import com.dravedex.smartasset.ui.base.SAActivity;

public class SettingActivity extends SAActivity implements PreferenceFragmentCompat.OnPreferenceStartScreenCallback {

    private Fragment mFragment;
    private String mTitle;

    /*
    * INITIALIZATION METHODS
    * */

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        setupActionBar();

        final FragmentManager fragmentManager = getSupportFragmentManager();

        // Runs only on first creation. After recreation the FragmentManager restores the existing
        // fragments, and adding another here would stack a second main list.
        if (savedInstanceState == null)
        {
            final FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            final SettingMainFragment SettingMainFragment = new SettingMainFragment();
            final Fragment fragment = SettingMainFragment.newInstance("main setting");

            fragmentTransaction.add(R.id.frame_content, fragment);
            fragmentTransaction.commit();
        }

        // Runs after setupActionBar has set the default title, so a saved subscreen title
        // overrides it.
        if (savedInstanceState != null) {
            mTitle  = savedInstanceState.getString("KEY");
            setTitle(mTitle);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("KEY", mTitle);
    }

    /*
    * EVENT METHODS
    * */

    @Override
    public boolean onPreferenceStartScreen(PreferenceFragmentCompat preferenceFragment, PreferenceScreen preferenceScreen)
    {

        final FragmentManager fragmentManager = getSupportFragmentManager();
        final FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

        // The key must be one of these four. Any other key leaves mFragment and mTitle as earlier
        // calls set them.
        switch (preferenceScreen.getKey())
        {
            case "synchronization":
                mFragment = SettingSynchronizationFragment.newInstance("synchronizations subscreen");
                mTitle = getString(R.string.title_pref_synchronization);
                break;

            case "customization":
                mFragment = SettingCustomizationFragment.newInstance("customization subscreen");
                mTitle = getString(R.string.title_pref_customization);
                break;

            case "security":
                mFragment = SettingSecurityFragment.newInstance("security subscreen");
                mTitle = getString(R.string.title_pref_security);
                break;

            case "about":
                mFragment = SettingAboutFragment.newInstance("about subscreen");
                mTitle = getString(R.string.title_pref_about);
                break;
        }

        setTitle(mTitle);

        // ARG_PREFERENCE_ROOT is the argument PreferenceFragmentCompat passes as rootKey to
        // onCreatePreferences. These arguments replace the ones set by newInstance.
        final Bundle args = new Bundle();
        args.putString(PreferenceFragmentCompat.ARG_PREFERENCE_ROOT, preferenceScreen.getKey());

        mFragment.setArguments(args);

        // Replacing with addToBackStack lets one Back press return to the main list. The screen
        // key is used as the fragment tag.
        fragmentTransaction.replace(R.id.frame_content, mFragment, preferenceScreen.getKey());
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();

        return false;
    }


    /*
    * HELPER METHODS
    * */

    private void setupActionBar() {

        final Toolbar toolbar = findViewById(R.id.layout_toolbar);
        this.setSupportActionBar(toolbar);
        this.setTitle(mTitle = this.getString(R.string.title_settings));

        final ActionBar actionBar = this.getSupportActionBar();

        if (actionBar != null) {
            actionBar.setHomeAsUpIndicator(R.drawable.icon_back);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }


    /*
    * EVENT METHODS
    * */

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            // Up is routed through onBackPressed, so it pops the subscreen and resets the title
            // just as Back does.
            case android.R.id.home:
                this.onBackPressed();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {

        // Sets the root title before popping, which matches the main list that a pop from a
        // subscreen reveals. On the main list itself, with nothing left to pop, the activity
        // finishes.
        this.setTitle(mTitle = this.getString(R.string.title_settings));
        super.onBackPressed();
    }
}
