/*
 * Runs the program's steps as messages on the main looper, chosen by msg.what: start-up (7, 8),
 * the login page (10), the signed-in steps (11), list loading with its failure toasts, playback,
 * seeking, tips and hiding views. Callbacks on other threads reach the UI by sending these numbers
 * to Spark.handler. The idle check re-arms itself with delayed messages. Every case acts on the
 * Spark activity given to the constructor.
 */
package org.welbenix.android;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import codec.StringCodec;

import com.rmdigital.p2ultrav8.R;
import com.tencent.mars.xlog.Log;
import com.tvbus.engine.TVCore;
import com.tvbus.engine.TVService;

import dialog.TipDialog;

import java.util.Timer;

import loader.AuthManager;
import loader.ChannelLoader;
import loader.HistoryManager;

import org.welbenix.android.beans.ChannelBean;

/** Start-up, loading and playback steps of the program, as messages on the main looper. */
public class MainHandler extends Handler {
    /**
     * Period in milliseconds for both the idle timer task and message 101.
     */
    private static final int IDLE_PERIOD = 10000;
    private final Spark spark;
    /**
     * Created on the first playback start and kept afterwards.
     */
    private Timer idleTimer;

    public MainHandler(Spark spark, Looper looper) {
        super(looper);
        this.spark = spark;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 7:
                // History is loaded before the network check, which continues start-up.
                Spark.historyManager = new HistoryManager(Spark.cacheManager);
                spark.checkNetwork();
                break;
            case 8:
                Spark.loadServerInfo(spark);
                // Server info and login are requested together; their answers arrive separately
                // through their callbacks.
                Spark.login(spark);
                break;
            case 10:
                // Login page: sent after a failed or refused login and from the expiry dialog's
                // buttons.
                showMain();
                spark.mainPager.setCurrentItem(Constants.userPageIndex, false);
                spark.userFragment.showLogin();
                break;
            case 11:
                signedIn();
                break;
            case 18:
                Spark.loadChannelList(spark);
                break;
            case 20:
                Spark.showToast(R.string.channel_list_no_url);
                break;
            case 21:
                Spark.showToast(R.string.channel_list_failed);
                break;
            case 22:
                Spark.showToast(R.string.vod_list_failed);
                break;
            case 30:
                // The EPG stage's end reveals and focuses the main screen only while it is still
                // hidden; the menu refreshes every time.
                if (spark.mainRadioGroup.getVisibility() != View.VISIBLE) {
                    showMain();
                    Spark.requestFocusOnSwitch(spark);
                }
                spark.menuFragment.refresh();
                break;
            case 32:
                Spark.loadPlaylist(spark);
                break;
            case 81:
                spark.playLayout.setVisibility(View.VISIBLE);
                // Plays the address carried in the message's data bundle.
                spark.playUrl(msg.getData().getString(StringCodec.decode("")));
                break;
            case 84:
                Spark.showToast(R.string.play_timeout);
                spark.stopPlayback();
                break;
            case 93:
                // arg1 is a signed number of seconds to move by.
                seek(msg.arg1);
                break;
            case 94:
                spark.overlayInfoView.setVisibility(View.GONE);
                spark.mainInfoView.setVisibility(View.GONE);
                break;
            case 96:
                spark.playerProcessBar.setVisibility(View.GONE);
                break;
            case 99:
                // arg1 holds the portal's error code.
                Spark.showLoginError(spark, msg.arg1);
                break;
            case 100:
                playbackStarted();
                break;
            case 101:
                Spark.checkIdleTimeout(spark);
                // Re-posts itself, so once started the idle check repeats every 10 seconds;
                // nothing in this class stops it.
                sendEmptyMessageDelayed(101, IDLE_PERIOD);
                break;
            case 105:
                TipDialog.show(spark, R.string.guide_vod);
                break;
            case 112:
                TipDialog.show(spark, R.string.guide_history);
                break;
            case 201:
                spark.loadingProgress.setVisibility(View.GONE);
                break;
            case 202:
                // Plays the channel whose number was typed, then resets the entry so the next
                // digits start a new number.
                playNumber(spark.channelNumber);
                spark.channelNumber = 0;
                break;
            case 250:
                // Passes the message's text and arg2 to showTip.
                spark.showTip(msg.getData().getString(StringCodec.decode("")), msg.arg2);
                break;
            case 260:
                // Only a tip toast that exists is cancelled.
                if (Spark.tipToast != null) {
                    Spark.tipToast.toast.cancel();
                }
                break;
            case 271:
                spark.hideSubtitleList();
                break;
            case 651:
                Log.i(Spark.TAG, "no banner");
                break;
            default:
                break;
        }
    }

    private void showMain() {
        spark.loadingView.setVisibility(View.GONE);
        spark.rootLayout.setVisibility(View.VISIBLE);
    }

    /** The account's lists, the live engine and the VOD engine; an expired account gets its dialog and nothing else. */
    private void signedIn() {
        // An expired account gets only the expiry dialog; no engine starts and no list loads.
        if (AuthManager.authInfo.expired) {
            Spark.showExpireDialog(spark);
            return;
        }
        spark.userFragment.showAccount();
        if (Config.liveEnabled) {
            TVCore core = new TVCore();
            core.setListener(new TVCore.Listener() {
                @Override
                public void onEvent(String title, String body) {
                    // The live engine's events go to Spark.handleJsonCommand.
                    Spark.handleJsonCommand(Spark.instance, title, body);
                }
            });
            // The service is started before the core is registered with the application.
            spark.startService(new Intent(spark, TVService.class));
            SpkApplication.setCore(core);
        }
        // The channel list loads even when live playback is disabled.
        Spark.loadChannelList(spark);
        // The VOD list and engine load only when Config, the account's service and its VoD switch
        // all allow it; a null service skips both.
        if (Config.vodEnabled && AuthManager.authInfo.service != null && AuthManager.authInfo.service.enabledVoD) {
            Spark.loadVodList(spark, "");
            spark.initLibtvcar();
        }
        Spark.loadBanner(spark);
    }

    private void playbackStarted() {
        // Removing first keeps a single progress updater running even when playback starts again.
        removeCallbacks(spark.progressUpdater);
        post(spark.progressUpdater);
        // The idle timer starts only on the first playback start, and only if Spark has an idle
        // task; the task and message 101 both begin after 10 seconds.
        if (idleTimer == null && spark.idleTimer != null) {
            idleTimer = new Timer(true);
            idleTimer.schedule(spark.idleTimer, IDLE_PERIOD, IDLE_PERIOD);
            sendEmptyMessageDelayed(101, IDLE_PERIOD);
        }
    }

    private void seek(int seconds) {
        if (Spark.playerType == 1 && Spark.player != null) {
            // Positions are in milliseconds; e.g. at 3,000 ms a seek of -5 seconds gives -2,000,
            // which is clamped to 0.
            Spark.player.seekTo(Math.max(0, Spark.player.getCurrentPosition() + seconds * 1000L));
        } else if (Spark.videoView != null) {
            // Same clamp for VideoView, whose positions are int milliseconds.
            Spark.videoView.seekTo(Math.max(0, Spark.videoView.getCurrentPosition() + seconds * 1000));
        }
        // Clears the amount accumulated for this seek once it has been applied.
        spark.seekOffset = 0;
    }

    private void playNumber(int number) {
        // Before the channel list arrives, a typed number does nothing.
        if (ChannelLoader.channels == null) {
            return;
        }
        // The first channel with a matching number plays; if none matches, a not-found toast is
        // shown.
        for (ChannelBean channel : ChannelLoader.channels) {
            if (channel.number == number) {
                spark.menuFragment.play(channel);
                return;
            }
        }
        Spark.showToast(R.string.channel_not_found);
    }
}
