/*
 * Static helpers over one private SharedPreferences file named after the package, plus time and
 * rate formatting, a show-once guide flag and the exit confirmation dialog. Each read or write
 * reopens the file through the application instance, so none of them work before
 * SpkApplication.onCreate has set it. Writes use apply, which updates memory at once and saves in
 * the background.
 */
package util;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;

import com.rmdigital.p2ultrav8.R;

import dialog.AppDialog;

import org.welbenix.android.Spark;
import org.welbenix.android.SpkApplication;

import java.util.Locale;

public class AppUtils {
    private static final String KEY_GUIDE_SHOWN = "guide_shown";

    private static SharedPreferences prefs() {
        Context context = SpkApplication.getInstance();
        // packageName_preferences is the same file PreferenceManager.getDefaultSharedPreferences
        // uses, so settings screens built on that see these values.
        return context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }

    /**
     * The default fills in a missing key, so the boxed result is never null.
     */
    public static Integer getInt(String key, int defaultValue) {
        return prefs().getInt(key, defaultValue);
    }

    public static String getString(String key, String defaultValue) {
        return prefs().getString(key, defaultValue);
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        return prefs().getBoolean(key, defaultValue);
    }

    public static void putInt(String key, int value) {
        prefs().edit().putInt(key, value).apply();
    }

    public static void putString(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    public static void remove(String key) {
        prefs().edit().remove(key).apply();
    }

    /** 75 gives 01:15, 3675 gives 1:01:15. */
    public static String formatTime(int seconds) {
        // For 59 seconds h and m are 0, giving 00:59; the hour field appears only from 3600 up,
        // where 3600 gives 1:00:00.
        int h = seconds / 3600;
        int m = seconds / 60 % 60;
        int s = seconds % 60;
        return h > 0 ? String.format(Locale.US, "%d:%02d:%02d", h, m, s) : String.format(Locale.US, "%02d:%02d", m, s);
    }

    /** A rate in bytes a second, as KB/s or MB/s. */
    public static String formatRate(long bytesPerSecond) {
        // Below 1 MiB the KB figure is truncated, so 1536 B/s shows 1 KB/s; from 1048576 up it
        // switches to MB with one decimal, so 1572864 shows 1.5 MB/s.
        if (bytesPerSecond < 1024L * 1024L) {
            return String.format(Locale.US, "%d KB/s", bytesPerSecond / 1024L);
        }
        return String.format(Locale.US, "%.1f MB/s", bytesPerSecond / 1048576.0);
    }

    /** The guide shows once: true the first time it is asked for. */
    public static boolean needsGuide(Context context) {
        // Reads the flag and then sets it, so every later call, also after a restart, returns
        // false.
        if (prefs().getBoolean(KEY_GUIDE_SHOWN, false)) {
            return false;
        }
        prefs().edit().putBoolean(KEY_GUIDE_SHOWN, true).apply();
        return true;
    }

    /** Asks before leaving: yes releases the player (which closes the program), no stays. */
    public static void confirmExit(final Spark spark) {
        AppDialog.Builder builder = new AppDialog.Builder(spark);
        builder.setTitle(R.string.Exit);
        builder.message = spark.getString(R.string.exit_confirm);
        builder.icon = R.mipmap.info_l;
        builder.positiveText = spark.getString(R.string.Exit);
        builder.positiveListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                spark.releasePlayer();
            }
        };
        builder.negativeText = spark.getString(R.string.cancel);
        builder.negativeListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        };
        builder.create().show();
        // Default focus on cancel means pressing the confirm key straight away keeps the app open.
        builder.negativeButton.requestFocus();
    }
}
