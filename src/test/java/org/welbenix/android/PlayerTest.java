/*
 * Playback tests on Spark. Each test starts signed in, hands an address from the test portal to
 * play, and waits for ExoPlayer to prepare before checking keys, seeking, subtitles, touch volume
 * and errors. Readiness stops at a known duration and track list, so the tests check player state
 * and views rather than rendered frames. Spark keeps the player, views and flags in static and
 * instance fields that the tests read and set directly.
 */
package org.welbenix.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.media.AudioManager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.google.android.exoplayer2.Player;
import com.rmdigital.p2ultrav8.R;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.welbenix.android.beans.ChannelBean;

/** Begins behind the signature check: addresses go to message 81 as the program's own callers send them. */
public class PlayerTest extends SparkTest {
    private String media(String name) {
        return portal.url() + "/media/" + name;
    }

    /**
     * playType is set before play so the started item takes that type; hiding the controls
     * afterwards gives each test the same starting view.
     */
    private Spark playing(Constants.PlayType type) throws Exception {
        startSignedIn("demo", "demo123");
        spark.playType = type;
        play(media("news.m3u8"));
        assertTrue(until(PlayerTest::prepared));
        spark.toggleControls(false);
        return spark;
    }

    /** The playlist is read and the tracks are known: Robolectric has no decoders to go further. */
    private static boolean prepared() {
        return Spark.player.getPlaybackState() != Player.STATE_IDLE && Spark.player.getDuration() > 0
                && !Spark.player.getCurrentTracks().isEmpty();
    }

    /**
     * Counts track groups, so a subtitle merged into the source shows up as exactly one more.
     */
    private static int trackGroups() {
        return Spark.player.getCurrentTracks().getGroups().size();
    }

    @Test
    public void hlsAddressPlaysInExoPlayerAndSubtitleIsMergedIn() throws Exception {
        playing(Constants.PlayType.e);
        // The media item carries the address unchanged and play-when-ready is set.
        assertEquals(media("news.m3u8"), Spark.player.getCurrentMediaItem().localConfiguration.uri.toString());
        assertTrue(Spark.player.getPlayWhenReady());
        assertEquals(View.VISIBLE, spark.playLayout.getVisibility());
        int plain = trackGroups();
        // Setting subtitleUrl before replaying makes the next play merge the subtitle file, seen
        // as one more track group.
        spark.subtitleUrl = media("en.vtt");
        play(media("news.m3u8"));
        assertTrue(until(() -> prepared() && trackGroups() == plain + 1));
    }

    @Test
    public void playbackStartShowsTheProgressOnceASecond() throws Exception {
        playing(Constants.PlayType.e);
        // After message 100 and one idle second, the duration view and the buffered part of the
        // seek bar are filled.
        Spark.handler.sendEmptyMessage(100);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // 10:00 is the test stream's length through formatTime, which omits the hour field below
        // 3600 seconds.
        assertEquals("10:00", spark.durationView.getText().toString());
        assertTrue(spark.seekBar.getSecondaryProgress() > 0);
    }

    @Test
    public void videoViewGetsTheAddressWithPlayerTypeZero() throws Exception {
        startSignedIn("demo", "demo123");
        // Type 0 routes play to the VideoView; its private mUri, read by reflection, shows that
        // the address arrived there.
        Spark.playerType = 0;
        play(media("news.m3u8"));
        until(() -> true);
        Object uri = ReflectionHelpers.getField(Spark.videoView, "mUri");
        assertEquals(media("news.m3u8"), String.valueOf(uri));
    }

