/*
 * Wraps runtime permission checks and requests for one activity. isPermissionGranted checks a
 * single permission. askForPermission shows a rationale dialog first when the system says one is
 * due and only requests the permission after the user confirms. askForPermissions requests several
 * permissions at once. Results arrive in the activity's onRequestPermissionsResult under the given
 * request code.
 */
package com.dravedex.smartasset.common.helper;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import com.dravedex.smartasset.R;

public class PermissionHelper {

    private Activity mActivity;

    public PermissionHelper(Activity activity) {
        mActivity = activity;
    }

    public boolean isPermissionGranted(String permissionType) {
        return ContextCompat.checkSelfPermission(mActivity, permissionType) == PackageManager.PERMISSION_GRANTED;
    }

    public void askForPermission(final String permissionType, String rationale, final int PERMISSION_REQUEST_CODE) {
        // This is true after the user has denied the permission without choosing not to be asked
        // again. On a first request it is false, so the system prompt appears directly.
        if(ActivityCompat.shouldShowRequestPermissionRationale(mActivity, permissionType)) {
            // The dialog is built non-cancelable, so the user has to pick confirm or cancel.
            DialogInterface.OnClickListener positiveListener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int _id) {
                    ActivityCompat.requestPermissions(mActivity,
                            new String[]{permissionType}, PERMISSION_REQUEST_CODE);
                }
            };

            DialogInterface.OnClickListener negativeListener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int _id) {
                    // Cancel only closes the dialog; no request is made, so no result callback
                    // arrives.
                    dialog.dismiss();
                }
            };

            // Display dialog to ask user giving permission
            createAlertDialog(mActivity.getString(R.string.dialog_title_permission), rationale,
                            mActivity.getString(R.string.dialog_confirm), mActivity.getString(R.string.all_cancel),
                            null, false, positiveListener, negativeListener).show();
        } else {
            ActivityCompat.requestPermissions(mActivity, new String[]{permissionType}, PERMISSION_REQUEST_CODE);
        }
    }

    public void askForPermissions(String[] permissionTypes, int REQUEST_CODE) {
        // Below Android 6.0 permissions are granted at install time, so nothing is requested and
        // no callback is delivered.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            ActivityCompat.requestPermissions(mActivity, permissionTypes , REQUEST_CODE);
        }
    }

    /**
     * Works like DialogHelper.createAlertDialog but builds on this helper's activity.
     */
    private AlertDialog.Builder createAlertDialog(String title, String message,
                                                  String positiveButtonName, String negativeButtonName,
                                                  Drawable icon, Boolean cancelable,
                                                  DialogInterface.OnClickListener positiveListener,
                                                  DialogInterface.OnClickListener negativeListener) {

        final AlertDialog.Builder alertDialog = new AlertDialog.Builder(mActivity);

        alertDialog.setTitle(title);
        alertDialog.setMessage(message);
        alertDialog.setPositiveButton(positiveButtonName, positiveListener);
        alertDialog.setCancelable(cancelable);

        // Set negative button and listener
        if(negativeListener != null) {
            alertDialog.setNegativeButton(negativeButtonName, negativeListener);
        }

        // Set icon for dialog
        if(icon != null) {
            alertDialog.setIcon(icon);
        }

        return alertDialog;
    }
}
