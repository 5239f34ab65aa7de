/*
 * Shows the PIN and fingerprint lock switches, loads their state from the settings preferences and
 * opens SecurityLockActivity whenever a switch is toggled. The launched activity receives the new
 * switch states and which method was tapped. After a lock screen is cancelled, the switches are
 * put back in line with what was actually stored. Two event-bus subscriptions made in onResume
 * re-read the preferences on those cancel events. The fingerprint switch is only usable while the
 * PIN switch is on, and turning it on first requires a sensor, the permission and an enrolled
 * fingerprint.
 */
package com.dravedex.smartasset.ui.security;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.hardware.fingerprint.FingerprintManagerCompat;
import android.support.v7.widget.SwitchCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.dravedex.smartasset.R;
import com.dravedex.smartasset.common.helper.DialogHelper;
import com.dravedex.smartasset.common.helper.PreferenceHelper;
import com.dravedex.smartasset.eventbus.RxBusFingerprintCancel;
import com.dravedex.smartasset.eventbus.RxBusPinCancel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

public class SecurityLockSettingFragment extends Fragment {

    /**
     * Used by the hosting activity as the fragment transaction tag.
     */
    public static final String TAG = SecurityLockSettingFragment.class.getSimpleName();
    /**
     * PIN and FINGER_PRINT are sent as the security_lock_method extra so the lock activity knows
     * which switch was tapped.
     */
    private static final String PIN = "Pin";
    private static final String FINGER_PRINT = "FingerPrint";

    private Context mContext;
    private View mView;
    private CompositeDisposable mDisposable;
    private FingerprintManagerCompat mFingerprintManager;
    private SharedPreferences mSharedPreferences;
    private SwitchCompat mSwitchFingerprint;
    private SwitchCompat mSwitchPin;

    public SecurityLockSettingFragment() {
    }

