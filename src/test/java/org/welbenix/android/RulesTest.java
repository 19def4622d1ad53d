/*
 * Checks the rules that the program's helpers keep: the disk cache's expiry and trimming, the
 * bounded queue of recent items, the time and rate formats, the one-time guide flag, the account
 * addresses in AuthManager and the loading of feature settings. Each test calls the helpers
 * directly under Robolectric and starts no activity. Some tests share static state, such as
 * AuthManager.authInfo, the stored settings and Config fields, so the account test sets authInfo
 * back to null when it ends.
 */
package org.welbenix.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import cache.DiskCache;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import loader.AuthManager;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.welbenix.android.beans.AuthInfo;

import util.AppUtils;
import util.LimitedQueue;

/** The rules that the program's features rest on. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {
    @Test
    public void diskCacheKeepsValuesOnDiskUntilTheyExpireAndTrimsTheOldest() throws Exception {
        File dir = Files.createTempDirectory("cache").toFile();
        // The file counts checked below show that this cache keeps at most two entries, so putting
        // a third one trims another.
        DiskCache cache = new DiskCache(dir, 1000000L, 2);
        cache.put("a", "first", 60);
        // A negative lifetime makes the entry expired at once, so reading it below gives null, and
        // afterwards only the file of "a" is left.
        cache.put("gone", "old", -1);
        // A second cache on the same directory reads the value, so values are kept in the files
        // and not only in memory.
        assertEquals("first", new DiskCache(dir, 1000000L, 2).getAsObject("a"));
        assertNull(cache.getAsObject("gone"));
        assertEquals(1, dir.list().length);
        cache.put("b", "second", 60);
        // Files are named by the key's hashCode, so dating a's file ten seconds back makes it the
        // oldest entry, and it is the one trimmed when c goes in.
        new File(dir, String.valueOf("a".hashCode())).setLastModified(System.currentTimeMillis() - 10000);
        cache.put("c", "third", 60);
        assertEquals(2, dir.list().length);
        assertNull(cache.getAsObject("a"));
        cache.remove("b");
        assertNull(cache.getAsObject("b"));
        // clear deletes every entry file, which leaves the directory empty.
        cache.clear();
        assertEquals(0, dir.list().length);
    }

    @Test
    public void limitedQueueKeepsNewestFirstWithoutRepeatsUpToItsLimit() {
        // Offering a, b, c, b, d to a queue of three runs as follows: the repeated b moves to the
        // front instead of being stored twice, then d pushes out a, the oldest, which leaves d, b,
        // c.
        LimitedQueue<String> queue = new LimitedQueue<>(3);
        for (String s : new String[] {"a", "b", "c", "b", "d"}) {
            queue.offer(s);
        }
        assertEquals(Arrays.asList("d", "b", "c"), queue.items);
    }

    @Test
    public void formatsTimeRateAndShowsTheGuideOnce() {
        // 75 seconds shows as 01:15 with two-digit minutes; 3675 seconds is 1 h 1 min 15 s, and
        // the hours are shown without padding.
        assertEquals("01:15", AppUtils.formatTime(75));
        assertEquals("1:01:15", AppUtils.formatTime(3675));
        // 2048 bytes per second shows as whole kilobytes, while 3 × 1048576 shows as megabytes
        // with one decimal place.
        assertEquals("2 KB/s", AppUtils.formatRate(2048));
        assertEquals("3.0 MB/s", AppUtils.formatRate(3 * 1048576L));
        // The first call reports that the guide is needed and records it, so the second call on
        // the same application returns false.
        assertTrue(AppUtils.needsGuide(RuntimeEnvironment.getApplication()));
        assertFalse(AppUtils.needsGuide(RuntimeEnvironment.getApplication()));
    }

    @Test
    public void accountAddressesAreEmptyBeforeLoginAndTheAccountsAfter() throws Exception {
        AuthManager.authInfo = null;
        // Before a login, every listed address is the empty string, and so is the portal address
        // until one is stored.
        assertEquals("", AuthManager.getUrl(AuthManager.UrlKey.CHANNEL_LIST));
        assertEquals("", AuthManager.portalUrl("login"));
        AppUtils.putString(Constants.KEY_PORTAL_URL, "http://127.0.0.1:1/");
        // portalUrl appends the path to the stored portal address as it is, so the slash comes
        // from the stored value.
        assertEquals("http://127.0.0.1:1/login", AuthManager.portalUrl("login"));
        AuthManager.authInfo = AuthInfo.fromJson(new JSONObject(
                "{\"token\":\"t1\",\"urls\":{\"channel_list\":\"http://127.0.0.1:1/c.json\"}}"));
        assertEquals("http://127.0.0.1:1/c.json", AuthManager.getUrl(AuthManager.UrlKey.CHANNEL_LIST));
        // A key missing from the login's urls map gives an empty string, not null.
        assertEquals("", AuthManager.getUrl(AuthManager.UrlKey.BANNER));
        AuthManager.authInfo = null;
    }

    @Test
    public void featuresLoadFromTheSettings() {
        // The interval is zeroed first to show that load sets it; 1800000 ms is thirty minutes.
        Config.channelReloadInterval = 0;
        FeatureSetup.load();
        assertEquals(1800000, Config.channelReloadInterval);
    }
}
