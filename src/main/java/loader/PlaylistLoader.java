package loader;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/** The EPG file that start-up saved: each channel's programmes by channel id. */
public class PlaylistLoader {
    public static final String TAG = "PlaylistLoader";
    public static File epgFile;

    /** The channel's programmes (time, title, address), none without an EPG file. */
    public static List<JSONObject> programmes(int channelId) {
        List<JSONObject> list = new ArrayList<>();
        try {
            // Reads the whole file on every call. A null epgFile, a missing file or bad JSON all
            // give an empty list.
            String text = new String(Files.readAllBytes(epgFile.toPath()), StandardCharsets.UTF_8);
            // The file is one JSON object keyed by the channel id as text, e.g. 42 under "42".
            JSONArray array = new JSONObject(text).optJSONArray(String.valueOf(channelId));
            for (int i = 0; array != null && i < array.length(); i++) {
                list.add(array.getJSONObject(i));
            }
        } catch (Exception e) {
            // Entries added before a failure are dropped, so the result is all or nothing.
            list.clear();
        }
        return list;
    }
}
