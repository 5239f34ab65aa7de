/*
 * Login screen that hosts LoginFragment and stores the session once the fragment reports a
 * successful login. It works in two modes, chosen by the password-changed flag that
 * DashboardFragment sets when the server rejects the password. In normal mode, closing shuts the
 * application down. In password-changed mode, closing logs the user out and shows a fresh login
 * form. Opening the screen always clears the stored sync dates. After a successful login it saves
 * credentials and tokens to preferences, returns RESULT_OK and finishes.
 */
package com.dravedex.smartasset.ui.login;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import com.dravedex.smartasset.R;
import com.dravedex.smartasset.common.helper.DialogHelper;
import com.dravedex.smartasset.common.helper.PreferenceHelper;
import com.dravedex.smartasset.common.util.SystemUtils;
import com.dravedex.smartasset.network.model.ResponseModel;
import com.dravedex.smartasset.network.sync.FCMSync;
import com.dravedex.smartasset.ui.MainApplication;
import com.dravedex.smartasset.ui.base.SAActivity;
import com.dravedex.smartasset.ui.network.WebServiceDialogFragment;

import io.reactivex.Observable;
import io.reactivex.observers.DisposableObserver;

import retrofit2.Response;

import timber.log.Timber;

/**
 * LoginActivity Class
 *
 * Login activity
 *
 */

