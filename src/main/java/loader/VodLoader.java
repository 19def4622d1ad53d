package loader;

import org.welbenix.android.beans.ChannelBean;

import java.util.Map;

/** The VOD titles the portal lists, by title id. */
public class VodLoader {
    public static final String TAG = "VodLoader";
    /**
     * Null until the first list arrives; VodFragment.refresh shows nothing before then.
     */
    public static Map<Integer, ChannelBean> vodChannels;
}
