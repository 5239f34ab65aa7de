/*
 * Root settings page: it inflates the whole settings resource from its root. newInstance is the
 * way it is built, storing the page id under PAGE_ID in its arguments.
 */
package com.dravedex.smartasset.ui.settings;

import android.os.Bundle;
import android.support.v7.preference.PreferenceFragmentCompat;

import com.dravedex.smartasset.R;

/**
 * Root page of the settings, loaded from the shared settings resource. Its nested screens
 * (synchronization, customization, security, about) are opened by SettingActivity through
 * OnPreferenceStartScreenCallback.
 */
public class SettingMainFragment extends PreferenceFragmentCompat {

    public static final String PAGE_ID = "page_id";

    /**
     * The id is stored in the fragment's arguments, so it survives the fragment being recreated by
     * the system.
     */
    public static SettingMainFragment newInstance(final String pageID) {
        final SettingMainFragment fragment = new SettingMainFragment();
        final Bundle args = new Bundle();

        args.putString(PAGE_ID, pageID);
        fragment.setArguments(args);

        return fragment;
    }

    /*
    * INITIALIZATION METHODS
    * */

    @Override
    public void onCreatePreferences(Bundle bundle, String s) {
        // No root key is passed for the main page, so s is null and the whole resource is shown.
        setPreferencesFromResource(R.xml.preference_setting, s);
    }
}
