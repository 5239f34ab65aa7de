/*
 * Shows a dialog built from the dialog_fragment_safetynet layout, with a title from a string
 * resource, that closes when the user touches outside it.
 */
package com.dravedex.smartasset.ui.login;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dravedex.smartasset.R;

public class SafetyNetDialogFragment extends DialogFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.dialog_fragment_safetynet, container, false);
        getDialog().setTitle(R.string.dialog_title_safetynet);
        getDialog().setCanceledOnTouchOutside(true);
        return view;
    }
}
