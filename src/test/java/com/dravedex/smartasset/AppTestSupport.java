/*
 * JUnit rule that gives each test a fresh local web service and an app configured to reach it,
 * plus static helpers that play the system's and the user's part around Robolectric activities.
 * before starts the server, grants permissions, registers a camera app and writes the web-service
 * settings. Helpers then drive the screens and wait until the main looper and the counted io work
 * settle. State shared across helpers lives in statics: the shown controllers, the server's data
 * object and the background counter. countBackgroundWork must run before the app first asks for
 * Schedulers.io().
 */
package com.dravedex.smartasset;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.design.widget.NavigationView;
import android.support.v7.preference.PreferenceFragmentCompat;
import android.support.v7.preference.PreferenceGroup;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.dravedex.smartasset.common.helper.PreferenceHelper;
import com.dravedex.smartasset.ui.MainActivity;
import com.dravedex.smartasset.ui.MainApplication;
import com.dravedex.smartasset.ui.login.LoginActivity;
import com.dravedex.smartasset.ui.login.SwitchSubsidiaryDialogFragment;

import org.junit.rules.ExternalResource;
import org.junit.rules.TemporaryFolder;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import io.reactivex.Scheduler;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import webservice.WebService;

/**
 * Starts the replacement web service for a test, points the app at it through the app's own
 * web-service settings, and drives the app from its start: sign in through the login screen and
 * choose a subsidiary, as a user does.
 */
public class AppTestSupport extends ExternalResource {

    /**
     * Credentials that signInAndChooseSubsidiary types in and expects the server, started with the
     * default seed, to accept.
     */
    public static final String USERNAME = "tester";
    public static final String PASSWORD = "Test@1234";

    /** The activities shown and not yet ended, as the system would end them. */
    private static final List<ActivityController<?>> shown = new ArrayList<>();

    /** The running server's data: while a test holds it, the server answers no call. */
    private static Object serverData;
    /** The app's background work (Rx's io scheduler), counted while it runs so that a test can wait for it. */
    private static final AtomicInteger backgroundTasks = new AtomicInteger();
    /**
     * A cached pool creates threads as needed, so background tasks never queue behind one another.
     */
    private static final ExecutorService backgroundThreads = Executors.newCachedThreadPool();
    private static final Scheduler background = Schedulers.from((Executor) task -> {
        // Counted before the task is handed to a thread, so idle never sees zero between
        // submission and start; the finally block uncounts it even when the task throws.
        backgroundTasks.incrementAndGet();
        backgroundThreads.execute(() -> {
            try {
                task.run();
            } finally {
                backgroundTasks.decrementAndGet();
            }
        });
    });

    /**
     * Holds the server's files for one test; created in before and removed in after.
     */
    private final TemporaryFolder folder = new TemporaryFolder();
    public WebService server;
    public Context context;

