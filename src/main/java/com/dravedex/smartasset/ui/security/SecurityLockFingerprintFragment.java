/*
 * Shows the fingerprint unlock screen and runs one authentication request tied to its view.
 * onCreateView generates an AES key in the Android keystore and initializes an encrypting cipher
 * with it. It then passes that cipher as the CryptoObject to a FingerprintHandler, which it starts
 * with this fragment as the Callback. On success the fragment flips the stored fingerprint setting
 * when opened from settings, then finishes the activity. The cancel image, a detach from settings,
 * or code 7 from settings send an event on RxBusFingerprintCancel, and the use-pin button hands
 * control to the host through OnUsePinButtonPressed.
 */
package com.dravedex.smartasset.ui.security;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyPermanentlyInvalidatedException;
import android.security.keystore.KeyProperties;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.hardware.fingerprint.FingerprintManagerCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.dravedex.smartasset.R;
import com.dravedex.smartasset.common.helper.PreferenceHelper;
import com.dravedex.smartasset.eventbus.RxBusFingerprintCancel;

import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;

import timber.log.Timber;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link SecurityLockFingerprintFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class SecurityLockFingerprintFragment extends Fragment implements FingerprintHandler.Callback {

    /**
     * Argument key shared by newInstance and onCreate; if the key is missing, getBoolean returns
     * false.
     */
    public static final String FROM_SETTING = "fromSetting";

    /**
     * Alias under which generateKey creates the key and cipherInit looks it up.
     */
    private static final String KEY_NAME = "smartAsset";

    public static final String TAG = SecurityLockFingerprintFragment.class.getSimpleName();

    /**
     * True when opened from settings: the cancel image shows, the use-pin button hides, success
     * toggles the stored setting, and detaching sends a cancel event.
     */
    private Boolean mFromSetting;

    private Context mContext;
    private KeyStore mKeyStore;
    private Cipher mCipher;

    private OnUsePinButtonPressed mListener;
    private FingerprintHandler mFingerprintHandler;

    /**
     * Defaults to false, so a fragment made without arguments behaves as the lock screen.
     */
    public SecurityLockFingerprintFragment() {
        mFromSetting = false;
    }

    /**
     * Use this factory method to create a new fragment instance using
     * the provided parameters.
     *
     * @param fromSetting : fromSetting is true if the fragment called from setting
     *                    and false if otherwise
     * @return A new instance of fragment SecurityLockFingerprintFragment.
     */
    public static SecurityLockFingerprintFragment newInstance(Boolean fromSetting) {
        SecurityLockFingerprintFragment fragment = new SecurityLockFingerprintFragment();
        Bundle args = new Bundle();
        args.putBoolean(FROM_SETTING, fromSetting);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Captured once here and reused later by the key, view and preference code.
        mContext = getContext();

        if (getArguments() != null) {
            mFromSetting = getArguments().getBoolean(FROM_SETTING);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_security_lock_fingerprint, container, false);

        ImageView imageFingerPrintIcon = view.findViewById(R.id.image_fingerprint_icon);
        TextView textFingerPrintStatus = view.findViewById(R.id.text_fingerprint_status);

        ImageView imageCancel = view.findViewById(R.id.image_cancel);
        Button buttonUsePin = view.findViewById(R.id.button_use_pin);

        // Get an instance of fingerprintManager
        FingerprintManagerCompat fingerprintManager = FingerprintManagerCompat.from(mContext);

        if (mFromSetting) {
            imageCancel.setVisibility(View.VISIBLE);
            imageCancel.setColorFilter(ContextCompat.getColor(mContext, R.color.black));

            buttonUsePin.setVisibility(View.GONE);
        }

        // Use in case of turned off fingerprint through user selection
        imageCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The empty payload is only a signal; SecurityLockActivity finishes on any event
                // from this bus.
                RxBusFingerprintCancel.getInstance().send("");
            }
        });

        buttonUsePin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // SecurityLockActivity handles this by replacing this fragment with the pin
                // fragment and passing the flag on.
                mListener.onUsePinButtonPressed(mFromSetting);
            }
        });

        // Generate new encryption key
        generateKey();

        // Initialize cipher
        if (cipherInit()) {
            // Only a cipher that initialized with the key becomes the CryptoObject; when
            // cipherInit returns false, no request starts and mFingerprintHandler stays null.
            FingerprintManagerCompat.CryptoObject cryptoObject =
                    new FingerprintManagerCompat.CryptoObject(mCipher);

            mFingerprintHandler = new FingerprintHandler(
                    mContext,
                    this,
                    imageFingerPrintIcon,
                    textFingerPrintStatus
            );

            // Launch Fingerprint Dialog
            mFingerprintHandler.startAuth(fingerprintManager, cryptoObject);
        }

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The request was started with this view, so it ends with it.
        if (mFingerprintHandler != null) mFingerprintHandler.stopAuth();
    }

    @Override
    public void onAuthenticated() {
        if (mFromSetting) {
            // Save fingerprint Value
            SharedPreferences preference = PreferenceHelper.getSharedPreferences(mContext, getString(R.string.pref_name_setting));
            // Stores the negation of the current value, with false as the default, so a stored
            // false or no value becomes true; each successful scan from settings flips it.
            PreferenceHelper.setBoolean(
                    R.string.pref_key_fingerprint,
                    !PreferenceHelper.getBoolean(R.string.pref_key_fingerprint, false, mContext, preference),
                    mContext,
                    preference
            );
        }

        // The activity finishes in both modes, after any setting change.
        getActivity().finish();
    }

    @Override
    public void onAuthenticationFailed(int errorCode) {
        // Only code 7 while opened from settings acts here, sending the cancel event that
        // SecurityLockActivity finishes on; every other case returns without changes.
        if(errorCode == 7) {

            if (mFromSetting) {
                RxBusFingerprintCancel.getInstance().send("");
            }
        }
    }

    /**
     * Generate key for fingerprint reader
     */
    protected void generateKey() {
        try {
            mKeyStore = KeyStore.getInstance("AndroidKeyStore");
        } catch (Exception e) {
            Timber.e(e, e.getMessage());
        }


        KeyGenerator keyGen;
        try {
            keyGen = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES,
                    "AndroidKeyStore");
        } catch (NoSuchAlgorithmException | NoSuchProviderException e) {
            throw new RuntimeException("Failed to get KeyGenerator instance", e);
        }


        try {
            // load(null) must run before the Android keystore object is used.
            mKeyStore.load(null);
            // The key requires user authentication, so a cipher built on it works only after a
            // fingerprint match. Its CBC mode and PKCS7 padding must match the transformation
            // cipherInit requests.
            keyGen.init(new KeyGenParameterSpec.Builder(KEY_NAME,
                    KeyProperties.PURPOSE_ENCRYPT |
                            KeyProperties.PURPOSE_DECRYPT)
                    .setBlockModes(KeyProperties.BLOCK_MODE_CBC)
                    .setUserAuthenticationRequired(true)
                    .setEncryptionPaddings(
                            KeyProperties.ENCRYPTION_PADDING_PKCS7)
                    .build());

            // Runs on every view creation, so each screen generates a new key under the same
            // alias.
            keyGen.generateKey();
        } catch (NoSuchAlgorithmException |
                InvalidAlgorithmParameterException
                | CertificateException | IOException exception) {
            throw new RuntimeException(exception);
        }

    }

    /**
     * Initialize cipher
     *
     * @return false if the key has been permanently invalidated, true otherwise
     */
    public boolean cipherInit() {
        try {
            // Built from the same constants as the key spec, giving AES/CBC/PKCS7Padding.
            mCipher = Cipher.getInstance(KeyProperties.KEY_ALGORITHM_AES + "/"
                    + KeyProperties.BLOCK_MODE_CBC + "/"
                    + KeyProperties.ENCRYPTION_PADDING_PKCS7);
        } catch (NoSuchAlgorithmException |
                NoSuchPaddingException e) {
            throw new RuntimeException("Failed to get Cipher", e);
        }

        try {
            mKeyStore.load(null);
            // Reads the key that generateKey stored, and mKeyStore is also set there, so
            // generateKey must run first.
            SecretKey key = (SecretKey) mKeyStore.getKey(KEY_NAME,
                    null);
            mCipher.init(Cipher.ENCRYPT_MODE, key);
            return true;
        } catch (KeyPermanentlyInvalidatedException e) {
            return false;
        } catch (KeyStoreException | CertificateException
                | UnrecoverableKeyException | IOException
                | NoSuchAlgorithmException | InvalidKeyException e) {
            throw new RuntimeException("Failed to init Cipher", e);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // A host without the interface is only logged, which leaves mListener null.
        if (context instanceof OnUsePinButtonPressed) {
            mListener = (OnUsePinButtonPressed) context;
        } else {
            Log.e(TAG, context.toString()
                    + "Must implement OnUsePinButtonPressed");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so the fragment keeps no reference to the departing activity.
        mListener = null;

        // Leaving the screen when opened from settings sends the cancel event, so
        // SecurityLockActivity finishes too.
        if (mFromSetting) {
            RxBusFingerprintCancel.getInstance().send("");
        }
    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity and potentially other fragments contained in that
     * activity.
     */
    public interface OnUsePinButtonPressed {
        void onUsePinButtonPressed(Boolean fromSetting);
    }
}
