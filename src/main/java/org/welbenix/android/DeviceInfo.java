/*
 * The constructor fills static fields with this device's OS version, model, locale, Android ID and
 * app version, and builds a user agent from them. Until it runs, the fields hold empty strings. It
 * throws if the package manager cannot find this package, since getPackageInfo reports that with
 * an exception.
 */
package org.welbenix.android;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import java.util.Locale;

/** What the program tells the portal about this device. */
public class DeviceInfo {
    public static String userAgent = "";
    public static String deviceId = "";
    public static String appVersion = "";
    public static String macAddress = "";
    public static String osVersion = "";
    public static String model = "";
    public static String language = "";
    public static String country = "";
    /**
     * Starts as VOD HLS; nothing here changes it.
     */
    public static Constants.MEDIA_TYPE mediaType = Constants.MEDIA_TYPE.MEDIA_TYPE_VOD_HLS;

    public DeviceInfo(Context context) throws Exception {
        osVersion = Build.VERSION.RELEASE;
        model = Build.MODEL;
        language = Locale.getDefault().getLanguage();
        country = Locale.getDefault().getCountry();
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // Settings.Secure may return null; an empty id is used instead, so login still sends a
        // string.
        deviceId = id == null ? "" : id;
        // Always left empty.
        macAddress = "";
        appVersion = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        // Package name, a slash and the app version, then the OS version and model in brackets.
        userAgent = context.getPackageName() + "/" + appVersion + " (Android " + osVersion + "; " + model + ")";
    }
}
