/*
 * Parses the portal's banner answer, a JSON array of objects that each have an image address. All
 * images go to the home page, and the first is shown in BannerLoader's popup. Any parse error goes
 * through onError, which logs and sends message 651 so the handler logs that there is no banner.
 */
package loader;

import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.tencent.mars.xlog.Log;

import org.json.JSONArray;
import org.welbenix.android.Spark;

import java.util.ArrayList;
import java.util.List;

/** The portal's banner: its images go to the home page, the first into the banner popup. */
public class BannerCallback extends StringCallback {
    private final BannerLoader loader;
    private final Spark spark;

    public BannerCallback(BannerLoader loader, Spark spark) {
        this.loader = loader;
        this.spark = spark;
    }

    @Override
    public void onSuccess(Response<String> response) {
        List<String> images = new ArrayList<>();
        try {
            JSONArray array = new JSONArray(response.body());
            for (int i = 0; i < array.length(); i++) {
                // A missing image key throws and drops the whole list, not just that entry.
                images.add(array.getJSONObject(i).getString("image"));
            }
        } catch (Exception e) {
            onError(new Response<String>(null, e));
            return;
        }
        // The home page gets the list even when it is empty.
        spark.homeFragment.setImages(images);
        // No popup while the activity is finishing, and none for an empty list, where get(0) would
        // fail.
        if (!images.isEmpty() && !spark.isFinishing()) {
            loader.show(images.get(0));
        }
    }

    @Override
    public void onError(Response<String> response) {
        Log.i(BannerLoader.TAG, "banner failed: " + response.getException());
        Spark.handler.sendEmptyMessage(651);
    }
}
