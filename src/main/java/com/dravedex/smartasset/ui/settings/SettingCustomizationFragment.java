/*
 * Shows the customization subtree of preference_setting, selected by the root key the hosting
 * activity passes in as s, and adds no click handling of its own.
 */
package com.dravedex.smartasset.ui.settings;

import android.os.Bundle;
import android.support.v7.preference.Preference;
import android.support.v7.preference.PreferenceFragmentCompat;

import com.dravedex.smartasset.R;

public class SettingCustomizationFragment extends PreferenceFragmentCompat {

    public static final String PAGE_ID = "page_id";

    public static SettingCustomizationFragment newInstance(final String pageID) {
        final SettingCustomizationFragment fragment = new SettingCustomizationFragment();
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
        setPreferencesFromResource(R.xml.preference_setting, s);
    }


    /*
    * EVENT METHODS
    * */

    @Override
    public boolean onPreferenceTreeClick(Preference preference) {
        // Every click, including clicks on keyed entries, goes to the default
        // PreferenceFragmentCompat handling.
        return super.onPreferenceTreeClick(preference);
    }
}
