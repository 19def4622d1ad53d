/*
 * Checks what launching the program sets up: the shared objects on Spark, the user agent, the six
 * pages with their tabs, and registration with the EventBus. It also checks that focusing a tab
 * switches the pager, that paging checks the matching tab, and that a focused tab shows its page's
 * content again after the controls are hidden and shown. An application subclass overrides the raw
 * resources so that one test runs with live TV turned off, and in that case the last page is home.
 * Every test launches through SparkTest.start on stubs/portal.
 */
package org.welbenix.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.res.Resources;
import android.view.View;

import com.rmdigital.p2ultrav8.R;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.annotation.Config;

public class StartupTest extends SparkTest {
    @Test
    public void sparkStartsAndSendsItsFirstMessage() throws Exception {
        start(new File("stubs/portal"));
        assertNotNull(Spark.cacheManager);
        assertTrue(DeviceInfo.userAgent.contains("com.rmdigital.p2ultrav8"));
        // Six pages are mapped by index to Constants.Page, and the home index maps to HOME.
        assertEquals(6, Constants.pageMap.size());
        assertEquals(Constants.Page.HOME, Constants.pageMap.get(Constants.homePageIndex));
        assertTrue(Spark.handler instanceof MainHandler);
        assertEquals(6, spark.mainPager.getAdapter().getCount());
        assertNotNull(Spark.player);
        // Registration happens during launch; endProgram's pause and stop end the activity
        // afterwards.
        assertTrue(EventBus.getDefault().isRegistered(spark));
        // message 7 ran: the history is loaded and the network check went on to sign-in
        assertNotNull(Spark.historyManager);
    }

    @Test
    public void focusedTabShowsItsPageAndPageChecksItsTab() throws Exception {
        start(new File("stubs/portal"));
        // requestFocusOnSwitch is called before the focus change, so that focusing the history tab
        // moves the pager to the history page.
        Spark.requestFocusOnSwitch(spark);
        spark.rbHistory.requestFocus();
        assertEquals(Constants.historyPageIndex, spark.mainPager.getCurrentItem());
        spark.mainPager.setCurrentItem(Constants.settingPageIndex, false);
        // A wait whose condition is already true still idles the main looper for 20 ms, which lets
        // the page change reach the tab group.
        until(() -> true);
        assertEquals(R.id.rb_setting, spark.mainRadioGroup.getCheckedRadioButtonId());
        // full-screen playback hides the pages' content; back on the tabs, a focused tab's page shows it again
        Spark.isControlsVisible = true;
        spark.toggleControls(false);
        spark.toggleControls(true);
        spark.rbHistory.requestFocus();
        assertEquals(View.VISIBLE, spark.historyFragment.contentLayout.getVisibility());
    }

    /** The program built with the home page and without live TV. */
    public static class HomeWithoutLive extends SpkApplication {
        @Override
        public Resources getResources() {
            Resources r = super.getResources();
            return new Resources(r.getAssets(), r.getDisplayMetrics(), r.getConfiguration()) {
                @Override
                public InputStream openRawResource(int id) {
                    return new ByteArrayInputStream("liveEnabled=false".getBytes());
                }
            };
        }
    }

    @Test
    @Config(application = HomeWithoutLive.class)
    public void withoutLiveTvTheLastPageIsHome() throws Exception {
        start(new File("stubs/portal"));
        // With live TV off, the last pager page is home, and paging there checks the home tab.
        spark.mainPager.setCurrentItem(spark.pages.size() - 1, false);
        assertEquals(R.id.rb_home, spark.mainRadioGroup.getCheckedRadioButtonId());
    }
}
