/*
 * Robolectric tests of the login screen as the app's start opens it: the web-service dialog's
 * checks and saving, the form's refusals, and the close confirmation. Each test builds
 * LoginActivity from the intent that the started MainActivity sent for a result. It then drives
 * views and menu items and reads the error label through errorShown. Server answers are polled
 * with AppTestSupport.await, because they arrive after the click.
 */
package com.dravedex.smartasset.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Process;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.dravedex.smartasset.AppTestSupport;
import com.dravedex.smartasset.R;
import com.dravedex.smartasset.common.helper.PreferenceHelper;
import com.dravedex.smartasset.ui.network.WebServiceDialogFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

/**
 * The login screen that the app's start opens: the web-service settings dialog of its menu, the
 * checks of the login form, and closing the app.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginScreenTest {

    @Rule
    public AppTestSupport app = new AppTestSupport();

    /**
     * Starts the app and takes the next activity it started for a result. That intent is built
     * into a fully set-up LoginActivity. If the start requested no activity,
     * getNextStartedActivityForResult gives null and reading .intent throws.
     */
    private LoginActivity openLoginScreen() {
        return Robolectric.buildActivity(LoginActivity.class,
                shadowOf(app.startApp().get()).getNextStartedActivityForResult().intent).setup().get();
    }

    private String errorShown(LoginActivity login) {
        TextView error = login.findViewById(R.id.text_error_message);
        // Gives null while the label is hidden, so a test can tell "no error" apart from an empty
        // message.
        return error.getVisibility() == View.VISIBLE ? error.getText().toString() : null;
    }

    @Test
    public void webServiceAddressSetInTheDialogIsCheckedSavedAndUsedToSignIn() {
        // Preferences are cleared first, so the later check that no URL key was written starts
        // from an empty store.
        app.userPreferences().edit().clear().commit();
        LoginActivity login = openLoginScreen();

        shadowOf(login).clickMenuItem(R.id.toolbar_web_service);
        // Idling runs the dialog fragment's pending transaction; only then does findFragmentByTag
        // find it.
        AppTestSupport.idle();
        DialogFragment dialog = (DialogFragment) login.getSupportFragmentManager().findFragmentByTag(WebServiceDialogFragment.TAG);
        View form = dialog.getView();
        EditText url = form.findViewById(R.id.edit_web_service_url);
        EditText httpPort = form.findViewById(R.id.edit_web_service_http_port);
        CheckBox https = form.findViewById(R.id.check_https);

        // An address without its scheme and an empty port are refused, and nothing is saved.
        url.setText("127.0.0.1");
        httpPort.setText("");
        // One confirm sets both field errors at once. The dialog stays added, so a refused form
        // neither closes nor writes the URL key.
        form.findViewById(R.id.button_confirm_web_service).performClick();
        assertEquals(login.getString(R.string.error_web_service_url_invalid), url.getError().toString());
        assertEquals(login.getString(R.string.error_web_service_port_invalid), httpPort.getError().toString());
        assertTrue(dialog.isAdded());
        assertFalse(app.userPreferences().contains(login.getString(R.string.pref_key_web_service_url)));

        // An address's path stays in front of each call; the service answers under its root only.
        url.setText("http://127.0.0.1/api");
        httpPort.setText(String.valueOf(app.server.port()));
        // After the cleared preferences the box starts checked. One click unchecks it, disables
        // the HTTPS port field, and makes the saved flag false even when read with default true.
        https.performClick();
        assertFalse(form.findViewById(R.id.edit_web_service_https_port).isEnabled());
        form.findViewById(R.id.button_confirm_web_service).performClick();
        AppTestSupport.idle();
        assertEquals(login.getString(R.string.message_web_service_save_success), ShadowToast.getTextOfLatestToast());
        assertNull(login.getSupportFragmentManager().findFragmentByTag(WebServiceDialogFragment.TAG));
        assertFalse(PreferenceHelper.getBoolean(R.string.pref_key_web_service_https_enabled, true, login, app.userPreferences()));
        AppTestSupport.signIn(login, AppTestSupport.USERNAME, AppTestSupport.PASSWORD);
        // The base path /api is followed by the call's own api/login. The test server answers that
        // doubled path as an unknown call, which proves the saved address was used.
        AppTestSupport.await("the service's answer", () -> "No such call: POST api/api/login".equals(errorShown(login)));

        shadowOf(login).clickMenuItem(R.id.toolbar_web_service);
        AppTestSupport.idle();
        form = ((DialogFragment) login.getSupportFragmentManager().findFragmentByTag(WebServiceDialogFragment.TAG)).getView();
        ((EditText) form.findViewById(R.id.edit_web_service_url)).setText("http://127.0.0.1/");
        form.findViewById(R.id.button_confirm_web_service).performClick();
        AppTestSupport.idle();
        AppTestSupport.signIn(login, AppTestSupport.USERNAME, AppTestSupport.PASSWORD);
        // The login reports success by finishing with RESULT_OK to the activity that started it
        // for a result.
        AppTestSupport.await("the login through the saved address", login::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        // The picture is polled until the file is non-empty, because the login may finish before
        // the file is written.
        AppTestSupport.await("the user's picture", () -> app.externalFile(SignInTest.USER_PICTURE).length() > 0);
    }

    @Test
    public void loginFormRefusesEmptyFieldsNoInternetAndAWrongPassword() {
        LoginActivity login = openLoginScreen();

        // With both fields empty only the username error shows, so the username is checked before
        // the password.
        AppTestSupport.signIn(login, "", "");
        assertEquals(login.getString(R.string.error_username_empty), errorShown(login));
        AppTestSupport.signIn(login, AppTestSupport.USERNAME, "");
        assertEquals(login.getString(R.string.error_password_empty), errorShown(login));

        ConnectivityManager connectivity = (ConnectivityManager) login.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        // A null active network makes the app see no connection. The saved NetworkInfo is put back
        // right after, so the next sign-in reaches the server.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        AppTestSupport.signIn(login, AppTestSupport.USERNAME, AppTestSupport.PASSWORD);
        assertEquals(login.getString(R.string.warning_internet_access_not_connected), errorShown(login));
        shadowOf(connectivity).setActiveNetworkInfo(network);

        // The server's refusal is shown as it words it; nothing is stored.
        AppTestSupport.signIn(login, AppTestSupport.USERNAME, "Wrong@1234");
        // On a refusal the screen stays open and the login button is enabled again, so the user
        // can retry.
        AppTestSupport.await("the server's refusal", () -> "Invalid username or password".equals(errorShown(login)));
        assertFalse(login.isFinishing());
        assertTrue(login.findViewById(R.id.button_login).isEnabled());
        assertEquals(0, AppTestSupport.count("SELECT COUNT(*) FROM users"));
        assertFalse(PreferenceHelper.getBoolean(R.string.pref_key_user_logged_on, false, login, app.userPreferences()));
    }

    @Test
    public void closeAsksForConfirmationThenEndsTheApp() {
        LoginActivity login = openLoginScreen();

        // The first confirmation is declined and leaves the screen open. The back key raises the
        // same dialog, and only its positive button finishes the activity and ends the process.
        shadowOf(login).clickMenuItem(R.id.toolbar_close);
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(login.getString(R.string.dialog_title_close), shadowOf(confirm).getTitle().toString());
        assertEquals(login.getString(R.string.warning_close_application), shadowOf(confirm).getMessage().toString());
        confirm.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        AppTestSupport.idle();
        assertFalse(confirm.isShowing());
        assertFalse(login.isFinishing());

        login.onBackPressed();
        confirm = ShadowAlertDialog.getLatestAlertDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppTestSupport.idle();
        assertTrue(login.isFinishing());
        // ShadowProcess only records the kill, so the test JVM keeps running.
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }
}
