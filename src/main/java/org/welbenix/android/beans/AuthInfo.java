/*
 * Builds an AuthInfo from a login JSON object with the lenient opt readers, so absent keys give
 * empty strings or false rather than exceptions.
 */
package org.welbenix.android.beans;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/** The portal's login answer. */
public class AuthInfo {
    public String token;
    public boolean expired;
    public String expireDate;
    /**
     * Stays an empty map, never null, when the answer has no urls object.
     */
    public Map<String, String> urls = new HashMap<>();
    public ServiceBean service;

    public static class ServiceBean {
        public boolean enabledVoD;
        public String auth_url_sdk;
    }

    public static AuthInfo fromJson(JSONObject json) {
        AuthInfo info = new AuthInfo();
        info.token = json.optString("token");
        info.expired = json.optBoolean("expired");
        info.expireDate = json.optString("expire_date");
        JSONObject urls = json.optJSONObject("urls");
        if (urls != null) {
            for (Iterator<String> keys = urls.keys(); keys.hasNext(); ) {
                String key = keys.next();
                // Each value is copied through optString, so a number in urls is stored as its
                // text.
                info.urls.put(key, urls.optString(key));
            }
        }
        JSONObject service = json.optJSONObject("service");
        if (service != null) {
            // service stays null when the object is absent, so it must be checked before reading
            // enabledVoD or auth_url_sdk.
            info.service = new ServiceBean();
            info.service.enabledVoD = service.optBoolean("enabledVoD");
            info.service.auth_url_sdk = service.optString("auth_url_sdk");
        }
        return info;
    }
}