    @Test
    public void centerKeyPausesAndResumes() throws Exception {
        playing(Constants.PlayType.e);
        KeyEvent center = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER);
        // Center toggles play-when-ready, and the status icon shows only while paused.
        Spark.exoPlayerView.dispatchKeyEvent(center);
        assertFalse(Spark.player.getPlayWhenReady());
        assertEquals(View.VISIBLE, spark.playerStatusIcon.getVisibility());
        Spark.exoPlayerView.dispatchKeyEvent(center);
        assertTrue(Spark.player.getPlayWhenReady());
        assertEquals(View.GONE, spark.playerStatusIcon.getVisibility());
    }

    @Test
    public void rightAndLeftKeysSeekByAStep() throws Exception {
        playing(Constants.PlayType.e);
        // A step is one fiftieth of the duration: the 10:00 stream gives 12000 ms, so two right
        // presses put 24 seconds into seekOffset.
        long step = Spark.player.getDuration() / 50;
        spark.onKeyUp(KeyEvent.KEYCODE_DPAD_RIGHT, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_RIGHT));
        spark.onKeyUp(KeyEvent.KEYCODE_DPAD_RIGHT, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_RIGHT));
        assertEquals(2 * step / 1000, spark.seekOffset);
        // After one idle second the pending offset has been applied and reset to 0; 3000 ms of
        // slack covers where the seek lands.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(0, spark.seekOffset);
        assertTrue(Spark.player.getCurrentPosition() >= 2 * step - 3000);
        spark.lastPosition = (int) Spark.player.getCurrentPosition();
        spark.currentHistory = new org.welbenix.android.beans.HistoryBean();
        spark.currentHistory.type = Constants.PlayType.e;
        long before = Spark.player.getCurrentPosition();
        spark.onKeyUp(KeyEvent.KEYCODE_DPAD_LEFT, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_LEFT));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // Left moves back by one step, again within 3000 ms.
        assertTrue(Spark.player.getCurrentPosition() <= before - step + 3000);
    }

    @Test
    public void backShowsTheMenusAgain() throws Exception {
        playing(Constants.PlayType.c);
        // Playing PlayType.c hides the tab group; back brings it back and shows the controls.
        assertEquals(View.GONE, spark.mainRadioGroup.getVisibility());
        Spark.exoPlayerView.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(View.VISIBLE, spark.mainRadioGroup.getVisibility());
        assertTrue(Spark.isControlsVisible);
    }

    @Test
    public void upwardSwipeOnThePlayerRaisesTheVolumeAndSaysSo() throws Exception {
        startSignedIn("demo", "demo123");
        AudioManager audio = spark.getSystemService(AudioManager.class);
        // Volume starts at 2 so that an increase can be seen.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 2, 0);
        // A touch at x 900 that moves from y 600 to y 300 is an upward drag of 300 px; Spark
        // raises the music volume and shows Volume with the new level.
        spark.onTouch(Spark.exoPlayerView, MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 900, 600, 0));
        spark.onTouch(Spark.exoPlayerView, MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 905, 300, 0));
        int volume = audio.getStreamVolume(AudioManager.STREAM_MUSIC);
        assertTrue(volume > 2);
        assertEquals("Volume " + volume, spark.overlayInfoView.getText().toString());
    }

    @Test
    public void playerErrorShowsItsTip() throws Exception {
        startSignedIn("demo", "demo123");
        // A PNG is not playable media, so ExoPlayer reports an error and the listener shows
        // play_error with the error code name and stops playback.
        play(portal.url() + "/logo.png");
        assertTrue(until(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith(spark.getString(R.string.play_error))));
        assertTrue(Spark.isStopped);
    }

    @Test
    public void subtitleListOpensAndChoosingAnEntryReplays() throws Exception {
        playing(Constants.PlayType.e);
        List<ChannelBean.SourcesBean.SubtitlesBean> list = new ArrayList<>();
        for (String code : new String[] {"off", "en_US", "fr_FR"}) {
            ChannelBean.SourcesBean.SubtitlesBean subtitle = new ChannelBean.SourcesBean.SubtitlesBean();
            subtitle.setCode(code);
            // The off entry has no URL; the others take their file from the code's first two
            // letters, so en_US gives en.vtt and fr_FR gives fr.vtt.
            subtitle.setUrl(code.equals("off") ? null : media(code.substring(0, 2) + ".vtt"));
            list.add(subtitle);
        }
        spark.subtitleList = list;
        // The menu key opens the subtitle list with one row for each entry.
        spark.onKeyUp(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MENU));
        assertEquals(View.VISIBLE, spark.subtitleLayout.getVisibility());
        assertTrue(until(() -> spark.subtitleView.findViewHolderForAdapterPosition(2) != null));
        assertEquals(3, spark.subtitleAdapter.getItemCount());
        // Stopping first makes the replay after the click visible as a fresh prepare.
        Spark.player.stop();
        spark.subtitleView.findViewHolderForAdapterPosition(2).itemView.performClick();
        assertEquals(2, spark.subtitleAdapter.selectedPosition);
        assertTrue(until(PlayerTest::prepared));
        // Eight idle seconds give the subtitle panel time to hide itself after the choice.
        ShadowLooper.idleMainLooper(8, TimeUnit.SECONDS);
        assertEquals(View.GONE, spark.subtitleLayout.getVisibility());
    }
}
