package com.dravedex.smartasset.ui;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.dravedex.smartasset.R;
import com.dravedex.smartasset.common.helper.DialogHelper;
import com.dravedex.smartasset.common.helper.NotificationHelper;
import com.dravedex.smartasset.common.helper.PreferenceHelper;
import com.dravedex.smartasset.common.util.DateUtils;
import com.dravedex.smartasset.common.util.FileUtils;
import com.dravedex.smartasset.database.model.AssetChecks;
import com.dravedex.smartasset.database.model.AssetRegistrations;
import com.dravedex.smartasset.database.model.Audits;
import com.dravedex.smartasset.database.model.RegistrationTaggingNotes;
import com.dravedex.smartasset.database.model.Users;
import com.dravedex.smartasset.eventbus.RxBusSyncDownload;
import com.dravedex.smartasset.eventbus.RxBusSyncProgress;
import com.dravedex.smartasset.eventbus.RxBusSyncProgressError;
import com.dravedex.smartasset.eventbus.RxBusSyncUpload;
import com.dravedex.smartasset.network.Synchronizer;
import com.dravedex.smartasset.network.TokenHelper;
import com.dravedex.smartasset.network.model.ResponseModel;
import com.dravedex.smartasset.network.sync.DownloadSync;
import com.dravedex.smartasset.network.sync.FCMSync;
import com.dravedex.smartasset.network.sync.UploadSync;
import com.dravedex.smartasset.ui.asset.audit.AuditAddActivity;
import com.dravedex.smartasset.ui.asset.audit.AuditListFragment;
import com.dravedex.smartasset.ui.asset.check.CheckAddActivity;
import com.dravedex.smartasset.ui.asset.check.CheckListFragment;
import com.dravedex.smartasset.ui.asset.maintenance.MaintenanceScheduleFragment;
import com.dravedex.smartasset.ui.asset.registration.RegistrationAddActivity;
import com.dravedex.smartasset.ui.asset.registration.RegistrationListFragment;
import com.dravedex.smartasset.ui.base.SAActivity;
import com.dravedex.smartasset.ui.dashboard.DashboardFragment;
import com.dravedex.smartasset.ui.login.LoginActivity;
import com.dravedex.smartasset.ui.login.SwitchSubsidiaryDialogFragment;
import com.dravedex.smartasset.ui.settings.SettingActivity;
import com.squareup.picasso.Picasso;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.concurrent.TimeUnit;

import retrofit2.Response;

import timber.log.Timber;

/**
 * Hosts the drawer-driven list screens and handles their selection callbacks. Also drives login
 * follow-up, the subsidiary switch, token-based synchronization and its progress notification.
 */
public class MainActivity extends SAActivity implements CheckListFragment.OnAssetCheckSelected,
        RegistrationListFragment.OnAssetRegistrationSelected, RegistrationListFragment.OnRegistrationTaggingNoteSelected,
        AuditListFragment.OnAuditSelected, SwitchSubsidiaryDialogFragment.SwitchSubsidiaryCallBack,
