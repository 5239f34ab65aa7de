/*
 * Robolectric tests that drive the app lock through its screens, as a user would. openSecurityLock
 * reaches the lock settings from the drawer. Each switch tap there starts SecurityLockActivity.
 * enterPin taps pad keys by their digit text, and pinDetails reads the status line that shows
 * which step the pad is on. Stored state is checked through PreferenceHelper on the settings
 * preference file. leaveApp followed by startApp shows whether a fresh start is locked. Every pass
 * through the lock screen waits for lock::isFinishing and calls destroyFinished before the
 * settings switches are read. fingerprintReader sets up the device's fingerprint shadow.
 */
package com.dravedex.smartasset.security;

import static com.dravedex.smartasset.AppTestSupport.await;
import static com.dravedex.smartasset.AppTestSupport.clickPreference;
import static com.dravedex.smartasset.AppTestSupport.destroyFinished;
import static com.dravedex.smartasset.AppTestSupport.idle;
import static com.dravedex.smartasset.AppTestSupport.leaveApp;
import static com.dravedex.smartasset.AppTestSupport.selectDrawerItem;
import static com.dravedex.smartasset.AppTestSupport.startedActivity;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.hardware.fingerprint.FingerprintManager;
import android.provider.Settings;
import android.support.v7.preference.PreferenceFragmentCompat;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.TextView;

import com.dravedex.smartasset.AppTestSupport;
import com.dravedex.smartasset.R;
import com.dravedex.smartasset.common.helper.PreferenceHelper;
import com.dravedex.smartasset.ui.MainActivity;
import com.dravedex.smartasset.ui.security.SecurityLockActivity;
import com.dravedex.smartasset.ui.security.SecurityLockSettingActivity;
import com.dravedex.smartasset.ui.settings.SettingActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowFingerprintManager;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

