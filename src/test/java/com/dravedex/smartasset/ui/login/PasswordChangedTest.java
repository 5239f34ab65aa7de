/*
 * Robolectric tests of the password-changed path. A shared helper signs in, changes the password
 * in the local server's store, presses the dashboard's synchronize and waits for notification 101.
 * It then sends the notification's content intent and builds the LoginActivity that it started.
 * Both tests begin from that screen: one signs in with the new password, the other logs out
 * through its close menu.
 */
package com.dravedex.smartasset.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.EditText;

import com.dravedex.smartasset.AppTestSupport;
import com.dravedex.smartasset.R;
import com.dravedex.smartasset.common.helper.PreferenceHelper;
import com.dravedex.smartasset.ui.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The password is changed on the server: the next synchronization's password grant is refused,
 * the app raises its notification, and the tap opens the login with the username fixed and a
 * logout offered.
 */
@RunWith(RobolectricTestRunner.class)
public class PasswordChangedTest {

    @Rule
    public AppTestSupport app = new AppTestSupport();

    /**
     * Must differ from AppTestSupport.PASSWORD, so the password the app stored is refused by the
     * server's store.
     */
    private static final String NEW_PASSWORD = "Changed@5678";

    /**
     * Signs in, changes the password on the server, synchronizes from the dashboard and taps the
     * notification that follows; returns the login screen that the tap opens.
     */
    private LoginActivity loginFromThePasswordChangedNotification() throws Exception {
        MainActivity main = app.signInAndChooseSubsidiary(0);
        app.server.store().changePassword(AppTestSupport.USERNAME, NEW_PASSWORD);

        // The dashboard's synchronize: the refresh token is revoked, the stored password refused.
        shadowOf(main).clickMenuItem(R.id.toolbar_synchronize);
        NotificationManager notifications = (NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE);
        // await polls until a notification with id 101 exists, because the refusal comes back
        // after the click.
        Notification notification = AppTestSupport.await("the password-changed notification",
                () -> shadowOf(notifications).getNotification(101));
        assertEquals(main.getString(R.string.error_password_changed), shadowOf(notification).getContentTitle().toString());
        // The flag is read with default false, so a true here shows the app really wrote it.
        assertTrue(PreferenceHelper.getBoolean(R.string.pref_key_is_password_changed, false, app.context, app.userPreferences()));

        // send() fires the PendingIntent. Robolectric records that start on the application rather
        // than on main, so it is read from the application's shadow.
        notification.contentIntent.send();
        Intent tapped = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, tapped).setup().get();
        EditText username = login.findViewById(R.id.edit_username);
        assertEquals(AppTestSupport.USERNAME, username.getText().toString());
        // The username field is filled and disabled, so only the password can be entered on this
        // screen.
        assertFalse(username.isEnabled());
        return login;
    }

    @Test
    public void refusedPasswordGrantNotifiesAndItsTapOpensTheLoginToSignInAgain() throws Exception {
        LoginActivity login = loginFromThePasswordChangedNotification();

        ((EditText) login.findViewById(R.id.edit_password)).setText(NEW_PASSWORD);
        login.findViewById(R.id.button_login).performClick();
        // Signing in with the new password finishes the screen. Afterwards the stored password is
        // the new one and the flag is cleared.
        AppTestSupport.await("the login with the new password", login::isFinishing);

        SharedPreferences user = app.userPreferences();
        assertEquals(NEW_PASSWORD, PreferenceHelper.getString(R.string.pref_key_password, "", app.context, user));
        assertFalse(PreferenceHelper.getBoolean(R.string.pref_key_is_password_changed, true, app.context, user));
        // Two users rows, one per subsidiary, as after the first sign-in in SignInTest.
        assertEquals(2, AppTestSupport.count("SELECT COUNT(*) FROM users"));
    }

    @Test
    public void passwordChangedLoginOffersLogoutThatFreesTheForm() throws Exception {
        LoginActivity login = loginFromThePasswordChangedNotification();

        // On this screen the close item offers a logout, as the dialog title shows, instead of
        // closing the app.
        shadowOf(login).clickMenuItem(R.id.toolbar_close);
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(login.getString(R.string.dialog_title_logout), shadowOf(confirm).getTitle().toString());
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppTestSupport.idle();

        assertFalse(PreferenceHelper.getBoolean(R.string.pref_key_user_logged_on, true, app.context, app.userPreferences()));
        assertFalse(PreferenceHelper.getBoolean(R.string.pref_key_is_password_changed, true, app.context, app.userPreferences()));
        // Logout removes every users row and re-enables the username field. The screen stays open
        // for another user to sign in.
        assertEquals(0, AppTestSupport.count("SELECT COUNT(*) FROM users"));
        assertTrue(((EditText) login.findViewById(R.id.edit_username)).isEnabled());
        assertFalse(login.isFinishing());
    }
}
