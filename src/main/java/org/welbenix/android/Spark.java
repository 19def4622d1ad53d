package org.welbenix.android;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import adapter.MainPagerAdapter;
import adapter.SubtitleAdapter;

import com.google.android.exoplayer2.source.SingleSampleMediaSource;
import com.google.android.exoplayer2.source.MergingMediaSource;

import cache.DiskCache;

import codec.StringCodec;

import com.bumptech.utils.SU;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.ui.SubtitleView;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.ui.CaptionStyleCompat;
import com.google.android.exoplayer2.upstream.DefaultAllocator;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.db.CacheManager;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.base.Request;
import com.rmdigital.p2ultrav8.R;
import com.tencent.mars.xlog.Log;
import com.tvbus.engine.TVCore;
import com.tvbus.engine.TVService;
import com.youth.banner.Banner;
import com.youth.banner.util.BannerUtils;
import com.zhy.autolayout.AutoLayoutActivity;

import dialog.AppDialog;
import dialog.MessagePopup;
import dialog.TipDialog;

import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.MediaItem;

import fragment.AppsFragment;
import fragment.HistoryFragment;
import fragment.HomeFragment;
import fragment.MenuFragment;
import fragment.SettingFragment;
import fragment.UserFragment;
import fragment.VodFragment;

import io.binstream.libtvcar.Libtvcar;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentHashMap;

import listener.AppsFocusListener;
import listener.HistoryFocusListener;
import listener.HomeFocusListener;
import listener.IgnoreExpireListener;
import listener.MenuFocusListener;
import listener.PlayerVideoListener;
import listener.SettingFocusListener;
import listener.StopPlayerListener;
import listener.TvcarRunTask;
import listener.UserFocusListener;
import listener.VideoErrorListener;
import listener.VodFocusListener;

import loader.AuthManager;
import loader.BannerCallback;
import loader.BannerLoader;
import loader.ChannelCallback;
import loader.ChannelLoader;
import loader.HistoryManager;
import loader.PlaylistCallback;
import loader.PlaylistLoader;
import loader.ServerInfoCallback;
import loader.VodCallback;
import loader.VodLoader;

import org.welbenix.android.beans.AuthInfo;
import org.welbenix.android.beans.ChannelBean;
import org.welbenix.android.beans.HistoryBean;
import org.welbenix.android.view.AutoLayoutRadioGroup;
import org.welbenix.android.view.MyViewPager;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import com.google.android.exoplayer2.upstream.DefaultLoadErrorHandlingPolicy;

import toast.TipToast;

import com.google.android.exoplayer2.util.Util;

import util.AppUtils;
import util.CornerTransform;
import util.LimitedQueue;
import util.PagerAnimation;
import util.StringBuilders;

