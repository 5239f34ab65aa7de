/*
 * Checks the token flow against the test server. Credentials go into the user preferences, and
 * obtainToken runs TokenHelper and waits for the callback it ends in. The first call succeeds by
 * password, the second by the stored refresh token, which replaces both tokens. Writing the first
 * refresh token back then makes the third call fail, because that token was already taken.
 */
package com.dravedex.smartasset.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;

import com.dravedex.smartasset.AppTestSupport;
import com.dravedex.smartasset.R;
import com.dravedex.smartasset.common.helper.PreferenceHelper;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicReference;

/**
 * The token that every synchronization asks for first: by password, then by the stored refresh
 * token, which the server takes once.
 */
@RunWith(RobolectricTestRunner.class)
public class TokenHelperTest {

    @Rule
    public AppTestSupport app = new AppTestSupport();

    @Test
    public void tokenHelperGetsTokensByPasswordThenByRefreshTokenWhichIsUsedUp() {
        // The username and password are written to the user preferences that the token request
        // reads.
        PreferenceHelper.setString(R.string.pref_key_username, AppTestSupport.USERNAME, app.context, app.userPreferences());
        PreferenceHelper.setString(R.string.pref_key_password, AppTestSupport.PASSWORD, app.context, app.userPreferences());
        assertEquals("onSuccess", obtainToken());
        String accessToken = TokenHelper.getAccessToken(app.context);
        String refreshToken = TokenHelper.getRefreshToken(app.context);
        assertFalse(accessToken.isEmpty());
        assertFalse(refreshToken.isEmpty());

        // A stored refresh token is tried first, and a new pair replaces the old one.
        assertEquals("onSuccess", obtainToken());
        assertNotEquals(accessToken, TokenHelper.getAccessToken(app.context));
        assertNotEquals(refreshToken, TokenHelper.getRefreshToken(app.context));

        // Writes the first refresh token back; the server has already taken it once.
        PreferenceHelper.setString(R.string.pref_key_refresh_token, refreshToken, app.context, app.userPreferences());
        assertEquals("onInvalidRefreshToken", obtainToken());
    }

    /** Runs the app's token request and returns the name of the callback it ended in. */
    private String obtainToken() {
        // Stays null until a callback sets it; the atomic reference lets the callback's thread
        // hand the value to the test thread.
        AtomicReference<String> outcome = new AtomicReference<>();
        new TokenHelper(app.context, new TokenHelper.NetworkCallback() {
            @Override
            public void onSuccess() {
                outcome.set("onSuccess");
            }

            @Override
            public void onError(String message) {
                outcome.set("onError");
            }

            @Override
            public void onInvalidPassword(String error) {
                outcome.set("onInvalidPassword");
            }

            @Override
            public void onInvalidRefreshToken(String error) {
                outcome.set("onInvalidRefreshToken");
            }
        }).obtainToken();
        // await waits until a callback has set a name, then returns it, so a call that never calls
        // back fails the test.
        return AppTestSupport.await("the token callback", outcome::get);
    }
}
