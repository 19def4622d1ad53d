package org.welbenix.android;

import java.util.HashMap;

public class Constants {
    /** The pages; PageSelectListener switches on the ordinal. */
    public enum Page { MENU, VOD, HISTORY, USER, APPS, SETTING, HOME }

    /** c live, d catch-up playback, e video on demand, f other. */
    public enum PlayType { c, d, e, f }

    /** c group list, d channel list, e EPG list, f VOD grid, g VOD category, h history. */
    public enum RS_PAGE { c, d, e, f, g, h }

    public enum MEDIA_TYPE { MEDIA_TYPE_LIVE_HLS, MEDIA_TYPE_VOD_HLS }

    public enum ErrorCode {
        /**
         * Error codes as the portal sends them; a login answer without a code counts as
         * USER_LOGIN_INVALID.
         */
        CHANNEL_OFFLINE(-101), USER_NO_LOGIN(-201), USER_LOGIN_INVALID(-202), USER_REPEATED_LOGON(-203);

        public final int code;

        ErrorCode(int code) {
            this.code = code;
        }
    }

    /**
     * Preference keys; AppUtils stores the values under them.
     */
    public static final String KEY_LOGIN_TYPE = "login_type";
    public static final String KEY_AUTH_CODE = "auth_code";
    public static final String KEY_USERNAME = "username";
    public static final String KEY_PASSWORD = "password";
    public static final String KEY_ACCOUNT = "account";
    public static final String KEY_SUBTITLE_LANGUAGE = "subtitle_language";
    public static final String KEY_AUDIO_LANGUAGE = "audio_language";
    public static final String KEY_PORTAL_URL = "portal_url";

    /**
     * Pager index to page; TabFocusListener scans it for this page's indices.
     */
    public static HashMap<Integer, Page> pageMap = new HashMap<>();
    /**
     * -1 until set; message 10 moves the pager to userPageIndex.
     */
    public static int vodPageIndex = -1;
    public static int historyPageIndex = -1;
    public static int userPageIndex = -1;
    public static int settingPageIndex = -1;
    public static int homePageIndex = -1;
}
