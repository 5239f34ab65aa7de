/*
 * Base activity whose onStart gates each screen of its subclasses. It reads mandatory update info
 * from preferences and opens the updater if an update applies. Otherwise it opens login if the
 * user is not flagged as logged on, or shows the security lock when PIN or fingerprint is enabled
 * and this is the only started subclass. It then asks for runtime permissions. A static counter
 * shared by all subclasses rises in onStart and falls in onStop, and permission answers come back
 * through onRequestPermissionsResult under one fixed request code.
 */
package com.dravedex.smartasset.ui.base;

import android.Manifest;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import com.dravedex.smartasset.R;
import com.dravedex.smartasset.common.ApkUpdater.ApkUpdaterHelper;
import com.dravedex.smartasset.common.helper.PermissionHelper;
import com.dravedex.smartasset.common.helper.PreferenceHelper;
import com.dravedex.smartasset.common.timber.ReleaseTree;
import com.dravedex.smartasset.ui.login.LoginActivity;
import com.dravedex.smartasset.ui.security.SecurityLockActivity;
import com.dravedex.smartasset.ui.updater.AppUpdaterActivity;

import timber.log.Timber;

/*
* top level activity in SmartAsset app, SAActivity will be the base activity of all the activity that we
* want to check whether should start Update activity, login activity or ask for other permissions that
* are needed in the app
* */
public class SAActivity extends AppCompatActivity {
    private ApkUpdaterHelper mApkUpdaterHelper;
    private final int PERMISSION_REQUEST_CODE = 9999;
    /**
     * Shared by every subclass instance because it is static, so it counts started SAActivity
     * screens across the app rather than per activity.
     */
    private static int sessionDepth = 0;

    public SAActivity(){
        super();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mApkUpdaterHelper = new ApkUpdaterHelper(getBaseContext());

        // Each created activity plants another tree, and onDestroy removes trees with uprootAll.
        Timber.plant(new ReleaseTree());
    }

    @Override
    protected void onStart() {
        super.onStart();

        // On a cold start the first screen moves the counter from 0 to 1, so the lock check below
        // runs. When that screen opens another, the new one's onStart runs before the old one's
        // onStop, so the counter reads 2 and no second lock appears.
        sessionDepth++;//count the depth of the activities

        // Each of the three update values falls back to null when the key is absent.
        SharedPreferences userPreferences = PreferenceHelper.getSharedPreferences(
                getApplicationContext(), getString(R.string.pref_name_auto_updater));
        String MandatoryVersion = PreferenceHelper.getString(R.string.pref_key_update_version,
                null, getApplicationContext(), userPreferences);
        String MandatorySchedule = PreferenceHelper.getString(R.string.pref_key_update_schedule,
                null, getApplicationContext(), userPreferences);
        String MandatoryChangeLog = PreferenceHelper.getString(R.string.pref_key_update_change_log,
                null, getApplicationContext(), userPreferences);

        //check whether need to start the update activity
        if (mApkUpdaterHelper.isApkUpdateAvailable(MandatoryVersion,MandatorySchedule,
                MandatoryChangeLog, true)){
            // An available update takes priority, so the login and lock checks are skipped, though
            // permissions are still requested below.
            startAppUpdaterActivity();
        }
        else {
            //check whether need to start the login activity
            if (!isUserLoggedOn()) {
                startLoginActivity();
            }
            else if(sessionDepth == 1) {// want to make sure it only lock once
                // Lock settings are read from a separate settings preference file, with both
                // switches defaulting to false when unset.
                SharedPreferences mSettingPreferences = PreferenceHelper.getSharedPreferences(
                        SAActivity.this, getString(R.string.pref_name_setting));
                Boolean isPinSwitchOn = PreferenceHelper.getBoolean(R.string.pref_key_pin, false,
                        SAActivity.this, mSettingPreferences);
                Boolean isFingerPrintSwitchOn = PreferenceHelper.getBoolean(R.string.pref_key_fingerprint,
                        false, SAActivity.this, mSettingPreferences);

                //lock if either pin or fingerprint is on
                if (isPinSwitchOn || isFingerPrintSwitchOn){
                    Intent startSecurityLockIntent = new Intent(this.getApplicationContext(), SecurityLockActivity.class);
                    startSecurityLockIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    Bundle bun = new Bundle();
                    bun.putBoolean(getString(R.string.from_setting), false);
                    bun.putBoolean(getString(R.string.is_pin_switch_on), isPinSwitchOn);
                    bun.putBoolean(getString(R.string.is_fingerprint_switch_on), isFingerPrintSwitchOn);
                    // Fingerprint wins when both switches are on: with PIN true and fingerprint
                    // true, the method sent is "FingerPrint".
                    if (isFingerPrintSwitchOn){
                        bun.putString(getString(R.string.security_lock_method), "FingerPrint");
                    }
                    else {
                        bun.putString(getString(R.string.security_lock_method), "Pin");
                    }
                    startSecurityLockIntent.putExtras(bun);
                    this.startActivity(startSecurityLockIntent);
                }
            }
        }

        // Runs on every start whichever branch was taken above.
        requestForPermission();
    }

