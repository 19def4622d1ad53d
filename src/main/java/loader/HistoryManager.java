/*
 * Loads the three watch-history queues (live, VOD, other) from the DiskCache into static fields on
 * construction; MainHandler builds it at start-up on message 7. Anything stored under a key that
 * is not a LimitedQueue, including nothing, gives a new empty queue with a limit of 50.
 */
package loader;

import cache.DiskCache;

import org.welbenix.android.beans.HistoryBean;

import java.util.Arrays;
import java.util.List;

import util.LimitedQueue;

/** The watched lists, kept in the DiskCache under their keys. */
public class HistoryManager {
    public static final String TAG = "HistoryManager";
    public static final String KEY_LIVE_HISTORY = "live_history";
    public static final String KEY_VOD_HISTORY = "vod_history";
    public static final String KEY_OTHER_HISTORY = "other_history";
    /**
     * Limit given to each newly created queue.
     */
    private static final int LIMIT = 50;
    public static LimitedQueue<HistoryBean> liveHistory;
    public static LimitedQueue<HistoryBean> vodHistory;
    public static LimitedQueue<HistoryBean> otherHistory;

    public HistoryManager(DiskCache cache) {
        liveHistory = load(cache, KEY_LIVE_HISTORY);
        vodHistory = load(cache, KEY_VOD_HISTORY);
        otherHistory = load(cache, KEY_OTHER_HISTORY);
    }

    @SuppressWarnings("unchecked")
    private static LimitedQueue<HistoryBean> load(DiskCache cache, String key) {
        Object stored = cache.getAsObject(key);
        // The instanceof test also covers a null or foreign object in the cache; the element type
        // cannot be checked, hence the unchecked cast.
        return stored instanceof LimitedQueue ? (LimitedQueue<HistoryBean>) stored : new LimitedQueue<HistoryBean>(LIMIT);
    }

    /**
     * Returns a fixed-size list backed by the array, not a copy.
     */
    public static List<Object> asList(Object[] items) {
        return Arrays.asList(items);
    }
}
