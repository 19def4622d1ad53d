/*
 * Parses the portal's VOD list into VodLoader.vodChannels, keyed by title id, and refreshes the
 * VOD page. A parse error goes to onError, which logs and sends message 22 so MainHandler shows
 * the VOD failure toast.
 */
package loader;

import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.tencent.mars.xlog.Log;

import org.json.JSONArray;
import org.welbenix.android.Spark;
import org.welbenix.android.beans.ChannelBean;

import java.util.LinkedHashMap;
import java.util.Map;

/** Fills VodLoader.vodChannels and the VOD page. */
public class VodCallback extends StringCallback {
    public VodCallback(VodLoader loader) {
    }

    @Override
    public void onSuccess(Response<String> response) {
        // LinkedHashMap keeps the portal's order for the grid; a repeated id keeps its first
        // position but takes the later title.
        Map<Integer, ChannelBean> titles = new LinkedHashMap<>();
        try {
            for (ChannelBean title : ChannelBean.listFromJson(new JSONArray(response.body()))) {
                titles.put(title.id, title);
            }
        } catch (Exception e) {
            onError(new Response<String>(null, e));
            return;
        }
        // Assigned only after the whole list parses, so a failure leaves the earlier list in
        // place.
        VodLoader.vodChannels = titles;
        Spark.instance.vodFragment.refresh();
    }

    @Override
    public void onError(Response<String> response) {
        Log.i(VodLoader.TAG, "VOD list failed: " + response.getException());
        Spark.handler.sendEmptyMessage(22);
    }
}
