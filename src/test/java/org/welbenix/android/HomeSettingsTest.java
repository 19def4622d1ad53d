/*
 * Tests of the home tab and settings: the banner fed from the portal, the banner popup's lifetime
 * tied to the activity, and clearing user data. Each test starts signed in through SparkTest and
 * then inspects Spark's fragments and the static loaders directly.
 */
package org.welbenix.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import loader.AuthManager;
import loader.ChannelLoader;

import org.junit.Test;
import org.welbenix.host.Start;

import util.AppUtils;

public class HomeSettingsTest extends SparkTest {
    @Test
    public void homeBannerShowsPortalImagesAndRightKeyStepsIt() throws Exception {
        startSignedIn("demo", "demo123");
        // Waits until the banner holds the two images expected from the test portal before
        // steering it.
        assertTrue(until(() -> spark.homeFragment.banner.getRealCount() == 2));
        spark.rbHome.requestFocus();
        assertEquals(Constants.homePageIndex, spark.mainPager.getCurrentItem());
        int before = spark.homeFragment.banner.getCurrentItem();
        // Right on the home tab advances the banner by one and moves focus into it instead of to
        // the next tab.
        spark.rbHome.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
        assertEquals(before + 1, spark.homeFragment.banner.getCurrentItem());
        assertTrue(spark.homeFragment.banner.hasFocus());
    }

    @Test
    public void bannerPopupShowsAndOnStopDismissesIt() throws Exception {
        startSignedIn("demo", "demo123");
        assertTrue(until(() -> spark.bannerLoader.popup != null && spark.bannerLoader.popup.isShowing()));
        // Pausing and stopping through the activity controller must dismiss the popup, so it does
        // not outlive the screen.
        Start.controller.pause().stop();
        assertFalse(spark.bannerLoader.popup.isShowing());
    }

    @Test
    public void clearingUserDataEmptiesLoginAndCachesAndCloses() throws Exception {
        startSignedIn("demo", "demo123");
        spark.menuFragment.channelList.performItemClick(null, 0, 0);
        // The cached history is checked first, so the null check after clearing shows that
        // clearing removed it.
        assertTrue(Spark.cacheManager.getAsObject(loader.HistoryManager.KEY_VOD_HISTORY) != null);
        // The first settings entry clears user data: login keys, auth, channels and the cached
        // history go, and the activity finishes.
        spark.settingFragment.settingList.performItemClick(null, 0, 0);
        assertEquals("", AppUtils.getString(Constants.KEY_USERNAME, ""));
        assertEquals(-1, AppUtils.getInt(Constants.KEY_LOGIN_TYPE, -1).intValue());
        assertNull(AuthManager.authInfo);
        assertNull(ChannelLoader.channels);
        assertNull(Spark.cacheManager.getAsObject(loader.HistoryManager.KEY_VOD_HISTORY));
        assertTrue(spark.isFinishing());
    }
}