TokenHelper.NetworkCallback{

    private static String TAG = MainActivity.class.getSimpleName();
    private CompositeDisposable mDisposable;
    private Fragment mFragment;
    private DrawerLayout mDrawer;
    private NavigationView mNavigationView;
    private TextView mTextUserName, mTextUserDetail, mTextSubsidiaryName;
    private ImageView mImageUser;
    private String mTitle;
    private Context mContext = this;
    private boolean mDoubleBackPressed = false;
    private SwitchSubsidiaryDialogFragment mDialogFragment = new SwitchSubsidiaryDialogFragment();
    private NotificationManager mNotificationManager;
    private NotificationCompat.Builder mBuilder;
    private String mChannelId = "synchronize_channel";
    private int NotificationId = 1;

    /**
     * Called when the activity is first created.
     *
     * @param savedInstanceState If the activity is being re-initialized after
     *                           previously being shut down then this Bundle contains the data it most
     *                           recently supplied in {@link #onSaveInstanceState}.  <b><i>Note: Otherwise it is null.</i></b>
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        mDisposable = new CompositeDisposable();

        // Setting up toolbar as the ActionBar
        Toolbar toolbar = findViewById(R.id.layout_toolbar);
        setSupportActionBar(toolbar);

        // Initialize the ActionBar in order to display the items on the toolbar
        ActionBar actionBar = getSupportActionBar();
        if(actionBar != null){
            mTitle = getString(R.string.title_home);
            setTitle(mTitle);
            actionBar.setHomeAsUpIndicator(R.drawable.icon_navigation_drawer);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        // Get the fragment that is being attached
        if(savedInstanceState != null){
            mFragment = getSupportFragmentManager().getFragment(savedInstanceState, TAG);

            mTitle = savedInstanceState.getString("title");
            setTitle(mTitle);
        }

        // Setting up navigation drawer
        mDrawer = findViewById(R.id.navigation_drawer);
        mNavigationView = findViewById(R.id.view_navigation_drawer);
        View header = mNavigationView.getHeaderView(0);
        mTextUserName = header.findViewById(R.id.text_user_name);
        mTextUserDetail = header.findViewById(R.id.text_user_detail);
        mTextSubsidiaryName = header.findViewById(R.id.text_subsidiary_name);
        mImageUser = header.findViewById(R.id.image_user);

        // If there is no pre-saved fragment, show the dashboard
        if(mFragment == null)
            setupDashboardFragment();

        // Setting up the navigation drawer header
        setupNavigationDrawerHeader();

        // Setting up the navigation drawer content
        setupNavigationDrawerContent();


        buildNotificationProgress();
        // Both subscriptions are made on the io scheduler, so updateProgress may run off the main
        // thread. It touches only the notification builder and preferences, never views.
        mDisposable.add(
        RxBusSyncProgress.getInstance().getEvents()
                .subscribeOn(Schedulers.io())
                .subscribe(
                        o -> updateProgress(Synchronizer.with(this).getProgress(), false, o.toString())));
        mDisposable.add(
        RxBusSyncProgressError.getInstance().getEvents()
                .subscribeOn(Schedulers.io())
                .subscribe(
                        o -> updateProgress(Synchronizer.with(this).getProgress(), true, o.toString())));
    }

    /**
     * Called to retrieve per-instance state from an activity before being killed
     * so that the state can be restored in {@link #onCreate} or
     * {@link #onRestoreInstanceState} (the {@link Bundle} populated by this method
     * will be passed to both).
     *
     * @param outState Bundle in which to place your saved state.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stored under TAG; onCreate reads it back with the same key, as it does the "title"
        // entry.
        if(mFragment != null)
            getSupportFragmentManager().putFragment(outState, TAG, mFragment);

        outState.putString("title", mTitle);
    }


    /**
     * This hook is called whenever an item in your options menu is selected.
     *
     * @param item The menu item that was selected.
     * @return boolean Return false to allow normal menu processing to
     * proceed, true to consume it here.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch(item.getItemId()){
            case android.R.id.home:
                // The header is rebuilt on every open, because the user and subsidiary in
                // preferences may have changed since onCreate.
                setupNavigationDrawerHeader();
                mDrawer.openDrawer(Gravity.START);
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * After a successful login, starts synchronization and the subsidiary selection.
     *
     * @param requestCode The integer request code originally supplied to
     *                    startActivityForResult(), allowing you to identify who this
     *                    result came from.
     * @param resultCode  The integer result code returned by the child activity
     *                    through its setResult().
     * @param data        An Intent, which can return result data to the caller
     *                    (various data can be attached to Intent "extras").
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if(requestCode == LoginActivity.LOGIN_REQUEST_CODE){
            if(resultCode == Activity.RESULT_OK){

                // Synchronization is requested before the subsidiary dialog is shown. The dialog
                // therefore appears while the token request is still pending.
                beginSynchronization();
                startSwitchSubsidiary();
            }
        }

        super.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * Dispatch onResume() to fragments.  Note that for better inter-operation
     * with older versions of the platform, at the point of this call the
     * fragments attached to the activity are <em>not</em> resumed.
     */
    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Perform any final cleanup before an activity is destroyed.  This can
     * happen either because the activity is finishing (someone called
     * {@link #finish} on it, or because the system is temporarily destroying
     * this instance of the activity to save space.  You can distinguish
     * between these two scenarios with the {@link #isFinishing} method.
     *
     * <p><em>Note: do not count on this method being called as a place for
     * saving data! For example, if an activity is editing data in a content
     * provider, those edits should be committed in either {@link #onPause} or
     * {@link #onSaveInstanceState}, not here.</em> This method is usually implemented to
     * free resources like threads that are associated with an activity, so
     * that a destroyed activity does not leave such things around while the
     * rest of its application is still running.  There are situations where
     * the system will simply kill the activity's hosting process without
     * calling this method (or any others) in it, so it should not be used to
     * do things that are intended to remain around after the process goes
     * away.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Subscriptions are disposed on every destroy; a recreated activity subscribes again in
        // onCreate.
        if(!mDisposable.isDisposed()){
            mDisposable.dispose();
            }
    }


    /**
     * Called when the activity has detected the user's press of the back
     * key.  The default implementation simply finishes the current activity,
     * but you can override this to do whatever you want.
     */
    @Override
    public void onBackPressed() {

        // A second press while the flag is still true within the two-second window exits the
        // activity.
        if(mDoubleBackPressed){
            super.onBackPressed();
        }

        mDoubleBackPressed = true;
        showApplicationExitWarning();

        // Resets the flag after 2 seconds, so a later single press only shows the warning again.
        mDisposable.add(
        Observable.just(false)
                .delay(2, TimeUnit.SECONDS)
                .subscribe(
                        b -> mDoubleBackPressed = b)
        );

    }

    /**
     * Method to display the dashboard fragment
     */
    private void setupDashboardFragment(){
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.frame_content, DashboardFragment.newInstance());
        fragmentTransaction.commit();
    }

    /**
     * Method to setup the data inside the header of the navigation drawer
     */
    private void setupNavigationDrawerHeader() {
        // Obtaining data from shared preference
        SharedPreferences sharedPreferences = PreferenceHelper.getSharedPreferences(this,
                getString(R.string.pref_name_user));

        String username = PreferenceHelper.getString(R.string.pref_key_username,
                getString(R.string.ui_user_name), this, sharedPreferences);
        String userFullname = PreferenceHelper.getString(R.string.pref_key_user_fullname,
                getString(R.string.ui_user_detail), this, sharedPreferences);
        long userId = PreferenceHelper.getLong(R.string.pref_key_user_id, 0L, this, sharedPreferences);
        long subsidiaryId = PreferenceHelper.getLong(R.string.pref_key_subsidiary_id, 0L, this, sharedPreferences);
        String subsidiaryName = PreferenceHelper.getString(R.string.pref_key_subsidiary_name,
                getString(R.string.ui_user_subsidiary_name), mContext, sharedPreferences);

        // Setting up data to the view components
        mTextUserName.setText(username);
        mTextUserDetail.setText(userFullname);
        mTextSubsidiaryName.setText(subsidiaryName);

        // Look up the file name of the user's image
        Cursor cursor = MainApplication.briteDatabaseAsset
                .query(Users.FACTORY.SelectUserByUserIdAndSubsidiaryId(userId, subsidiaryId).statement);
        String fileName = "";
        // The stored file name is "<image_unique_id>_<image_name>", e.g. "42" and "a.jpg" give
        // "42_a.jpg". With no matching row nothing is loaded from the database.
        if(cursor.moveToFirst()){
            fileName = cursor.getString(cursor.getColumnIndex("image_unique_id")) + "_"
                    + cursor.getString(cursor.getColumnIndex("image_name"));
        }
        cursor.close();

        // Load User Image
        File dir = new File(FileUtils.getExternalFilesDirectory(mContext), "USERS");
        File file = new File(dir, fileName);

        // An empty or absent file is not handed to Picasso, so the view keeps whatever image it
        // already shows.
        if(file.exists() && file.length() > 0){
            Picasso.with(MainActivity.this).load(file)
                    .fit().into(mImageUser, new com.squareup.picasso.Callback() {
                @Override
                public void onSuccess() {
                    // Relies on Picasso having placed a BitmapDrawable in the view on success.
                    Bitmap imageBitmap = ((BitmapDrawable) MainActivity.this.mImageUser.getDrawable()).getBitmap();
                    RoundedBitmapDrawable imageDrawable = RoundedBitmapDrawableFactory.create(getResources(),imageBitmap);
                    imageDrawable.setCircular(true);
                    // Radius is half the larger side, e.g. a 200x150 bitmap gives 100.
                    imageDrawable.setCornerRadius(Math.max(imageBitmap.getWidth(), imageBitmap.getHeight())/2.0f);
                    MainActivity.this.mImageUser.setImageDrawable(imageDrawable);
                }

                @Override
                public void onError() {
                    // Falls back to the default profile drawable when loading fails.
                    MainActivity.this.mImageUser.setImageResource(R.drawable.layerlist_user_profile);
                }
            });
        }
    }

    /**
     * Method to listen to every item in the nav drawer items to initiate certain action
     */
    private void setupNavigationDrawerContent(){
        mNavigationView.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(MenuItem menuItem) {
                selectDrawerItem(menuItem);
                // Returning false leaves the tapped item unchecked in the drawer.
                return false;
            }
        });
    }

    /**
     * Method to setup which fragment could be access through nav drawer
     * @param menuItem the item that has been selected
     */
    private void selectDrawerItem(MenuItem menuItem){

        switch(menuItem.getItemId()){
                case R.id.navigation_home:
                    mTitle = menuItem.getTitle().toString();
                    setTitle(mTitle);

                    mFragment = DashboardFragment.newInstance();

                    break;

                case R.id.navigation_asset_registration:
                    mTitle = menuItem.getTitle().toString();
                    setTitle(mTitle);

                    mFragment = RegistrationListFragment.newInstance();

                    break;

                case R.id.navigation_asset_audit:
                    mTitle = menuItem.getTitle().toString();
                    setTitle(mTitle);

                    mFragment = AuditListFragment.newInstance();

                    break;

                case R.id.navigation_asset_maintenance:
                    mTitle = menuItem.getTitle().toString();
                    setTitle(mTitle);

                    mFragment = MaintenanceScheduleFragment.newInstance();

                    break;

                case R.id.navigation_asset_check:
                    mTitle = menuItem.getTitle().toString();
                    setTitle(mTitle);

                    mFragment = CheckListFragment.newInstance();

                    break;

                // Logout, settings and switch leave mFragment as it was, so the transaction below
                // commits the current fragment again.
                case R.id.navigation_logout:
                    showLogoutConfirmationDialog();
                    break;

                case R.id.navigation_settings:
                    startActivity(new Intent(this, SettingActivity.class));
                    break;

                case R.id.navigation_switch_subsidiary:
                    startSwitchSubsidiary();
                    break;
            }


        // The fragment is tagged with TAG, the same key used when saving instance state.
        if(mFragment != null){
            getSupportFragmentManager().beginTransaction().replace(R.id.frame_content,
                    mFragment, TAG).commit();
        }

        invalidateOptionsMenu();
        mDrawer.closeDrawers();
    }

    /**
     * Method to display confirmation dialog when user tries to logout
     * if user select agree, the current session will be terminated.
     */
    private void showLogoutConfirmationDialog() {
        new DialogHelper(this).createAlertDialog(
                getString(R.string.dialog_title_logout),
                getString(R.string.warning_logout),
                getString(R.string.dialog_confirm),
                getString(R.string.all_cancel),
                ContextCompat.getDrawable(MainActivity.this,
                        R.drawable.icon_user_logout),
                true,
                (di, i) -> {

                    Toast.makeText(mContext, "Logged Out", Toast.LENGTH_SHORT).show();

                    SharedPreferences sharedPreferences = PreferenceHelper.getSharedPreferences(mContext,
                            getString(R.string.pref_name_user));
                    // The logged-on flag is cleared before the users table is emptied. A null
                    // where clause deletes every row.
                    PreferenceHelper.setBoolean(R.string.pref_key_user_logged_on, false, mContext,
                            sharedPreferences);
                    MainApplication.briteDatabaseAsset.delete("users", null);

                    di.dismiss();
                    mDrawer.closeDrawers();

                    // Open login activity
                    Intent loginIntent = new Intent(mContext, LoginActivity.class);
                    // CLEAR_TOP with SINGLE_TOP reuses an existing login activity instead of
                    // stacking a new one.
                    loginIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                            | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    // Started for a result so that a successful login comes back through
                    // onActivityResult, which triggers sync and the subsidiary switch.
                    startActivityForResult(loginIntent, LoginActivity.LOGIN_REQUEST_CODE);

                }, (di, i) -> {
                    di.dismiss();
                }).show();
    }

    @Override
    public void onAssetCheckSelected(AssetChecks assetChecks) {

        // Open the check add activity
        Intent intent = new Intent(this, CheckAddActivity.class);
        // Opens the check screen read-only, identified by id and code.
        intent.putExtra("ViewOnly",   true);
        intent.putExtra("AssetCheckId",    assetChecks._id());
        intent.putExtra("AssetCode",    assetChecks.code());

        startActivity(intent);
    }
    @Override
    public void onAssetRegistrationSelected(AssetRegistrations assetRegistrations) {

        // Open the registration add activity with the selected registration
        Intent intent = new Intent(this, RegistrationAddActivity.class);
        intent.putExtra("AssetRegistrationId",   assetRegistrations._id());

        startActivity(intent);
    }

    @Override
    public void onRegistrationTaggingNoteSelected(RegistrationTaggingNotes taggingNotes) {

        // Open the registration add activity with the selected registration tagging note
        Intent intent = new Intent(this, RegistrationAddActivity.class);
        intent.putExtra("RegistrationTaggingNoteId",   taggingNotes._id());

        startActivity(intent);
    }

    @Override
    public void onAuditSelected(Audits audits) {

        // Open the asset audit add activity with the selected audit
        Intent intent = new Intent(this, AuditAddActivity.class);
        intent.putExtra(AuditAddActivity.AUDIT_ID,  audits._id());
        // The zone id is passed as a String, not a number.
        intent.putExtra(AuditAddActivity.ZONE_ID,   String.valueOf(audits.zone_id()));

        startActivity(intent);

    }

    /**
     * Method to display app final exit warning after user pressing the back button twice consecutively
     */
    private void showApplicationExitWarning() {
        // Create the snackbar with necessary information
        Snackbar snackbar = Snackbar.make(findViewById(R.id.layout_main_activity),
                getString(R.string.error_press_back_twice_exit), Snackbar.LENGTH_SHORT);
        snackbar.setActionTextColor(ContextCompat.getColor(mContext, R.color.white));
        snackbar.getView().setBackgroundColor(ContextCompat.getColor(mContext, R.color.redPrimary));

        mDisposable.add(
        // Dismiss the snackbar after 2500 milliseconds
        Observable.just(true).delay(2500, TimeUnit.MILLISECONDS)
                .subscribe(b -> snackbar.dismiss()));

        // Display the snackbar
        snackbar.show();
    }

    private void buildNotificationProgress(){
        mNotificationManager =
                (NotificationManager)getSystemService(Context.NOTIFICATION_SERVICE);
        // Notification channels exist only from API 26. On older versions the channel id given to
        // the builder is ignored.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            NotificationChannel notificationChannel = new NotificationChannel(mChannelId, "Synchronization Channel", importance);

            mNotificationManager.createNotificationChannel(notificationChannel);
        }
        // The builder is kept and reused, so each progress update changes only the fields it sets.
        mBuilder = new NotificationCompat.Builder(this, mChannelId);
        mBuilder.setContentTitle("Synchronization")
                .setSmallIcon(R.drawable.icon_synchronize);
    }

    // Update the synchronization notification with the current progress or error
    private void updateProgress(int key, boolean error, String module){
        // The 20 modules of SyncModules; a run reports the count passed to Synchronizer.onStart
        // (20 here, 12 or 8 for the settings' upload or download part).
        int MAX_PROGRESS = 20;
        int syncCount = Synchronizer.with(this).getMaxProgress();
        int progress = MAX_PROGRESS-Synchronizer.with(this).SyncModules.size();
        Log.d(TAG, "progress: "+progress);
        if(!error){
            if(Synchronizer.with(this).SyncModules.containsKey(key)){
                String moduleName = Synchronizer.with(this).SyncModules.get(key);
                Synchronizer.with(this).SyncModules.remove(Integer.valueOf(key));
                mBuilder.setContentText(moduleName);
                Log.d(TAG, "progressDesc: "+moduleName);
            }
            // Intermediate updates are silent; a sound is attached only on completion or error.
            mBuilder.setSound(null);
            mBuilder.setProgress(syncCount, progress, false);
            // Completion is reached once the run's modules have reported. Only then are the sound
            // and the latest sync date set and the synchronizer told it is done.
            if((MAX_PROGRESS-Synchronizer.with(this).SyncModules.size()) == syncCount){
                mBuilder.setContentText("Completed");
                Uri notification = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
                mBuilder.setSound(notification);
                // A 0/0 progress removes the bar from the notification, leaving only the text.
                mBuilder.setProgress(0, 0, false);
                Synchronizer.with(this).onComplete();
                SharedPreferences pref =
                        PreferenceHelper.getSharedPreferences(this, getString(R.string.pref_name_user));
                PreferenceHelper.setString(R.string.pref_key_latest_sync_date,
                        DateUtils.getDateTimeNow(), this, pref);
            }
        } else {
            mBuilder.setContentText("Error in "+module+"! Please sync again");
            Uri notification = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            mBuilder.setSound(notification);
            mBuilder.setProgress(0, 0, false);
            Synchronizer.with(this).onComplete();
        }
        // Build the notification and issues it with notification manager.
        Notification notification = mBuilder.build();
        // Every update reuses the same id, so a single notification is updated rather than many
        // being posted.
        mNotificationManager.notify(NotificationId, notification);
    }

    private void startSwitchSubsidiary(){

        super.onPostResume();
        mTitle = getString(R.string.title_home);
        setTitle(mTitle);

        // Resets to the dashboard before the subsidiary dialog opens, so no list from the previous
        // subsidiary stays visible.
        mFragment = DashboardFragment.newInstance();
        getSupportFragmentManager().beginTransaction().replace(R.id.frame_content,
                mFragment, TAG).commit();

        mDialogFragment.show(getSupportFragmentManager(), SwitchSubsidiaryDialogFragment.TAG);
    }

    private void beginSynchronization() {
        // Skips a new run while one is in progress. The token is fetched asynchronously, and
        // onSuccess starts the actual upload and download.
        if(!Synchronizer.with(this).isSynchronizing()) new TokenHelper(this, this).obtainToken();
    }

    @Override
    public void onSubsidiarySelected(long subsidiaryId, String subsidiaryName, long userId) {

        SharedPreferences sharedPreferences =
                PreferenceHelper.getSharedPreferences(mContext, getString(R.string.pref_name_user));
        // Subsidiary and user ids are saved before the token upload and the dashboard reload,
        // which read these preferences.
        PreferenceHelper.setLong(R.string.pref_key_subsidiary_id,
                subsidiaryId, mContext, sharedPreferences);
        PreferenceHelper.setString(R.string.pref_key_subsidiary_name,
                subsidiaryName, mContext, sharedPreferences);
        PreferenceHelper.setLong(R.string.pref_key_user_id, userId, mContext, sharedPreferences);

        Fragment dialog = getSupportFragmentManager().findFragmentByTag(SwitchSubsidiaryDialogFragment.TAG);
        if(dialog instanceof SwitchSubsidiaryDialogFragment)
            ((SwitchSubsidiaryDialogFragment) dialog).dismiss();

        // The FCM token is sent for the newly selected subsidiary.
        sendFCMTokenToServer();

        mTitle = getString(R.string.title_home);
        setTitle(mTitle);

        mFragment = DashboardFragment.newInstance();
        getSupportFragmentManager().beginTransaction().replace(R.id.frame_content,
                mFragment, TAG).commit();
    }


    private void sendFCMTokenToServer() {
        // "noToken" is sent when no FCM token has been stored.
        Observable<Response<ResponseModel>> apiCall =
                FCMSync.uploadData(this,
                        PreferenceHelper.getString(R.string.pref_key_fcm_token,
                            "noToken", this,
                            PreferenceHelper.getSharedPreferences(this, getString(R.string.pref_name_fcm_token))));

        // When uploadData returns null, nothing is sent.
        if(apiCall != null){
            apiCall.subscribe(new DisposableObserver<Response<ResponseModel>>()  {
                @Override
                public void onNext(Response<ResponseModel> responseModelResponse) {

                    if(isValidResponse(responseModelResponse))
                        Log.d("HWAHWA", "Refreshed token onNext: "+responseModelResponse.message());
                }

                @Override
                public void onError(Throwable e) {
                    Timber.e(e, e.getMessage());
                    Log.d("HWAHWA", "Refreshed token onError: "+e.getMessage());
                }

                @Override
                public void onComplete() {
                    // The observer disposes itself on completion; it is not added to mDisposable.
                    dispose();
                }
            });
        }

    }

    /**
     * Only 200, 201 and 202 count as success. Other codes log the error body, and any exception
     * while reading it yields false.
     */
    private boolean isValidResponse(Response<ResponseModel> response) {
        int statusCode = response.code();
        try{
            switch(statusCode){
                case 200:
                case 201:
                case 202:
                    return true;

                default:
                    Timber.e(response.errorBody().string());
                    return false;
            }
        }catch(Exception e){
            Timber.e(e, e.getMessage());
            return false;
        }
    }

    @Override
    public void onSuccess() {
        // 20 is the number of sync modules expected; updateProgress completes the run once that
        // many have reported.
        Synchronizer.with(MainActivity.this).onStart(20);
        // Upload and download are started back to back, and the matching bus events follow each
        // call.
        new UploadSync(this).uploadData();
        RxBusSyncUpload.getInstance().send("Upload");
        new DownloadSync(this).downloadData();
        RxBusSyncDownload.getInstance().send("Download");
    }

    @Override
    public void onError(String errorMessage) {
        Toast.makeText(MainActivity.this, errorMessage, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onInvalidRefreshToken(String errorMessage) {
        SharedPreferences sharedPreferences = PreferenceHelper.getSharedPreferences(MainActivity.this
                , getString(R.string.pref_name_user));

        String username = PreferenceHelper.getString(R.string.pref_key_username, "", MainActivity.this, sharedPreferences);
        String password = PreferenceHelper.getString(R.string.pref_key_password, "", MainActivity.this, sharedPreferences);

        // Re-authenticates with the stored credentials only when both are non-empty. Otherwise it
        // just shows an error toast.
        if(username.length() > 0 && password.length() > 0)
            new TokenHelper(this, MainActivity.this).requestAccessToken(username, password);
        else
            Toast.makeText(MainActivity.this, getString(R.string.error_unable_obtain_token), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onInvalidPassword(String errorMessage) {

        // Open Login Page
        PendingIntent pendingIntent =
                PendingIntent.getActivity(this, 0,
                        new Intent(this, LoginActivity.class), PendingIntent.FLAG_UPDATE_CURRENT);

        // Store into the shared preferences
        SharedPreferences sharedPreferences =
                PreferenceHelper.getSharedPreferences(this, getString(R.string.pref_name_user));
        // Records the password change before notifying, so the flag is set even if the
        // notification is not seen.
        PreferenceHelper.setBoolean(R.string.pref_key_is_password_changed, true, mContext,
                sharedPreferences );

        NotificationHelper helper = new NotificationHelper(mContext, getString(R.string.default_channel_id));
        helper.createNotification(getString(R.string.error_password_changed),
                getString(R.string.error_password_changed_message),
                R.drawable.icon_lock_black_24dp,
                pendingIntent);
        // Id 101 keeps this notification separate from the sync progress notification (id 1).
        helper.sendNotification(101);


    }
}
