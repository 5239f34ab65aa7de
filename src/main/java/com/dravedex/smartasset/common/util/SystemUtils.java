/*
 * Gathers device, network and SIM facts for the app, together with random UUIDs, soft-keyboard
 * control and process shutdown. Each lookup fetches its system service from the given Context and
 * passes nullable results through emptyIfNull, so callers get strings rather than null. Where a
 * read needs a permission the app may lack, the SecurityException is caught and also turned into
 * an empty string. The keyboard methods share getInputMethodManager and act on the window of the
 * focused view.
 */
package com.dravedex.smartasset.common.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Environment;
import android.os.Process;
import android.os.StatFs;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.Locale;
import java.util.UUID;

/**
 * Facts about the device and its network, unique ids, and the soft keyboard. A fact the device
 * does not give (or does not let the app read) is returned as an empty string.
 */
public class SystemUtils {

    public static String getUUID() {
        // A new random UUID on every call, so it does not identify the device from one call to the
        // next.
        return UUID.randomUUID().toString();
    }

    public static int getSDKVersion() {
        return Build.VERSION.SDK_INT;
    }

    public static boolean isConnectedInternet(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing service and no active network both count as offline; isConnected also rules
        // out a network that is still connecting.
        NetworkInfo network = manager == null ? null : manager.getActiveNetworkInfo();
        return network != null && network.isConnected();
    }

    // ---- keyboard ----