    @Override
    protected void before() throws Throwable {
        shown.clear();
        folder.create();
        // Port 0 is passed, and the port actually chosen is read back from server.port() below.
        server = WebService.start(0, WebService.DEFAULT_SEED, folder.newFolder("webservice").toPath());
        // Kept as the object a test synchronizes on to hold the server; idle checks that lock.
        serverData = server.store();
        context = RuntimeEnvironment.getApplication();
        // The user grants the permissions that every screen asks for.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CAMERA, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.USE_FINGERPRINT, Manifest.permission.BLUETOOTH);
        // The device has a camera app that takes pictures.
        ResolveInfo camera = new ResolveInfo();
        // Without an activity that resolves ACTION_IMAGE_CAPTURE, starting the camera throws
        // ActivityNotFoundException, and the barcode screen would end at once.
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "com.example.camera";
        camera.activityInfo.name = "com.example.camera.Capture";
        shadowOf(context.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
        SharedPreferences user = userPreferences();
        // The app's user settings point it at the local server over plain HTTP on the server's
        // port.
        PreferenceHelper.setString(R.string.pref_key_web_service_url, "http://127.0.0.1", context, user);
        PreferenceHelper.setBoolean(R.string.pref_key_web_service_https_enabled, false, context, user);
        PreferenceHelper.setString(R.string.pref_key_web_service_http_port, String.valueOf(server.port()), context, user);
    }

    @Override
    protected void after() {
        server.stop();
        folder.delete();
    }

    public SharedPreferences userPreferences() {
        return PreferenceHelper.getSharedPreferences(context, context.getString(R.string.pref_name_user));
    }

    /** Launches the app's start activity. */
    public ActivityController<MainActivity> startApp() {
        return show(MainActivity.class, null);
    }

    /**
     * Signs in through the login screen that the start activity's gate opens, hands the result back
     * as the system does, waits for the first synchronization and chooses the subsidiary at the
     * given position of the dialog. Returns the start activity, showing the dashboard.
     */
    public MainActivity signInAndChooseSubsidiary(int position) {
        MainActivity main = startApp().get();
        // The gate starts the login screen for a result, which Robolectric records instead of
        // launching it.
        ShadowActivity.IntentForResult login = shadowOf(main).getNextStartedActivityForResult();
        assertNotNull("the gate opens the login screen", login);
        assertEquals(LoginActivity.class.getName(), login.intent.getComponent().getClassName());

        LoginActivity loginActivity = show(LoginActivity.class, login.intent).get();
        signIn(loginActivity, USERNAME, PASSWORD);
        await("the login to finish", loginActivity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(loginActivity).getResultCode());

        // Robolectric does not deliver results by itself, so the login's result code is handed
        // back to the start activity here.
        shadowOf(main).receiveResult(login.intent, shadowOf(loginActivity).getResultCode(), null);
        SharedPreferences user = userPreferences();
        // A non-empty latest-sync date is taken as the sign that the first synchronization
        // finished.
        await("the first synchronization", () ->
                !PreferenceHelper.getString(R.string.pref_key_latest_sync_date, "", context, user).isEmpty());

        chooseSubsidiary(main, position);
        return main;
    }

    /** Chooses the subsidiary at the given position of the subsidiary dialog, once it lists them. */
    public static void chooseSubsidiary(MainActivity main, int position) {
        // Gives null, and so keeps waiting, until the dialog fragment exists; it then yields its
        // list.
        RecyclerView subsidiaries = await("the subsidiary dialog", () ->
                main.getSupportFragmentManager().findFragmentByTag(SwitchSubsidiaryDialogFragment.TAG) != null
                        ? (RecyclerView) main.getSupportFragmentManager().findFragmentByTag(SwitchSubsidiaryDialogFragment.TAG)
                        .getView().findViewById(R.id.recycler_switch_subsidiary) : null);
        await("the subsidiaries", () -> subsidiaries.getAdapter().getItemCount() > position);
        // Measuring and laying out the list creates its view holders; without this,
        // findViewHolderForAdapterPosition finds none.
        subsidiaries.measure(0, 0);
        subsidiaries.layout(0, 0, 1000, 1000);
        subsidiaries.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
    }

    /** Types the credentials into the login form and presses the login button. */
    public static void signIn(Activity loginActivity, String username, String password) {
        ((EditText) loginActivity.findViewById(R.id.edit_username)).setText(username);
        ((EditText) loginActivity.findViewById(R.id.edit_password)).setText(password);
        loginActivity.findViewById(R.id.button_login).performClick();
    }

    /** Chooses an item of the start activity's navigation drawer. */
    public static void selectDrawerItem(MainActivity main, int itemId) {
        ((NavigationView) main.findViewById(R.id.view_navigation_drawer)).getMenu().performIdentifierAction(itemId, 0);
        idle();
    }

    /** Creates and shows, as the system does, the next activity of the given type that an activity started. */
    public static <T extends Activity> T startedActivity(Activity from, Class<T> type) {
        Intent intent;
        do {
            intent = shadowOf(from).getNextStartedActivity();
            assertNotNull(type.getSimpleName() + " was started", intent);
        } while (intent.getComponent() == null || !type.getName().equals(intent.getComponent().getClassName()));
        return show(type, intent).get();
    }

    /** Creates and shows an activity of the app with the intent it was started with. */
    public static <T extends Activity> ActivityController<T> show(Class<T> type, Intent intent) {
        // setup() runs the activity through create, start and resume, as on screen.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        shown.add(controller);
        return controller;
    }

    /** Turns the screen: the system builds the shown activity again. Gives the new one. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T turnScreen(T activity) {
        // Matches by identity, so only the exact instance shown through show() is recreated.
        for (ActivityController<?> controller : shown)
            if (controller.get() == activity) {
                controller.recreate();
                idle();
                // recreate() replaces the controller's activity, so the new instance is fetched
                // from it.
                return (T) controller.get();
            }
        throw new AssertionError(activity + " is not shown");
    }

    /** Destroys, as the system does, the shown activities that have finished. */
    public static void destroyFinished() {
        // Iterates over a copy because finished controllers are removed from the list inside the
        // loop.
        for (ActivityController<?> controller : new ArrayList<>(shown)) {
            if (controller.get().isFinishing()) {
                controller.pause().stop().destroy();
                shown.remove(controller);
            }
        }
        idle();
    }

    /** The user leaves the app: the finished activities are destroyed and all others stop. */
    public static void leaveApp() {
        destroyFinished();
        // The remaining activities are stopped and forgotten; turnScreen and destroyFinished no
        // longer see them.
        for (ActivityController<?> controller : shown)
            controller.pause().stop();
        shown.clear();
        idle();
    }

    /** Taps the row of the preference with the given key on a settings page. */
    public static void clickPreference(PreferenceFragmentCompat page, String key) {
        RecyclerView list = page.getListView();
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        // The preference adapter maps the key to its row; the list must already be laid out above
        // for that row to have a view holder.
        int position = ((PreferenceGroup.PreferencePositionCallback) list.getAdapter()).getPreferenceAdapterPosition(key);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
    }

    /** Runs the app's background work on the counted scheduler; called before the app starts. */
    public static void countBackgroundWork() {
        // Every later Schedulers.io() call returns the counted scheduler; work scheduled before
        // this call is not counted.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> background);
    }

    /**
     * Runs the main thread until neither it nor the app's background work has anything left to do,
     * as a user waits for a screen to settle: the queries that a screen or a choice started have
     * then delivered their rows, and none of them comes in late to reset a choice made after it.
     * While the test holds the server, only the main thread runs.
     */
    public static void idle() {
        await("the app's work to settle", () -> {
            shadowOf(Looper.getMainLooper()).idle();
            // Reads as: no counted work, or the test holds the server lock, and the main looper is
            // idle. While the lock is held, background work blocked on the server would never
            // finish, so it is not waited for.
            return (backgroundTasks.get() == 0 || serverData != null && Thread.holdsLock(serverData)) && shadowOf(Looper.getMainLooper()).isIdle();
        });
    }

    /** Runs the main thread until the condition holds; background work goes on meanwhile. */
    public static void await(String what, BooleanSupplier condition) {
        await(what, () -> condition.getAsBoolean() ? Boolean.TRUE : null);
    }

    /** Runs the main thread until the supplier gives a value, and returns it. */
    public static <T> T await(String what, java.util.function.Supplier<T> value) {
        // Each check is followed by running the main looper and a 5 ms sleep; after 30 s the test
        // fails with the awaited thing named.
        long deadline = System.currentTimeMillis() + 30_000;
        T result;
        // A null value means "not yet"; the boolean overload maps true to Boolean.TRUE and false
        // to null.
        while ((result = value.get()) == null) {
            if (System.currentTimeMillis() > deadline)
                fail("timed out waiting for " + what);
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        return result;
    }

    /** The first column of the first row of a query on the asset database. */
    public static long count(String sql, String... args) {
        try (Cursor cursor = MainApplication.briteDatabaseAsset.query(sql, args)) {
            // -1 when the query returns no row.
            return cursor.moveToFirst() ? cursor.getLong(0) : -1;
        }
    }

    /** A file under the app's external files folder. */
    public File externalFile(String path) {
        return new File(context.getExternalFilesDir(null), path);
    }

    /**
     * The device's camera app, asked by the activity for a picture: it writes one where the app
     * asked and reports the given result. Returns where the picture went.
     */
    public Uri answerCamera(Activity activity, int result) {
        // Lets the activity get as far as asking for the camera before its request is looked up.
        idle();
        ShadowActivity.IntentForResult shot;
        do {
            shot = shadowOf(activity).getNextStartedActivityForResult();
        } while (!MediaStore.ACTION_IMAGE_CAPTURE.equals(shot.intent.getAction()));
        // The picture is written through the content URI the activity passed in EXTRA_OUTPUT, as a
        // camera app would.
        Uri output = shot.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        try (OutputStream out = context.getContentResolver().openOutputStream(output)) {
            // A blank 64×48 JPEG, so it holds no barcode.
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        // Delivers the chosen result code to the activity's onActivityResult, then waits for what
        // it starts.
        shadowOf(activity).receiveResult(shot.intent, result, null);
        idle();
        return output;
    }
}
