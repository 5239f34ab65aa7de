/*
 * Receives the results of one fingerprint request, shows them in a given icon and status text, and
 * reports the outcome through Callback. startAuth creates a CancellationSignal and hands this
 * object to FingerprintManagerCompat as the listener, after which the overridden methods run. Help
 * messages and an unrecognized finger show a warning that a posted runnable resets to the hint
 * after 1600 ms. Errors and success notify Callback after a delay, through Rx timers kept in
 * mDisposable. stopAuth cancels the request and those timers; after it runs, the composite stays
 * disposed, so any later timer added to it is dropped at once.
 */
package com.dravedex.smartasset.ui.security;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.hardware.fingerprint.FingerprintManagerCompat;
import android.support.v4.os.CancellationSignal;
import android.widget.ImageView;
import android.widget.TextView;

import com.dravedex.smartasset.R;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;

import java.util.concurrent.TimeUnit;

//Class to handle Active Fingerprint Authentication
public class FingerprintHandler extends FingerprintManagerCompat.AuthenticationCallback {

    private Context mContext;
    /**
     * Holds every delayed Callback timer so stopAuth can drop pending notifications for a screen
     * that is going away.
     */
    private CompositeDisposable mDisposable;
    private ImageView mImageIcon;
    private TextView mTextStatus;
    private Callback mCallBack;
    /**
     * Null until startAuth runs, which is why stopAuth checks it.
     */
    private CancellationSignal mCancellationSignal;

    /**
     * Callback for fingerprint authentication
     */
    public interface Callback {
        void onAuthenticated();
        void onAuthenticationFailed(int errorCode);
    }

    //Constructor
    public FingerprintHandler(Context context, Callback callBack, ImageView imageIcon, TextView textStatus) {
        mDisposable = new CompositeDisposable();

        mContext = context;
        mImageIcon = imageIcon;
        mTextStatus = textStatus;
        mCallBack = callBack;
    }

    //Initialize authentication request
    public void startAuth(FingerprintManagerCompat manager, FingerprintManagerCompat.CryptoObject cryptoObject) {
        // A new signal is made per call and kept, so stopAuth can cancel the request.
        mCancellationSignal = new CancellationSignal();

        // Without the permission the method returns with no request made and no Callback call, so
        // the screen keeps its starting state.
        if (ActivityCompat.checkSelfPermission(mContext, Manifest.permission.USE_FINGERPRINT) !=
                PackageManager.PERMISSION_GRANTED) {
            return;
        }

        manager.authenticate(cryptoObject, 0, mCancellationSignal, this, null);
    }

    /**
     * Ends the request and drops the delayed callbacks, for a screen that is going away.
     */
    public void stopAuth() {
        if (mCancellationSignal != null) mCancellationSignal.cancel();
        mDisposable.dispose();
    }

    /**
     * Set up part of the Fingerprint Dialog
     */
    @Override
    public void onAuthenticationError(int errMsgId, CharSequence errString) {
        // Code 7 sets the error look directly instead of through showError, so no reset runnable
        // is posted and the message stays until Callback runs 1600 ms later; other codes go
        // through showError, whose reset returns the hint after the same 1600 ms.
        if(errMsgId == 7) {
            //User fail to authenticate fingerprint with number of defined attempt
            mImageIcon.setImageResource(R.drawable.icon_fingerprint_error);
            mTextStatus.setTextColor(
                    ContextCompat.getColor(mContext, R.color.warningColor)
            );
            mTextStatus.setText(errString);

            // delay runs on RxJava's computation scheduler, so post moves the Callback call back
            // onto the view's UI thread.
            mDisposable.add(Observable.just(false)
                    .delay(1600, TimeUnit.MILLISECONDS)
                    .subscribe(aBoolean -> mTextStatus.post(() -> mCallBack.onAuthenticationFailed(errMsgId))));
        }
        else {
            //User cancel fingerprint authentication because of error
            showError(errString);

            mDisposable.add(Observable.just(false)
                    .delay(1600, TimeUnit.MILLISECONDS)
                    .subscribe(aBoolean -> mTextStatus.post(() -> mCallBack.onAuthenticationFailed(errMsgId))));
        }
    }

    @Override
    public void onAuthenticationHelp(int helpMsgId, CharSequence helpString) {
        //User cancel fingerprint authentication because of help
        showError(helpString);
    }

    @Override
    public void onAuthenticationFailed() {
        //User fail to authenticate fingerprint
        showError(mImageIcon.getResources().getString(
                R.string.dialog_fingerprint_not_recognized));
    }

    @Override
    public void onAuthenticationSucceeded(FingerprintManagerCompat.AuthenticationResult result) {
        //User successfully verify its identity
        mImageIcon.setImageResource(R.drawable.icon_fingerprint_success);

        mTextStatus.setTextColor(
                ContextCompat.getColor(mContext, R.color.successColor)
        );
        mTextStatus.setText("Fingerprint recognized");

        // Success reports after 500 ms, shorter than the 1600 ms used for errors.
        mDisposable.add(Observable.just(false)
                .delay(500, TimeUnit.MILLISECONDS)
                .subscribe(aBoolean -> mTextStatus.post(() -> mCallBack.onAuthenticated())));
    }

    /**
     * Private method to handle errors
     */
    private void showError(CharSequence error) {
        mImageIcon.setImageResource(R.drawable.icon_fingerprint_error);
        mTextStatus.setText(error);
        mTextStatus.setTextColor(ContextCompat.getColor(mContext, R.color.warningColor));
        // Removing the pending reset first restarts the 1600 ms window on each message; for
        // example, errors at 0 ms and 1000 ms give one reset at 2600 ms, not one at 1600 ms that
        // would clear the newer text.
        mTextStatus.removeCallbacks(mResetErrorTextRunnable);
        mTextStatus.postDelayed(mResetErrorTextRunnable, 1600);
    }

    /**
     * Restores the hint text, hint color and plain icon; only showError schedules it.
     */
    private Runnable mResetErrorTextRunnable = new Runnable() {
        @Override
        public void run() {
            mTextStatus.setTextColor(ContextCompat.getColor(mContext, R.color.hintColor));
            mTextStatus.setText(mTextStatus.getResources().getString(R.string.dialog_hint_fingerprint_hint));
            mImageIcon.setImageResource(R.drawable.icon_fingerprint);
        }
    };
}
