/*
 * Tests where the app lands on start, with the login state set in the user preferences before
 * app.startApp() builds MainActivity. Logged out, MainActivity launches LoginActivity for result,
 * and the test builds that activity from the launched intent to check its form. Logged in, the
 * dashboard fragment fills the content frame. The restore test saves each activity's instance
 * state and builds a new activity from it.
 */
package com.dravedex.smartasset.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.dravedex.smartasset.AppTestSupport;
import com.dravedex.smartasset.R;
import com.dravedex.smartasset.common.helper.PreferenceHelper;
import com.dravedex.smartasset.ui.dashboard.DashboardFragment;
import com.dravedex.smartasset.ui.login.LoginActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The app starts at MainActivity: logged out, SAActivity's gate opens the login screen with its
 * form; logged in, the dashboard shows.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    /**
     * JUnit applies this rule around every test method; it supplies the context, preferences and
     * startApp used below.
     */
    @Rule
    public AppTestSupport app = new AppTestSupport();

    @Test
    public void loggedOutStartOpensTheLoginForm() {
        // With no logged-on flag set, starting MainActivity must send the user to login.
        MainActivity main = app.startApp().get();

        // The login screen is started for result, so it is read from the next activity started for
        // result.
        Intent login = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // LoginActivity is built from the very intent MainActivity sent, so any extras it carries
        // are used.
        LoginActivity loginActivity = Robolectric.buildActivity(LoginActivity.class, login).setup().get();
        assertNotNull(loginActivity.findViewById(R.id.edit_username));
        assertNotNull(loginActivity.findViewById(R.id.edit_password));
        assertTrue(loginActivity.findViewById(R.id.button_login).isShown());
    }

    @Test
    public void loggedInStartShowsTheDashboard() {
        // The flag is set before the app starts because the start decides between login and
        // dashboard.
        PreferenceHelper.setBoolean(R.string.pref_key_user_logged_on, true, app.context, app.userPreferences());

        MainActivity main = app.startApp().get();

        // A logged-in start launches no other activity.
        assertNull(shadowOf(main).getNextStartedActivity());
        Fragment shown = main.getSupportFragmentManager().findFragmentById(R.id.frame_content);
        assertTrue(shown instanceof DashboardFragment);
        // The active-audit value being shown proves the dashboard's view was built and laid out.
        assertTrue(shown.getView().findViewById(R.id.value_active_audit).isShown());
    }

    @Test
    public void screensRestoredAfterTheSystemEndedTheAppAreBuiltAgain() {
        // A new process gets only the saved state, so each screen's fragments are new instances.
        Bundle loginState = new Bundle();
        // State saved by one LoginActivity is handed to a brand-new one, as after the process
        // ends.
        Robolectric.buildActivity(LoginActivity.class).setup().saveInstanceState(loginState);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup(loginState).get();
        assertTrue(login.findViewById(R.id.button_login).isShown());

        PreferenceHelper.setBoolean(R.string.pref_key_user_logged_on, true, app.context, app.userPreferences());
        Bundle mainState = new Bundle();
        // MainActivity's state is saved while logged in, then a new MainActivity is built from
        // that state alone.
        app.startApp().saveInstanceState(mainState);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup(mainState).get();
        Fragment shown = main.getSupportFragmentManager().findFragmentById(R.id.frame_content);
        assertTrue(shown.getView().findViewById(R.id.value_active_audit).isShown());
    }
}
