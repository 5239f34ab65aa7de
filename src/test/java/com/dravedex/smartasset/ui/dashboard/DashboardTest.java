/*
 * Robolectric test that writes check and registration rows straight into the app's asset database,
 * opens the dashboard from the drawer and asserts its counters, its last-sync text and the toast
 * of a failed token request. The AppTestSupport rule supplies the signed-in app, its preferences
 * and a local server. The helper insert writes the rows, and text reads a counter back from the
 * dashboard's view.
 */
package com.dravedex.smartasset.ui.dashboard;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.view.View;
import android.widget.TextView;

import com.dravedex.smartasset.AppTestSupport;
import com.dravedex.smartasset.R;
import com.dravedex.smartasset.common.helper.PreferenceHelper;
import com.dravedex.smartasset.ui.MainActivity;
import com.dravedex.smartasset.ui.MainApplication;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * The dashboard counts, for the chosen subsidiary, the open audits and the records not yet
 * uploaded, and shows the last synchronization time.
 */
@RunWith(RobolectricTestRunner.class)
public class DashboardTest {

    @Rule
    public AppTestSupport app = new AppTestSupport();

    @Test
    public void dashboardCountsTheSubsidiarysOpenAuditsAndRecordsNotUploaded() throws Exception {
        MainActivity main = app.signInAndChooseSubsidiary(0);
        // Checks of subsidiary 1 (two not uploaded, one uploaded) and one of subsidiary 2.
        insert("asset_checks", 1, 0);
        insert("asset_checks", 1, 0);
        insert("asset_checks", 1, 1);
        insert("asset_checks", 2, 0);
        insert("asset_registrations", 1, 0);

        AppTestSupport.selectDrawerItem(main, R.id.navigation_home);
        View dashboard = main.getSupportFragmentManager().findFragmentById(R.id.frame_content).getView();

        // The seed has one open and one closed audit in subsidiary 1, one open in subsidiary 2.
        assertEquals("1", text(dashboard, R.id.value_active_audit));
        // The expected 2 is the two not-uploaded checks of subsidiary 1. The uploaded check and
        // the check of subsidiary 2 are left out of the count.
        assertEquals("2", text(dashboard, R.id.value_check_not_sync));
        // The one registration row is not uploaded and belongs to subsidiary 1. No audit rows are
        // written, so that counter must stay 0.
        assertEquals("1", text(dashboard, R.id.value_registration_not_sync));
        assertEquals("0", text(dashboard, R.id.value_audit_not_sync));
        // The preference holds the sync time day first, but the dashboard shows it year first. The
        // expected text is therefore the stored string parsed with the second pattern and
        // formatted with the first.
        String synced = PreferenceHelper.getString(R.string.pref_key_latest_sync_date, "", app.context, app.userPreferences());
        assertEquals(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
                        .format(new SimpleDateFormat("dd/MM/yyyy HH:mm:ss", Locale.getDefault()).parse(synced)),
                text(dashboard, R.id.value_last_sync));

        // A token request that reaches no server shows its error on the dashboard.
        PreferenceHelper.setString(R.string.pref_key_web_service_http_port, "1", app.context, app.userPreferences());
        shadowOf(main).clickMenuItem(R.id.toolbar_synchronize);
        AppTestSupport.await("the token error", () -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains("127.0.0.1:1"));
    }

    /**
     * Writes a row with only subsidiary_id and is_uploaded set, through the app's static
     * briteDatabaseAsset. This puts it in the same database the dashboard counts from.
     */
    private static void insert(String table, long subsidiaryId, int uploaded) {
        ContentValues values = new ContentValues();
        values.put("subsidiary_id", subsidiaryId);
        values.put("is_uploaded", uploaded);
        MainApplication.briteDatabaseAsset.insert(table, values);
    }

    /**
     * The found view is cast to TextView. An id missing from the layout gives null, and getText
     * then throws.
     */
    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }
}
