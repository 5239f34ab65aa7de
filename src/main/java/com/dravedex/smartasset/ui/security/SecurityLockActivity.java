package com.dravedex.smartasset.ui.security;

import android.os.Bundle;
import android.widget.Toast;

import com.dravedex.smartasset.R;
import com.dravedex.smartasset.eventbus.RxBusFingerprintCancel;
import com.dravedex.smartasset.eventbus.RxBusPinCancel;
import com.dravedex.smartasset.ui.base.SAActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

/**
 * Hosts the PIN or fingerprint lock screen chosen by the launching intent. Either fragment's
 * cancel event finishes it.
 */
public class SecurityLockActivity extends SAActivity implements SecurityLockFingerprintFragment.OnUsePinButtonPressed {
    private String mSecurityLockMethod;
    private Boolean mFromSetting;
    private Boolean mIsPinSwitchOn;
    private Boolean mIsFingerprintSwitchOn;

    private CompositeDisposable mDisposable;

    /**
     * These defaults apply when the intent carries no extras. An empty method then shows no
     * fragment.
     */
    public SecurityLockActivity() {
        //Initialize variable
        mSecurityLockMethod = "";
        mFromSetting = false;
        mIsPinSwitchOn = false;
        mIsFingerprintSwitchOn = false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_security_lock);

        // Both bus subscriptions finish the activity on the main thread. They are disposed in
        // onDestroy, so later events do not reach a destroyed activity.
        mDisposable = new CompositeDisposable();

        //Receive user click on security lock fragment cancel image button
        mDisposable.add(RxBusPinCancel.getInstance()
                .getEvents()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(o -> finish()));

        //Receive user click on security lock fragment cancel image button
        mDisposable.add(RxBusFingerprintCancel.getInstance()
                .getEvents()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(o -> finish()));

        // The extra keys are the values of string resources, so launchers must put extras under
        // the same resources.
        Bundle intent = getIntent().getExtras();

        if (intent != null) {
            mSecurityLockMethod = intent.getString(getString(R.string.security_lock_method));
            mFromSetting = intent.getBoolean(getString(R.string.from_setting));
            mIsPinSwitchOn = intent.getBoolean(getString(R.string.is_pin_switch_on));
            mIsFingerprintSwitchOn = intent.getBoolean(getString(R.string.is_fingerprint_switch_on));
        }

        // Only on first creation. After recreation the fragment manager restores the existing
        // fragment, and replacing again would rebuild it.
        if(savedInstanceState == null) {
            // Matching is exact and case-sensitive: "Pin" or "FingerPrint". Any other value leaves
            // the frame empty.
            if (mSecurityLockMethod.equals("Pin")) {
                SecurityLockPinFragment fragment = SecurityLockPinFragment.newInstance(mFromSetting, mIsPinSwitchOn);

                // Set up security lock pin in authentication mode
                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.frame_content, fragment, SecurityLockPinFragment.class.getSimpleName())
                        .commit();
            } else if(mSecurityLockMethod.equals("FingerPrint")) {
                SecurityLockFingerprintFragment fragment = SecurityLockFingerprintFragment.newInstance(mFromSetting);

                // Set up security lock fingerprint in authentication mode
                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.frame_content, fragment, SecurityLockFingerprintFragment.class.getSimpleName())
                        .commit();
            }
        }
    }

    /**
     * Callback from security lock fragment to handle action when user choose to use pin as an option
     *
     * @param fromSetting : Check where the security lock fragment from
     */
    @Override
    public void onUsePinButtonPressed(Boolean fromSetting) {
        // Uses the PIN switch state from the intent, since the fingerprint fragment passes only
        // fromSetting.
        SecurityLockPinFragment fragment = SecurityLockPinFragment.newInstance(fromSetting, mIsPinSwitchOn);

        getSupportFragmentManager().beginTransaction()
                .replace(R.id.frame_content, fragment, SecurityLockPinFragment.class.getSimpleName())
                .commit();
    }

    @Override
    public void onBackPressed() {
        //Not allowed to go back when pin or fingerprint being launched (not from setting)
        if(!mFromSetting) {
            // Back is blocked with a toast unless the screen was opened from settings.
            Toast.makeText(this, getString(R.string.ui_unlock_device), Toast.LENGTH_SHORT).show();
        }
        else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (!mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
    }
}
