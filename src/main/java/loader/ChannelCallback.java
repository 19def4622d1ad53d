/*
 * Parses the portal's live channel list into ChannelLoader.channels, refreshes the menu page and
 * starts the EPG download through Spark.loadPlaylist. A parse error goes to onError, which logs
 * and sends message 21 so MainHandler shows the channel-list failure toast.
 */
package loader;

import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.tencent.mars.xlog.Log;

import org.json.JSONArray;
import org.welbenix.android.Spark;
import org.welbenix.android.beans.ChannelBean;

/** Fills ChannelLoader.channels, then goes on to the EPG stage. */
public class ChannelCallback extends StringCallback {
    public ChannelCallback(ChannelLoader loader) {
    }

    @Override
    public void onSuccess(Response<String> response) {
        try {
            ChannelLoader.channels = ChannelBean.listFromJson(new JSONArray(response.body()));
        } catch (Exception e) {
            onError(new Response<String>(null, e));
            return;
        }
        Log.i(ChannelLoader.TAG, "channels: " + ChannelLoader.channels.size());
        // Turns on digit input now that channels exist for MainHandler's number lookup.
        Spark.digitInputMode = true;
        Spark.instance.menuFragment.refresh();
        // The EPG stage starts only after the channels are in place.
        Spark.loadPlaylist(Spark.instance);
    }

    @Override
    public void onError(Response<String> response) {
        Log.i(ChannelLoader.TAG, "channel list failed: " + response.getException());
        Spark.handler.sendEmptyMessage(21);
    }
}
