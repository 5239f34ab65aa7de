package com.dravedex.smartasset.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Looper;

import com.dravedex.smartasset.R;
import com.dravedex.smartasset.common.helper.PreferenceHelper;
import com.dravedex.smartasset.common.util.FileUtils;
import com.dravedex.smartasset.eventbus.RxBusSyncDownload;
import com.dravedex.smartasset.eventbus.RxBusSyncUpload;
import com.dravedex.smartasset.network.model.ResponseModel;
import com.dravedex.smartasset.network.sync.DownloadSync;
import com.dravedex.smartasset.network.sync.FCMSync;
import com.dravedex.smartasset.network.sync.ReferencesGeneralSync;
import com.dravedex.smartasset.network.sync.UploadSync;
import com.dravedex.smartasset.ui.MainApplication;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import retrofit2.Response;
import webservice.WebService;

/**
 * The app's own token, download and upload jobs against the replacement web service
 * (stubs/webservice), reached through the app's web-service settings.
 */
@RunWith(RobolectricTestRunner.class)
public class WebServiceJobsTest {

    private static final String USERNAME = "tester";
    private static final String PASSWORD = "Test@1234";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private WebService server;
    private Context context;
    private SharedPreferences userPreferences;

    @Before
    public void setUp() throws Exception {
        server = WebService.start(0, WebService.DEFAULT_SEED, folder.newFolder("webservice").toPath());
        context = RuntimeEnvironment.getApplication();

        userPreferences = PreferenceHelper.getSharedPreferences(context, context.getString(R.string.pref_name_user));
        PreferenceHelper.setString(R.string.pref_key_web_service_url, "http://127.0.0.1", context, userPreferences);
        PreferenceHelper.setBoolean(R.string.pref_key_web_service_https_enabled, false, context, userPreferences);
        PreferenceHelper.setString(R.string.pref_key_web_service_http_port, String.valueOf(server.port()), context, userPreferences);
        PreferenceHelper.setString(R.string.pref_key_username, USERNAME, context, userPreferences);
        PreferenceHelper.setString(R.string.pref_key_password, PASSWORD, context, userPreferences);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void tokenHelperGetsTokensByPasswordThenByRefreshTokenWhichIsUsedUp() {
        assertEquals("onSuccess", obtainToken());
        String accessToken = TokenHelper.getAccessToken(context);
        String refreshToken = TokenHelper.getRefreshToken(context);
        assertFalse(accessToken.isEmpty());
        assertFalse(refreshToken.isEmpty());

        // A stored refresh token is tried first, and a new pair replaces the old one.
        assertEquals("onSuccess", obtainToken());
        assertNotEquals(accessToken, TokenHelper.getAccessToken(context));
        assertNotEquals(refreshToken, TokenHelper.getRefreshToken(context));

        PreferenceHelper.setString(R.string.pref_key_refresh_token, refreshToken, context, userPreferences);
        assertEquals("onInvalidRefreshToken", obtainToken());
    }

    @Test
    public void wrongPasswordIsReportedAsInvalidPassword() {
        PreferenceHelper.setString(R.string.pref_key_password, "wrong", context, userPreferences);
        assertEquals("onInvalidPassword", obtainToken());
        assertEquals("", TokenHelper.getAccessToken(context));
    }

    @Test
    public void downloadRefusesAnUnknownTokenAndSendsOnlyRowsChangedSinceTheGivenDate() {
        PreferenceHelper.setString(R.string.pref_key_access_token, "not-a-token", context, userPreferences);
        assertEquals(401, ReferencesGeneralSync.downloadReferencesGeneral(context, "").blockingFirst().code());

        assertEquals("onSuccess", obtainToken());
        Response<ResponseModel> all = ReferencesGeneralSync.downloadReferencesGeneral(context, "").blockingFirst();
        assertEquals(200, all.code());
        assertEquals(2, all.body().data.getAsJsonArray("businessarea").size());
        assertEquals(4, all.body().data.getAsJsonArray("assetcondition").size());

        String since = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
        JsonObject changed = new JsonObject();
        changed.addProperty("businessareaid", 101);
        changed.addProperty("subsidiaryid", 1);
        changed.addProperty("code", "OPS");
        changed.addProperty("description", "Operations and logistics");
        server.store().putRow("businessarea", "businessareaid", changed);

        JsonObject data = ReferencesGeneralSync.downloadReferencesGeneral(context, since).blockingFirst().body().data;
        JsonArray businessAreas = data.getAsJsonArray("businessarea");
        assertEquals(1, businessAreas.size());
        assertEquals("Operations and logistics", businessAreas.get(0).getAsJsonObject().get("description").getAsString());
        assertEquals(0, data.getAsJsonArray("costcenter").size());
        assertEquals(0, data.getAsJsonArray("assetsupplier").size());
    }

    @Test
    public void downloadSyncFillsTheDatabaseWithBothSubsidiaries() {
        assertEquals("onSuccess", obtainToken());
        SharedPreferences syncPreferences = PreferenceHelper.getSharedPreferences(context, context.getString(R.string.pref_name_sync));

        new DownloadSync(context).downloadData();
        RxBusSyncDownload.getInstance().send("");
        // The watermark is saved only after all eight steps.
        await("the download chain", () -> !PreferenceHelper.getString(R.string.pref_key_last_update_date, "", context, syncPreferences).isEmpty());

        assertEquals(6, count("SELECT COUNT(*) FROM assets"));
        assertEquals(4, count("SELECT COUNT(*) FROM assets WHERE subsidiary_id = 1"));
        assertEquals(1, count("SELECT COUNT(*) FROM assets WHERE serialized = 1 AND written_off = 1"));
        assertEquals(2, count("SELECT COUNT(*) FROM assets WHERE serialized = 0"));
        assertEquals(2, count("SELECT COUNT(*) FROM assets WHERE registered = 0"));
        assertEquals(4, count("SELECT COUNT(*) FROM asset_udfs"));
        assertEquals(6, count("SELECT COUNT(*) FROM asset_distributions"));
        assertEquals(2, count("SELECT COUNT(*) FROM business_areas"));
        assertEquals(2, count("SELECT COUNT(*) FROM asset_suppliers WHERE company_name <> ''"));
        assertEquals(3, count("SELECT COUNT(*) FROM asset_models"));
        assertEquals(4, count("SELECT COUNT(*) FROM udf_items"));
        assertEquals(3, count("SELECT COUNT(*) FROM zones"));
        assertEquals(2, count("SELECT COUNT(*) FROM audits A JOIN zones Z ON Z._id = A.zone_id AND Z.subsidiary_id = A.subsidiary_id WHERE A.closed = 0"));
        assertEquals(6, count("SELECT COUNT(DISTINCT step_type_id) FROM steps"));
        assertEquals(9, count("SELECT COUNT(*) FROM procedure_steps"));
        assertEquals(4, count("SELECT COUNT(*) FROM schedules"));
        assertEquals(3, count("SELECT COUNT(*) FROM time_tables WHERE date = '" + LocalDate.now() + "'"));
    }

    @Test
    public void uploadSyncSendsAuditsAndTheirImagesOfTheUsersSubsidiariesOnly() throws Exception {
        assertEquals("onSuccess", obtainToken());
        String auditUniqueId = UUID.randomUUID().toString();
        String imageUniqueId = UUID.randomUUID().toString();
        long auditRow = insertAudit(auditUniqueId, 1);
        long foreignAuditRow = insertAudit(UUID.randomUUID().toString(), 3);
        ContentValues image = new ContentValues();
        image.put("asset_audit_unique_id", auditUniqueId);
        image.put("date", "2024-05-01 10:00:00");
        image.put("user_id", 21);
        image.put("subsidiary_id", 1);
        image.put("image_name", "front_view.jpg");
        image.put("image_unique_id", imageUniqueId);
        long imageRow = MainApplication.briteDatabaseAsset.insert("asset_audit_images", image);
        File imageFile = new File(FileUtils.getExternalFilesDirectory(context), "ASSETS/AUDITS/" + imageUniqueId + "_front_view.jpg");
        imageFile.getParentFile().mkdirs();
        Files.write(imageFile.toPath(), "jpeg bytes".getBytes(StandardCharsets.UTF_8));

        new UploadSync(context).uploadData();
        RxBusSyncUpload.getInstance().send("");
        await("the audit and its image to be flagged as uploaded", () ->
                count("SELECT is_uploaded FROM asset_audits WHERE _id = " + auditRow) == 1
                        && count("SELECT is_uploaded + is_image_uploaded FROM asset_audit_images WHERE _id = " + imageRow) == 2);

        assertEquals(0, count("SELECT is_uploaded FROM asset_audits WHERE _id = " + foreignAuditRow));
        List<JsonObject> audits = server.store().records("audits:audits");
        assertEquals(1, audits.size());
        assertEquals(auditUniqueId, audits.get(0).get("UniqueId").getAsString());
        assertEquals(7, audits.get(0).get("UploadedBy").getAsLong());
        assertEquals("jpeg bytes", new String(Files.readAllBytes(server.store().file("audits", imageFile.getName())), StandardCharsets.UTF_8));
    }

    @Test
    public void fcmSyncRegistersTheDeviceTokenForTheUser() {
        assertEquals("onSuccess", obtainToken());
        assertEquals(200, FCMSync.uploadData(context, "fcm-token-1").blockingFirst().code());
        List<JsonObject> registrations = server.store().records("fcm");
        assertEquals(1, registrations.size());
        assertEquals("fcm-token-1", registrations.get(0).get("FCMTokenId").getAsString());
    }

    /** Runs the app's token request and returns the name of the callback it ended in. */
    private String obtainToken() {
        AtomicReference<String> outcome = new AtomicReference<>();
        new TokenHelper(context, new TokenHelper.NetworkCallback() {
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
        await("the token callback", () -> outcome.get() != null);
        return outcome.get();
    }

    private long insertAudit(String uniqueId, long subsidiaryId) {
        ContentValues audit = new ContentValues();
        audit.put("asset_audit_unique_id", uniqueId);
        audit.put("date", "2024-05-01 10:00:00");
        audit.put("user_id", 21);
        audit.put("audit_id", 171);
        audit.put("subsidiary_id", subsidiaryId);
        audit.put("asset_id", 1001);
        audit.put("code", "HLG-0001");
        audit.put("serialized", 1);
        return MainApplication.briteDatabaseAsset.insert("asset_audits", audit);
    }

    private static long count(String sql) {
        try (Cursor cursor = MainApplication.briteDatabaseAsset.query(sql)) {
            return cursor.moveToFirst() ? cursor.getLong(0) : -1;
        }
    }

    private static void await(String what, BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 30_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline)
                fail("timed out waiting for " + what);
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
