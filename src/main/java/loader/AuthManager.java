/*
 * Signs in at the portal and keeps the account's answer in the static authInfo, which other
 * classes read for list addresses and the token. login() posts the stored credentials and hands
 * the answer to onAnswer. On code 0 it stores authInfo and sends message 11 to Spark.handler;
 * otherwise it clears the stored account and sends 99 with the code, then 10. portalUrl, getUrl
 * and signUrl build addresses from the preference, the account and its token.
 */
package loader;

import android.content.Context;
import android.net.Uri;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.rmdigital.p2ultrav8.R;
import com.tencent.mars.xlog.Log;

import org.json.JSONException;
import org.json.JSONObject;
import org.welbenix.android.Config;
import org.welbenix.android.Constants;
import org.welbenix.android.DeviceInfo;
import org.welbenix.android.Spark;
import org.welbenix.android.beans.AuthInfo;

import util.AppUtils;

/** Signs in at the portal and keeps the account's answer. */
public class AuthManager {
    public static final String TAG = "AuthManager";
    public static AuthInfo authInfo;
    public final Context context;
    /**
     * Set by ServerInfoCallback when the server's info answers with code 0.
     */
    public JSONObject serverInfo;

    /**
     * Keys into the account's urls map, looked up by lower-case name, e.g. VOD_LIST as vod_list.
     */
    public enum UrlKey { CHANNEL_LIST, PLAYLIST, VOD_LIST, BANNER }

    public AuthManager(Context context) {
        this.context = context;
    }

    /** An address on the portal, empty while no portal is set. */
    public static String portalUrl(String path) {
        // The stored preference wins over Config.portalUrl.
        String base = AppUtils.getString(Constants.KEY_PORTAL_URL, Config.portalUrl);
        // Trailing slashes are stripped so exactly one slash joins base and path; e.g. a base
        // ending in api// with path login ends in api/login.
        return base.isEmpty() ? "" : base.replaceAll("/+$", "") + "/" + path;
    }

    /** The address the account holds for key, empty before login. */
    public static String getUrl(UrlKey key) {
        // A missing account and a missing key both give an empty string, never null.
        String url = authInfo == null ? null : authInfo.urls.get(key.name().toLowerCase());
        return url == null ? "" : url;
    }

    /** The address with the account's token. */
    public static String signUrl(String url) {
        String token = authInfo == null ? "" : authInfo.token;
        // Appends token after any existing query parameters; before login the token is empty.
        return Uri.parse(url).buildUpon().appendQueryParameter("token", token).build().toString();
    }

    /** Signs in with the stored login type: 2 an auth code, 1 a user name and password. */
    public void login() {
        // The login type defaults to 0, for which neither credential pair carries a value.
        int type = AppUtils.getInt(Constants.KEY_LOGIN_TYPE, 0);
        // Tagged with this manager so OkGo can cancel the request by tag.
        OkGo.post(portalUrl("login")).tag(this)
                .params("login_type", String.valueOf(type))
                .params("auth_code", type == 2 ? AppUtils.getString(Constants.KEY_AUTH_CODE, "") : "")
                .params("username", type == 1 ? AppUtils.getString(Constants.KEY_USERNAME, "") : "")
                .params("password", type == 1 ? AppUtils.getString(Constants.KEY_PASSWORD, "") : "")
                .params("device_id", DeviceInfo.deviceId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        onAnswer(response.body());
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // A network failure shows a toast and goes to the login page through
                        // message 10.
                        Log.i(TAG, "login failed: " + response.getException());
                        Spark.showToast(R.string.login_failed);
                        Spark.handler.sendEmptyMessage(10);
                    }
                });
    }

    private void onAnswer(String body) {
        JSONObject json;
        try {
            // An unreadable body becomes an empty object, so the code below falls back to
            // USER_LOGIN_INVALID (-202) and the login counts as refused.
            json = new JSONObject(body);
        } catch (JSONException e) {
            json = new JSONObject();
        }
        int code = json.optInt("code", Constants.ErrorCode.USER_LOGIN_INVALID.code);
        if (code != 0) {
            Log.i(TAG, "login refused: " + code);
            AppUtils.remove(Constants.KEY_ACCOUNT);
            // Message 99 carries the portal's code in arg1 for MainHandler's login error; message
            // 10 then shows the login page.
            Spark.handler.obtainMessage(99, code, 0).sendToTarget();
            Spark.handler.sendEmptyMessage(10);
            return;
        }
        authInfo = AuthInfo.fromJson(json);
        // Marks the account as stored; message 11 starts MainHandler's signed-in steps.
        AppUtils.putInt(Constants.KEY_ACCOUNT, 0);
        Spark.handler.sendEmptyMessage(11);
    }
}
