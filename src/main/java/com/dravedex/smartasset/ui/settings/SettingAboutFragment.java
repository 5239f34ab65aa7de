/*
 * Shows the about section of the settings preference tree and turns clicks on its entries into
 * dialogs or a new activity. The hosting activity builds it with newInstance, then swaps in a
 * root-key argument, which onCreatePreferences receives as s so that only that subtree of
 * preference_setting is inflated. onPreferenceTreeClick matches the clicked key against four
 * string resources. Any other key falls through to the default handling.
 */
package com.dravedex.smartasset.ui.settings;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.preference.Preference;
import android.support.v7.preference.PreferenceFragmentCompat;

import com.dravedex.smartasset.R;
import com.dravedex.smartasset.ui.about.AboutDialogFragment;
import com.dravedex.smartasset.ui.about.PrivacyPolicyDialogFragment;
import com.dravedex.smartasset.ui.about.ReportBugActivity;
import com.dravedex.smartasset.ui.about.VersionsHistoryDialogFragment;

public class SettingAboutFragment extends PreferenceFragmentCompat {

    public static final String PAGE_ID = "page_id";

    public static SettingAboutFragment newInstance(final String pageID) {
        final SettingAboutFragment fragment = new SettingAboutFragment();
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
        // Keys are compared with string resources, so they must equal the key values in
        // preference_setting. Every clickable preference on this screen needs a key, because
        // getKey is dereferenced directly.
        if (preference.getKey().equals(getString(R.string.pref_key_about_smartasset))) {
            DialogFragment dialog = new AboutDialogFragment();
            dialog.show(getFragmentManager(), AboutDialogFragment.TAG);
        }
        else if (preference.getKey().equals(getString(R.string.pref_key_report_bug))) {
            startActivity(new Intent(getActivity(),ReportBugActivity.class));
        }
        else if (preference.getKey().equals(getString(R.string.pref_key_versions_history))) {
            DialogFragment dialog = new VersionsHistoryDialogFragment();
            dialog.show(getFragmentManager(), VersionsHistoryDialogFragment.TAG);
        }
        else if (preference.getKey().equals(getString(R.string.pref_key_privacy_policy))) {
            DialogFragment dialog = new PrivacyPolicyDialogFragment();
            dialog.show(getFragmentManager(), PrivacyPolicyDialogFragment.TAG);
        }
        else return super.onPreferenceTreeClick(preference);

        // Reached only from the four matched branches. Returning true tells the preference
        // framework the click was consumed.
        return true;
    }
}
