package com.dravedex.smartasset.ui.security;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.andrognito.pinlockview.IndicatorDots;
import com.andrognito.pinlockview.PinLockListener;
import com.andrognito.pinlockview.PinLockView;
import com.dravedex.smartasset.R;
import com.dravedex.smartasset.common.helper.PreferenceHelper;
import com.dravedex.smartasset.common.util.SecurityUtils;
import com.dravedex.smartasset.eventbus.RxBusFingerprintCancel;
import com.dravedex.smartasset.eventbus.RxBusPinCancel;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;

import java.util.concurrent.TimeUnit;

/**
 * Four-digit PIN screen with three modes, chosen by the FROM_SETTING and IS_PIN_SWITCH_ON
 * arguments: checking the PIN to unlock, checking it before turning the PIN off, and setting a new
 * PIN with a second confirmation entry.
 */
public class SecurityLockPinFragment extends Fragment {

    public static final String FROM_SETTING = "fromSetting";
    public static final String IS_PIN_SWITCH_ON = "isPinSwitchOn";

    private Context mContext;
    private Boolean mFromSetting;
    private Boolean mIsPinSwitchOn;
    private Boolean mIsConfirmationPage;
    private String mPinNumber1;
    private String mSavedPinNumber;
    private SharedPreferences mSharedPreferences;
    private TextView mTextPinDetails;
    private CompositeDisposable mDisposable;

    /**
     * These defaults select the plain unlock check when no arguments are supplied.
     */
    public SecurityLockPinFragment() {
        mFromSetting = false;
        mIsPinSwitchOn = false;
        mIsConfirmationPage = false;
        mSavedPinNumber = "";
        mPinNumber1 = "";
    }