public class Spark extends AutoLayoutActivity implements View.OnKeyListener, View.OnClickListener, View.OnTouchListener,
        View.OnFocusChangeListener {
    public static long vodUrlTime;
    public static long liveUrlTime;
    public static long infoTime;
    public static VideoView videoView;
    public static SimpleExoPlayer player;
    public static PlayerView exoPlayerView;
    public static String lastTipText;
    public static Spark instance;
    public static ImageView bgMaskImage;
    public static ImageView bgImage;
    public static Handler handler;
    public static HistoryManager historyManager;
    public static DisplayMetrics displayMetrics;
    public static DiskCache cacheManager;
    public static String liveUrl;
    public static String vodUrl;
    public static int errorCode;
    public static final String TAG = StringCodec.decode("");
    public static boolean digitInputMode = false;
    public static int maxPercent = 100;
    public static boolean isAudioDucked = false;
    public static int subtitleIndex = 0;
    public static boolean isSeeking = false;
    public static boolean isBuffering = false;
    public static boolean isControlsVisible = true;
    public static TVCore tvCore = null;
    public static String authToken = "";
    public static long authTokenTime = 0L;
    public static long authTokenTtl = 0L;
    public static boolean isStopped = true;
    public static int playState = 0;
    public static int playerType = Config.defaultPlayerType;
    public static TipToast tipToast = null;
    public static long lastTipTime = 0L;
    public static long currentTipTime = 0L;
    public List<Fragment> pages;
    public RadioButton rbMenu;
    public RadioButton rbVod;
    public RadioButton rbHistory;
    public int statTime;
    public RadioButton rbUser;
    public int statDownloadRate;
    public RadioButton rbApps;
    public int statUploadRate;
    public RadioButton rbSetting;
    public int statDownloadTotal;
    public RadioButton rbHome;
    public int statUploadTotal;
    public MenuFragment menuFragment;
    public int initStatus;
    public VodFragment vodFragment;
    public int initCode;
    public HistoryFragment historyFragment;
    public int initResult;
    public UserFragment userFragment;
    public int initDetail;
    public SettingFragment settingFragment;
    public HomeFragment homeFragment;
    public MainPagerAdapter pagerAdapter;
    public ImageView playerStatusIcon;
    public FrameLayout rootLayout;
    public TextView programNameView;
    public FrameLayout playLayout;
    public RelativeLayout downloadLayout;
    public FrameLayout subtitleLayout;
    public TextView downloadRateView;
    public RecyclerView subtitleView;
    public RelativeLayout playerProcessBar;
    public SubtitleAdapter subtitleAdapter;
    public ProgressBar loadingProgress;
    public LinearLayoutManager subtitleLayoutManager;
    public TextView currentTimeView;
    public ImageView logoView;
    public TextView durationView;
    public AuthManager configManager;
    public SeekBar seekBar;
    public ChannelLoader channelLoader;
    public TextView overlayInfoView;
    public VodLoader vodLoader;
    public TextView mainInfoView;
    public PlaylistLoader epgLoader;
    public BannerLoader bannerLoader;
    public TextView loadingView;
    public DefaultTrackSelector trackSelector;
    public HistoryBean currentHistory;
    public Constants.RS_PAGE pageType;
    public boolean gestureEnabled;
    public AudioManager audioManager;
    public int maxVolume;
    public int screenSize;
    public float touchStartY;
    public MyViewPager mainPager;
    public float touchStartX;
    public AutoLayoutRadioGroup mainRadioGroup;
    public float startVolume;
    public String defaultText = "";
    public int channelNumber = 0;
    public List<Integer> digitKeyCodes = Arrays.asList(KeyEvent.KEYCODE_0, KeyEvent.KEYCODE_1,
            KeyEvent.KEYCODE_2, KeyEvent.KEYCODE_3, KeyEvent.KEYCODE_4, KeyEvent.KEYCODE_5, KeyEvent.KEYCODE_6,
            KeyEvent.KEYCODE_7, KeyEvent.KEYCODE_8, KeyEvent.KEYCODE_9);
    public String subtitleUrl = null;
    public String pendingUrl = null;
    public List<ChannelBean.SourcesBean.SubtitlesBean> subtitleList = null;
    public int channelIndex = 0;
    public String sourceId = null;
    public boolean menuKeyTracking = false;
    public int clickCountA = 0;
    public long lastClickA = 0L;
    public int clickCountB = 0;
    public long lastClickB = 0L;
    public int clickCountC = 0;
    public long lastClickC = 0L;
    public boolean brightnessSaved = true;
    public boolean isReleased = false;
    public int statBuffer = 0;
    public long idleGraceUntil = 0L;
    public boolean isPausedByUser = false;
    public int seekOffset = 0;
    public Constants.PlayType playType = Constants.PlayType.c;
    public int currentPosition = 0;
    public int duration = 0;
    public int lastPosition = 0;

    private static final int CLICK_RESET_INTERVAL = 1000;

    // Refreshes the position, duration and buffer display of the exo player once a second.
    public Runnable progressUpdater = new Runnable() {
        @Override
        public void run() {
            Spark spark = Spark.this;
            if (Spark.player != null && spark.playType != Constants.PlayType.c && Spark.playerType == 1
                    && Spark.player.getPlayWhenReady()) {
                spark.lastPosition = spark.currentPosition = (int) Spark.player.getCurrentPosition();
                spark.duration = (int) Spark.player.getDuration();
                SimpleExoPlayer exoPlayer = Spark.player;
                long buffered = exoPlayer.getBufferedPosition();
                long total = exoPlayer.getDuration();
                int bufferedPercent = 0;
                if (buffered != -9223372036854775807L && total != -9223372036854775807L) {
                    bufferedPercent = total == 0L ? 100 : Util.constrainValue((int) (buffered * 100L / total), 0, 100);
                }
                int totalDuration = spark.duration;
                if (totalDuration > 0) {
                    int position = spark.currentPosition;
                    int progress = position * 100 / totalDuration;
                    spark.currentTimeView.setText(AppUtils.formatTime(position / 1000));
                    spark.durationView.setText(AppUtils.formatTime(spark.duration / 1000));
                    spark.seekBar.setProgress(progress);
                    spark.seekBar.setSecondaryProgress(bufferedPercent);
                    StringCodec.decode("");
                    StringCodec.decode("");
                    StringCodec.decode("");
                }
            }
            Spark.handler.postDelayed(this, 1000L);
        }
    };
    public TimerTask idleTimer = new TimerTask() {
        @Override
        public void run() {
            if (!Spark.isStopped && !Spark.this.isPausedByUser && !Spark.isPlaying()) {
                String tag = StringCodec.decode("");
                String text = StringCodec.decode("");
                Log.i(tag, text);
                Spark.handler.removeMessages(84);
                Spark.handler.sendEmptyMessage(84);
            }
        }
    };

    public static void showLoginError(Spark spark, int errorCode) {
        String errorMsg;
        if (errorCode == Constants.ErrorCode.CHANNEL_OFFLINE.code) {
            errorMsg = spark.getString(R.string.channel_offline);
        } else if (errorCode == Constants.ErrorCode.USER_NO_LOGIN.code
                || errorCode == Constants.ErrorCode.USER_LOGIN_INVALID.code) {
            errorMsg = spark.getString(R.string.user_no_login);
        } else if (errorCode == Constants.ErrorCode.USER_REPEATED_LOGON.code) {
            errorMsg = spark.getString(R.string.user_repeated_logon);
        } else {
            errorMsg = "";
        }
        if (!errorMsg.isEmpty()) {
            String text = new StringBuilder(errorMsg).append(StringCodec.decode("")).append(errorCode)
                    .append(StringCodec.decode("")).toString();
            MessagePopup errorDialog = new MessagePopup(spark.getApplicationContext(),
                    spark.getString(R.string.errorTitle), text);
            errorDialog.showAtLocation(spark.rootLayout, Gravity.CENTER, 0, 0);
        }
    }

    public static void showExpireDialog(Spark spark) {
        AppDialog.Builder builder = new AppDialog.Builder(spark);
        builder.setTitle(R.string.expire_error);
        builder.message = StringCodec.decode("");
        builder.icon = R.mipmap.error;
        String button1String = spark.getResources().getString(R.string.ignore);
        String button2String = spark.getResources().getString(R.string.stop_player);
        IgnoreExpireListener ignoreListener = new IgnoreExpireListener(spark);
        builder.positiveText = button1String;
        builder.positiveListener = ignoreListener;
        StopPlayerListener stopListener = new StopPlayerListener(spark);
        builder.negativeText = button2String;
        builder.negativeListener = stopListener;
        builder.create().show();
    }

    public static void stopPlayerService(Spark spark) {
        SpkApplication.setCore(null);
        spark.stopService(new Intent(spark, TVService.class));
        if (Config.vodEnabled) {
            Libtvcar.release();
        }
    }

    public static boolean handleJsonCommand(Spark spark, String title, String body) {
        String text = StringCodec.decode("") + title + StringCodec.decode("") + body;
        Log.i(TAG, text);
        JSONObject obj;
        try {
            obj = new JSONObject(body);
        } catch (JSONException e) {
            e.printStackTrace();
            obj = null;
        }
        boolean handled = true;
        if (obj != null) {
            int command;
            switch (title.hashCode()) {
                case -1336895037:
                    if (title.equals(StringCodec.decode(""))) {
                        command = 1;
                        break;
                    }
                    command = -1;
                    break;
                case -1013260499:
                    if (title.equals(StringCodec.decode(""))) {
                        command = 3;
                        break;
                    }
                    command = -1;
                    break;
                case -1012956543:
                    if (title.equals(StringCodec.decode(""))) {
                        command = 4;
                        break;
                    }
                    command = -1;
                    break;
                case 105869425:
                    if (title.equals(StringCodec.decode(""))) {
                        command = 5;
                        break;
                    }
                    command = -1;
                    break;
                case 1214334062:
                    if (title.equals(StringCodec.decode(""))) {
                        command = 0;
                        break;
                    }
                    command = -1;
                    break;
                case 1490401084:
                    if (title.equals(StringCodec.decode(""))) {
                        command = 2;
                        break;
                    }
                    command = -1;
                    break;
                default:
                    command = -1;
                    break;
            }
            if (command != 0) {
                if (command == 1) {
                    authToken = obj.optString(StringCodec.decode(""), "");
                    authTokenTime = System.currentTimeMillis() - 0L;
                    authTokenTtl = obj.optInt(StringCodec.decode(""), -1);
                    return handled;
                }
                if (command != 2) {
                    if (command == 3) {
                        spark.statBuffer = obj.optInt(StringCodec.decode(""), 0);
                        spark.statDownloadRate = obj.optInt(StringCodec.decode(""), 0);
                        spark.statUploadRate = obj.optInt(StringCodec.decode(""), 0);
                        spark.statDownloadTotal = obj.optInt(StringCodec.decode(""), 0);
                        spark.statUploadTotal = obj.optInt(StringCodec.decode(""), 0);
                        spark.statTime = obj.optInt(StringCodec.decode(""), 0);
                        return handled;
                    }
                    if (command != 4) {
                        if (command == 5) {
                            return handled;
                        }
                    } else if ((errorCode = obj.optInt(StringCodec.decode(""), 0)) != 0) {
                        Message msg = new Message();
                        msg.what = 99;
                        msg.arg1 = errorCode;
                        Spark.handler.sendMessage(msg);
                        return handled;
                    }
                } else if (obj.optString(StringCodec.decode(""), null) != null) {
                    vodUrl = obj.optString(StringCodec.decode(""), null);
                    vodUrlTime = System.currentTimeMillis() - 0L;
                    if (DeviceInfo.mediaType == Constants.MEDIA_TYPE.MEDIA_TYPE_VOD_HLS) {
                        Log.i(TAG, StringCodec.decode("") + vodUrl);
                        return handled;
                    }
                } else if (obj.optString(StringCodec.decode(""), null) != null) {
                    liveUrl = obj.optString(StringCodec.decode(""), null);
                    liveUrlTime = System.currentTimeMillis() - 0L;
                    if (DeviceInfo.mediaType == Constants.MEDIA_TYPE.MEDIA_TYPE_LIVE_HLS) {
                        Log.i(TAG, StringCodec.decode("") + liveUrl);
                        return handled;
                    }
                }
            } else {
                spark.initStatus = obj.optInt(StringCodec.decode(""), -1);
                spark.initCode = obj.optInt(StringCodec.decode(""), -1);
                spark.initResult = obj.optInt(StringCodec.decode(""), -1);
                spark.initDetail = obj.optInt(StringCodec.decode(""), -1);
                if (spark.initResult != -1) {
                    return handled;
                }
            }
        }
        return false;
    }

    public static void loadLogo(Spark spark, String url) {
        if (url != null && !url.isEmpty()) {
            Glide.with(spark).load(url).skipMemoryCache(true).transform(new CornerTransform(spark, 25))
                    .diskCacheStrategy(DiskCacheStrategy.NONE).into(spark.logoView);
        }
    }

    public static boolean isLowMemory() {
        Runtime runtime = Runtime.getRuntime();
        long memoryUsed = (runtime.totalMemory() - runtime.freeMemory()) / 1048576L;
        long maxMemory = runtime.maxMemory() / 1048576L;
        long freeMemory = maxMemory - memoryUsed;
        String text = StringBuilders.concat("", new StringBuilder(), maxMemory);
        Log.i(TAG, text);
        Log.i(TAG, StringCodec.decode("") + memoryUsed);
        Log.i(TAG, StringCodec.decode("") + freeMemory);
        return freeMemory < 10L;
    }

    public static boolean isPlaying() {
        if (playerType == 0) {
            VideoView view = videoView;
            return view != null && view.isPlaying();
        }
        SimpleExoPlayer exoPlayer = player;
        return exoPlayer != null && exoPlayer.getPlayWhenReady()
                && (player.getPlaybackState() == 3 || player.getPlaybackState() == 2);
    }

    public static void showToast(int resId) {
        showMessage(SpkApplication.getInstance().getString(resId), 0);
    }

    public static void showMessage(String message, int duration) {
        Message msg = new Message();
        msg.what = 250;
        Bundle data = new Bundle();
        data.putString(StringCodec.decode(""), message);
        msg.setData(data);
        msg.arg2 = duration;
        Handler target = Spark.handler;
        if (target != null) {
            target.sendMessage(msg);
        }
    }

    public static void updatePlayerType() {
        if ((playerType = AppUtils.getInt(StringCodec.decode(""), Config.defaultPlayerType).intValue()) == 1) {
            Log.i(TAG, StringCodec.decode(""));
            VideoView view = videoView;
            if (view != null && view.isPlaying()) {
                videoView.stopPlayback();
            }
            videoView.setVisibility(View.INVISIBLE);
            exoPlayerView.setVisibility(View.VISIBLE);
            DeviceInfo.mediaType = Constants.MEDIA_TYPE.MEDIA_TYPE_VOD_HLS;
        } else {
            Log.i(TAG, StringCodec.decode(""));
            if (exoPlayerView != null && player.getPlayWhenReady()) {
                player.stop();
            }
            exoPlayerView.setVisibility(View.INVISIBLE);
            videoView.setVisibility(View.VISIBLE);
            DeviceInfo.mediaType = Constants.MEDIA_TYPE.MEDIA_TYPE_LIVE_HLS;
        }
    }

    public static void login(Spark spark) {
        if (spark.configManager == null) {
            spark.configManager = new AuthManager(spark);
        }
        AuthManager manager = spark.configManager;
        boolean canLogin = false;
        if (AppUtils.getInt(Constants.KEY_LOGIN_TYPE, 0).intValue() == 2
                && !AppUtils.getString(Constants.KEY_AUTH_CODE, "").equals("")) {
            manager.login();
        } else if (AppUtils.getInt(Constants.KEY_LOGIN_TYPE, 0).intValue() == 1
                && !AppUtils.getString(Constants.KEY_USERNAME, "").equals("")) {
            manager.login();
        } else {
            String tag = AuthManager.TAG;
            Log.i(tag, StringCodec.decode(""));
            Properties properties = new Properties();
            try {
                if (manager.context.getFileStreamPath(StringCodec.decode("")).exists()) {
                    FileInputStream stream = manager.context.openFileInput(StringCodec.decode(""));
                    properties.load(stream);
                    stream.close();
                    String username;
                    if (properties.getProperty(StringCodec.decode("")) != null) {
                        username = Utils.decodeValue(0, properties.getProperty(StringCodec.decode("")));
                    } else {
                        username = "";
                    }
                    String password;
                    if (properties.getProperty(StringCodec.decode("")) != null) {
                        password = Utils.decodeValue(0, properties.getProperty(StringCodec.decode("")));
                    } else {
                        password = "";
                    }
                    if (!username.equals("") && !password.equals("")) {
                        Log.i(tag, StringCodec.decode("") + username);
                        AppUtils.putInt(Constants.KEY_LOGIN_TYPE, 1);
                        AppUtils.putString(Constants.KEY_USERNAME, username);
                        AppUtils.putString(Constants.KEY_PASSWORD, password);
                        canLogin = true;
                    }
                } else {
                    canLogin = true;
                }
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                Log.i(AuthManager.TAG, StringCodec.decode(""));
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (canLogin) {
                manager.login();
            } else {
                Spark.handler.sendEmptyMessage(10);
            }
        }
    }

    public static void loadChannelList(Spark spark) {
        if (spark.channelLoader == null) {
            spark.channelLoader = new ChannelLoader();
        }
        ChannelLoader loader = spark.channelLoader;
        synchronized (loader) {
            String url = AuthManager.getUrl(AuthManager.UrlKey.CHANNEL_LIST);
            if (url.isEmpty()) {
                Log.i(ChannelLoader.TAG, StringCodec.decode(""));
                handler.sendEmptyMessage(20);
            } else {
                try {
                    ((GetRequest) ((GetRequest) ((GetRequest) ((GetRequest) OkGo.get(url)
                            .removeHeader(StringCodec.decode("")))
                            .headers(StringCodec.decode(""), DeviceInfo.userAgent)).tag(loader))
                            .cacheMode(CacheMode.NO_CACHE)).execute(new ChannelCallback(loader));
                } catch (Exception e) {
                    Log.i(ChannelLoader.TAG, StringCodec.decode(""));
                    handler.sendEmptyMessage(21);
                }
            }
        }
        int interval = Config.channelReloadInterval;
        if (interval > 0) {
            handler.sendEmptyMessageDelayed(18, interval);
        }
    }

    public static void loadPlaylist(Spark spark) {
        if (Config.epgEnabled) {
            if (spark.epgLoader == null) {
                spark.epgLoader = new PlaylistLoader();
            }
            PlaylistLoader loader = spark.epgLoader;
            synchronized (loader) {
                String url = AuthManager.getUrl(AuthManager.UrlKey.PLAYLIST);
                if (url.isEmpty()) {
                    Log.i(PlaylistLoader.TAG, StringCodec.decode(""));
                } else {
                    if (Config.notifyPlaylistEarly) {
                        handler.sendEmptyMessage(30);
                    }
                    try {
                        ((GetRequest) ((GetRequest) ((GetRequest) ((GetRequest) ((GetRequest) OkGo.get(url)
                                .removeHeader(StringCodec.decode("")))
                                .headers(StringCodec.decode(""), DeviceInfo.userAgent)).tag(loader))
                                .cacheKey(PlaylistLoader.TAG)).cacheMode(CacheMode.NO_CACHE))
                                .execute(new PlaylistCallback(loader,
                                        SpkApplication.getInstance().getCacheDir().getAbsolutePath(),
                                        StringCodec.decode("")));
                    } catch (Exception e) {
                        Log.i(PlaylistLoader.TAG, StringCodec.decode(""));
                        handler.sendEmptyMessage(30);
                    }
                }
            }
            handler.removeMessages(32);
            handler.sendEmptyMessageDelayed(32, Config.epgReloadInterval);
        } else {
            handler.sendEmptyMessage(30);
        }
    }

    public static void loadVodList(Spark spark, String filter) {
        if (spark.vodLoader == null) {
            spark.vodLoader = new VodLoader();
        }
        VodLoader loader = spark.vodLoader;
        synchronized (loader) {
            String url = AuthManager.getUrl(AuthManager.UrlKey.VOD_LIST);
            if (url.isEmpty()) {
                Log.i(VodLoader.TAG, StringCodec.decode(""));
                handler.sendEmptyMessage(22);
            } else {
                try {
                    ((GetRequest) ((GetRequest) ((GetRequest) ((GetRequest) OkGo.get(url)
                            .removeHeader(StringCodec.decode("")))
                            .headers(StringCodec.decode(""), DeviceInfo.userAgent)).tag(loader))
                            .cacheMode(CacheMode.NO_CACHE)).execute(new VodCallback(loader));
                } catch (Exception e) {
                    Log.i(VodLoader.TAG, StringCodec.decode(""));
                    handler.sendEmptyMessage(22);
                }
            }
        }
    }

    public static void loadBanner(Spark spark) {
        BannerLoader loader = new BannerLoader(spark.rootLayout);
        spark.bannerLoader = loader;
        if (!AuthManager.getUrl(AuthManager.UrlKey.BANNER).isEmpty()) {
            try {
                ((GetRequest) ((GetRequest) ((GetRequest) ((GetRequest) OkGo.get(HomeFragment.getItemValue(1))
                        .removeHeader(StringCodec.decode("")))
                        .headers(StringCodec.decode(""), DeviceInfo.userAgent)).tag(loader))
                        .cacheMode(CacheMode.NO_CACHE)).execute(new BannerCallback(loader, spark));
            } catch (Exception e) {
                Log.i(BannerLoader.TAG, StringCodec.decode(""));
                handler.sendEmptyMessage(651);
            }
        }
    }

    public static void loadServerInfo(Spark spark) {
        instance = spark;
        if (spark.configManager == null) {
            spark.configManager = new AuthManager(spark);
        }
        AuthManager manager = spark.configManager;
        String urlPath = HomeFragment.serverInfoUrl();
        if (!urlPath.isEmpty()) {
            try {
                Request request = (PostRequest) ((PostRequest) ((PostRequest) ((PostRequest) ((PostRequest) ((PostRequest) ((PostRequest) OkGo.post(urlPath)
                        .removeHeader(StringCodec.decode("")))
                        .headers(StringCodec.decode(""), DeviceInfo.userAgent)).tag(manager))
                        .cacheMode(CacheMode.NO_CACHE))
                        .params(StringCodec.decode(""), DeviceInfo.deviceId, new boolean[0]))
                        .params(StringCodec.decode(""), Config.platform, new boolean[0]))
                        .params(StringCodec.decode(""), Config.platform, new boolean[0]);
                String key = StringCodec.decode("");
                boolean[] replace = new boolean[0];
                ((PostRequest) ((PostRequest) ((PostRequest) ((PostRequest) request.params(key,
                        DeviceInfo.appVersion, replace))
                        .params(StringCodec.decode(""), DeviceInfo.macAddress, new boolean[0]))
                        .params(StringCodec.decode(""), DeviceInfo.osVersion, new boolean[0]))
                        .params(StringCodec.decode(""), DeviceInfo.model, new boolean[0]))
                        .execute(new ServerInfoCallback(manager, spark));
            } catch (Exception e) {
                Log.i(BannerLoader.TAG, StringCodec.decode(""));
            }
        }
    }

    public static void loadUserInfo(Spark spark) {
        instance = spark;
        if (spark.configManager == null) {
            spark.configManager = new AuthManager(spark);
        }
        AuthManager manager = spark.configManager;
        String urlPath = HomeFragment.serverInfoUrl();
        if (!urlPath.isEmpty()) {
            try {
                ((GetRequest) ((GetRequest) ((GetRequest) ((GetRequest) OkGo.get(urlPath)
                        .removeHeader(StringCodec.decode("")))
                        .headers(StringCodec.decode(""), DeviceInfo.userAgent)).tag(manager))
                        .cacheMode(CacheMode.NO_CACHE)).execute(new ServerInfoCallback(manager, spark));
            } catch (Exception e) {
                Log.i(BannerLoader.TAG, StringCodec.decode(""));
            }
        }
    }

    public static void checkIdleTimeout(Spark spark) {
        StringCodec.decode("");
        if (!spark.isPausedByUser && !isStopped) {
            if (spark.playType == Constants.PlayType.c && spark.statTime > 15 && spark.statBuffer > 50) {
                if (playerType == 0) {
                    VideoView view = videoView;
                    if (view != null) {
                        view.stopPlayback();
                    }
                }
                if (playerType == 1) {
                    SimpleExoPlayer exoPlayer = player;
                    if (exoPlayer != null) {
                        exoPlayer.setPlayWhenReady(false);
                    }
                }
                Log.i(TAG, StringCodec.decode(""));
            }
            if (System.currentTimeMillis() > spark.idleGraceUntil) {
                StringCodec.decode("");
                isPlaying();
                StringCodec.decode("");
                StringCodec.decode("");
                StringCodec.decode("");
                if (!isPlaying()) {
                    Log.i(TAG, StringCodec.decode(""));
                    handler.removeMessages(84);
                    handler.sendEmptyMessage(84);
                }
            }
        }
    }

    public static void requestFocusOnSwitch(Spark spark) {
        Log.i(TAG, StringCodec.decode("") + isControlsVisible);
        if (!isControlsVisible) {
            int type = playerType;
            if (type == 0) {
                VideoView view = videoView;
                if (view != null) {
                    view.requestFocus();
                    return;
                }
            }
            if (type == 1) {
                FrameLayout layout = exoPlayerView;
                if (layout != null) {
                    layout.requestFocus();
                }
            }
        } else {
            spark.mainRadioGroup.setVisibility(View.VISIBLE);
            if (Config.liveEnabled) {
                spark.rbMenu.setVisibility(View.VISIBLE);
            }
            if (Config.liveEnabled && Config.historyEnabled) {
                spark.rbHistory.setVisibility(View.VISIBLE);
            }
            if (Config.vodEnabled) {
                AuthInfo authInfo = AuthManager.authInfo;
                if (authInfo != null) {
                    AuthInfo.ServiceBean service = authInfo.service;
                    if (service != null && service.enabledVoD) {
                        spark.rbVod.setVisibility(View.VISIBLE);
                    }
                }
            }
            Log.i(TAG, StringCodec.decode("") + Config.startPage);
            if (Config.startPage == Constants.Page.MENU) {
                Log.i(TAG, StringCodec.decode(""));
                ViewPager pager = spark.mainPager;
                pager.setCurrentItem(0, false);
                spark.rbMenu.setChecked(true);
                spark.rbMenu.requestFocusFromTouch();
            } else if (Config.startPage == Constants.Page.VOD) {
                Log.i(TAG, StringCodec.decode(""));
                spark.mainPager.setCurrentItem(Constants.vodPageIndex, false);
                spark.rbVod.setChecked(true);
                spark.rbVod.requestFocusFromTouch();
            } else if (Config.startPage == Constants.Page.HOME) {
                Log.i(TAG, StringCodec.decode(""));
                spark.mainPager.setCurrentItem(Constants.homePageIndex, false);
                spark.rbHome.setChecked(true);
                spark.rbHome.requestFocusFromTouch();
                spark.rbHome.requestFocus();
            }
        }
    }

    public static void restorePlayState(Spark spark, Bundle extras) {
        int chid = extras.getInt(StringCodec.decode(""));
        String name = extras.getString(StringCodec.decode(""), "");
        String subId = extras.getString(StringCodec.decode(""));
        String eventTime = extras.getString(StringCodec.decode(""), "");
        String address = extras.getString(StringCodec.decode(""));
        spark.playType = Constants.PlayType.valueOf(extras.getString(StringCodec.decode("")));
        spark.pageType = Constants.RS_PAGE.valueOf(extras.getString(StringCodec.decode("")));
        String text = StringBuilders.concat("", new StringBuilder(), chid);
        Log.i(TAG, text);
        Log.i(TAG, StringCodec.decode("") + name);
        Log.i(TAG, StringCodec.decode("") + subId);
        Log.i(TAG, StringCodec.decode("") + eventTime);
        Log.i(TAG, StringCodec.decode("") + address);
        Log.i(TAG, StringCodec.decode("") + spark.playType);
        Log.i(TAG, StringCodec.decode("") + spark.pageType);
        StringBuilders.log(new StringBuilder().append(StringCodec.decode("")), playState, TAG);
        spark.channelIndex = chid;
        spark.sourceId = subId;
        spark.subtitleList = null;
        spark.subtitleUrl = null;
        if (spark.playType == Constants.PlayType.e) {
            List<ChannelBean.SourcesBean.SubtitlesBean> subtitleList = null;
            if (VodLoader.vodChannels != null) {
                ChannelBean channel = VodLoader.vodChannels.get(spark.channelIndex);
                if (channel != null) {
                    List<ChannelBean.SourcesBean> sourceList = channel.getSources();
                    if (sourceList != null) {
                        for (ChannelBean.SourcesBean sourceBean : sourceList) {
                            if (sourceBean.getId() == Integer.parseInt(spark.sourceId)) {
                                List<ChannelBean.SourcesBean.SubtitlesBean> subtitlesBeanList = sourceBean.getSubtitles();
                                if (subtitlesBeanList != null && subtitlesBeanList.size() != 0) {
                                    subtitleList = new ArrayList<ChannelBean.SourcesBean.SubtitlesBean>();
                                    ChannelBean.SourcesBean.SubtitlesBean subtitlesBean = new ChannelBean.SourcesBean.SubtitlesBean();
                                    subtitlesBean.setCode(StringCodec.decode(""));
                                    subtitlesBean.setUrl(null);
                                    subtitleList.add(0, subtitlesBean);
                                    for (int i = 0; i < subtitlesBeanList.size(); i++) {
                                        subtitleList.add(subtitlesBeanList.get(i));
                                    }
                                    Log.i(TAG, StringCodec.decode("") + subtitleList.size());
                                }
                                break;
                            }
                        }
                    }
                }
            }
            spark.subtitleList = subtitleList;
            spark.subtitleUrl = spark.findSubtitleUrl();
            Log.i(TAG, StringCodec.decode("") + spark.subtitleUrl);
            StringBuilders.log(new StringBuilder().append(StringCodec.decode("")), subtitleIndex, TAG);
        }
        StringCodec.decode("");
        isStopped = true;
        spark.stopPlayer();
        StringCodec.decode("");
        Log.i(TAG, StringCodec.decode(""));
        VideoView view;
        if (playerType == 0 && (view = videoView) != null) {
            view.setVisibility(View.VISIBLE);
        } else {
            PlayerView playerView = exoPlayerView;
            if (playerView != null) {
                playerView.setVisibility(View.VISIBLE);
            }
        }
        spark.playLayout.setVisibility(View.VISIBLE);
        StringCodec.decode("");
        Log.i(HistoryManager.TAG, StringCodec.decode("") + chid + " " + subId);
        HistoryBean history = null;
        LimitedQueue<HistoryBean> vodHistory = HistoryManager.vodHistory;
        if (vodHistory != null) {
            Iterator iterator = HistoryManager.asList(vodHistory.toArray()).iterator();
            while (iterator.hasNext()) {
                HistoryBean candidate = (HistoryBean) iterator.next();
                if (candidate.chid == chid && candidate.subId.equals(subId)) {
                    StringBuilders.log(new StringBuilder().append(StringCodec.decode("")),
                            candidate.lastPosition, HistoryManager.TAG);
                    HistoryManager.vodHistory.items.remove(candidate);
                    history = candidate;
                    break;
                }
            }
        }
        if (history == null) {
            LimitedQueue<HistoryBean> liveHistory = HistoryManager.liveHistory;
            if (liveHistory != null) {
                Iterator iterator = HistoryManager.asList(liveHistory.toArray()).iterator();
                while (iterator.hasNext()) {
                    HistoryBean candidate = (HistoryBean) iterator.next();
                    if (candidate.chid == chid && candidate.subId.equals(subId)) {
                        StringBuilders.log(new StringBuilder().append(StringCodec.decode("")),
                                candidate.lastPosition, HistoryManager.TAG);
                        HistoryManager.liveHistory.items.remove(candidate);
                        history = candidate;
                        break;
                    }
                }
            }
        }
        spark.currentHistory = history;
        if (history == null) {
            HistoryBean newHistory = new HistoryBean();
            spark.currentHistory = newHistory;
            newHistory.lastPosition = 0;
            newHistory.duration = 0;
            StringCodec.decode("");
        }
        HistoryBean currentHistory = spark.currentHistory;
        currentHistory.chid = chid;
        currentHistory.name = name;
        currentHistory.subId = subId;
        currentHistory.subTitle = eventTime;
        currentHistory.date = new Date();
        currentHistory.type = spark.playType;
        currentHistory.address = address;
        StringCodec.decode("");
        Constants.PlayType type = currentHistory.type;
        String s_ = checkAuthUrl(address);
        if (Constants.PlayType.d != type && type != Constants.PlayType.e && type != Constants.PlayType.f) {
            if (type == Constants.PlayType.c && historyManager != null) {
                HistoryManager.liveHistory.offer(currentHistory);
                cacheManager.remove(HistoryManager.KEY_LIVE_HISTORY);
                cacheManager.put(HistoryManager.KEY_LIVE_HISTORY, HistoryManager.liveHistory, 365 * 10 * 24 * 60 * 60);
            }
        } else {
            if (currentHistory.lastPosition > 0) {
                int seekNotice = Config.seekNoticeSeconds;
                showMessage(SpkApplication.getInstance().getString(R.string.Seek_to_last_position_notice), seekNotice);
                Spark.handler.sendEmptyMessageDelayed(260, Config.seekNoticeSeconds * 1000);
            }
            if (historyManager != null) {
                HistoryManager.vodHistory.offer(spark.currentHistory);
                cacheManager.remove(HistoryManager.KEY_VOD_HISTORY);
                cacheManager.put(HistoryManager.KEY_VOD_HISTORY, HistoryManager.vodHistory, 365 * 10 * 24 * 60 * 60);
            }
        }
        StringCodec.decode("");
        spark.historyFragment.refresh();
        StringCodec.decode("");
        if (s_ != null && !s_.equals("")) {
            spark.pendingUrl = null;
            Constants.PlayType playType = spark.playType;
            if (playType == Constants.PlayType.c) {
                Log.i(TAG, StringCodec.decode("") + s_);
                if (playState == Constants.ErrorCode.USER_REPEATED_LOGON.code) {
                    Log.i(TAG, StringCodec.decode(""));
                    Message errorMsg = new Message();
                    errorMsg.what = 99;
                    errorMsg.arg1 = Constants.ErrorCode.USER_REPEATED_LOGON.code;
                    Spark.handler.sendMessage(errorMsg);
                    return;
                }
                spark.idleGraceUntil = Long.MAX_VALUE;
                TVCore core = tvCore;
                if (core != null) {
                    core.start(s_);
                }
            } else if (playType != Constants.PlayType.d && playType != Constants.PlayType.e || !Config.vodEnabled) {
                if (playType != Constants.PlayType.f) {
                    return;
                }
                Log.i(TAG, StringCodec.decode("") + s_);
                spark.currentPosition = 0;
                spark.lastPosition = 0;
                spark.duration = 0;
                Message msg = new Message();
                Bundle data = new Bundle();
                data.putString(StringCodec.decode(""), s_);
                msg.what = 81;
                msg.setData(data);
                Spark.handler.sendMessage(msg);
            } else {
                if (playState == Constants.ErrorCode.USER_REPEATED_LOGON.code) {
                    Log.i(TAG, StringCodec.decode(""));
                    Message errorMsg = new Message();
                    errorMsg.what = 99;
                    errorMsg.arg1 = Constants.ErrorCode.USER_REPEATED_LOGON.code;
                    Spark.handler.sendMessage(errorMsg);
                    return;
                }
                if (tvCore != null) {
                    Log.i(TAG, StringCodec.decode(""));
                    tvCore.stop();
                }
                int playerSubPort = AppUtils.getInt(StringCodec.decode(""), 0);
                if (playerSubPort != 0) {
                    s_ = s_.replaceFirst(StringCodec.decode(""),
                            StringCodec.decode("") + playerSubPort + StringCodec.decode(""));
                    Log.i(TAG, StringCodec.decode("") + s_);
                }
                spark.currentPosition = 0;
                spark.lastPosition = 0;
                spark.duration = 0;
                Libtvcar.start(s_);
            }
            spark.loadingProgress.setVisibility(View.VISIBLE);
            Constants.PlayType currentType = spark.playType;
            if (currentType == Constants.PlayType.d) {
                spark.currentTimeView.setText(StringCodec.decode(""));
                spark.durationView.setText(StringCodec.decode(""));
                if (name.startsWith(eventTime)) {
                    name = spark.getString(R.string.video_play_back) + StringCodec.decode("") + name;
                } else {
                    name = spark.getString(R.string.video_play_back) + StringCodec.decode("") + name
                            + StringCodec.decode("") + eventTime;
                }
            } else if (currentType == Constants.PlayType.e) {
                spark.currentTimeView.setText(StringCodec.decode(""));
                spark.durationView.setText(StringCodec.decode(""));
                if (name.startsWith(eventTime)) {
                    name = spark.getString(R.string.video_vod) + StringCodec.decode("") + name;
                } else {
                    name = spark.getString(R.string.video_vod) + StringCodec.decode("") + name
                            + StringCodec.decode("") + eventTime;
                }
            } else if (currentType == Constants.PlayType.c) {
                spark.currentTimeView.setText(R.string.buffer);
                spark.durationView.setText(StringCodec.decode(""));
                name = spark.getString(R.string.video_live) + StringCodec.decode("") + name;
            } else if (currentType == Constants.PlayType.f) {
                spark.currentTimeView.setText(StringCodec.decode(""));
                spark.durationView.setText(StringCodec.decode(""));
                if (name.startsWith(eventTime)) {
                    name = spark.getString(R.string.video_vod) + StringCodec.decode("") + name;
                } else {
                    name = spark.getString(R.string.video_vod) + StringCodec.decode("") + name
                            + StringCodec.decode("") + eventTime;
                }
            }
            spark.programNameView.setText(name);
            spark.seekBar.setProgress(0);
            spark.seekBar.setSecondaryProgress(0);
            spark.showDownloadRate(StringCodec.decode(""));
            spark.showProgressBar(0);
            Spark.handler.sendEmptyMessage(100);
            if (spark.playType == Constants.PlayType.e && spark.subtitleList != null) {
                spark.showSubtitleList();
            } else {
                spark.subtitleLayout.setVisibility(View.GONE);
            }
            StringCodec.decode("");
        }
    }

    @SuppressLint("NewApi")
    public void checkNetwork() {
        String text = StringCodec.decode("") + "false";
        Log.i(TAG, text);
        NetworkInfo activeNetworkInfo = getSystemService(ConnectivityManager.class)
                .getActiveNetworkInfo();
        boolean isNetError = false;
        boolean isFinish = true;
        String msg;
        if (activeNetworkInfo != null && activeNetworkInfo.isConnected() && activeNetworkInfo.isAvailable()) {
            msg = "";
            isFinish = false;
        } else {
            msg = getString(R.string.netNo);
            isNetError = true;
        }

        if (isNetError) {
            AppDialog.Builder builder = new AppDialog.Builder(this);
            builder.setTitle(R.string.netInfo);
            builder.message = msg;
            builder.icon = R.mipmap.info_l;
            String button1String = getResources().getString(R.string.Setup);
            String button2String = getResources().getString(R.string.ContinueStr);
            if (isFinish) {
                button2String = getResources().getString(R.string.Exit);
            }
            builder.positiveText = button1String;
            builder.positiveListener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    try {
                        Spark.this.startActivity(new Intent(StringCodec.decode("")));
                    } catch (Exception e) {
                        Log.i(StringCodec.decode(""), e.toString());
                    }
                    dialog.dismiss();
                    Spark.this.finish();
                }
            };
            final boolean iFinish = isFinish;
            builder.negativeText = button2String;
            builder.negativeListener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    if (iFinish) {
                        Spark.this.finish();
                    } else {
                        Spark.handler.sendEmptyMessage(8);
                    }
                }
            };
            builder.create().show();
            builder.negativeButton.requestFocus();
        } else {
            Spark.handler.sendEmptyMessage(8);
        }
    }

    public final void adjustSeek(float ratio, float distance) {
        if (playType == Constants.PlayType.c) {
            return;
        }
        if (!(ratio > 0.5) && !(Math.abs(distance) < 1.0F)) {
            int totalDuration;
            int position;
            if (playerType == 0) {
                VideoView view = videoView;
                if (view != null && !view.isPlaying() || isPausedByUser) {
                    return;
                }
                totalDuration = videoView.getDuration();
                position = videoView.getCurrentPosition();
            } else {
                if (!player.getPlayWhenReady() || isPausedByUser) {
                    return;
                }
                totalDuration = (int) player.getDuration();
                position = (int) player.getCurrentPosition();
            }
            double sign = Math.signum(distance);
            double magnitude = Math.pow(distance / 8.0F, 4.0) * 600000.0 + 3000.0;
            int delta = (int) (magnitude * sign);
            if (delta > 0 && position + delta > totalDuration) {
                delta = totalDuration - position;
            }
            seekBy((delta < 0 && position + delta < 0 ? -position : delta) / 1000);
        }
    }

    public void hideSystemUi() {
        int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        if (Build.VERSION.SDK_INT >= 19) {
            uiOptions |= View.SYSTEM_UI_FLAG_FULLSCREEN;
        }
        getWindow().getDecorView().setSystemUiVisibility(uiOptions);
    }

    public final String findSubtitleUrl() {
        Log.i(TAG, StringCodec.decode(""));
        if (subtitleList == null) {
            return null;
        }
        String key = Constants.KEY_SUBTITLE_LANGUAGE;
        StringBuilder builder = new StringBuilder();
        StringBuilders.append(builder, DeviceInfo.language, "");
        String savedLocale = AppUtils.getString(key, builder.append(DeviceInfo.country).toString());
        Log.i(TAG, StringCodec.decode("") + savedLocale);
        String[] tryLocale = new String[2];
        tryLocale[0] = savedLocale;
        StringBuilder builder1 = new StringBuilder();
        StringBuilders.append(builder1, DeviceInfo.language, "");
        tryLocale[1] = builder1.append(DeviceInfo.country).toString();
        for (int n = 0; n < 2; n++) {
            String locale = tryLocale[n];
            for (int j = 0; j < subtitleList.size(); j++) {
                if (subtitleList.get(j).getCode().indexOf(locale) >= 0) {
                    StringBuilder logBuilder = new StringBuilder();
                    StringBuilders.append("", logBuilder, j, "");
                    Log.i(TAG, logBuilder.append(subtitleList.get(j).getCode()).toString());
                    subtitleIndex = j;
                    return subtitleList.get(j).getUrl();
                }
            }
        }
        String language = AppUtils.getString(Constants.KEY_AUDIO_LANGUAGE, DeviceInfo.language);
        Log.i(TAG, StringCodec.decode("") + language);
        for (int i = 0; i < subtitleList.size(); i++) {
            if (subtitleList.get(i).getCode().equals(language)) {
                StringBuilder logBuilder = new StringBuilder();
                StringBuilders.append("", logBuilder, i, "");
                Log.i(TAG, logBuilder.append(subtitleList.get(i).getCode()).toString());
                subtitleIndex = i;
                return subtitleList.get(i).getUrl();
            }
        }
        return null;
    }

    public final void hideSubtitleList() {
        Log.i(TAG, StringCodec.decode("") + isPlaying() + StringCodec.decode("") + subtitleIndex);
        subtitleLayout.setVisibility(View.GONE);
        if (playerType == 1 && exoPlayerView != null && isPlaying()) {
            exoPlayerView.requestFocus();
        } else if (playerType == 0 && videoView != null && isPlaying()) {
            videoView.requestFocus();
        }
    }

    public final void releasePlayer() {
        Log.i(TAG, StringCodec.decode(""));
        Log.i(TAG, StringCodec.decode(""));
        OkGo.getInstance().cancelAll();
        TimerTask timer = this.idleTimer;
        if (timer != null) {
            timer.cancel();
            this.idleTimer = null;
        }
        VideoView view = videoView;
        if (view != null) {
            view.stopPlayback();
            videoView = null;
        }
        SimpleExoPlayer exoPlayer = player;
        if (exoPlayer != null) {
            exoPlayer.release();
        }
        if (exoPlayerView != null) {
            exoPlayerView = null;
        }
        audioManager = null;
        SpkApplication.setCore(null);
        stopService(new Intent(this, TVService.class));
        if (Config.vodEnabled) {
            Libtvcar.release();
        }
        OkGo.getInstance().cancelAll();
        Log.i(TAG, StringCodec.decode(""));
        isReleased = true;
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Spark.this.finish();
                Log.i(StringCodec.decode(""), StringCodec.decode(""));
            }
        }, 1000L);
    }

    public void saveHistory() {
        Log.i(TAG, StringCodec.decode("") + currentHistory);
        if (currentHistory != null) {
            Log.i(TAG, StringCodec.decode("") + lastPosition);
            Log.i(TAG, StringCodec.decode("") + currentHistory.type.name() + " " + lastPosition + " " + duration);
            if (lastPosition > 0 && duration > 0
                    && (currentHistory.type == Constants.PlayType.d
                            || currentHistory.type == Constants.PlayType.e
                            || currentHistory.type == Constants.PlayType.f)) {
                currentHistory.duration = duration;
                currentHistory.lastPosition = lastPosition;
                Log.i(TAG, StringCodec.decode("") + currentHistory.lastPosition);
            }
            if (historyManager != null) {
                Log.i(HistoryManager.TAG, StringCodec.decode(""));
                cacheManager.remove(HistoryManager.KEY_LIVE_HISTORY);
                cacheManager.put(HistoryManager.KEY_LIVE_HISTORY, HistoryManager.liveHistory, 315360000);
                cacheManager.remove(HistoryManager.KEY_VOD_HISTORY);
                cacheManager.put(HistoryManager.KEY_VOD_HISTORY, HistoryManager.vodHistory, 315360000);
                cacheManager.remove(HistoryManager.KEY_OTHER_HISTORY);
                cacheManager.put(HistoryManager.KEY_OTHER_HISTORY, HistoryManager.otherHistory, 315360000);
            }
            historyFragment.refresh();
            Log.i(TAG, StringCodec.decode("") + currentHistory);
        }
    }

    public final void seekBy(int increment) {
        showProgressBar(5000);
        if (increment > 30) {
            increment = 30;
        } else if (increment < -30) {
            increment = -30;
        }
        seekOffset += increment;
        showOverlayInfo(String.format(StringCodec.decode(""), StringCodec.decode(seekOffset >= 0 ? "" : ""),
                AppUtils.formatTime(Math.abs(seekOffset))), 1000);
        if (handler.hasMessages(93)) {
            handler.removeMessages(93);
        }
        Message msg = new Message();
        msg.what = 93;
        msg.arg1 = seekOffset;
        handler.sendMessageDelayed(msg, 1000L);
    }

    public final void showDownloadRate(String text) {
        if (downloadLayout.getVisibility() == View.GONE) {
            downloadLayout.setVisibility(View.VISIBLE);
        }
        downloadRateView.setText(text);
    }

    public void onSubtitleChanged(Bundle data) {
        String title = data.getString(StringCodec.decode(""));
        String locale = data.getString(StringCodec.decode(""));
        String url = data.getString(StringCodec.decode(""));
        Log.i(TAG, StringCodec.decode("") + title + StringCodec.decode("") + locale + StringCodec.decode("") + url);
        Log.i(TAG, StringCodec.decode("") + AppUtils.getString(Constants.KEY_AUDIO_LANGUAGE, DeviceInfo.language));
        if (locale.equals(StringCodec.decode(""))) {
            AppUtils.putString(Constants.KEY_AUDIO_LANGUAGE, title);
            DefaultTrackSelector selector = this.trackSelector;
            selector.setParameters(selector.buildUponParameters().setMaxVideoSize(1279, 719)
                    .setPreferredTextLanguage(title).setPreferredAudioLanguage(title));
        } else {
            this.subtitleUrl = url;
            AppUtils.putString(Constants.KEY_SUBTITLE_LANGUAGE, title);
            this.subtitleUrl = findSubtitleUrl();
        }
        if (this.pendingUrl != null) {
            saveHistory();
            playUrl(this.pendingUrl);
        }
    }

    public final void showOverlayInfo(String info, int duration) {
        overlayInfoView.setVisibility(View.VISIBLE);
        overlayInfoView.setText(info);
        Message msg = handler.obtainMessage(94);
        handler.removeMessages(94);
        handler.sendMessageDelayed(msg, duration);
    }

    public void showProgressBar(int showTime) {
        playerProcessBar.setVisibility(View.VISIBLE);
        if (showTime > 0) {
            handler.removeMessages(96);
            handler.sendEmptyMessageDelayed(96, showTime);
        }
    }

    public final void showSubtitleList() {
        Log.i(TAG, StringCodec.decode(""));
        Log.i(TAG, StringCodec.decode("") + subtitleIndex);
        subtitleAdapter = null;

        if (subtitleList == null || subtitleList.isEmpty())
            return;
        try {
            subtitleAdapter = new SubtitleAdapter(subtitleList, this);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (subtitleAdapter != null)
            subtitleView.setAdapter(subtitleAdapter);
        subtitleLayout.setVisibility(View.VISIBLE);
        if (subtitleView != null) {
            subtitleView.requestFocus();
            subtitleView.requestFocusFromTouch();
            if (subtitleUrl == null) {
                findSubtitleUrl();
            }
            if (subtitleIndex < subtitleAdapter.getItemCount()) {
                subtitleView.scrollToPosition(subtitleIndex);
                subtitleAdapter.selectedPosition = subtitleIndex;
            }
        }
        handler.removeMessages(271);
        handler.sendEmptyMessageDelayed(271, 8000L);
    }

    public void showTip(String text, int type) {
        int interval = 5000;
        if (type != 1 && type == 0) {
            interval = 2000;
        }
        if (tipToast == null) {
            (tipToast = TipToast.make(this, text, type)).toast.show();
            currentTipTime = System.currentTimeMillis();
            lastTipText = text;
        } else {
            currentTipTime = System.currentTimeMillis();
            if (text.equals(lastTipText)) {
                if (currentTipTime - lastTipTime > interval) {
                    tipToast.toast.show();
                }
            } else {
                lastTipText = text;
                tipToast.toast.setText(text);
                tipToast.toast.show();
            }
        }
        lastTipTime = currentTipTime;
    }

    public final void playUrl(String url) {
        this.pendingUrl = url;
        String text = StringBuilders.concat("", new StringBuilder(), url);
        Log.i(TAG, text);
        idleGraceUntil = System.currentTimeMillis() + 8000L;
        if (playerStatusIcon.getVisibility() == View.VISIBLE) {
            playerStatusIcon.setVisibility(View.GONE);
        }
        isStopped = false;
        String userAgent = DeviceInfo.userAgent;
        DefaultDataSourceFactory mediaDataSourceFactory = new DefaultDataSourceFactory(this, userAgent, null);
        HistoryBean history = this.currentHistory;
        int seekTime;
        if (history != null) {
            Constants.PlayType type = history.type;
            if ((type == Constants.PlayType.e || type == Constants.PlayType.d || type == Constants.PlayType.f)
                    && (seekTime = history.lastPosition) > 0) {
                Log.i(TAG, StringCodec.decode("") + seekTime);
                StringBuilder builder = new StringBuilder();
                builder.append(StringCodec.decode(""));
                StringBuilders.append(builder, this.currentHistory.lastPosition, "");
                StringBuilders.log(builder, this.currentHistory.duration, TAG);
                HistoryBean current = this.currentHistory;
                int totalDuration = current.duration;
                if (totalDuration > 0 && totalDuration - current.lastPosition < Config.seekNoticeSeconds * 1000) {
                    Log.i(TAG, StringCodec.decode("") + (currentHistory.duration - currentHistory.lastPosition));
                    seekTime = this.currentHistory.duration - Config.seekNoticeSeconds * 1000;
                    if (seekTime < 0) {
                        seekTime = 0;
                    }
                    Log.i(TAG, StringCodec.decode("") + seekTime);
                }
            } else {
                seekTime = 0;
            }
        } else {
            seekTime = 0;
        }
        Log.i(TAG, StringCodec.decode("") + seekTime);
        StringCodec.decode("");
        StringCodec.decode("");
        int type = playerType;
        if (type == 1) {
            if (url.indexOf(StringCodec.decode("")) >= 0 && player != null) {
                StringCodec.decode("");
                Log.i(TAG, StringCodec.decode(""));
                HlsMediaSource mediaSource = new HlsMediaSource.Factory(mediaDataSourceFactory)
                        .createMediaSource(MediaItem.fromUri(Uri.parse(url)));
                String subtitle = this.subtitleUrl;
                if (subtitle != null) {
                    if (subtitle.indexOf(StringCodec.decode("")) > 0) {
                        this.subtitleUrl = AuthManager.signUrl(this.subtitleUrl);
                    }
                    Log.i(TAG, StringCodec.decode("") + this.subtitleUrl);
                    Uri subtitleUri = Uri.parse(this.subtitleUrl);
                    MediaItem.SubtitleConfiguration subtitleConfig = new MediaItem.SubtitleConfiguration.Builder(subtitleUri)
                            .setMimeType(StringCodec.decode("")).setSelectionFlags(-1).setLanguage(StringCodec.decode("")).build();
                    MediaSource[] sourcesWithSubtitles = {mediaSource, new SingleSampleMediaSource.Factory(mediaDataSourceFactory)
                            .setLoadErrorHandlingPolicy(new DefaultLoadErrorHandlingPolicy()).setTreatLoadErrorsAsEndOfStream(true)
                            .createMediaSource(subtitleConfig, C.TIME_UNSET)};
                    MergingMediaSource mergedMediaSource = new MergingMediaSource(sourcesWithSubtitles);
                    player.prepare(mergedMediaSource, false, false);
                } else {
                    player.prepare(mediaSource, true, true);
                }
            } else {
                Log.i(TAG, StringCodec.decode(""));
                ProgressiveMediaSource mediaSourceMp4 = new ProgressiveMediaSource.Factory(mediaDataSourceFactory,
                        new DefaultExtractorsFactory()).setLoadErrorHandlingPolicy(new DefaultLoadErrorHandlingPolicy())
                        .setContinueLoadingCheckIntervalBytes(ProgressiveMediaSource.DEFAULT_LOADING_CHECK_INTERVAL_BYTES)
                        .createMediaSource(MediaItem.fromUri(url));
                player.prepare(mediaSourceMp4, true, true);
            }
            player.setPlayWhenReady(true);
            if (seekTime > 0) {
                Log.i(TAG, StringCodec.decode("") + seekTime);
                player.seekTo(seekTime);
            }
        } else if (type == 0 && videoView != null) {
            Log.i(TAG, StringCodec.decode(""));
            StringCodec.decode("");
            if (url.indexOf(StringCodec.decode("")) >= 0) {
                StringCodec.decode("");
            }
            HashMap<String, String> lHeaders = new HashMap<>();
            lHeaders.put(StringCodec.decode(""), DeviceInfo.userAgent);
            if (Build.VERSION.SDK_INT >= 21) {
                Log.i(TAG, StringCodec.decode("") + DeviceInfo.userAgent);
                videoView.setVideoURI(Uri.parse(url), lHeaders);
            } else {
                videoView.setVideoURI(Uri.parse(url));
            }
            if (seekTime > 0) {
                Log.i(TAG, StringCodec.decode("") + seekTime);
                videoView.seekTo(seekTime);
            }
        }
        hideSystemUi();
    }

    public boolean initLibtvcar() {
        AuthInfo authInfo = AuthManager.authInfo;
        if (authInfo != null && authInfo.service != null) {
            ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
            getSystemService(ActivityManager.class).getMemoryInfo(memoryInfo);
            long memoryShare = memoryInfo.totalMem / 1024L / 1024L / 15L;
            if (Config.vodEnabled) {
                Log.i(TAG, StringCodec.decode("") + AuthManager.authInfo.service.auth_url_sdk);
                Libtvcar.setAuthURL(AuthManager.authInfo.service.auth_url_sdk);
                Log.i(TAG, StringCodec.decode("") + AppUtils.getString(Constants.KEY_USERNAME, ""));
                Libtvcar.setUsername(AppUtils.getString(Constants.KEY_USERNAME, ""));
                Log.i(TAG, StringCodec.decode(""));
                Libtvcar.setPassword(AppUtils.getString(Constants.KEY_PASSWORD, ""));
                String option = SpkApplication.getTvcarOption();
                Log.i(TAG, StringCodec.decode("") + option);
                if (option != null) {
                    Libtvcar.setOption(StringCodec.decode(""), option);
                }
                Libtvcar.setListener(new TvcarListener());
                if (Libtvcar.init() == 0L) {
                    new Thread(new TvcarRunTask()).start();
                }
            }
            return true;
        }
        return false;
    }

    public final void stopPlayback() {
        Log.i(TAG, StringCodec.decode(""));
        stopPlayer();
        Constants.PlayType type = this.playType;
        if (type != Constants.PlayType.d && type == Constants.PlayType.c) {
            TVCore core = tvCore;
            if (core != null) {
                core.stop();
            }
        }
        isStopped = true;
    }

    public final void toggleControls(boolean show) {
        Log.i(TAG, StringCodec.decode("") + isControlsVisible + StringCodec.decode("") + show
                + StringCodec.decode("") + pageType);
        if (!isControlsVisible && show) {
            mainRadioGroup.setVisibility(View.VISIBLE);
            playLayout.setVisibility(View.GONE);
            bgMaskImage.setVisibility(View.GONE);
            if (pageType == Constants.RS_PAGE.h) {
                if (AppUtils.needsGuide(this)) {
                    Log.i(TAG, StringCodec.decode(""));
                    handler.sendEmptyMessage(112);
                }
                if (HistoryFragment.currentType == Constants.PlayType.c) {
                    ViewGroup group = historyFragment.liveList;
                    if (group != null && group.getVisibility() == View.VISIBLE) {
                        Log.i(TAG, StringCodec.decode(""));
                        historyFragment.liveList.requestFocusFromTouch();
                    } else {
                        Log.i(TAG, StringCodec.decode(""));
                        rbHistory.requestFocus();
                        rbHistory.requestFocusFromTouch();
                    }
                }
                if (HistoryFragment.currentType == Constants.PlayType.e) {
                    ViewGroup group = historyFragment.vodList;
                    if (group != null && group.getVisibility() == View.VISIBLE) {
                        Log.i(TAG, StringCodec.decode(""));
                        historyFragment.vodList.requestFocusFromTouch();
                    } else {
                        Log.i(TAG, StringCodec.decode(""));
                        rbHistory.requestFocus();
                        rbHistory.requestFocusFromTouch();
                    }
                }
                VideoView view;
                if (playerType == 0 && (view = videoView) != null && view.isPlaying()) {
                    Log.i(TAG, StringCodec.decode(""));
                    isPausedByUser = true;
                    videoView.pause();
                } else if (playerType == 1 && exoPlayerView != null) {
                    isPausedByUser = true;
                    if (player.getPlayWhenReady()) {
                        Log.i(TAG, StringCodec.decode(""));
                        player.setPlayWhenReady(false);
                    } else {
                        Log.i(TAG, StringCodec.decode(""));
                        player.stop();
                    }
                }
                saveHistory();
                historyFragment.setContentVisibility(View.VISIBLE);
            } else {
                Constants.PlayType type = this.playType;
                if (type != Constants.PlayType.d && type != Constants.PlayType.c) {
                    if (type == Constants.PlayType.e || type == Constants.PlayType.f) {
                        Log.i(TAG, StringCodec.decode(""));
                        if (AppUtils.needsGuide(this)) {
                            Log.i(TAG, StringCodec.decode(""));
                            handler.sendEmptyMessage(105);
                        }
                        vodFragment.setContentVisibility(View.VISIBLE);
                        VodFragment vod = vodFragment;
                        if (VodFragment.focus == Constants.RS_PAGE.f && vod.vodGrid != null) {
                            Log.i(TAG, StringCodec.decode(""));
                            vodFragment.vodGrid.requestFocusFromTouch();
                        } else if (VodFragment.categoryView != null && VodFragment.focus == Constants.RS_PAGE.g
                                && VodFragment.categoryView.getVisibility() == View.VISIBLE) {
                            Log.i(TAG, StringCodec.decode(""));
                            VodFragment.categoryView.requestFocus();
                            VodFragment.categoryView.requestFocusFromTouch();
                        } else {
                            Log.i(TAG, StringCodec.decode(""));
                            rbVod.requestFocus();
                            rbVod.requestFocusFromTouch();
                        }
                        VideoView view;
                        if (playerType == 0 && (view = videoView) != null && view.isPlaying()) {
                            Log.i(TAG, StringCodec.decode(""));
                            isPausedByUser = true;
                            videoView.pause();
                        } else if (playerType == 1 && exoPlayerView != null) {
                            isPausedByUser = true;
                            if (player.getPlayWhenReady()) {
                                Log.i(TAG, StringCodec.decode(""));
                                player.setPlayWhenReady(false);
                            } else {
                                Log.i(TAG, StringCodec.decode(""));
                                player.stop();
                            }
                        }
                        isPausedByUser = true;
                        saveHistory();
                        Dialog tipDialog = TipDialog.Holder.dialog;
                        if (tipDialog != null) {
                            tipDialog.show();
                            Log.i(StringCodec.decode(""),
                                    StringCodec.decode("") + TipDialog.Holder.dialog.isShowing());
                        }
                        Log.i(TAG, StringCodec.decode("") + mainPager.getCurrentItem());
                    }
                } else {
                    Log.i(TAG, StringCodec.decode("") + menuFragment.focus);
                    MenuFragment menu = menuFragment;
                    Constants.RS_PAGE focus = menu.focus;
                    if (focus == null) {
                        if (menu.groupList != null) {
                            Log.i(TAG, StringCodec.decode(""));
                            menuFragment.groupList.requestFocusFromTouch();
                            menuFragment.groupList.setSelection(0);
                        } else {
                            Log.i(TAG, StringCodec.decode(""));
                            rbMenu.requestFocus();
                            rbMenu.requestFocusFromTouch();
                        }
                    } else if (focus == Constants.RS_PAGE.c) {
                        menu.groupList.requestFocus();
                        Log.i(TAG, StringCodec.decode(""));
                        View selected = menuFragment.selectedGroup;
                        if (selected != null) {
                            selected.setBackgroundResource(R.drawable.group_focus_bg);
                        }
                    } else if (focus == Constants.RS_PAGE.d && menu.channelList.getVisibility() == View.VISIBLE) {
                        menuFragment.channelList.requestFocus();
                        Log.i(TAG, StringCodec.decode(""));
                        View selected = menuFragment.selectedChannel;
                        if (selected != null) {
                            selected.setBackgroundResource(R.drawable.channel_focus_bg);
                        }
                    } else {
                        MenuFragment current = menuFragment;
                        if (current.focus == Constants.RS_PAGE.e && current.epgList.getVisibility() == View.VISIBLE) {
                            menuFragment.epgList.requestFocus();
                            Log.i(TAG, StringCodec.decode(""));
                            View selected = menuFragment.selectedEpg;
                            if (selected != null) {
                                selected.setBackgroundResource(R.drawable.epg_focus_bg);
                            }
                        } else {
                            Log.i(TAG, StringCodec.decode(""));
                            rbMenu.requestFocus();
                            rbMenu.requestFocusFromTouch();
                        }
                    }
                    if (isPlaying()) {
                        menuFragment.contentView.setBackgroundColor(16777215);
                    } else {
                        View view = menuFragment.contentView;
                    }
                    menuFragment.setContentVisibility(View.VISIBLE);
                }
            }
            isControlsVisible = true;
        } else if (!show) {
            mainRadioGroup.setVisibility(View.GONE);
            StringBuilder builder = new StringBuilder();
            builder.append(StringCodec.decode(""));
            RelativeLayout menuLayout = menuFragment.contentLayout;
            StringBuilders.append(builder, menuLayout != null ? menuLayout.getVisibility() : 0, "");
            RelativeLayout vodLayout = vodFragment.contentLayout;
            StringBuilders.append(builder, vodLayout != null ? vodLayout.getVisibility() : 0, "");
            RelativeLayout historyLayout = historyFragment.contentLayout;
            StringBuilders.log(builder, historyLayout != null ? historyLayout.getVisibility() : 0, TAG);
            menuFragment.setContentVisibility(View.GONE);
            vodFragment.setContentVisibility(View.GONE);
            historyFragment.setContentVisibility(View.GONE);
            if (subtitleLayout.getVisibility() == View.VISIBLE) {
                Log.i(TAG, StringCodec.decode(""));
                subtitleView.requestFocus();
            } else {
                int type = playerType;
                VideoView view;
                if (type == 0 && (view = videoView) != null) {
                    view.requestFocus();
                } else if (type == 1) {
                    FrameLayout layout = exoPlayerView;
                    if (layout != null) {
                        layout.requestFocus();
                    }
                }
            }
            isControlsVisible = false;
        }
    }

    public final void togglePlayPause() {
        Log.i(TAG, StringCodec.decode(""));
        if (isPlaying()) {
            if (playerType == 1) {
                player.setPlayWhenReady(false);
            } else {
                videoView.pause();
            }
            isPausedByUser = true;
            playerStatusIcon.setVisibility(View.VISIBLE);
            showProgressBar(0);
        } else {
            if (playerType == 1) {
                player.setPlayWhenReady(true);
            } else {
                videoView.start();
            }
            isPausedByUser = false;
            playerStatusIcon.setVisibility(View.GONE);
            showProgressBar(5000);
            hideSystemUi();
        }
    }

    public void clearUserData() {
        CacheManager.getInstance().clear();
        cacheManager.clear();
        ChannelLoader.channels = null;
        AuthManager.authInfo = null;
        AppUtils.remove(Constants.KEY_LOGIN_TYPE);
        AppUtils.remove(Constants.KEY_ACCOUNT);
        AppUtils.remove(Constants.KEY_AUTH_CODE);
        AppUtils.remove(Constants.KEY_USERNAME);
        AppUtils.remove(Constants.KEY_PASSWORD);
        SharedPreferences sharedPreferences = SpkApplication.getInstance().getSharedPreferences(StringCodec.decode(""), 0);
        sharedPreferences.edit().clear().commit();
        finishAffinity();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (Build.VERSION.SDK_INT == 28) {
            Log.i(TAG, event.toString());
            try {
                ViewParent parent = getWindow().getDecorView().getParent();
                Field outerField = parent.getClass().getDeclaredField(StringCodec.decode(""));
                outerField.setAccessible(true);
                Object target = outerField.get(parent);
                Field flagField = target.getClass().getDeclaredField(StringCodec.decode(""));
                flagField.setAccessible(true);
                flagField.set(target, Boolean.TRUE);
                boolean value = (Boolean) flagField.get(target);
                Log.i(TAG, StringCodec.decode("") + value);
            } catch (Exception e) {
                Log.i(TAG, StringCodec.decode("") + e.toString());
                e.printStackTrace();
            }
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        long currentTime = System.currentTimeMillis();
        if (id == rbUser.getId()) {
            if (currentTime - lastClickA <= CLICK_RESET_INTERVAL)
                clickCountA++;
            else
                clickCountA = 0;
            lastClickA = currentTime;
        } else if (id == rbSetting.getId()) {
            if (currentTime - lastClickB <= CLICK_RESET_INTERVAL)
                clickCountB++;
            else
                clickCountB = 0;
            lastClickB = currentTime;
        } else if (id == rbHistory.getId()) {
            if (currentTime - lastClickC <= CLICK_RESET_INTERVAL)
                clickCountC++;
            else
                clickCountC = 0;
            lastClickC = currentTime;
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        boolean lowMemory = true;
        requestWindowFeature(1);
        hideSystemUi();
        Log.i(TAG, StringCodec.decode(""));
        Log.i(TAG, StringCodec.decode(""));
        Log.i(TAG, StringCodec.decode(""));
        super.onCreate(bundle);
        setContentView(R.layout.activity_main);
        rootLayout = (FrameLayout) findViewById(R.id.root);
        bgImage = (ImageView) findViewById(R.id.bck);
        bgMaskImage = (ImageView) findViewById(R.id.bckm);
        bgMaskImage.setOnClickListener(this);
        rootLayout.setOnKeyListener(this);
        playLayout = (FrameLayout) findViewById(R.id.play_layout);
        rootLayout.setVisibility(View.GONE);
        // Reuse an existing disk cache for the files or cache dir, otherwise create one in the first usable dir.
        File[] dirs = {new File(getFilesDir(), StringCodec.decode("")), new File(getCacheDir(), StringCodec.decode(""))};
        int index = 0;
        DiskCache cache;
        search:
        while (true) {
            if (index >= 2) {
                int next = 0;
                while (next < 2) {
                    File dir = dirs[next];
                    if (!dir.exists() && !dir.mkdirs()) {
                        next++;
                        continue;
                    }
                    String key = dir.getAbsoluteFile() + DiskCache.keySuffix();
                    cache = DiskCache.instances.get(key);
                    if (cache == null) {
                        cache = new DiskCache(dir, 20000000L, 600);
                        String newKey = dir.getAbsolutePath() + DiskCache.keySuffix();
                        DiskCache.instances.put(newKey, cache);
                    }
                    break search;
                }
                throw new RuntimeException(StringCodec.decode(""));
            }
            File dir = dirs[index];
            String key = dir.getAbsoluteFile() + DiskCache.keySuffix();
            cache = DiskCache.instances.get(key);
            if (cache != null) {
                break;
            }
            index++;
        }
        Spark.cacheManager = cache;
        Spark.displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(Spark.displayMetrics);
        try {
            new DeviceInfo(this);
        } catch (Exception e) {
            System.err.print(e.toString());
        }
        FeatureSetup.load();
        boolean liveEnabled = Config.liveEnabled;
        boolean vodEnabled = Config.vodEnabled;
        boolean historyTabEnabled = Config.historyEnabled;
        boolean settingEnabled = Config.settingEnabled;
        HashMap<Integer, Constants.Page> pageMap = Constants.pageMap = new HashMap<>();
        int pageIndex;
        if (liveEnabled) {
            pageMap.put(0, Constants.Page.MENU);
            pageIndex = 1;
        } else {
            pageIndex = 0;
        }
        if (vodEnabled) {
            Constants.vodPageIndex = pageIndex;
            Constants.pageMap.put(pageIndex, Constants.Page.VOD);
            pageIndex++;
        }
        if (historyTabEnabled) {
            Constants.historyPageIndex = pageIndex;
            Constants.pageMap.put(pageIndex, Constants.Page.HISTORY);
            pageIndex++;
        }
        Constants.userPageIndex = pageIndex;
        Constants.pageMap.put(pageIndex, Constants.Page.USER);
        int nextIndex = pageIndex + 1;
        if (settingEnabled) {
            Constants.settingPageIndex = nextIndex;
            Constants.pageMap.put(nextIndex, Constants.Page.SETTING);
            nextIndex++;
        }
        if (Config.homeEnabled) {
            Constants.homePageIndex = nextIndex;
            Constants.pageMap.put(nextIndex, Constants.Page.HOME);
        }
        Spark.handler = new MainHandler(this, Looper.getMainLooper());
        hideSystemUi();
        isControlsVisible = true;
        loadingView = (TextView) findViewById(R.id.loading);
        mainRadioGroup = (AutoLayoutRadioGroup) findViewById(R.id.main_rb);
        rbMenu = (RadioButton) findViewById(R.id.rb_menu);
        rbVod = (RadioButton) findViewById(R.id.rb_vod);
        rbHistory = (RadioButton) findViewById(R.id.rb_history);
        rbUser = (RadioButton) findViewById(R.id.rb_user);
        rbApps = (RadioButton) findViewById(R.id.rb_apps);
        rbSetting = (RadioButton) findViewById(R.id.rb_setting);
        rbHome = (RadioButton) findViewById(R.id.rb_home);
        logoView = (ImageView) findViewById(R.id.rs_logo);
        mainRadioGroup.setVisibility(View.GONE);
        (mainPager = (MyViewPager) findViewById(R.id.main_vp)).setPageTransformer(true, new PagerAnimation());
        menuFragment = new MenuFragment();
        vodFragment = new VodFragment();
        historyFragment = new HistoryFragment();
        userFragment = new UserFragment();
        new AppsFragment();
        settingFragment = new SettingFragment();
        homeFragment = new HomeFragment();
        ArrayList<Fragment> list = new ArrayList<>();
        pages = list;
        if (Config.liveEnabled) {
            list.add(menuFragment);
            rbMenu.setOnKeyListener(this);
            rbMenu.setOnClickListener(this);
        }
        rbMenu.setVisibility(View.GONE);
        if (Config.vodEnabled) {
            pages.add(vodFragment);
            rbVod.setOnKeyListener(this);
            rbVod.setOnClickListener(this);
        }
        rbVod.setVisibility(View.GONE);
        if (Config.historyEnabled) {
            pages.add(historyFragment);
            rbHistory.setOnKeyListener(this);
            rbHistory.setOnClickListener(this);
        }
        rbHistory.setVisibility(View.GONE);
        pages.add(userFragment);
        rbUser.setVisibility(View.GONE);
        rbApps.setVisibility(View.GONE);
        if (Config.settingEnabled) {
            pages.add(settingFragment);
            rbSetting.setOnKeyListener(this);
            rbSetting.setOnClickListener(this);
        } else {
            rbSetting.setVisibility(View.GONE);
        }
        if (Config.homeEnabled) {
            pages.add(homeFragment);
            rbHome.setOnKeyListener(this);
            rbHome.setOnClickListener(this);
        } else {
            rbHome.setVisibility(View.GONE);
        }
        mainPager.setOffscreenPageLimit(Constants.pageMap.size() - 1);
        MainPagerAdapter adapter = new MainPagerAdapter(getSupportFragmentManager(), pages);
        pagerAdapter = adapter;
        adapter.fragments = pages;
        mainPager.setAdapter(adapter);
        rbMenu.setOnFocusChangeListener(new MenuFocusListener(this));
        rbVod.setOnFocusChangeListener(new VodFocusListener(this));
        rbHistory.setOnFocusChangeListener(new HistoryFocusListener(this));
        rbUser.setOnFocusChangeListener(new UserFocusListener(this));
        rbApps.setOnFocusChangeListener(new AppsFocusListener(this));
        rbSetting.setOnFocusChangeListener(new SettingFocusListener(this));
        rbHome.setOnFocusChangeListener(new HomeFocusListener(this));
        ViewPager pager = mainPager;
        PageSelectListener pageListener = new PageSelectListener();
        mainPager.addOnPageChangeListener(pageListener);
        Log.i(TAG, StringCodec.decode(""));
        mainPager.setCurrentItem(Constants.userPageIndex, false);
        (subtitleLayoutManager = new LinearLayoutManager(this)).setOrientation(0);
        (subtitleLayout = (FrameLayout) findViewById(R.id.subtitle_layout)).setVisibility(View.GONE);
        (subtitleView = (RecyclerView) findViewById(R.id.subtitle_rview)).setLayoutManager(subtitleLayoutManager);
        subtitleView.setOnFocusChangeListener(this);
        maxVolume = (audioManager = getSystemService(AudioManager.class)).getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        setVolumeControlStream(3);
        gestureEnabled = AppUtils.getBoolean(StringCodec.decode(""), true);
        programNameView = (TextView) findViewById(R.id.program_name);
        downloadLayout = (RelativeLayout) findViewById(R.id.dl_layout);
        downloadRateView = (TextView) findViewById(R.id.dl_rate);
        playerStatusIcon = (ImageView) findViewById(R.id.player_status);
        loadingProgress = (ProgressBar) findViewById(R.id.loading_progress);
        (playerProcessBar = (RelativeLayout) findViewById(R.id.player_process_bar)).setVisibility(View.GONE);
        currentTimeView = (TextView) findViewById(R.id.player_current_time);
        durationView = (TextView) findViewById(R.id.player_duration_time);
        seekBar = (SeekBar) findViewById(R.id.player_seekbar);
        overlayInfoView = (TextView) findViewById(R.id.player_overlay_info);
        mainInfoView = (TextView) findViewById(R.id.main_info);
        (videoView = (VideoView) findViewById(R.id.video_view)).setOnKeyListener(this);
        videoView.setOnClickListener(this);
        videoView.setOnTouchListener(this);
        videoView.setClickable(true);
        videoView.setFocusable(true);
        videoView.setOnPreparedListener(new VideoPreparedListener(this));
        videoView.setOnCompletionListener(new VideoCompletionListener(this));
        videoView.setOnErrorListener(new VideoErrorListener(this));
        (exoPlayerView = (PlayerView) findViewById(R.id.exoPlayerView)).setOnKeyListener(this);
        exoPlayerView.setOnClickListener(this);
        exoPlayerView.setOnTouchListener(this);
        exoPlayerView.setClickable(true);
        exoPlayerView.setFocusable(true);
        exoPlayerView.setControllerAutoShow(false);
        exoPlayerView.setUseController(false);
        exoPlayerView.setKeepScreenOn(true);
        DefaultAllocator allocator = new DefaultAllocator(true, C.DEFAULT_BUFFER_SEGMENT_SIZE);
        DefaultLoadControl loadControl = new DefaultLoadControl.Builder().setAllocator(allocator)
                .setBufferDurationsMs(50000, 50000, 2500, 5000).setTargetBufferBytes(C.LENGTH_UNSET)
                .setPrioritizeTimeOverSizeThresholds(true).setBackBuffer(0, false).build();
        DefaultRenderersFactory renderersFactory = new DefaultRenderersFactory(this)
                .setExtensionRendererMode(DefaultRenderersFactory.EXTENSION_RENDERER_MODE_ON);
        this.trackSelector = new DefaultTrackSelector(this);
        Log.i(TAG, StringCodec.decode("") + AppUtils.getString(Constants.KEY_AUDIO_LANGUAGE, DeviceInfo.language));
        DefaultTrackSelector selector = this.trackSelector;
        selector.setParameters(selector.buildUponParameters().setMaxVideoSize(1279, 719)
                .setPreferredTextLanguage(AppUtils.getString(Constants.KEY_AUDIO_LANGUAGE, DeviceInfo.language))
                .setPreferredAudioLanguage(AppUtils.getString(Constants.KEY_AUDIO_LANGUAGE, DeviceInfo.language)));
        SimpleExoPlayer exoPlayer = player = new SimpleExoPlayer.Builder(this, renderersFactory)
                .setLoadControl(loadControl).setTrackSelector(this.trackSelector).build();
        PlayerVideoListener videoListener = new PlayerVideoListener(this);
        exoPlayer.addListener(videoListener);
        PlayerEventListener eventListener = new PlayerEventListener(this);
        player.addListener(eventListener);
        exoPlayerView.setPlayer(player);
        Log.i(TAG, StringCodec.decode(""));
        exoPlayerView.setResizeMode(0);
        SubtitleView captionView = exoPlayerView.getSubtitleView();
        captionView.setBottomPaddingFraction(0.0F);
        captionView.setStyle(new CaptionStyleCompat(Color.WHITE, Color.TRANSPARENT, Color.TRANSPARENT,
                CaptionStyleCompat.EDGE_TYPE_OUTLINE, R.color.subtitle_outline, null));
        updatePlayerType();
        // Register this activity on the event bus.
        EventBus.getDefault().register(this);
        Spark.handler.sendEmptyMessage(7);
        long totalMemory = Runtime.getRuntime().totalMemory() / 1048576L;
        long freeMemory = Runtime.getRuntime().freeMemory() / 1048576L;
        String text = StringBuilders.concat("", new StringBuilder(), totalMemory);
        Log.i(TAG, text);
        Log.i(TAG, StringCodec.decode("") + freeMemory);
        Log.i(TAG, StringCodec.decode("") + (totalMemory - freeMemory));
        StringBuilder builder = new StringBuilder().append(StringCodec.decode(""));
        ActivityManager activityManager = (ActivityManager) SpkApplication.getInstance()
                .getSystemService(StringCodec.decode(""));
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        if (activityManager != null) {
            activityManager.getMemoryInfo(memoryInfo);
            Log.i(TAG, StringCodec.decode("") + memoryInfo.lowMemory);
            lowMemory = memoryInfo.lowMemory;
        }
        Log.i(TAG, builder.append(lowMemory).toString());
        Log.i(TAG, StringCodec.decode("") + isLowMemory());
    }

    @Override
    public void onDestroy() {
        Log.i(TAG, StringCodec.decode(""));
        super.onDestroy();
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        boolean onKeyDown = (event.getRepeatCount() == 0
                && event.getAction() == KeyEvent.ACTION_DOWN);
        StringCodec.decode("");
        StringCodec.decode("");
        event.toString();
        StringCodec.decode("");
        if (onKeyDown) {
            int id = v.getId();
            if (id == rootLayout.getId()) {
                Log.i(TAG, StringCodec.decode(""));
                return true;
            }
            if (id == rbMenu.getId()) {
                if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                    ListView groupList = menuFragment.groupList;
                    if (groupList != null && groupList.getVisibility() == View.VISIBLE) {
                        menuFragment.groupList.requestFocus();
                        if (menuFragment.groupList.getSelectedView() != null) {
                            menuFragment.groupList.getSelectedView().setBackgroundResource(R.drawable.group_focus_bg);
                        }
                        menuFragment.focus = Constants.RS_PAGE.c;
                    }
                    rbMenu.setBackgroundResource(R.mipmap.menu_checked_bg);
                    return true;
                }
            } else if (id == rbVod.getId()) {
                if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                    ViewGroup vodGrid = vodFragment.vodGrid;
                    if (vodGrid != null && vodGrid.getVisibility() == View.VISIBLE) {
                        VodFragment vod = vodFragment;
                        if (VodFragment.focus == Constants.RS_PAGE.f) {
                            vod.vodGridItem.requestFocusFromTouch();
                            Log.i(TAG, StringCodec.decode(""));
                        } else if (vod.vodGrid != null) {
                            if (VodFragment.filterOpen) {
                                vod.filterView.requestFocus();
                                vodFragment.filterView.requestFocusFromTouch();
                                Log.i(TAG, StringCodec.decode(""));
                            } else if (VodFragment.categoryView.getVisibility() == View.GONE) {
                                if (vodFragment.filterView.getVisibility() == View.VISIBLE) {
                                    vodFragment.vodGridItem.requestFocusFromTouch();
                                } else {
                                    vodFragment.vodGrid.requestFocusFromTouch();
                                }
                            } else {
                                VodFragment.categoryView.requestFocusFromTouch();
                                Log.i(TAG, StringCodec.decode(""));
                            }
                        }
                    } else {
                        ViewGroup searchGrid = vodFragment.searchGrid;
                        if (searchGrid != null && searchGrid.getVisibility() == View.VISIBLE) {
                            VodFragment vod = vodFragment;
                            if (VodFragment.focus == Constants.RS_PAGE.f) {
                                vod.searchGridItem.requestFocusFromTouch();
                                Log.i(TAG, StringCodec.decode(""));
                            } else {
                                ViewGroup grid = vod.searchGrid;
                                if (grid != null) {
                                    if (VodFragment.filterOpen) {
                                        vod.filterView.requestFocus();
                                        vodFragment.filterView.requestFocusFromTouch();
                                        Log.i(TAG, StringCodec.decode(""));
                                    } else {
                                        grid.requestFocusFromTouch();
                                    }
                                }
                            }
                        }
                    }
                    rbVod.setBackgroundResource(R.mipmap.vod_checked_bg);
                    return true;
                }
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    rbMenu.requestFocus();
                    rbMenu.setChecked(true);
                }
            } else if (id == rbHistory.getId()) {
                if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                    Log.i(TAG, StringCodec.decode("") + HistoryFragment.currentType);
                    ViewGroup group;
                    if (HistoryFragment.currentType == Constants.PlayType.c && (group = historyFragment.liveList) != null) {
                        group.requestFocusFromTouch();
                    } else {
                        ViewGroup vodGroup;
                        if (HistoryFragment.currentType == Constants.PlayType.e
                                && (vodGroup = historyFragment.vodList) != null) {
                            vodGroup.requestFocusFromTouch();
                        } else {
                            RelativeLayout emptyLayout = historyFragment.emptyLayout;
                            if (emptyLayout != null) {
                                emptyLayout.setFocusable(true);
                                historyFragment.emptyLayout.requestFocus();
                            }
                        }
                    }
                    rbHistory.setBackgroundResource(R.mipmap.history_checked_bg);
                    return true;
                }
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    rbMenu.requestFocus();
                    rbMenu.setChecked(true);
                }
            } else if (id == rbUser.getId()) {
                if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                    Log.i(TAG, StringCodec.decode("") + AppUtils.getInt(Constants.KEY_ACCOUNT, -65535));
                    if (AppUtils.getInt(Constants.KEY_ACCOUNT, -65535).intValue() != 0) {
                        ViewPager userPager = userFragment.pager;
                        if (userPager != null) {
                            userPager.setCurrentItem(0);
                            userFragment.loginPage.requestInputFocus();
                        }
                    } else {
                        ViewPager userPager = userFragment.pager;
                        if (userPager != null) {
                            userPager.setCurrentItem(1);
                            userFragment.pager.requestFocus();
                        }
                    }
                    rbUser.setBackgroundResource(R.mipmap.user_checked_bg);
                    return true;
                }
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    rbMenu.requestFocus();
                    rbMenu.setChecked(true);
                }
            } else if (id == rbApps.getId()) {
                if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                    AppsFragment fragment = (AppsFragment) pagerAdapter.currentFragment;
                    ViewGroup appList = fragment.appList;
                    if (appList != null && appList.getVisibility() == View.VISIBLE) {
                        Log.i(TAG, StringCodec.decode(""));
                        fragment.appList.requestFocusFromTouch();
                    }
                    rbApps.setBackgroundResource(R.mipmap.apps_checked_bg);
                    return true;
                }
                if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER && StringCodec.decode("").equals(StringCodec.decode(""))) {
                    Uri contentUrl = Uri.parse(StringCodec.decode(""));
                    startActivity(new Intent(StringCodec.decode(""), contentUrl));
                    return true;
                }
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    rbMenu.requestFocus();
                    rbMenu.setChecked(true);
                }
            } else if (id == rbSetting.getId()) {
                if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                    ((SettingFragment) pagerAdapter.currentFragment).settingList.requestFocus();
                    rbSetting.setBackgroundResource(R.mipmap.setting_checked_bg);
                    return true;
                }
                if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
                    return true;
                }
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    rbMenu.requestFocus();
                    rbMenu.setChecked(true);
                }
            } else if (id == rbHome.getId()) {
                if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                    HomeFragment fragment = (HomeFragment) pagerAdapter.currentFragment;
                    if (fragment.banner.getRealCount() != 0) {
                        fragment.banner.isAutoLoop(false);
                        fragment.banner.stop();
                        if (fragment.banner.getRealCount() > 1) {
                            fragment.banner.getCurrentItem();
                            Banner banner = fragment.banner;
                            banner.setCurrentItem(banner.getCurrentItem() + 1);
                            int position = BannerUtils.getRealPosition(fragment.banner.isInfiniteLoop(),
                                    fragment.banner.getCurrentItem(), fragment.banner.getRealCount());
                            fragment.banner.getIndicator().onPageSelected(position);
                        }
                        fragment.banner.requestFocus();
                    }
                    rbHome.setBackgroundResource(R.mipmap.home_checked_bg);
                    return true;
                }
                if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
                    HomeFragment home = homeFragment;
                    Banner banner = home.banner;
                    if (banner != null) {
                        banner.isAutoLoop(false);
                        home.banner.stop();
                    }
                    return false;
                }
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    rbMenu.requestFocus();
                    rbMenu.setChecked(true);
                }
            } else if ((videoView != null && id == videoView.getId())
                    || (exoPlayerView != null && id == exoPlayerView.getId())) {
                if (!isControlsVisible) {
                    if (keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_DPAD_CENTER) {
                        if (playType == Constants.PlayType.e
                                || playType == Constants.PlayType.f
                                || playType == Constants.PlayType.d) {
                            togglePlayPause();
                            return true;
                        }
                    }
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        toggleControls(true);
                        playLayout.setVisibility(View.VISIBLE);
                        bgMaskImage.setVisibility(View.VISIBLE);
                        return true;
                    }
                    if (keyCode == KeyEvent.KEYCODE_DPAD_UP || keyCode == KeyEvent.KEYCODE_DPAD_DOWN
                            || keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_DPAD_CENTER) {
                        Log.i(TAG, new StringBuilder().append(StringCodec.decode(""))
                                .append(videoView.getVisibility() == View.VISIBLE).toString());
                        toggleControls(true);
                        return true;
                    }
                }
            }
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                Log.i(TAG, StringCodec.decode(""));
                AppUtils.confirmExit(this);
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        StringCodec.decode("");
        StringCodec.decode("");
        String.valueOf(event);
        if (keyCode != KeyEvent.KEYCODE_MENU && keyCode != KeyEvent.KEYCODE_DPAD_LEFT) {
            if (digitInputMode) {
                if (digitKeyCodes.contains(keyCode)) {
                    channelNumber = keyCode - KeyEvent.KEYCODE_0 + channelNumber * 10;
                    String channelNumberStr = new StringBuilder("").append(channelNumber).toString();
                    mainInfoView.setVisibility(View.VISIBLE);
                    mainInfoView.setText(channelNumberStr);
                    Message msg = handler.obtainMessage(94);
                    handler.removeMessages(94);
                    handler.sendMessageDelayed(msg, 2000);
                    Log.i(TAG, "" + channelNumber);
                    handler.removeMessages(202);
                    handler.sendEmptyMessageDelayed(202, 2000L);
                    return true;
                }
                return super.onKeyDown(keyCode, event);
            }
            Log.i(TAG, StringCodec.decode(""));
            return true;
        }
        Log.i(TAG, StringCodec.decode("") + event.getRepeatCount() + StringCodec.decode("") + menuKeyTracking);
        event.startTracking();
        if (event.getRepeatCount() == 0) {
            menuKeyTracking = true;
        }
        return true;
    }

    @Override
    public boolean onKeyLongPress(int keyCode, KeyEvent event) {
        Log.i(TAG, StringCodec.decode("") + keyCode + StringCodec.decode("") + event);
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            menuKeyTracking = false;
            return true;
        }
        if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
            int type = playerType;
            if (type == 0 && videoView != null) {
                if (currentHistory != null) {
                    Log.i(TAG, StringCodec.decode(""));
                    showOverlayInfo(String.format(StringCodec.decode(""), AppUtils.formatTime(0)), 1000);
                    videoView.seekTo(0);
                    lastPosition = currentHistory.lastPosition = 0;
                    menuKeyTracking = false;
                    return true;
                }
            } else if (type == 1 && exoPlayerView != null && currentHistory != null) {
                Log.i(TAG, StringCodec.decode(""));
                showOverlayInfo(String.format(StringCodec.decode(""), AppUtils.formatTime(0)), 1000);
                player.seekTo(0L);
                lastPosition = currentHistory.lastPosition = 0;
                menuKeyTracking = false;
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        StringCodec.decode("");
        StringCodec.decode("");
        String.valueOf(event);
        StringCodec.decode("");
        StringCodec.decode("");
        String.valueOf(getCurrentFocus());
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            if ((playType == Constants.PlayType.e || playType == Constants.PlayType.f) && !isControlsVisible) {
                if (subtitleList != null && subtitleLayout.getVisibility() == View.GONE) {
                    showSubtitleList();
                    return true;
                }
                if (subtitleList != null && subtitleLayout.getVisibility() == View.VISIBLE) {
                    hideSubtitleList();
                    return true;
                }
            }
            if (mainPager.getCurrentItem() == 0 || mainPager.getCurrentItem() == Constants.vodPageIndex
                    || mainPager.getCurrentItem() == Constants.historyPageIndex) {
                Log.i(TAG, StringCodec.decode("") + isControlsVisible);
                toggleControls(!isControlsVisible);
            }
            menuKeyTracking = false;
            return true;
        }
        if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT || keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
            Log.i(TAG, StringCodec.decode("") + isControlsVisible);
            if (playType != Constants.PlayType.c) {
                Log.i(TAG, new StringBuilder().append(StringCodec.decode(""))
                        .append(playType != Constants.PlayType.c).toString());
                if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                    Log.i(TAG, StringCodec.decode(""));
                    Log.i(TAG, new StringBuilder().append(StringCodec.decode(""))
                            .append(subtitleLayout.getVisibility() == View.VISIBLE).toString());
                    if (subtitleLayout.getVisibility() == View.VISIBLE)
                        return super.onKeyUp(keyCode, event);
                    if (playerType == 0) {
                        if (videoView != null && videoView.isPlaying() && videoView.getDuration() != -1) {
                            seekBy(videoView.getDuration() / 50 / 1000);
                            return true;
                        }
                    }
                    if (playerType == 1 && player.getPlayWhenReady() && player.getDuration() > 0L) {
                        seekBy((int) (player.getDuration() / 50L / 1000L));
                        return true;
                    }
                } else if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT && currentHistory != null && lastPosition > 0) {
                    Log.i(TAG, StringCodec.decode(""));
                    if (subtitleLayout.getVisibility() == View.VISIBLE)
                        return super.onKeyUp(keyCode, event);
                    if (playerType == 0) {
                        if (videoView != null && videoView.isPlaying() && videoView.getDuration() != -1) {
                            seekBy(-(videoView.getDuration() / 50 / 1000));
                            return true;
                        }
                    }
                    if (playerType == 1 && player.getPlayWhenReady() && player.getDuration() > 0L) {
                        seekBy(-(int) (player.getDuration() / 50L / 1000L));
                        return true;
                    }
                } else if (!isControlsVisible) {
                    Log.i(TAG, StringCodec.decode("") + !isControlsVisible);
                    return true;
                }
            }
        }
        Log.i(TAG, StringCodec.decode(""));
        return super.onKeyUp(keyCode, event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CoreEvents.StateEvent event) {
        playState = event.state;
        Log.i(TAG, StringCodec.decode("") + event.state);
    }

    @Override
    public void onResume() {
        Log.i(TAG, StringCodec.decode(""));
        super.onResume();
        if (playerType == 0) {
            VideoView view = videoView;
            if (view != null) {
                view.resume();
            }
        }
    }

    @Override
    public void onStop() {
        Log.i(TAG, StringCodec.decode(""));
        super.onStop();
        BannerLoader loader = this.bannerLoader;
        if (loader != null) {
            PopupWindow popup = loader.popup;
            if (popup != null && popup.isShowing()) {
                Log.i(BannerLoader.TAG, StringCodec.decode(""));
                loader.popup.dismiss();
            }
        }
        TipDialog.Holder.dismiss();
        stopPlayback();
        // Unregister this activity from the event bus.
        EventBus.getDefault().unregister(this);
        if (!isReleased) {
            Log.i(TAG, StringCodec.decode(""));
            releasePlayer();
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (v == null) {
            return true;
        }
        int id = v.getId();
        if ((videoView == null || id != videoView.getId())
                && (exoPlayerView == null || id != exoPlayerView.getId())) {
            return false;
        }
        if (mainPager.getCurrentItem() == 0 || mainPager.getCurrentItem() == Constants.vodPageIndex
                || mainPager.getCurrentItem() == Constants.historyPageIndex) {
            DisplayMetrics dm = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(dm);
            if (screenSize == 0) {
                screenSize = Math.min(dm.widthPixels, dm.heightPixels);
            }
            float offsetY = event.getRawY() - touchStartY;
            float offsetX = event.getRawX() - touchStartX;
            float factor;
            if (offsetX != 0.0F) {
                factor = Math.abs(offsetY / offsetX);
            } else {
                factor = 0.0F;
            }
            float distanceCm = offsetX / dm.xdpi * 2.54F;
            int action = event.getAction();
            if (action != MotionEvent.ACTION_DOWN) {
                if (action != MotionEvent.ACTION_UP) {
                    if (action == MotionEvent.ACTION_MOVE) {
                        if (factor > 2.0F) {
                            if (!gestureEnabled || touchStartX > dm.widthPixels / 2) {
                                int volumeIncrement = -(int) (offsetY / screenSize * maxVolume);
                                int volume = (int) Math.min(Math.max(startVolume + volumeIncrement, 0.0F), maxVolume);
                                if (volumeIncrement != 0) {
                                    audioManager.setStreamVolume(3, volume, 0);
                                    showOverlayInfo(getString(R.string.volume) + "" + Integer.toString(volume), 1000);
                                }
                            }
                            if (gestureEnabled && touchStartX < dm.widthPixels / 2) {
                                if (brightnessSaved) {
                                    float currentBrightness;
                                    try {
                                        currentBrightness = Settings.System.getInt(getContentResolver(),
                                                StringCodec.decode("")) / 255.0F;
                                    } catch (Settings.SettingNotFoundException e) {
                                        e.printStackTrace();
                                        currentBrightness = 0.01F;
                                    }
                                    WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
                                    layoutParams.screenBrightness = currentBrightness;
                                    getWindow().setAttributes(layoutParams);
                                    brightnessSaved = false;
                                }
                                float brightnessIncrement = -offsetY / screenSize * 0.07F;
                                WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
                                layoutParams.screenBrightness = Math.min(
                                        Math.max(layoutParams.screenBrightness + brightnessIncrement, 0.01F), 1.0F);
                                getWindow().setAttributes(layoutParams);
                                showOverlayInfo(getString(R.string.brightness) + ""
                                        + Math.round(layoutParams.screenBrightness * 15.0F), 1000);
                            }
                        }
                        if (Math.abs(distanceCm) > 1.0F) {
                            adjustSeek(factor, distanceCm);
                        }
                        return true;
                    }
                } else {
                    if (Math.abs(distanceCm) > 1.0F) {
                        adjustSeek(factor, distanceCm);
                        return true;
                    }
                    if (Float.isNaN(factor) || factor < 2.0F) {
                        toggleControls(false);
                        togglePlayPause();
                        return true;
                    }
                }
                return false;
            }
            touchStartY = event.getRawY();
            startVolume = audioManager.getStreamVolume(3);
            touchStartX = event.getRawX();
            return true;
        }
        return false;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            hideSystemUi();
        }
    }

    public final void stopPlayer() {
        Log.i(TAG, StringCodec.decode(""));
        VideoView view;
        if (playerType == 0 && (view = videoView) != null) {
            view.stopPlayback();
            videoView.setVisibility(View.INVISIBLE);
        } else if (exoPlayerView != null) {
            player.stop();
            exoPlayerView.setVisibility(View.INVISIBLE);
        }
        saveHistory();
        playLayout.setVisibility(View.GONE);
        bgMaskImage.setVisibility(View.GONE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CoreEvents.InfoEvent event) {
        StringBuilder builder = new StringBuilder();
        builder.append(StringCodec.decode(""));
        StringBuilders.append(builder, event.code, "");
        Log.i(TAG, builder.append(event.message).toString());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CoreEvents.ErrorEvent event) {
        StringBuilder builder = new StringBuilder();
        builder.append(StringCodec.decode(""));
        StringBuilders.append(builder, event.code, "");
        Log.i(TAG, builder.append(event.message).toString());
        if ((playState = event.code) != 0) {
            Message errorMsg = new Message();
            errorMsg.what = 99;
            errorMsg.arg1 = event.code;
            handler.sendMessage(errorMsg);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CoreEvents.SourceEvent event) {
        String url = event.url;
        Log.i(TAG, StringCodec.decode("") + event.id + StringCodec.decode("") + url);
        Message msg = new Message();
        Bundle data = new Bundle();
        data.putString(StringCodec.decode(""), url);
        msg.what = 81;
        msg.setData(data);
        handler.sendMessage(msg);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CoreEvents.RateEvent event) {
        playState = -1000;
        if (playType == Constants.PlayType.d || playType == Constants.PlayType.e) {
            handler.sendEmptyMessage(201);
            showDownloadRate(AppUtils.formatRate(event.rate));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CoreEvents.NoticeEvent event) {
        Log.i(TAG, StringCodec.decode("") + event.value);
    }

    public static String checkAuthUrl(String url) {
        if (!SU.iASWC(SpkApplication.getInstance(), HomeFragment.signatureDomain())) {
            return "";
        }
        return url;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return false;
    }

    public class PageSelectListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageSelected(int position) {
            switch (Constants.pageMap.get(position).ordinal()) {
                case 0:
                    rbMenu.requestFocus();
                    mainRadioGroup.check(R.id.rb_menu);
                    pagerAdapter.notifyDataSetChanged();
                    break;
                case 1:
                    rbVod.requestFocus();
                    mainRadioGroup.check(R.id.rb_vod);
                    pagerAdapter.notifyDataSetChanged();
                    break;
                case 2:
                    rbHistory.requestFocus();
                    mainRadioGroup.check(R.id.rb_history);
                    pagerAdapter.notifyDataSetChanged();
                    break;
                case 3:
                    rbUser.requestFocus();
                    mainRadioGroup.check(R.id.rb_user);
                    pagerAdapter.notifyDataSetChanged();
                    break;
                case 4:
                    rbApps.requestFocus();
                    mainRadioGroup.check(R.id.rb_apps);
                    pagerAdapter.notifyDataSetChanged();
                    break;
                case 5:
                    rbSetting.requestFocus();
                    mainRadioGroup.check(R.id.rb_setting);
                    pagerAdapter.notifyDataSetChanged();
                    break;
                case 6:
                    rbHome.requestFocus();
                    mainRadioGroup.check(R.id.rb_home);
                    pagerAdapter.notifyDataSetChanged();
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }
    }
}