    public static void hideSoftKeyboard(Activity activity) {
        // hideSoftInputFromWindow needs a window token, so nothing is done when no view has focus.
        View view = activity == null ? null : activity.getCurrentFocus();
        if (view != null)
            getInputMethodManager(activity).hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void hideSoftKeyboardForced(Activity activity) {
        if (activity == null)
            return;
        View view = activity.getCurrentFocus();
        if (view == null)
            view = activity.getWindow().getDecorView();
        getInputMethodManager(activity).hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    public static void showSoftKeyboard(Activity activity) {
        View view = activity == null ? null : activity.getCurrentFocus();
        // SHOW_IMPLICIT is a request the input method may ignore, and it needs a focused view to
        // attach to.
        if (view != null)
            getInputMethodManager(activity).showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    public static void showSoftKeyboardForced(Activity activity) {
        // toggleSoftInput needs no focused view, but because it toggles, calling it while the
        // keyboard is up may hide it.
        if (activity != null)
            getInputMethodManager(activity).toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
    }

    private static InputMethodManager getInputMethodManager(Activity activity) {
        return (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    /**
     * Closes every activity of the task and ends the process.
     */
    public static void shutdownApplication(Activity activity) {
        activity.finishAffinity();
        // finishAffinity closes this activity and those below it with the same affinity; killing
        // the process right after ends the app without waiting for their normal teardown.
        Process.killProcess(Process.myPid());
    }

    // ---- device ----

    /**
     * The IMEI where the app may read it, else the device's Android id.
     */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getDeviceIMEI(Context context) {
        String id = null;
        try {
            TelephonyManager telephony = getTelephonyManager(context);
            if (telephony != null)
                id = telephony.getDeviceId();
        } catch (SecurityException e) {
            // Reading the IMEI without the phone-state permission throws, and the catch sends the
            // method on to the fallback instead of failing.
            id = null;
        }
        // The Android id covers devices without telephony and those where the IMEI is null or
        // empty. If it is also null, the result is an empty string.
        if (id == null || id.isEmpty())
            id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getDevicePhoneNumber(Context context) {
        try {
            TelephonyManager telephony = getTelephonyManager(context);
            // A null number, for example when the SIM does not store one, comes out as an empty
            // string.
            return telephony == null ? "" : emptyIfNull(telephony.getLine1Number());
        } catch (SecurityException e) {
            return "";
        }
    }

    public static String getDeviceSimCountry(Context context) {
        TelephonyManager telephony = getTelephonyManager(context);
        return telephony == null ? "" : emptyIfNull(telephony.getSimCountryIso());
    }

    public static String getDeviceSimProvider(Context context) {
        TelephonyManager telephony = getTelephonyManager(context);
        return telephony == null ? "" : emptyIfNull(telephony.getSimOperatorName());
    }

    private static TelephonyManager getTelephonyManager(Context context) {
        return (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    }

    public static String getDeviceLanguage() {
        return Locale.getDefault().toString();
    }

    public static String getNetworkType(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager == null ? null : manager.getActiveNetworkInfo();
        return network == null ? "" : emptyIfNull(network.getTypeName());
    }

    /**
     * The first IPv4 address of the device that is not a loopback address.
     */
    public static String getNetworkAddress(Context context) {
        try {
            // Collections.list turns each Enumeration into a list for the loop. A null from
            // getNetworkInterfaces throws here and lands in the catch, which gives an empty
            // string.
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(networkInterface.getInetAddresses())) {
                    // A 4-byte raw address is IPv4; IPv6 addresses have 16 bytes, so they are
                    // skipped.
                    if (!address.isLoopbackAddress() && address.getAddress().length == 4)
                        return address.getHostAddress();
                }
            }
        } catch (Exception e) {
            return "";
        }
        return "";
    }

    public static String getDeviceName() {
        return emptyIfNull(Build.MODEL);
    }

    public static String getDeviceBrand() {
        return emptyIfNull(Build.BRAND);
    }

    public static String getDeviceManufacturer() {
        return emptyIfNull(Build.MANUFACTURER);
    }

    @SuppressLint("HardwareIds")
    public static String getWLANMACAddress(Context context) {
        WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (wifi == null || wifi.getConnectionInfo() == null)
            return "";
        return emptyIfNull(wifi.getConnectionInfo().getMacAddress());
    }

    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getBluetoothMACAddress(Context context) {
        try {
            BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
            // getDefaultAdapter returns null on a device without Bluetooth.
            return adapter == null ? "" : emptyIfNull(adapter.getAddress());
        } catch (SecurityException e) {
            return "";
        }
    }

    public static String getAndroidOSVersion() {
        return emptyIfNull(Build.VERSION.RELEASE);
    }

    public static String getProcessorInfo() {
        // SUPPORTED_ABIS is in order of preference, so the first entry is the primary ABI, for
        // example "arm64-v8a".
        return Build.SUPPORTED_ABIS.length > 0 ? Build.SUPPORTED_ABIS[0] : "";
    }

    /**
     * "Tablet" for a large or extra-large screen, else "Phone".
     */
    public static String getDeviceType(Context context) {
        // The mask keeps only the size bits of screenLayout. The sizes rise from small through
        // normal and large to xlarge, so comparing with LARGE as a floor covers both large and
        // extra-large.
        int size = context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        return size >= Configuration.SCREENLAYOUT_SIZE_LARGE ? "Tablet" : "Phone";
    }

    /**
     * Total memory as the kernel gives it in /proc/meminfo (for example "3875844 kB").
     */
    public static String getTotalRAMSize() {
        try (BufferedReader reader = new BufferedReader(new FileReader("/proc/meminfo"))) {
            String line;
            while ((line = reader.readLine()) != null) {
                // Stops at the first MemTotal line and returns the rest of it trimmed, unit
                // included. If no such line exists, the result is an empty string.
                if (line.startsWith("MemTotal:"))
                    return line.substring("MemTotal:".length()).trim();
            }
        } catch (IOException e) {
            return "";
        }
        return "";
    }

    /**
     * Total internal storage in bytes, as text.
     */
    public static String getTotalInternalStorageSize(Context context) {
        StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
        // Block count times block size gives the size of the data partition. Multiplying as long
        // avoids int overflow: 15,000,000 blocks of 4096 bytes is 61,440,000,000 bytes.
        return String.valueOf(stat.getBlockCountLong() * stat.getBlockSizeLong());
    }

    private static String emptyIfNull(String value) {
        // The single place where a null becomes the empty string that every getter here returns.
        return value == null ? "" : value;
    }
}
