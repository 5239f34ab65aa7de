/*
 * Reports whether the device looks rooted from two signs, checked in order: a build tagged with
 * test keys, then any file from a fixed list of su binary and Superuser paths. The first hit
 * returns true without checking the rest.
 */
package com.dravedex.smartasset.common.util;

import android.os.Build;

import java.io.File;

public class RootUtils {

    private static final String[] SU_PATHS = {
            "/system/app/Superuser.apk", "/sbin/su", "/system/bin/su", "/system/xbin/su",
            "/data/local/xbin/su", "/data/local/bin/su", "/system/sd/xbin/su",
            "/system/bin/failsafe/su", "/data/local/su", "/su/bin/su"};

    /**
     * A device counts as rooted when its build is signed with test keys or an su binary is present.
     */
    public static Boolean isDeviceRooted() {
        String tags = Build.TAGS;
        if (tags != null && tags.contains("test-keys"))
            return true;

        for (String path : SU_PATHS) {
            if (new File(path).exists())
                return true;
        }
        // The return type is a boxed Boolean, but the value is never null.
        return false;
    }
}
