/*
 * Builds FCMFirebaseMessagingService through Robolectric and calls it directly with a new token
 * and an update announcement, as the messaging host would. The announcement's fields end up in the
 * auto-updater preferences, read back through PreferenceHelper. The token is only sent later:
 * after sign-in and the subsidiary choice, the test waits for the test server's fcm records to
 * hold it along with the user's name.
 */
package com.dravedex.smartasset.fcm;

import static com.dravedex.smartasset.AppTestSupport.await;
import static org.junit.Assert.assertEquals;

import android.content.SharedPreferences;

import com.dravedex.smartasset.AppTestSupport;
import com.dravedex.smartasset.R;
import com.dravedex.smartasset.common.helper.PreferenceHelper;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Push messages: the messaging host builds FCMFirebaseMessagingService and hands it a new token and
 * an update announcement; the token reaches api/fcm when the user chooses a subsidiary.
 */
@RunWith(RobolectricTestRunner.class)
public class PushMessagesTest {

    @Rule
    public AppTestSupport app = new AppTestSupport();

    @Test
    public void tokenIsPostedAtTheSubsidiaryChoiceAndTheAnnouncementIsStored() {
        // create() runs the service's creation the way the system would before any callback.
        FCMFirebaseMessagingService service = Robolectric.buildService(FCMFirebaseMessagingService.class).create().get();

        service.onNewToken("test-token");
        // A release announced for later: the app starts as usual meanwhile.
        service.onMessageReceived(new RemoteMessage.Builder("1234567890@fcm.googleapis.com")
                .addData("versionName", "1.6.0").addData("scheduleDate", "2999-1-2 3:04:05")
                .addData("changeLog", "Faster sync.").build());

        SharedPreferences updater = PreferenceHelper.getSharedPreferences(app.context,
                app.context.getString(R.string.pref_name_auto_updater));
        assertEquals("1.6.0", PreferenceHelper.getString(R.string.pref_key_update_version, null, app.context, updater));
        // The stored schedule is padded to two-digit fields: "2999-1-2 3:04:05" becomes
        // "2999-01-02 03:04:05".
        assertEquals("2999-01-02 03:04:05", PreferenceHelper.getString(R.string.pref_key_update_schedule, null, app.context, updater));
        assertEquals("Faster sync.", PreferenceHelper.getString(R.string.pref_key_update_change_log, null, app.context, updater));

        // The token was given before sign-in, so what reaches the server here must be the token
        // saved earlier.
        app.signInAndChooseSubsidiary(0);

        // The post is asynchronous, so the test polls until a record matches both the token and
        // the signed-in username.
        await("the token at api/fcm", () -> app.server.store().records("fcm").stream()
                .anyMatch(r -> "test-token".equals(r.get("FCMTokenId").getAsString())
                        && AppTestSupport.USERNAME.equals(r.get("Username").getAsString())));
    }
}