    @Override
    protected void onStop() {
        super.onStop();

        // The guard keeps the shared counter from dropping below zero.
        if (sessionDepth > 0)
            sessionDepth--;// count the depth of the activities
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        Timber.uprootAll();// release the timber
        super.onDestroy();
    }

    private void startAppUpdaterActivity(){
        Intent UpdaterIntent = new Intent(this, AppUpdaterActivity.class);
        // With CLEAR_TOP and SINGLE_TOP, an existing updater instance in the task is reused and
        // the activities above it are finished.
        UpdaterIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP|Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(UpdaterIntent);
    }

    private void startLoginActivity(){
        Intent loginIntent = new Intent(this, LoginActivity.class);
        loginIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP|Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // The login result returns under LoginActivity.LOGIN_REQUEST_CODE.
        startActivityForResult(loginIntent, LoginActivity.LOGIN_REQUEST_CODE);
    }

    private Boolean isUserLoggedOn(){
        SharedPreferences userPreferences = PreferenceHelper.getSharedPreferences(
                SAActivity.this, getString(R.string.pref_name_user));
        // Defaults to false, so a missing flag is treated as logged out.
        return PreferenceHelper.getBoolean(R.string.pref_key_user_logged_on, false,
                SAActivity.this, userPreferences);
    }

    //if any of the permissions is not granted, the Toast warning message will show up on screen
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case PERMISSION_REQUEST_CODE:
                // A single denied entry is enough to clear the flag. An empty result array, as
                // when the request is interrupted, leaves it true and shows no warning.
                boolean isAllPermissionsGranted = true;
                for (int result : grantResults) {
                    if (result == PackageManager.PERMISSION_DENIED) {
                        isAllPermissionsGranted = false;
                    }
                }

                if (!isAllPermissionsGranted) {
                    Toast.makeText(this, getString(R.string.warning_permission_required), Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                // Other request codes go to the superclass so fragments and other callers still
                // receive their results.
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }

    //once this method is invoked, it will keep ask for the permissions that required by our application
    private void requestForPermission() {
        // Runtime permission prompts only exist from API 23; earlier versions grant permissions at
        // install time, so nothing is asked.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String[] permissions_required = new String[] {
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.CAMERA,
                    Manifest.permission.READ_PHONE_STATE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.USE_FINGERPRINT,
                    Manifest.permission.BLUETOOTH,
            };

            PermissionHelper permissionUtils = new PermissionHelper(this);
            boolean isAllPermissionsGranted = true;
            for (String permission : permissions_required) {
                // The loop keeps checking after a miss, but only the overall flag matters. If only
                // CAMERA is missing, all six permissions are requested again. Because onStart
                // calls this method, the prompt returns on every start while any permission is
                // still missing.
                if (!permissionUtils.isPermissionGranted(permission)) {
                    isAllPermissionsGranted = false;
                }
            }

            if (!isAllPermissionsGranted) {
                permissionUtils.askForPermissions(permissions_required, PERMISSION_REQUEST_CODE);
            }
        }
    }
}
