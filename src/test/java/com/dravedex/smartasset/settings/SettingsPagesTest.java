/*
 * Drives the Settings screen the way a user reaches it: each test signs in with the first
 * subsidiary, opens Settings from the drawer and then inspects whatever fragment sits in the
 * activity's content frame. The helpers openSettings and page are shared by both tests, and page
 * is called again after every click or Back because each navigation puts a different fragment in
 * that frame. Dialogs opened from the About page are found by their fragment tags and dismissed
 * before the next one is opened.
 */
package com.dravedex.smartasset.settings;

import static com.dravedex.smartasset.AppTestSupport.clickPreference;
import static com.dravedex.smartasset.AppTestSupport.idle;
import static com.dravedex.smartasset.AppTestSupport.selectDrawerItem;
import static com.dravedex.smartasset.AppTestSupport.startedActivity;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.preference.PreferenceFragmentCompat;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.dravedex.smartasset.AppTestSupport;
import com.dravedex.smartasset.BuildConfig;
import com.dravedex.smartasset.R;
import com.dravedex.smartasset.ui.MainActivity;
import com.dravedex.smartasset.ui.about.AboutDialogFragment;
import com.dravedex.smartasset.ui.about.PrivacyPolicyDialogFragment;
import com.dravedex.smartasset.ui.about.VersionsHistoryDialogFragment;
import com.dravedex.smartasset.ui.settings.SettingAboutFragment;
import com.dravedex.smartasset.ui.settings.SettingActivity;
import com.dravedex.smartasset.ui.settings.SettingCustomizationFragment;
import com.dravedex.smartasset.ui.settings.SettingMainFragment;
import com.dravedex.smartasset.ui.settings.SettingSecurityFragment;
import com.dravedex.smartasset.ui.settings.SettingSynchronizationFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Settings from the drawer: the main page opens each of its pages with its title and Back returns
 * to it; the About page shows the app's name and version, the version history and the privacy
 * policy.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsPagesTest {

    /**
     * JUnit applies this rule around every test method, so each test gets its own sign-in, context
     * and server; JUnit only accepts the field while it stays public.
     */
    @Rule
    public AppTestSupport app = new AppTestSupport();

    /**
     * Sign-in picks subsidiary index 0, then the drawer's settings item makes MainActivity start
     * SettingActivity, which startedActivity hands back for the test to drive.
     */
    private SettingActivity openSettings() {
        MainActivity main = app.signInAndChooseSubsidiary(0);
        selectDrawerItem(main, R.id.navigation_settings);
        return startedActivity(main, SettingActivity.class);
    }

    /**
     * Read afresh on every call, because each click or Back replaces the fragment in frame_content
     * and a held reference would point at the page that was left.
     */
    private static Fragment page(SettingActivity settings) {
        return settings.getSupportFragmentManager().findFragmentById(R.id.frame_content);
    }

    @Test
    public void eachPageOpensWithItsTitleAndBackReturnsToTheMainPage() {
        SettingActivity settings = openSettings();
        // Each row holds the preference key clicked on the main page (also expected as the opened
        // screen's key), the page's fragment class, its title resource, and a preference key
        // resource that must exist on that page, or 0 where no such check is made.
        Object[][] pages = {
                {"synchronization", SettingSynchronizationFragment.class, R.string.title_pref_synchronization, R.string.pref_key_web_service_upload_data},
                {"customization", SettingCustomizationFragment.class, R.string.title_pref_customization, 0},
                {"security", SettingSecurityFragment.class, R.string.title_pref_security, R.string.pref_key_security_lock},
                {"about", SettingAboutFragment.class, R.string.title_pref_about, R.string.pref_key_report_bug}};

        for (Object[] expected : pages) {
            // Every pass must begin on the main page, which holds only because the previous pass
            // ended with Back.
            assertTrue(page(settings) instanceof SettingMainFragment);
            clickPreference((PreferenceFragmentCompat) page(settings), (String) expected[0]);

            PreferenceFragmentCompat shown = (PreferenceFragmentCompat) page(settings);
            assertEquals(expected[1], shown.getClass());
            assertEquals(settings.getString((int) expected[2]), settings.getTitle().toString());
            // The opened screen's key equals the key that was clicked, so a key wired to the wrong
            // screen fails here.
            assertEquals(expected[0], shown.getPreferenceScreen().getKey());
            if ((int) expected[3] != 0)
                assertNotNull(shown.findPreference(settings.getString((int) expected[3])));

            settings.onBackPressed();
            // idle() runs the work queued by Back before the title is read; the title must be back
            // to the main Settings title.
            idle();
            assertEquals(settings.getString(R.string.title_settings), settings.getTitle().toString());
        }
        // After the last page and its Back, the main page is showing again.
        assertTrue(page(settings) instanceof SettingMainFragment);
    }

    @Test
    public void aboutShowsNameAndVersionVersionHistoryAndPrivacyPolicy() {
        SettingActivity settings = openSettings();
        clickPreference((PreferenceFragmentCompat) page(settings), "about");
        PreferenceFragmentCompat about = (PreferenceFragmentCompat) page(settings);

        // Each About entry opens a dialog fragment that is found by that dialog class's TAG.
        clickPreference(about, settings.getString(R.string.pref_key_about_smartasset));
        DialogFragment dialog = (DialogFragment) settings.getSupportFragmentManager().findFragmentByTag(AboutDialogFragment.TAG);
        assertTrue(dialog.getDialog().isShowing());
        assertEquals("SmartAsset", ((TextView) dialog.getView().findViewById(R.id.text_about_app_name)).getText().toString());
        // The expected version comes from BuildConfig, so the check follows whatever version the
        // build defines.
        assertEquals("Version " + BuildConfig.VERSION_NAME,
                ((TextView) dialog.getView().findViewById(R.id.text_about_version)).getText().toString());
        // Dismissed before the next click so the next dialog is shown on its own.
        dialog.dismiss();

        clickPreference(about, settings.getString(R.string.pref_key_versions_history));
        dialog = (DialogFragment) settings.getSupportFragmentManager().findFragmentByTag(VersionsHistoryDialogFragment.TAG);
        RecyclerView versions = dialog.getView().findViewById(R.id.recycler_versions_list);
        // The list is measured and laid out so it creates its view holders; without a layout,
        // findViewHolderForAdapterPosition returns null.
        versions.measure(0, 0);
        // A 1000 by 2000 layout is large enough for all four rows to be bound at once.
        versions.layout(0, 0, 1000, 2000);
        // Expected version numbers in adapter order, from position 0 to position 3.
        String[] titles = {"v1.12", "v1.13", "v1.14", "v1.15"};
        assertEquals(titles.length, versions.getAdapter().getItemCount());
        for (int i = 0; i < titles.length; i++)
            assertEquals(titles[i], ((TextView) versions.findViewHolderForAdapterPosition(i).itemView
                    .findViewById(R.id.text_version_number)).getText().toString());
        // Position 3 is the last row, v1.15, whose description is checked as well.
        assertEquals("Added new item to tabs", ((TextView) versions.findViewHolderForAdapterPosition(3).itemView
                .findViewById(R.id.text_version_description)).getText().toString());
        dialog.dismiss();

        clickPreference(about, settings.getString(R.string.pref_key_privacy_policy));
        dialog = (DialogFragment) settings.getSupportFragmentManager().findFragmentByTag(PrivacyPolicyDialogFragment.TAG);
        assertTrue(dialog.getDialog().isShowing());
        // The policy text must match the string resource, so changing that resource does not break
        // the test.
        assertEquals(settings.getString(R.string.privacy_policy_text),
                ((TextView) dialog.getView().findViewById(R.id.text_privacy_policy)).getText().toString());
    }
}
