/*
 * Base of the activity tests: a test starts the local portal server and the launcher activity
 * through Start, then polls with until for the state it checks. Before each test, the program's
 * static fields are cleared, because they outlive the activity and would otherwise carry one
 * test's login, channels, player objects and dialogs into the next. After each test, an activity
 * that has started is paused and stopped, and the portal server is shut down. The helpers store a
 * login, copy the portal folder without one file, and send a play message to the activity's
 * handler.
 */
package org.welbenix.android;

import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.os.Message;
import android.view.View;

import androidx.lifecycle.Lifecycle;

import codec.StringCodec;

import dialog.TipDialog;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import loader.AuthManager;
import loader.ChannelLoader;
import loader.PlaylistLoader;
import loader.VodLoader;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.welbenix.host.PortalServer;
import org.welbenix.host.Start;

import util.AppUtils;

/** Starts the program as its launcher does, against the portal stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
public abstract class SparkTest {
    /**
     * Set by start and stopped by endProgram; it stays null in a test that never starts a portal.
     */
    protected PortalServer portal;
    protected Spark spark;

    @Before
    public void resetProgram() {
        AuthManager.authInfo = null;
        ChannelLoader.channels = null;
        VodLoader.vodChannels = null;
        PlaylistLoader.epgFile = null;
        Spark.tipToast = null;
        Spark.instance = null;
        Spark.tvCore = null;
        Spark.historyManager = null;
        // The dialog held in TipDialog.Holder is cleared too, so the next activity doesn't find
        // the previous test's dialog.
        TipDialog.Holder.dialog = null;
    }

    /** Ends the activity as Android would, so that it leaves the EventBus, then stops the portal. */
    @After
    public void endProgram() {
        // Only an activity that has reached STARTED is paused and stopped; Start.controller holds
        // the one launched last.
        if (spark != null && spark.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
            Start.controller.pause().stop();
        }
        if (portal != null) {
            portal.stop();
        }
    }

    protected Spark start(File portalFiles) throws Exception {
        // The portal address is stored before launch, so the activity finds it when it signs in.
        portal = Start.startPortal(portalFiles);
        spark = (Spark) Start.launch();
        return spark;
    }

    protected static void storeLogin(String user, String password) {
        // Login type 1 means a name and password; the portal server treats type 2 as a login by
        // code.
        AppUtils.putInt(Constants.KEY_LOGIN_TYPE, 1);
        AppUtils.putString(Constants.KEY_USERNAME, user);
        AppUtils.putString(Constants.KEY_PASSWORD, password);
    }

    /** A copy of the portal's files without the one named. */
    protected static File portalWithout(String name) throws IOException {
        Path portal = Files.createTempDirectory("portal");
        // Files are copied flat; the left-out answer then gives a 404, or the test writes its own
        // file under that name.
        for (File f : new File("stubs/portal").listFiles()) {
            if (!f.getName().equals(name)) {
                Files.copy(f.toPath(), portal.resolve(f.getName()));
            }
        }
        return portal.toFile();
    }

    /** Message 81 with the address, as the program's own callers send it. */
    protected static void play(String url) {
        // The message is sent through the static Spark.handler, so an activity must be launched
        // first.
        Message msg = Message.obtain(Spark.handler, 81);
        Bundle data = new Bundle();
        data.putString(StringCodec.decode(""), url);
        msg.setData(data);
        msg.sendToTarget();
    }

    /** Starts with a stored login and waits for the main screen with the channels. */
    protected Spark startSignedIn(String user, String password) throws Exception {
        storeLogin(user, password);
        start(new File("stubs/portal"));
        // Waits until the main screen and the channel list are both ready.
        assertTrue(until(() -> spark.rootLayout.getVisibility() == View.VISIBLE && ChannelLoader.channels != null));
        return spark;
    }

    protected static boolean until(java.util.function.BooleanSupplier condition) throws InterruptedException {
        // Polls for at most five seconds, running the main looper between checks; false means the
        // time ran out.
        return Start.runUntil(condition, 5000);
    }
}
