/*
 * Shows the security subtree of preference_setting, inflated from the root key passed in as s. It
 * opens the security lock settings activity when the lock entry is clicked.
 */
package com.dravedex.smartasset.ui.settings;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.preference.Preference;
import android.support.v7.preference.PreferenceFragmentCompat;

import com.dravedex.smartasset.R;
import com.dravedex.smartasset.ui.security.SecurityLockSettingActivity;

public class SettingSecurityFragment extends PreferenceFragmentCompat {

    public static final String PAGE_ID = "page_id";

    public static SettingSecurityFragment newInstance(final String pageID) {
        final SettingSecurityFragment fragment = new SettingSecurityFragment();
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

        // Only the security lock key is handled here. All other clicks go to the default handling,
        // whose result is returned.
        if (preference.getKey().equals(getString(R.string.pref_key_security_lock))) {
                startActivity(new Intent(getActivity(), SecurityLockSettingActivity.class));
        }
        else return super.onPreferenceTreeClick(preference);

        // True marks the lock click as consumed.
        return true;
    }
}
