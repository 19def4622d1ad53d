/*
 * Downloads the EPG to the given folder and file through OkGo's FileCallback and records the saved
 * file in PlaylistLoader.epgFile. Unless Config.notifyPlaylistEarly is set, success and failure
 * both send message 30. That message reveals the main screen if it is still hidden and refreshes
 * the menu. A failed download leaves epgFile as it was.
 */
package loader;

import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.Response;
import com.tencent.mars.xlog.Log;

import org.welbenix.android.Config;
import org.welbenix.android.Spark;

import java.io.File;

/** Saves the EPG file into the cache folder; the EPG stage is done either way. */
public class PlaylistCallback extends FileCallback {
    public PlaylistCallback(PlaylistLoader loader, String dir, String fileName) {
        super(dir, fileName);
    }

    @Override
    public void onSuccess(Response<File> response) {
        PlaylistLoader.epgFile = response.body();
        Log.i(PlaylistLoader.TAG, "EPG saved: " + PlaylistLoader.epgFile);
        if (!Config.notifyPlaylistEarly) {
            Spark.handler.sendEmptyMessage(30);
        }
    }

    @Override
    public void onError(Response<File> response) {
        Log.i(PlaylistLoader.TAG, "EPG failed: " + response.getException());
        if (!Config.notifyPlaylistEarly) {
            Spark.handler.sendEmptyMessage(30);
        }
    }
}
