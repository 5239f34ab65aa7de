/*
 * Shows a non-cancelable dialog for editing the web service URL, HTTP port, HTTPS port and HTTPS
 * switch kept in the user preference store. onCreateView inflates the view and creates the
 * CompositeDisposable that every Rx subscription here is added to. onActivityCreated then wires
 * the buttons and fills the fields, so both steps rely on onCreateView having run first. Confirm
 * runs validateAndUpdateChanges, which saves through saveChanges and dismisses only when every
 * field passes; Cancel dismisses without saving. onDetach disposes the subscriptions.
 */
package com.dravedex.smartasset.ui.network;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.GridLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Toast;

import com.jakewharton.rxbinding2.view.RxView;
import com.jakewharton.rxbinding2.widget.RxCompoundButton;
import com.dravedex.smartasset.R;
import com.dravedex.smartasset.common.helper.PreferenceHelper;

import io.reactivex.disposables.CompositeDisposable;

import java.net.URL;

public class WebServiceDialogFragment extends DialogFragment {

    public static final String TAG = WebServiceDialogFragment.class.getSimpleName();

    /**
     * Root view from onCreateView; every later lookup of the fields and buttons goes through it,
     * so it must be set before onActivityCreated runs.
     */
    private View mView;

    /**
     * Holds the click and checkbox subscriptions so onDetach can end them together; a new one is
     * made on each view creation because a disposed composite disposes anything added to it later.
     */
    private CompositeDisposable mDisposable;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.dialog_fragment_web_service, container, false);

        mDisposable = new CompositeDisposable();

        getDialog().setTitle(R.string.dialog_title_web_service);

        return mView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // With cancel off, back presses and outside touches do not close the dialog, so the two
        // buttons are the only ways out.
        getDialog().setCancelable(false);

        setupButtonClick();
        // The checkbox subscription made here goes into mDisposable, which onCreateView has
        // already created.
        loadExistingValues();
    }

    @Override
    public void onDetach() {
        super.onDetach();

        if (!mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
    }

    private void setupButtonClick() {
        Button btnConfirm = (Button) mView.findViewById(R.id.button_confirm_web_service);
        Button btnCancel = (Button) mView.findViewById(R.id.button_cancel_web_service);

        mDisposable.add(RxView.clicks(btnConfirm)
                .subscribe(click -> validateAndUpdateChanges()));

        mDisposable.add(RxView.clicks(btnCancel)
                .subscribe(click -> dismiss()));
    }

    /**
     * Load existing Web Service configurations
     */
    private void loadExistingValues() {
        // Reads the same named store and keys that saveChanges writes, so a saved value shows up
        // the next time the dialog opens.
        SharedPreferences sharedPreferences = PreferenceHelper.getSharedPreferences(
                getContext(),
                getString(R.string.pref_name_user)
        );

        // The second argument of each read is the value used when nothing is stored yet; HTTPS
        // falls back to enabled.
        String webServiceUrl = PreferenceHelper.getString(
                R.string.pref_key_web_service_url,
                getString(R.string.web_service_default_url),
                getContext(),
                sharedPreferences
        );
        String httpPort = PreferenceHelper.getString(
                R.string.pref_key_web_service_http_port,
                getString(R.string.web_service_default_http_port),
                getContext(),
                sharedPreferences
        );
        String httpsPort = PreferenceHelper.getString(
                R.string.pref_key_web_service_https_port,
                getString(R.string.web_service_default_https_port),
                getContext(),
                sharedPreferences
        );
        boolean httpsEnabled = PreferenceHelper.getBoolean(
                R.string.pref_key_web_service_https_enabled,
                true,
                getContext(),
                sharedPreferences
        );

        EditText txtUrl = (EditText) mView.findViewById(R.id.edit_web_service_url);
        EditText txtHttpPort = (EditText) mView.findViewById(R.id.edit_web_service_http_port);
        EditText txtHttpsPort = (EditText) mView.findViewById(R.id.edit_web_service_https_port);
        CheckBox checkHttps = (CheckBox) mView.findViewById(R.id.check_https);

        // Subscribed before setChecked below because checkedChanges emits the current state on
        // subscribe and then each change, so the HTTPS port field ends up matching the stored
        // flag; for example, a stored false disables it.
        mDisposable.add(RxCompoundButton
                .checkedChanges(checkHttps)
                .subscribe(isChecked -> {
                    GridLayout gridLayout = (GridLayout) mView.findViewById(R.id.layout_transfer_selection);

                    if (isChecked) {
                        txtHttpsPort.setEnabled(true);
                    }
                    else {
                        txtHttpsPort.setEnabled(false);
                    }
                }));

        txtUrl.setText(webServiceUrl);
        txtHttpPort.setText(httpPort);
        txtHttpsPort.setText(httpsPort);
        checkHttps.setChecked(httpsEnabled);
    }

    /**
     * Validate the user input and save changes if valid
     */
    private void validateAndUpdateChanges() {
        EditText txtUrl = (EditText) mView.findViewById(R.id.edit_web_service_url);
        EditText txtHttpPort = (EditText) mView.findViewById(R.id.edit_web_service_http_port);
        EditText txtHttpsPort = (EditText) mView.findViewById(R.id.edit_web_service_https_port);
        CheckBox checkHttps = (CheckBox) mView.findViewById(R.id.check_https);

        String webServiceUrl = txtUrl.getText().toString();
        String httpPort = txtHttpPort.getText().toString();
        String httpsPort = txtHttpsPort.getText().toString();

        // Failures are collected instead of returning early, so one press marks every bad field at
        // once; for example, an empty URL and an empty HTTP port both get error text.
        boolean isError = false;

        if(webServiceUrl.length() == 0) {
            isError = true;
            txtUrl.setError(getString(R.string.error_web_service_url_invalid));
        } else {
            // new URL rejects text with no known protocol, such as a bare host name, and toURI
            // rejects characters a URI forbids, such as a space in the host; either failure marks
            // the field.
            try {
                URL url = new URL(webServiceUrl);
                url.toURI();
            } catch (Exception e) {
                isError = true;
                txtUrl.setError(getString(R.string.error_web_service_url_invalid));
            }
        }

        // Ports are only checked for being empty, so any non-empty text, numeric or not, passes
        // and is saved as a string.
        if(httpPort.length() == 0) {
            isError = true;
            txtHttpPort.setError(getString(R.string.error_web_service_port_invalid));
        }

        // The HTTPS port is required even when the HTTPS box is unchecked, because this check does
        // not read the box.
        if(httpsPort.length() == 0) {
            isError = true;
            txtHttpsPort.setError(getString(R.string.error_web_service_port_invalid));
        }

        // Saving comes before dismissing and the toast after both, while any failed check skips
        // all three and leaves the dialog open with its error marks.
        if (!isError) {
            saveChanges(webServiceUrl, httpPort, httpsPort, checkHttps.isChecked());
            dismiss();

            Toast.makeText(
                    getContext(),
                    R.string.message_web_service_save_success,
                    Toast.LENGTH_SHORT
            ).show();
        }
    }

    /**
     * Save user changes to shared preference
     *
     * @param webServiceUrl Web service URL
     * @param httpPort Web service HTTP port
     * @param httpsPort Web service HTTPs port
     * @param httpsEnabled Whether HTTPs is enabled
     */
    private void saveChanges(String webServiceUrl, String httpPort, String httpsPort, boolean httpsEnabled) {
        // Writes the four values under the same store name and keys that loadExistingValues reads,
        // with the ports stored as strings exactly as typed.
        SharedPreferences sharedPreferences = PreferenceHelper.getSharedPreferences(
                getContext(),
                getString(R.string.pref_name_user)
        );

        PreferenceHelper.setString(
                R.string.pref_key_web_service_url,
                webServiceUrl,
                getContext(),
                sharedPreferences
        );
        PreferenceHelper.setString(
                R.string.pref_key_web_service_http_port,
                httpPort,
                getContext(),
                sharedPreferences
        );
        PreferenceHelper.setString(
                R.string.pref_key_web_service_https_port,
                httpsPort,
                getContext(),
                sharedPreferences
        );
        PreferenceHelper.setBoolean(
                R.string.pref_key_web_service_https_enabled,
                httpsEnabled,
                getContext(),
                sharedPreferences
        );

    }
}
