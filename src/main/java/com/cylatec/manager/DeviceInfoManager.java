/*
 * Static lookups of the device codename, the manufacturer and the OS release string from Build,
 * plus the per-device ANDROID_ID read from secure settings through the activity's content
 * resolver.
 */
package com.cylatec.manager;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Build;
import android.provider.Settings;

public class DeviceInfoManager {
    public static String getDeviceName() {
        return Build.DEVICE;
    }

    public static String getDeviceBrand() {
        return Build.MANUFACTURER;
    }

    public static String getVrsion() {
        return "" + Build.VERSION.RELEASE;
    }

    @SuppressLint("HardwareIds")
    public static String getIdentifier(Activity activity) {
        return Settings.Secure.getString(
                activity.getContentResolver(),
                Settings.Secure.ANDROID_ID);
    }
}
