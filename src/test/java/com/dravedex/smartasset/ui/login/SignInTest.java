/*
 * Robolectric tests of sign-in and the drawer actions that follow it. Each test signs in through
 * app.signInAndChooseSubsidiary with a subsidiary index. The tests then check the users table with
 * AppTestSupport.count, the user preference file through PreferenceHelper, records on the test
 * server, and the drawer header read by drawerHeader. Switching the subsidiary and logging out are
 * driven from the drawer, and the results are read back from the same stores.
 */
package com.dravedex.smartasset.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.support.design.widget.NavigationView;
import android.view.View;
import android.widget.TextView;

import com.dravedex.smartasset.AppTestSupport;
import com.dravedex.smartasset.R;
import com.dravedex.smartasset.common.helper.PreferenceHelper;
import com.dravedex.smartasset.ui.MainActivity;
import com.dravedex.smartasset.ui.dashboard.DashboardFragment;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;

/**
 * Sign in from the app's start, which stores the user, lets the user choose a subsidiary and shows
 * the dashboard; then, from the drawer, switch the subsidiary and log out.
 */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    /** The seed user's picture, as the login saves it. */
    static final String USER_PICTURE = "USERS/5b2c8f9e-3d41-4e8a-9c07-2f6a1b8d4e10_tester.png";

    /**
     * Harness for each test, giving the context, the test server, the preference files and the
     * sign-in steps.
     */
    @Rule
    public AppTestSupport app = new AppTestSupport();

    @Test
    public void signInStoresTheUserAndTheChosenSubsidiaryAndShowsTheDashboard() {
        // Index 1 chooses the second subsidiary in name order.
        MainActivity main = app.signInAndChooseSubsidiary(1);

        // One users row per subsidiary; the second in name order is Upland Farms.
        assertEquals(2, AppTestSupport.count("SELECT COUNT(*) FROM users WHERE system_user_id = ?", "7"));
        // The users rows hold the password as a hash only.
        assertEquals(0, AppTestSupport.count("SELECT COUNT(*) FROM users WHERE password = ?", AppTestSupport.PASSWORD));
        SharedPreferences user = app.userPreferences();
        // The default is false, so this passes only when the flag was stored as true.
        assertTrue(PreferenceHelper.getBoolean(R.string.pref_key_user_logged_on, false, app.context, user));
        assertEquals(AppTestSupport.USERNAME, PreferenceHelper.getString(R.string.pref_key_username, "", app.context, user));
        assertEquals("Terry Tester", PreferenceHelper.getString(R.string.pref_key_user_fullname, "", app.context, user));
        // Subsidiary id 2 belongs to index 1, Upland Farms; the user id 35 differs from the system
        // user id 7 used in the users rows.
        assertEquals(2, PreferenceHelper.getLong(R.string.pref_key_subsidiary_id, 0, app.context, user));
        assertEquals(35, PreferenceHelper.getLong(R.string.pref_key_user_id, 0, app.context, user));
        // An empty default means the assertion passes only if some token was stored.
        assertFalse(PreferenceHelper.getString(R.string.pref_key_access_token, "", app.context, user).isEmpty());
        // The picture named by the login is written as a non-empty file in the app's external
        // files.
        assertTrue(app.externalFile(USER_PICTURE).length() > 0);

        // The FCM token goes to the server for the signed-in user.
        List<JsonObject> fcm = AppTestSupport.await("the FCM token upload",
                () -> app.server.store().records("fcm").isEmpty() ? null : app.server.store().records("fcm"));
        // The polled lambda returns null until the server holds an fcm record, so the list has at
        // least one entry here; its system user is 7, as in the users rows.
        assertEquals("noToken", fcm.get(0).get("FCMTokenId").getAsString());
        assertEquals("7", fcm.get(0).get("SystemUserId").getAsString());

        // After sign-in the content frame holds the dashboard.
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.frame_content) instanceof DashboardFragment);
        assertEquals("Upland Farms", drawerHeader(main, R.id.text_subsidiary_name));
        assertEquals(AppTestSupport.USERNAME, drawerHeader(main, R.id.text_user_name));
    }

    @Test
    public void switchSubsidiaryFromTheDrawerStoresTheOtherSubsidiary() {
        MainActivity main = app.signInAndChooseSubsidiary(0);
        // Index 0 is Harbor Logistics, the first in name order.
        assertEquals("Harbor Logistics", drawerHeader(main, R.id.text_subsidiary_name));

        AppTestSupport.selectDrawerItem(main, R.id.navigation_switch_subsidiary);
        AppTestSupport.chooseSubsidiary(main, 1);

        SharedPreferences user = app.userPreferences();
        // Switching changes the stored subsidiary to 2 and leaves the user id at 35.
        assertEquals(2, PreferenceHelper.getLong(R.string.pref_key_subsidiary_id, 0, app.context, user));
        assertEquals(35, PreferenceHelper.getLong(R.string.pref_key_user_id, 0, app.context, user));
        // The switch dialog is gone once a subsidiary is chosen.
        assertNull(main.getSupportFragmentManager().findFragmentByTag(SwitchSubsidiaryDialogFragment.TAG));
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.frame_content) instanceof DashboardFragment);
        assertEquals("Upland Farms", drawerHeader(main, R.id.text_subsidiary_name));
    }

    @Test
    public void subsidiaryChosenAfterTheScreenTurnedIsStored() {
        MainActivity main = app.signInAndChooseSubsidiary(0);
        AppTestSupport.selectDrawerItem(main, R.id.navigation_switch_subsidiary);

        // turnScreen returns the recreated activity, and the choice is made in that activity
        // rather than the old one.
        main = AppTestSupport.turnScreen(main);
        AppTestSupport.chooseSubsidiary(main, 1);

        assertEquals(2, PreferenceHelper.getLong(R.string.pref_key_subsidiary_id, 0, app.context, app.userPreferences()));
        // The dialog restored after the turn is dismissed by the choice as well.
        assertNull(main.getSupportFragmentManager().findFragmentByTag(SwitchSubsidiaryDialogFragment.TAG));
    }

    @Test
    public void logoutFromTheDrawerClearsTheUsersAndOpensTheLogin() {
        MainActivity main = app.signInAndChooseSubsidiary(0);

        AppTestSupport.selectDrawerItem(main, R.id.navigation_logout);
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(main.getString(R.string.warning_logout), shadowOf(confirm).getMessage().toString());
        // Logout happens only after the confirmation's positive button is tapped and pending work
        // has run.
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppTestSupport.idle();

        // The default is true, so this passes only if logout stores the flag as false.
        assertFalse(PreferenceHelper.getBoolean(R.string.pref_key_user_logged_on, true, app.context, app.userPreferences()));
        // Every users row is removed, not just the current subsidiary's.
        assertEquals(0, AppTestSupport.count("SELECT COUNT(*) FROM users"));
        ShadowActivity.IntentForResult login = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(LoginActivity.class.getName(), login.intent.getComponent().getClassName());
        // The login is started for a result with LOGIN_REQUEST_CODE.
        assertEquals(LoginActivity.LOGIN_REQUEST_CODE, login.requestCode);
    }

    /** Opens the drawer with the toolbar's home button and reads a text of its header. */
    private static String drawerHeader(MainActivity main, int id) {
        // The toolbar's home item opens the drawer before its first header view is read.
        shadowOf(main).clickMenuItem(android.R.id.home);
        View header = ((NavigationView) main.findViewById(R.id.view_navigation_drawer)).getHeaderView(0);
        return ((TextView) header.findViewById(id)).getText().toString();
    }
}
