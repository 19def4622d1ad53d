/*
 * Robolectric tests on the running Spark activity, through SparkTest helpers. They check that a
 * played item lands in the history, that it survives a simulated restart, and that a stopped VOD
 * title resumes from its saved position. The history lives in static fields of HistoryManager and
 * DiskCache, so the tests clear those fields to imitate a fresh process.
 */
package org.welbenix.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import cache.DiskCache;

import com.google.android.exoplayer2.Player;
import com.rmdigital.p2ultrav8.R;

import dialog.TipDialog;

import fragment.HistoryFragment;

import java.util.concurrent.TimeUnit;

import loader.HistoryManager;
import loader.VodLoader;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

public class HistoryTest extends SparkTest {
    private static void chooseFirstTitle() {
        Spark.instance.vodFragment.vodGrid.performItemClick(null, 0, 0);
    }

    @Test
    public void chosenChannelIsOnHistoryPageAlsoAfterRestart() throws Exception {
        startSignedIn("demo", "demo123");
        spark.menuFragment.channelList.performItemClick(null, 0, 0);
        // Which list the click fills is not asserted, so the shown type follows from whether live
        // history got the entry, and the count below sums both lists.
        HistoryFragment.currentType = HistoryManager.liveHistory.items.isEmpty() ? Constants.PlayType.e : Constants.PlayType.c;
        spark.historyFragment.refresh();
        int entries = spark.historyFragment.liveList.getCount() + spark.historyFragment.vodList.getCount();
        assertEquals(1, entries);
        // Clearing the static caches and nulling both histories makes the second start reload them
        // from storage, as a new process would.
        DiskCache.instances.clear();
        HistoryManager.liveHistory = null;
        HistoryManager.vodHistory = null;
        startSignedIn("demo", "demo123");
        assertEquals(1, HistoryManager.liveHistory.items.size() + HistoryManager.vodHistory.items.size());
        spark.historyFragment.refresh();
        assertEquals(entries, spark.historyFragment.liveList.getCount() + spark.historyFragment.vodList.getCount());
        assertEquals(View.GONE, spark.historyFragment.emptyLayout.getVisibility());
    }

    @Test
    public void emptyHistoryShowsEmptyLayout() throws Exception {
        startSignedIn("demo", "demo123");
        spark.historyFragment.show(Constants.PlayType.c);
        assertEquals(View.VISIBLE, spark.historyFragment.emptyLayout.getVisibility());
        assertEquals(View.GONE, spark.historyFragment.liveList.getVisibility());
    }

    @Test
    public void stoppedVodKeepsItsPositionAndResumesThereWithTheNotice() throws Exception {
        startSignedIn("demo", "demo123");
        assertTrue(until(() -> VodLoader.vodChannels != null));
        chooseFirstTitle();
        // behind the signature check: the engine's address plays and playback starts
        String address = portal.url() + "/media/news.m3u8";
        play(address);
        Spark.handler.sendEmptyMessage(100);
        // Waits until ExoPlayer has left idle and knows the duration, so the seek below has a
        // timeline to land in.
        assertTrue(until(() -> Spark.player.getPlaybackState() != Player.STATE_IDLE && Spark.player.getDuration() > 0));
        Spark.player.seekTo(120000);
        // One second of main-looper time lets the seek settle before the back key stops playback.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        spark.toggleControls(false);
        Spark.exoPlayerView.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // Back stops playback, which stores the position; the entry is first because LimitedQueue
        // keeps the newest at the front.
        int stored = HistoryManager.vodHistory.items.getFirst().lastPosition;
        assertTrue(stored >= 120000);
        // After the stop the VOD guide tip opens without a title bar; it is dismissed before the
        // title is chosen again.
        assertTrue(until(() -> TipDialog.Holder.dialog != null));
        assertEquals(spark.getString(R.string.guide_vod),
                ((TextView) TipDialog.Holder.dialog.findViewById(R.id.tip_text)).getText().toString());
        assertTrue(TipDialog.Holder.dialog.getWindow().hasFeature(android.view.Window.FEATURE_NO_TITLE));
        TipDialog.Holder.dismiss();
        chooseFirstTitle();
        until(() -> true);
        assertEquals(spark.getString(R.string.Seek_to_last_position_notice), ShadowToast.getTextOfLatestToast());
        play(address);
        until(() -> true);
        // One second of slack allows for where the resumed player lands compared with the stored
        // millisecond value.
        assertTrue(Spark.player.getCurrentPosition() >= stored - 1000);
    }
}
