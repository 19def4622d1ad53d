/*
 * Reads the raw properties resource and overwrites each Config field from its key. The field's
 * current value is the default, so a missing key leaves the field unchanged. If the resource
 * cannot be read, nothing changes. Flags are read with Boolean.parseBoolean, numbers with
 * Integer.parseInt on trimmed text, and startPage with Page.valueOf.
 */
package org.welbenix.android;

import com.rmdigital.p2ultrav8.R;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/** Sets Config from the settings resource res/raw/features.properties; a missing entry keeps its default. */
public class FeatureSetup {
    public static void load() {
        Properties p = new Properties();
        // try-with-resources closes the stream even when loading fails.
        try (InputStream in = SpkApplication.getInstance().getResources().openRawResource(R.raw.features)) {
            p.load(in);
        } catch (IOException e) {
            // An IOException leaves every Config field at its default.
            return;
        }
        Config.liveEnabled = flag(p, "liveEnabled", Config.liveEnabled);
        Config.vodEnabled = flag(p, "vodEnabled", Config.vodEnabled);
        Config.historyEnabled = flag(p, "historyEnabled", Config.historyEnabled);
        Config.settingEnabled = flag(p, "settingEnabled", Config.settingEnabled);
        Config.homeEnabled = flag(p, "homeEnabled", Config.homeEnabled);
        Config.epgEnabled = flag(p, "epgEnabled", Config.epgEnabled);
        Config.notifyPlaylistEarly = flag(p, "notifyPlaylistEarly", Config.notifyPlaylistEarly);
        // The text must match a Page constant's name exactly, e.g. VOD; any other text makes
        // valueOf throw IllegalArgumentException.
        Config.startPage = Constants.Page.valueOf(p.getProperty("startPage", Config.startPage.name()));
        Config.defaultPlayerType = number(p, "defaultPlayerType", Config.defaultPlayerType);
        Config.channelReloadInterval = number(p, "channelReloadInterval", Config.channelReloadInterval);
        Config.epgReloadInterval = number(p, "epgReloadInterval", Config.epgReloadInterval);
        Config.seekNoticeSeconds = number(p, "seekNoticeSeconds", Config.seekNoticeSeconds);
        Config.platform = p.getProperty("platform", Config.platform);
        // The preference Constants.KEY_PORTAL_URL still takes precedence in AuthManager.portalUrl.
        Config.portalUrl = p.getProperty("portalUrl", Config.portalUrl);
    }

    private static boolean flag(Properties p, String key, boolean value) {
        // Any value other than true, ignoring case, reads as false; e.g. yes or 1 both give false.
        return Boolean.parseBoolean(p.getProperty(key, String.valueOf(value)));
    }

    private static int number(Properties p, String key, int value) {
        // Surrounding spaces are trimmed; non-numeric text throws NumberFormatException.
        return Integer.parseInt(p.getProperty(key, String.valueOf(value)).trim());
    }
}