    public static SecurityLockSettingFragment newInstance() {
        SecurityLockSettingFragment fragment = new SecurityLockSettingFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Retained, so the subscriptions survive rotation; the views are rebuilt for each activity.
        this.setRetainInstance(true);
        mContext = this.getContext();
        this.getArguments();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // mView is cleared in onDestroyView, so the views are built again for the current activity.
        mContext = this.getContext();
        if (mView == null) {
            // Inflate the layout for this fragment
            mView = inflater.inflate(R.layout.fragment_security_lock_setting, container, false);

            mSwitchPin = (SwitchCompat) mView.findViewById(R.id.switch_pin);
            mSwitchFingerprint = (SwitchCompat) mView.findViewById(R.id.switch_fingerprint);
            // The disposable is created once and shared across view rebuilds, since the retained
            // instance outlives each activity.
            if (mDisposable == null) {
                mDisposable = new CompositeDisposable();
            }

            mFingerprintManager = FingerprintManagerCompat.from(mContext);
            mSharedPreferences = PreferenceHelper.getSharedPreferences(mContext,
                    getString(R.string.pref_name_setting));

            boolean isFingerPrintOn = PreferenceHelper.getBoolean(
                    R.string.pref_key_fingerprint,
                    false,
                    mContext,
                    mSharedPreferences);

            boolean isPinOn = PreferenceHelper.getBoolean(
                    R.string.pref_key_pin,
                    false,
                    mContext,
                    mSharedPreferences);

            // The fingerprint switch follows the PIN state. For example, with PIN off and the
            // fingerprint preference true, the fingerprint switch is disabled and its checked
            // state is not set from the preference.
            mSwitchPin.setChecked(isPinOn);
            mSwitchFingerprint.setEnabled(isPinOn);
            if (mSwitchFingerprint.isEnabled()) {
                if (isFingerPrintOn) {
                    mSwitchFingerprint.setChecked(true);
                } else {
                    mSwitchFingerprint.setChecked(false);
                }
            }

            mSwitchPin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // By the time onClick runs the switch has already toggled, so isChecked is the
                    // requested new state that is passed on to the lock activity. The fingerprint
                    // switch's enabled state follows it at once. If the lock screen is cancelled,
                    // the pin-cancel subscription restores both switches from preferences.
                    startSecurityLockActivity(PIN);

                    if (mSwitchPin.isChecked()) {
                        mSwitchFingerprint.setEnabled(true);
                    } else {
                        mSwitchFingerprint.setEnabled(false);
                    }
                }
            });
            mSwitchFingerprint.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Turning fingerprint on opens the lock activity only after every availability
                    // check passes. Turning it off always opens the lock activity.
                    if (mSwitchFingerprint.isChecked()) {
                        if(isFingerprintAvailable()) {
                            startSecurityLockActivity(FINGER_PRINT);
                        }
                    } else {
                        startSecurityLockActivity(FINGER_PRINT);
                    }
                }
            });
        }

        return mView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mView = null;
    }

    /**
     * Returns true only when hardware, permission and an enrolled fingerprint are all present.
     * When there is no hardware or no enrolled fingerprint, it unchecks the switch itself. When
     * only the permission is missing, it shows a toast and leaves the switch checked.
     */
    private boolean isFingerprintAvailable() {
        // Check whether the device has a fingerprint sensor.
        if (!mFingerprintManager.isHardwareDetected()) {
            // If a fingerprint sensor isn't available, then
            // inform the user that they'll be unable to use
            // the fingerprint functionality
            Toast.makeText(mContext, getString(R.string.ui_no_fingerprint_hardware),
                    Toast.LENGTH_SHORT)
                    .show();

            mSwitchFingerprint.setChecked(false);

            return false;
        }
        // Check whether the user has granted the
        // USE_FINGERPRINT permission.
        if (ActivityCompat.checkSelfPermission(mContext, Manifest.permission.USE_FINGERPRINT) !=
                PackageManager.PERMISSION_GRANTED) {
            // If the app doesn't have this permission, then display the following text.
            Toast.makeText(mContext, getString(R.string.ui_no_permission),
                    Toast.LENGTH_SHORT)
                    .show();

            return false;
        }

        // Check that the user has registered at least one fingerprint
        // on his device.
        if (!mFingerprintManager.hasEnrolledFingerprints()) {
            // Offers to open system settings so the user can enrol a fingerprint.
            addFingerprintDialog();

            mSwitchFingerprint.setChecked(false);

            return false;
        }

        return true;
    }


    private void startSecurityLockActivity(String securityLockMethod) {
        // The extras carry from_setting set to true, both switch states after the click, and the
        // tapped method.
        Intent intent = new Intent(mContext, SecurityLockActivity.class);
        Bundle bundle = new Bundle();

        bundle.putBoolean(getString(R.string.from_setting), true);
        bundle.putBoolean(getString(R.string.is_pin_switch_on), mSwitchPin.isChecked());
        bundle.putBoolean(getString(R.string.is_fingerprint_switch_on), mSwitchFingerprint.isChecked());
        bundle.putString(getString(R.string.security_lock_method), securityLockMethod);

        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public void onResume() {
        super.onResume();

        //register again if pin or fingerprint cancel event is pressed
        mDisposable.add(RxBusPinCancel.getInstance().getEvents()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(o -> {
                    // The PIN lock fragment sends this event from its cancel button and on detach
                    // when it was opened from settings. The switch is re-read from the stored
                    // preference instead of the event payload, so it shows what was actually
                    // saved. The fingerprint switch is then enabled to match.
                    mSwitchPin.setChecked(PreferenceHelper.getBoolean(
                            R.string.pref_key_pin,
                            false,
                            mContext,
                            mSharedPreferences));

                    if (mSwitchPin.isChecked()) { mSwitchFingerprint.setEnabled(true); }
                    else { mSwitchFingerprint.setEnabled(false); }
                })
        );

        // Likewise resets the fingerprint switch to the stored preference whenever a fingerprint
        // cancel event arrives.
        mDisposable.add(RxBusFingerprintCancel.getInstance().getEvents()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(o ->
                        mSwitchFingerprint.setChecked(PreferenceHelper.getBoolean(
                                R.string.pref_key_fingerprint,
                                false,
                                mContext,
                                mSharedPreferences)))
        );
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Subscriptions are disposed only when the activity is finishing or the fragment is being
        // removed. On rotation the retained fragment keeps them.
        if ((this.getActivity().isFinishing())
                || (this.isRemoving() && !mDisposable.isDisposed())) {
            mDisposable.dispose();
        }
    }

    private void addFingerprintDialog() {
        DialogHelper dialog = new DialogHelper(mContext);

        String titleText = getString(R.string.dialog_title_set_up_fingerprint);
        String messageText = getString(R.string.dialog_message_set_up_fingerprint);
        String positiveButtonText = getString(R.string.dialog_yes);
        String negativeButtonText = getString(R.string.dialog_no);

        // Yes opens the system security settings with request code 0.
        DialogInterface.OnClickListener listenerYes = (dialog1, which) -> {
            //go to setup fingerprint
            startActivityForResult(new Intent(Settings.ACTION_SECURITY_SETTINGS), 0);
            dialog1.dismiss();
        };

        // No puts the switch back to the stored fingerprint preference.
        DialogInterface.OnClickListener listenerNo = (dialog1, which) -> {
            //uncheck the switch
            mSwitchFingerprint.setChecked(PreferenceHelper.getBoolean(
                    R.string.pref_key_fingerprint,
                    false,
                    mContext,
                    mSharedPreferences
            ));
            dialog1.dismiss();
        };

        dialog.createAlertDialog(
                titleText,
                messageText,
                positiveButtonText,
                negativeButtonText,
                null,
                false,
                listenerYes,
                listenerNo
        ).show();
    }
}
