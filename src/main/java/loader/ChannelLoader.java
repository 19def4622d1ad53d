package loader;

import org.welbenix.android.beans.ChannelBean;

import java.util.List;

/** The live channels the portal lists. */
public class ChannelLoader {
    public static final String TAG = "ChannelLoader";
    /**
     * Null until the first list is parsed; readers check for null.
     */
    public static List<ChannelBean> channels;
}
