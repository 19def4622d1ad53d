/*
 * Tests of live TV against the demo portal: the menu's group, channel and programme lists, a
 * failed channel request, choosing a channel, the live engine's callback path and numeric channel
 * entry. item reads a row through the adapter's item and its string form, so assertions match the
 * text each row's item gives.
 */
package org.welbenix.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;

import com.rmdigital.p2ultrav8.R;

import java.util.concurrent.TimeUnit;

import loader.HistoryManager;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

public class LiveTvTest extends SparkTest {
    private static String item(ListView list, int position) {
        return String.valueOf(list.getAdapter().getItem(position));
    }

    @Test
    public void menuShowsGroupsChannelsAndProgrammes() throws Exception {
        startSignedIn("demo", "demo123");
        // Waits for the two programmes of the first channel before reading the other lists.
        assertTrue(until(() -> spark.menuFragment.epgList.getAdapter().getCount() == 2));
        assertEquals(2, spark.menuFragment.groupList.getAdapter().getCount());
        assertEquals("Sports", item(spark.menuFragment.groupList, 1));
        assertEquals("1  City News", item(spark.menuFragment.channelList, 0));
        assertEquals("18:00  Evening News", item(spark.menuFragment.epgList, 0));
        // Showing group 1 replaces the channel list, and the programme list follows its first
        // channel.
        spark.menuFragment.showGroup(1);
        assertEquals("10  Stadium One", item(spark.menuFragment.channelList, 0));
        assertEquals("20:00  Match of the Day", item(spark.menuFragment.epgList, 0));
    }

    @Test
    public void failedChannelRequestShowsItsTip() throws Exception {
        storeLogin("demo", "demo123");
        // portalWithout leaves out channels.json, so the channel request fails and the tip for
        // that failure appears.
        start(portalWithout("channels.json"));
        assertTrue(until(() -> spark.getString(R.string.channel_list_failed).equals(ShadowToast.getTextOfLatestToast())));
    }

    @Test
    public void choosingChannelRecordsHistoryAndStopsAtSignatureCheck() throws Exception {
        startSignedIn("demo", "demo123");
        ListView channels = spark.menuFragment.channelList;
        // Passes the real child view, unlike other tests that pass null.
        channels.performItemClick(channels.getChildAt(0), 0, 0);
        until(() -> true);
        assertEquals(1, HistoryManager.liveHistory.items.size() + HistoryManager.vodHistory.items.size());
        assertEquals(View.VISIBLE, spark.playLayout.getVisibility());
        // the check refused the address: nothing was named or started
        assertEquals("", spark.programNameView.getText().toString());
        assertEquals(View.GONE, spark.loadingProgress.getVisibility());
    }

    @Test
    public void behindTheCheckTheLiveEngineReachesHandleJsonCommand() throws Exception {
        startSignedIn("demo", "demo123");
        ShadowLog.clear();
        // Starting the core directly skips the check, and the log shows the engine's prepared
        // callback carrying the address as hls.
        Spark.tvCore.start("tvbus://city-news");
        until(() -> true);
        assertTrue(ShadowLog.getLogs().stream().anyMatch(l -> l.msg.contains("onPrepared{\"hls\":\"tvbus://city-news\"}")));
    }

    @Test
    public void finishedNumberEntryChoosesThatChannel() throws Exception {
        startSignedIn("demo", "demo123");
        // Digits 1 then 0 build 10 on screen; after two idle seconds the entry is taken, the list
        // jumps to channel 10, the number resets to 0 and one history entry is added.
        spark.onKeyDown(KeyEvent.KEYCODE_1, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_1));
        spark.onKeyDown(KeyEvent.KEYCODE_0, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_0));
        assertEquals("10", spark.mainInfoView.getText().toString());
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals("10  Stadium One", item(spark.menuFragment.channelList, 0));
        assertEquals(0, spark.channelNumber);
        assertEquals(1, HistoryManager.liveHistory.items.size() + HistoryManager.vodHistory.items.size());
    }
}
