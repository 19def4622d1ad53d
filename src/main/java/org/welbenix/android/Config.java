package org.welbenix.android;

/** Feature flags and timings; FeatureSetup.load() sets them from the app's settings resource. */
public class Config {
    public static boolean liveEnabled = true;
    public static boolean vodEnabled = true;
    public static boolean historyEnabled = true;
    public static boolean settingEnabled = true;
    public static boolean homeEnabled = true;
    public static boolean epgEnabled = true;
    /**
     * When true, PlaylistCallback sends no message 30 itself.
     */
    public static boolean notifyPlaylistEarly = false;
    /**
     * The properties must name a Page constant here, since FeatureSetup reads it with valueOf.
     */
    public static Constants.Page startPage = Constants.Page.MENU;
    public static int defaultPlayerType = 1;
    public static int channelReloadInterval = 0;
    public static int epgReloadInterval = 3600000;
    public static int seekNoticeSeconds = 5;
    public static String platform = "android";
    /** The portal's address; the preference Constants.KEY_PORTAL_URL overrides it. */
    public static String portalUrl = "";
}
