/*
 * Builds an AlertDialog.Builder from plain arguments and hands it back for the caller to show,
 * adding the negative button and the icon only when they are supplied.
 */
package com.dravedex.smartasset.common.helper;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;

public class DialogHelper {

    private Context mContext;

    public DialogHelper(Context context) {
        mContext = context;
    }

    /**
     * cancelable is a boxed Boolean, so passing null fails when it is unboxed for setCancelable.
     */
    public AlertDialog.Builder createAlertDialog(String title, String message,
                                                 String positiveButtonName, String negativeButtonName,
                                                 Drawable icon, Boolean cancelable,
                                                 DialogInterface.OnClickListener positiveListener,
                                                 DialogInterface.OnClickListener negativeListener) {

        final AlertDialog.Builder alertDialog = new AlertDialog.Builder(mContext);

        alertDialog.setTitle(title);
        alertDialog.setMessage(message);
        alertDialog.setPositiveButton(positiveButtonName, positiveListener);
        alertDialog.setCancelable(cancelable);

        // Set negative button and listener
        if(negativeListener != null) {
            // negativeButtonName is ignored while negativeListener is null, so no negative button
            // appears without a listener.
            alertDialog.setNegativeButton(negativeButtonName, negativeListener);
        }

        // Set icon for dialog
        if(icon != null) {
            alertDialog.setIcon(icon);
        }

        // Returning the builder rather than a dialog lets callers add more settings before calling
        // show().
        return alertDialog;
    }

}