/**
 * The app lock: Settings ▸ Security ▸ security lock sets and clears the PIN and the fingerprint,
 * and the app's next start is locked until the PIN or the fingerprint opens it.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLockTest {

    /**
     * Harness for each test, used here for its context, signing in, and starting the app again.
     */
    @Rule
    public AppTestSupport app = new AppTestSupport();

    /**
     * Held only as a rule; no test refers to this field.
     */
    @Rule
    public DeviceKeyStore keyStore = new DeviceKeyStore();

    /** From the drawer: Settings ▸ Security ▸ security lock. */
    private static SecurityLockSettingActivity openSecurityLock(MainActivity main) {
        // Each tap starts the next screen, and startedActivity picks it out of the screen that
        // started it, so the order drawer, settings, security, lock entry must hold.
        selectDrawerItem(main, R.id.navigation_settings);
        SettingActivity settings = startedActivity(main, SettingActivity.class);
        // The security page is clicked by a literal key, and the lock entry by its key from
        // resources; page(settings) is looked up again before each click.
        clickPreference(page(settings), "security");
        clickPreference(page(settings), settings.getString(R.string.pref_key_security_lock));
        return startedActivity(settings, SecurityLockSettingActivity.class);
    }

    private static PreferenceFragmentCompat page(SettingActivity settings) {
        // The fragment in frame_content must be a preference page, or the cast throws
        // ClassCastException.
        return (PreferenceFragmentCompat) settings.getSupportFragmentManager().findFragmentById(R.id.frame_content);
    }

    /** Taps the digits on the PIN pad of the lock screen. */
    private static void enterPin(Activity lock, String pin) {
        View pad = lock.findViewById(R.id.pin_lock_view);
        // For "1234" this makes four taps, for the keys whose text is 1, 2, 3 and 4 in turn.
        for (char digit : pin.toCharArray()) {
            ArrayList<View> keys = new ArrayList<>();
            // Collects every view under the pad whose text matches the digit, and the first match
            // is tapped; a digit with no key makes keys.get(0) throw IndexOutOfBoundsException.
            pad.findViewsWithText(keys, String.valueOf(digit), View.FIND_VIEWS_WITH_TEXT);
            keys.get(0).performClick();
        }
        // Runs pending work once after the last digit, so the pad's response is visible to the
        // next assertion.
        idle();
    }

    private static String pinDetails(Activity lock) {
        // The status line names the pad's current step: new, confirm, not match, enter or not
        // recognized.
        return ((TextView) lock.findViewById(R.id.text_pin_details)).getText().toString();
    }

    private boolean setting(int key) {
        // A missing key reads as false, so "off" and "never set" look the same here.
        return PreferenceHelper.getBoolean(key, false, app.context, settingPreferences());
    }

    private String settingText(int key) {
        // The default is null, which is what the test expects once the PIN is cleared.
        return PreferenceHelper.getString(key, null, app.context, settingPreferences());
    }

    private SharedPreferences settingPreferences() {
        // Both readers go to the preference file named by pref_name_setting.
        return PreferenceHelper.getSharedPreferences(app.context, app.context.getString(R.string.pref_name_setting));
    }

    @Test
    public void pinSetInSettingsLocksTheNextStartUntilEnteredAndIsClearedWithIt() {
        SecurityLockSettingActivity settings = openSecurityLock(app.signInAndChooseSubsidiary(0));
        SwitchCompat pinSwitch = settings.findViewById(R.id.switch_pin);
        View fingerprintSwitch = settings.findViewById(R.id.switch_fingerprint);
        // The fingerprint switch stays disabled until a PIN exists.
        assertFalse(fingerprintSwitch.isEnabled());

        // On: a new PIN, twice; a confirmation that differs starts over.
        pinSwitch.performClick();
        SecurityLockActivity lock = startedActivity(settings, SecurityLockActivity.class);
        assertEquals(lock.getString(R.string.ui_pin_new), pinDetails(lock));
        enterPin(lock, "1234");
        assertEquals(lock.getString(R.string.ui_pin_confirm), pinDetails(lock));
        // 4321 differs from the 1234 just entered, so the pad shows not_match and nothing is
        // stored yet.
        enterPin(lock, "4321");
        assertEquals(lock.getString(R.string.ui_pin_not_match), pinDetails(lock));
        assertFalse(setting(R.string.pref_key_pin));
        // After the mismatch the pad starts over at a new PIN, so the PIN is entered twice again.
        enterPin(lock, "1234");
        enterPin(lock, "1234");
        await("the PIN to be set", lock::isFinishing);
        // The activity is destroyed before the switches are read, so the settings screen shows the
        // state the lock screen left.
        destroyFinished();
        assertTrue(setting(R.string.pref_key_pin));
        assertTrue(pinSwitch.isChecked());
        assertTrue(fingerprintSwitch.isEnabled());

        // The next start is locked: Back is refused, a wrong PIN is not recognized, the right one opens.
        leaveApp();
        MainActivity main = app.startApp().get();
        lock = startedActivity(main, SecurityLockActivity.class);
        assertEquals(lock.getString(R.string.ui_pin_enter), pinDetails(lock));
        // Back on the start lock does not finish it and only shows the unlock toast.
        lock.onBackPressed();
        assertFalse(lock.isFinishing());
        assertEquals(lock.getString(R.string.ui_unlock_device), ShadowToast.getTextOfLatestToast());
        // 1235 differs from the stored 1234 only in its last digit, and it is still refused.
        enterPin(lock, "1235");
        assertEquals(lock.getString(R.string.ui_pin_not_recognized), pinDetails(lock));
        enterPin(lock, "1234");
        await("the lock to open", lock::isFinishing);
        destroyFinished();

        // Off: the current PIN, a wrong one not recognized.
        settings = openSecurityLock(main);
        pinSwitch = settings.findViewById(R.id.switch_pin);
        // The settings screen opened again shows the stored PIN as on.
        assertTrue(pinSwitch.isChecked());
        pinSwitch.performClick();
        lock = startedActivity(settings, SecurityLockActivity.class);
        enterPin(lock, "4321");
        assertEquals(lock.getString(R.string.ui_pin_not_recognized), pinDetails(lock));
        // A wrong PIN while turning the lock off leaves the preference set.
        assertTrue(setting(R.string.pref_key_pin));
        enterPin(lock, "1234");
        await("the PIN to be cleared", lock::isFinishing);
        destroyFinished();
        assertFalse(setting(R.string.pref_key_pin));
        assertFalse(pinSwitch.isChecked());
        assertFalse(settings.findViewById(R.id.switch_fingerprint).isEnabled());
        // Turning the PIN off removes the stored number as well as the flag.
        assertNull(settingText(R.string.pref_key_pin_number));

        // The next start is not locked.
        leaveApp();
        // Earlier starts are dropped from the record, so the check below sees only what this
        // launch starts.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        assertNull(shadowOf(app.startApp().get()).getNextStartedActivity());
    }

    @Test
    public void fingerprintSetInSettingsOpensTheNextStartOrLeavesItToThePin() {
        // The reader is set up with one enrolled finger before settings opens.
        ShadowFingerprintManager reader = fingerprintReader(1);
        SecurityLockSettingActivity settings = openSecurityLock(app.signInAndChooseSubsidiary(0));
        // A PIN is set first, since the fingerprint switch needs it.
        setPin(settings, "1234");

        // On: the lock screen from Settings reads the finger.
        SwitchCompat fingerprintSwitch = settings.findViewById(R.id.switch_fingerprint);
        fingerprintSwitch.performClick();
        SecurityLockActivity lock = startedActivity(settings, SecurityLockActivity.class);
        // The lock screen opened from settings hides the button that switches to the PIN.
        assertEquals(View.GONE, lock.findViewById(R.id.button_use_pin).getVisibility());
        // Simulates a successful read by the shadow reader.
        reader.authenticationSucceeds();
        await("the fingerprint to be set", lock::isFinishing);
        destroyFinished();
        assertTrue(setting(R.string.pref_key_fingerprint));
        assertTrue(fingerprintSwitch.isChecked());

        // The next start asks for the finger: an unknown one is not recognized, an enrolled one opens.
        leaveApp();
        lock = startedActivity(app.startApp().get(), SecurityLockActivity.class);
        // A failed read shows its text in the fingerprint status line, and the screen stays open.
        reader.authenticationFails();
        assertEquals(lock.getString(R.string.dialog_fingerprint_not_recognized),
                ((TextView) lock.findViewById(R.id.text_fingerprint_status)).getText().toString());
        reader.authenticationSucceeds();
        await("the lock to open", lock::isFinishing);

        // Or the user chooses the PIN.
        leaveApp();
        MainActivity main = app.startApp().get();
        lock = startedActivity(main, SecurityLockActivity.class);
        // The button that switches to the PIN is offered on the start lock.
        lock.findViewById(R.id.button_use_pin).performClick();
        idle();
        // The reader stops listening once the PIN pad replaces the fingerprint screen.
        assertThrows(IllegalStateException.class, reader::authenticationSucceeds);
        enterPin(lock, "1234");
        await("the lock to open", lock::isFinishing);
        destroyFinished();

        // Off: again a finger read.
        settings = openSecurityLock(main);
        settings.findViewById(R.id.switch_fingerprint).performClick();
        lock = startedActivity(settings, SecurityLockActivity.class);
        reader.authenticationSucceeds();
        // Turning the fingerprint off also needs a successful read; the preference is checked
        // without destroyFinished.
        await("the fingerprint to be cleared", lock::isFinishing);
        assertFalse(setting(R.string.pref_key_fingerprint));
    }

    @Test
    public void fingerprintNeedsThePinTheReaderThePermissionAndAnEnrolledFinger() {
        SecurityLockSettingActivity settings = openSecurityLock(app.signInAndChooseSubsidiary(0));
        SwitchCompat pinSwitch = settings.findViewById(R.id.switch_pin);
        SwitchCompat fingerprintSwitch = settings.findViewById(R.id.switch_fingerprint);

        // The PIN pad left with its cancel icon keeps the PIN, and so the fingerprint, off.
        pinSwitch.performClick();
        SecurityLockActivity lock = startedActivity(settings, SecurityLockActivity.class);
        // The cancel icon finishes the PIN pad with no PIN stored.
        lock.findViewById(R.id.image_cancel).performClick();
        idle();
        assertTrue(lock.isFinishing());
        destroyFinished();
        assertFalse(pinSwitch.isChecked());
        assertFalse(fingerprintSwitch.isEnabled());

        // With the PIN on: no reader, no enrolled finger (offers the security settings), no permission.
        setPin(settings, "1234");
        // The record is cleared here, so the later checks on started activities see only this
        // section's starts.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        // The fingerprint feature has not been set up in this test yet, so the tap gives the
        // no-hardware toast.
        fingerprintSwitch.performClick();
        assertEquals(settings.getString(R.string.ui_no_fingerprint_hardware), ShadowToast.getTextOfLatestToast());
        assertFalse(fingerprintSwitch.isChecked());

        // Hardware is now present but has zero enrolled fingers, so a dialog offers the enrolment
        // path.
        fingerprintReader(0);
        fingerprintSwitch.performClick();
        AlertDialog enrol = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(settings.getString(R.string.dialog_message_set_up_fingerprint),
                ((TextView) enrol.findViewById(android.R.id.message)).getText().toString());
        assertFalse(fingerprintSwitch.isChecked());
        // The positive button opens the system security settings.
        enrol.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(Settings.ACTION_SECURITY_SETTINGS, shadowOf(settings).getNextStartedActivity().getAction());

        fingerprintReader(1);
        // One finger is enrolled, but USE_FINGERPRINT is denied, so the tap gives a permission
        // toast and starts no lock screen.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.USE_FINGERPRINT);
        fingerprintSwitch.performClick();
        assertEquals(settings.getString(R.string.ui_no_permission), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(settings).getNextStartedActivity());
        assertFalse(setting(R.string.pref_key_fingerprint));
    }

    private static void setPin(SecurityLockSettingActivity settings, String pin) {
        // Runs the same new-then-confirm sequence as the first test, with the same PIN twice.
        settings.findViewById(R.id.switch_pin).performClick();
        SecurityLockActivity lock = startedActivity(settings, SecurityLockActivity.class);
        enterPin(lock, pin);
        enterPin(lock, pin);
        await("the PIN to be set", lock::isFinishing);
        destroyFinished();
    }

    /** The device's fingerprint reader, with the given number of enrolled fingers. */
    private static ShadowFingerprintManager fingerprintReader(int fingers) {
        Application device = RuntimeEnvironment.getApplication();
        // Declares the fingerprint system feature and marks the hardware as detected, then sets
        // the number of enrolled fingers.
        shadowOf(device.getPackageManager()).setSystemFeature(PackageManager.FEATURE_FINGERPRINT, true);
        ShadowFingerprintManager reader = Shadow.extract(device.getSystemService(FingerprintManager.class));
        reader.setIsHardwareDetected(true);
        reader.setDefaultFingerprints(fingers);
        return reader;
    }
}