    /**
     * Use this factory method to create a new instance of this fragment
     *
     * @return A new instance of fragment SecurityLockPinFragment.
     */
    public static SecurityLockPinFragment newInstance(Boolean fromSetting,
                                                      Boolean isPinSwitch) {
        SecurityLockPinFragment fragment = new SecurityLockPinFragment();
        Bundle args = new Bundle();
        args.putBoolean(FROM_SETTING, fromSetting);
        args.putBoolean(IS_PIN_SWITCH_ON, isPinSwitch);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Retained across configuration changes, so the mode flags and the first entered PIN
        // survive rotation without being read again from the arguments.
        this.setRetainInstance(true);
        mContext = this.getContext();

        if (getArguments() != null) {
            mFromSetting = getArguments().getBoolean(FROM_SETTING);
            mIsPinSwitchOn = getArguments().getBoolean(IS_PIN_SWITCH_ON);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_security_lock_pin, container, false);

        PinLockView pinLockView = (PinLockView) view.findViewById(R.id.pin_lock_view);
        IndicatorDots indicatorDots = (IndicatorDots) view.findViewById(R.id.indicator_dots);
        mTextPinDetails = (TextView) view.findViewById(R.id.text_pin_details);
        ImageView imageCancel = (ImageView) view.findViewById(R.id.image_cancel);

        mDisposable = new CompositeDisposable();
        mSharedPreferences = PreferenceHelper.getSharedPreferences(mContext, getString(R.string.pref_name_setting));
        // Holds the encrypted stored PIN, or null when none is saved. It is only compared through
        // SecurityUtils.matchEncyptedPassword.
        mSavedPinNumber = PreferenceHelper.getString(R.string.pref_key_pin_number, null, mContext, mSharedPreferences);

        // Default prompt. Only the flow that sets a new PIN from Settings replaces it below.
        updateText(R.string.ui_pin_enter);

        //check to see if launched from Setting page
        if (mFromSetting) {
            // Only the Settings flow shows the cancel button here.
            imageCancel.setVisibility(View.VISIBLE);
            imageCancel.setColorFilter(ContextCompat.getColor(mContext, R.color.black));
            if (mIsPinSwitchOn) {
                updateText(R.string.ui_pin_new);
            }
        }

        imageCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The Settings screen listens on this bus and re-reads the stored PIN flag to
                // reset its switches.
                RxBusPinCancel.getInstance().send("");
            }
        });

        PinLockListener pinLockListener = new PinLockListener() {
            @Override
            public void onComplete(String pin) {
                // Called once the entry reaches the length set below (4 digits).
                if (mFromSetting) { //if from Settings
                    if (mIsPinSwitchOn) { //if switching pin on
                        //check if second entrance for confirmation
                        if (mIsConfirmationPage) { //if this is second confirmation
                            // The confirmation must equal the first entry. mPinNumber1 is plain
                            // text held only in memory. On a match the encrypted PIN is saved, and
                            // the activity finishes after 500 ms.
                            if (pin.equals(mPinNumber1)) { //pin match and set pin preference
                                updatePreferences(mIsPinSwitchOn, pin);
                                //reset to first mode
                                mIsConfirmationPage = false;

                                //slight delay to show indicators filling
                                mDisposable.add(Observable.just(false)
                                        .delay(500, TimeUnit.MILLISECONDS)
                                        .subscribe(next -> getActivity().finish()));
                            } else { //pin not match and reset the pin lock view and reset to first mode
                                // On a mismatch both entries are dropped, and the next entry is
                                // treated as a new first PIN.
                                updateText(R.string.ui_pin_not_match);
                                pinLockView.resetPinLockView();
                                mIsConfirmationPage = false;
                            }
                        } else { //this is first entrance or pin not match and reset pin number layout
                            // First entry. Nothing is saved until the confirmation entry matches
                            // it.
                            updateText(R.string.ui_pin_confirm);
                            //save the first entered pin
                            mPinNumber1 = pin;
                            //reset pin lock view
                            pinLockView.resetPinLockView();
                            //switch to confirmation mode
                            mIsConfirmationPage = true;
                        }
                    } else { //in switching pin off mode
                        // Turning the PIN off requires the current PIN.
                        if (SecurityUtils.matchEncyptedPassword(pin, mSavedPinNumber)) { //if pin matches and clear pin preference
                            // Fingerprint is cleared too, because the Settings screen only enables
                            // fingerprint while the PIN is on.
                            updatePreferences(mIsPinSwitchOn, null);
                            PreferenceHelper.setBoolean(
                                    R.string.pref_key_fingerprint,
                                    false,
                                    mContext,
                                    mSharedPreferences);

                            // The 500 ms delay lets the last indicator dot show as filled before
                            // the activity closes. The task goes into mDisposable so that onDetach
                            // can cancel it.
                            mDisposable.add(Observable.just(false)
                                    .delay(500, TimeUnit.MILLISECONDS)
                                    .subscribe(next -> getActivity().finish()));
                        } else { //if pin not match and reset the pin lock view
                            updateText(R.string.ui_pin_not_recognized);
                            pinLockView.resetPinLockView();
                        }
                    }
                } else {
                    //checking pin match
                    if (SecurityUtils.matchEncyptedPassword(pin, mSavedPinNumber)) { //if pin matches
                        // A correct PIN unlocks by finishing the host activity after the same 500
                        // ms delay.
                        mDisposable.add(Observable.just(false)
                                .delay(500, TimeUnit.MILLISECONDS)
                                .subscribe(next -> getActivity().finish()));
                    } else { //if pin not match and reset the pin lock view
                        // A wrong PIN clears the entry so the user can try again.
                        updateText(R.string.ui_pin_not_recognized);
                        pinLockView.resetPinLockView();
                    }
                }
            }

            @Override
            public void onEmpty() {
            }

            @Override
            public void onPinChange(int pinLength, String intermediatePin) {
            }
        };

        // FIXED shows all four dot slots from the start, so progress shows as dots filling in.
        pinLockView.attachIndicatorDots(indicatorDots);
        pinLockView.setPinLockListener(pinLockListener);
        pinLockView.setPinLength(4);
        indicatorDots.setIndicatorType(IndicatorDots.IndicatorType.FIXED);

        return view;
    }

    private void updateText(int stringId) {
        mTextPinDetails.setText(getString(stringId));
    }

    /**
     * Writes the on/off flag and the PIN together so they stay paired. password is null when the
     * PIN is being switched off, and the stored PIN is then cleared.
     */
    private void updatePreferences(Boolean value, String password) {
        PreferenceHelper.setBoolean(
                R.string.pref_key_pin,
                value,
                mContext,
                mSharedPreferences);
        PreferenceHelper.setString(
                R.string.pref_key_pin_number,
                password == null ? null : SecurityUtils.encryptPassword(password),
                mContext,
                mSharedPreferences);
    }

    @Override
    public void onDetach() {
        super.onDetach();

        // Sent on every detach from Settings, whether the flow was cancelled or completed, so both
        // switches always re-read the stored state.
        if (mFromSetting) {
            //notify the setting page to refresh its pin switch
            RxBusPinCancel.getInstance().send("");
            //notify the setting page to refresh its fingerprint switch
            RxBusFingerprintCancel.getInstance().send("");
        }

        // Pending delayed finishes are disposed only when the activity is finishing or this
        // fragment is being removed. A detach for rotation keeps them.
        if ((this.getActivity().isFinishing())
                || (this.isRemoving() && !mDisposable.isDisposed())) {
            mDisposable.dispose();
        }
    }
}
