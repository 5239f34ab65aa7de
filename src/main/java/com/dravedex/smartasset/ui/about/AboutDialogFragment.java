/*
 * A dialog with no title bar that fills its layout with the app name and a version line built from
 * the build's version name; its button or a touch outside closes it.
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

import com.dravedex.smartasset.BuildConfig;
import com.dravedex.smartasset.R;

/**
 * Shows the app's name and the version it was built as.
 */
public class AboutDialogFragment extends DialogFragment {

    public static final String TAG = AboutDialogFragment.class.getSimpleName();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_fragment_about, container, false);

        TextView textAppName = (TextView) view.findViewById(R.id.text_about_app_name);
        TextView textVersion = (TextView) view.findViewById(R.id.text_about_version);
        Button buttonDismiss = (Button) view.findViewById(R.id.button_about_dismiss);

        textAppName.setText(getString(R.string.app_name));
        // ui_about_version is a format string; VERSION_NAME from the generated BuildConfig is
        // filled in as its argument.
        textVersion.setText(getString(R.string.ui_about_version, BuildConfig.VERSION_NAME));
        buttonDismiss.setOnClickListener(v -> dismiss());

        // This runs in onCreateView, before the dialog's content is attached, which is when a
        // window feature can still be requested.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A touch outside cancels the dialog, which closes it the same way as the dismiss button.
        getDialog().setCanceledOnTouchOutside(true);

        return view;
    }
}
