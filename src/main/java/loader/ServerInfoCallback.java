/*
 * Handles the portal's server info. A non-zero code goes to MainHandler as message 99 for the
 * login-error display. A zero code stores the JSON in AuthManager.serverInfo, loads its logo and
 * refreshes the account page. Unparsable bodies and network errors are only logged.
 */
package loader;

import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.tencent.mars.xlog.Log;

import org.json.JSONObject;
import org.welbenix.android.Spark;

/** The server's info: its error code reaches the user, else its logo shows and the account page learns it. */
public class ServerInfoCallback extends StringCallback {
    private final AuthManager manager;
    private final Spark spark;

    public ServerInfoCallback(AuthManager manager, Spark spark) {
        this.manager = manager;
        this.spark = spark;
    }

    @Override
    public void onSuccess(Response<String> response) {
        JSONObject json;
        try {
            json = new JSONObject(response.body());
        } catch (Exception e) {
            onError(new Response<String>(null, e));
            return;
        }
        // A missing code reads as 0 and counts as success.
        int code = json.optInt("code");
        if (code != 0) {
            Spark.handler.obtainMessage(99, code, 0).sendToTarget();
            // A refused answer leaves the previous serverInfo in place.
            return;
        }
        manager.serverInfo = json;
        // optString gives an empty string when the logo key is missing.
        Spark.loadLogo(spark, json.optString("logo"));
        spark.userFragment.showAccount();
    }

    @Override
    public void onError(Response<String> response) {
        Log.i(AuthManager.TAG, "server info failed: " + response.getException());
    }
}