public class LoginActivity extends SAActivity
        implements LoginFragment.OnFragmentInteractionListener {

    /**
     * Public, static and mutable. It is not referenced anywhere in the code shown.
     */
    public static int LOGIN_REQUEST_CODE = 8010;
    private Activity mActivity;
    /**
     * Selects the mode of the close action and its icon. It is read from preferences in onCreate
     * and reset after a confirmed logout.
     */
    private boolean mIsPasswordChanged = false;
    /**
     * Kept from menu creation so that the logout branch of the dialog can switch the icon back to
     * the plain close icon.
     */
    private MenuItem mItemClose;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        mActivity = this;
        // Set Custom ActionBar
        Toolbar toolbar = findViewById(R.id.layout_toolbar);
        setSupportActionBar(toolbar);
        setTitle(getString(R.string.title_login));
        // Get preference data
        SharedPreferences preferences = PreferenceHelper.getSharedPreferences(this,
                getString(R.string.pref_name_user));
        // Get last authentication state
        mIsPasswordChanged = PreferenceHelper.getBoolean(R.string.pref_key_is_password_changed, false, this, preferences);
        // Remove the following last synchronization date
        PreferenceHelper.removePref(R.string.pref_key_latest_sync_date, this, preferences);
        // Remove the last save date
        preferences = PreferenceHelper.getSharedPreferences(this, getString(R.string.pref_name_sync));
        // With both dates removed, the dashboard shows its "no synchronization" default for the
        // next session.
        PreferenceHelper.removePref(R.string.pref_key_last_update_date, this, preferences);
        // After recreation the fragment manager restores the existing fragment, so adding one
        // again would duplicate it.
        if (savedInstanceState == null) {
            setupLoginFragment();
        }
    }

    private void setupLoginFragment() {
        // Create a new Fragment to be placed in the activity layout
        LoginFragment fragment = LoginFragment.newInstance(mIsPasswordChanged);
        // Add the fragment to the 'frame_content' FrameLayout
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.frame_content, fragment).commit();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.toolbar_login_activity, menu);
        // Change the close option image
        mItemClose = menu.findItem(R.id.toolbar_close);
        // The logout icon signals that the close action will log out rather than exit.
        if (mIsPasswordChanged)
            mItemClose.setIcon(R.drawable.icon_user_logout);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {

            case R.id.toolbar_close:
                showCloseConfirmationDialog();
                return true;
            case R.id.toolbar_web_service:
                showWebServiceFragmentDialog();
                return true;
            default:
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Back never finishes the screen directly. It always goes through the same confirmation as
        // the close item.
        showCloseConfirmationDialog();
    }

    private void showCloseConfirmationDialog() {
        DialogHelper helper = new DialogHelper(this);
        String title, message;
        if (mIsPasswordChanged) {
            title = getString(R.string.dialog_title_logout);
            message = getString(R.string.warning_logout_application);
        } else {
            title = getString(R.string.dialog_title_close);
            message = getString(R.string.warning_close_application);
        }

        helper.createAlertDialog(title,
                message,
                getString(R.string.dialog_confirm),
                getString(R.string.all_cancel),
                null, true,
                (dialogInterface, i) -> {
                    // Logout path. It clears the logged-on and password-changed flags, deletes
                    // every row of the users table (a null where clause matches all rows), and
                    // rebuilds the login form in normal mode.
                    if (mIsPasswordChanged) {
                        Toast.makeText(LoginActivity.this, "Logged Out", Toast.LENGTH_SHORT).show();
                        // Get Shared Preferences for user
                        SharedPreferences preferences = PreferenceHelper.getSharedPreferences(this,
                                getString(R.string.pref_name_user));
                        // Set user login state to false
                        PreferenceHelper.setBoolean(R.string.pref_key_user_logged_on, false, this, preferences);
                        // Set is password changed to false
                        PreferenceHelper.setBoolean(R.string.pref_key_is_password_changed, false, this, preferences);
                        MainApplication.briteDatabaseAsset.delete("users", null);
                        // Re-read after the write above, so it is now false. The next close will
                        // therefore exit the application instead of logging out again.
                        mIsPasswordChanged = PreferenceHelper.getBoolean(R.string.pref_key_is_password_changed, false, this, preferences);
                        mItemClose.setIcon(R.drawable.icon_close_activity);
                        setupLoginFragment();
                    } else {
                        SystemUtils.shutdownApplication(mActivity);
                    }
                },
                (dialogInterface, i) -> dialogInterface.dismiss()).show();
    }

    private void showWebServiceFragmentDialog() {
        FragmentManager fm = getSupportFragmentManager();
        WebServiceDialogFragment webServiceDialogFragment = new WebServiceDialogFragment();
        webServiceDialogFragment.show(fm, WebServiceDialogFragment.TAG);
    }

    /**
     * Everything is stored in the user preferences, including the plain password, which
     * DashboardFragment later reuses when the refresh token is rejected.
     */
    @Override
    public void onSuccessfulLogin(String username, String password, String fullName
            , long systemUserId, String refreshToken) {
        SharedPreferences preferences = PreferenceHelper.getSharedPreferences(this,
                getString(R.string.pref_name_user));
        // Set user login state to true
        PreferenceHelper.setBoolean(R.string.pref_key_user_logged_on, true, this, preferences);
        // Set username as globally variable
        PreferenceHelper.setString(R.string.pref_key_username, username, this, preferences);
        // Set password as globally variable
        PreferenceHelper.setString(R.string.pref_key_password, password, this, preferences);
        // Set is password changed is false
        PreferenceHelper.setBoolean(R.string.pref_key_is_password_changed, false, this, preferences);
        // Set user fullname as globally variable
        PreferenceHelper.setString(R.string.pref_key_user_fullname, fullName, this, preferences);
        // Set refresh token as globally variable
        PreferenceHelper.setString(R.string.pref_key_refresh_token, refreshToken, this, preferences);
        // Set system user id for user who log into the application
        PreferenceHelper.setLong(R.string.pref_key_system_user_id, systemUserId, this, preferences);
        // RESULT_OK tells the activity that started this one that the login succeeded.
        setResult(Activity.RESULT_OK);
        finish();
    }

    private void sendFCMTokenToServer() {
        SharedPreferences preferences = PreferenceHelper.getSharedPreferences(this, getString(R.string.pref_name_fcm_token));
        String noToken = "noToken";
        // When no token has been stored, the literal "noToken" is sent in its place.
        String recentToken = PreferenceHelper.getString(R.string.pref_key_fcm_token, noToken, this, preferences);
        Observable<Response<ResponseModel>> observable = FCMSync.uploadData(this, recentToken);
        // A null observable means FCMSync produced no request, and nothing is sent.
        if (observable != null) {
            observable.subscribe(new DisposableObserver<Response<ResponseModel>>() {
                @Override
                public void onNext(Response<ResponseModel> responseModelResponse) {
                    if (isValidResponse(responseModelResponse)) {
                        Log.d("HWAHWA", "Refreshed token onNext: " + responseModelResponse.message());
                    }
                }

                @Override
                public void onError(Throwable e) {
                    Timber.e(e, e.getMessage());
                    Log.d("HWAHWA", "Refreshed token onError: " + e.getMessage());
                }

                @Override
                public void onComplete() {
                    // The observer disposes itself once the single upload completes.
                    dispose();
                }
            });
        }
    }

    /**
     * Only 200, 201 and 202 count as success. Any other code logs the error body, for example a
     * 404 logs its body and returns false. An exception while reading the body is logged and also
     * yields false.
     */
    private boolean isValidResponse(Response<ResponseModel> response) {
        int status = response.code();
        try {
            switch (status) {
                case 200:
                case 201:
                case 202:
                    return true;
                default:
                    Timber.e(response.errorBody().string());
                    break;
            }
        } catch (Exception e) {
            Timber.e(e, e.getMessage());
        }
        return false;
    }
}
