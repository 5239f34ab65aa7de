/*
 * A dialog with no title bar that shows the privacy_policy_text string and closes from its button
 * or from a touch outside it.
 */
package com.dravedex.smartasset.ui.about;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.dravedex.smartasset.R;

/**
 * Shows the privacy policy: what the app keeps on the device and what it sends to the server.
 */
public class PrivacyPolicyDialogFragment extends DialogFragment {

    public static final String TAG = PrivacyPolicyDialogFragment.class.getSimpleName();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_fragment_privacy_policy, container, false);

        TextView textPolicy = (TextView) view.findViewById(R.id.text_privacy_policy);
        Button buttonDismiss = (Button) view.findViewById(R.id.button_privacy_policy_dismiss);

        // The text comes from resources, so changing the policy wording means editing the string
        // resource, not this class.
        textPolicy.setText(getString(R.string.privacy_policy_text));
        buttonDismiss.setOnClickListener(v -> dismiss());

        // Requested here, before the dialog's content is set, because the window no longer accepts
        // features once content exists.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().setCanceledOnTouchOutside(true);

        return view;
    }
}
