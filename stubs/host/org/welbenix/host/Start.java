// Host stand-in: Android's part in starting the program, done by Robolectric. It starts the portal stand-in,
// points the portal setting at it, launches the manifest's launcher activity as Android's launcher would, lets
// the main looper run, writes a screenshot of the window to target/screenshot.png and prints which tabs and
// pages are visible. -Duser=NAME -Dpassword=WORD signs in through the login form when no login is stored.
package org.welbenix.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.Fragment;
import org.robolectric.RuntimeEnvironment;

import com.rmdigital.p2ultrav8.R;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.welbenix.android.Constants;

import util.AppUtils;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
public class Start {
    /** Starts the portal stand-in on the files of stubs/portal and points the portal setting at it. */
    public static PortalServer startPortal(File files) throws Exception {
        PortalServer portal = new PortalServer(files);
        AppUtils.putString(Constants.KEY_PORTAL_URL, portal.url());
        return portal;
    }

    /** The launched activity's lifecycle, as the host drives it. */
    public static ActivityController<? extends Activity> controller;

    /** Launches the manifest's launcher activity. */
    public static Activity launch() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> activity = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        controller = Robolectric.buildActivity(activity, intent).setup();
        return controller.get();
    }

    /** Runs the main looper and the clock until the condition holds or the time is up; true when it holds. */
    public static boolean runUntil(BooleanSupplier condition, long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) {
                return true;
            }
            if (System.currentTimeMillis() > end) {
                return false;
            }
            Thread.sleep(20);
        }
    }

    @Test
    public void start() throws Exception {
        PortalServer portal = startPortal(new File("stubs/portal"));
        Activity activity = launch();
        View root = activity.findViewById(R.id.root);
        runUntil(() -> false, 3000);
        String user = System.getProperty("user");
        if (user != null) {
            ((android.widget.EditText) activity.findViewById(R.id.login_username)).setText(user);
            ((android.widget.EditText) activity.findViewById(R.id.login_password)).setText(System.getProperty("password", ""));
            activity.findViewById(R.id.login_button).performClick();
            runUntil(() -> false, 3000);
        }
        View window = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(bitmap));
        File shot = new File("target/screenshot.png");
        try (FileOutputStream out = new FileOutputStream(shot)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        RadioGroup tabs = activity.findViewById(R.id.main_rb);
        StringBuilder report = new StringBuilder("main screen: " + (root.getVisibility() == View.VISIBLE) + "\ntabs:");
        for (int i = 0; i < tabs.getChildCount(); i++) {
            RadioButton tab = (RadioButton) tabs.getChildAt(i);
            if (tabs.getVisibility() == View.VISIBLE && tab.getVisibility() == View.VISIBLE) {
                report.append(' ').append(tab.getText()).append(tab.isChecked() ? " (checked)" : "");
            }
        }
        report.append("\npages:");
        for (Fragment page : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            if (page.getView() != null && page.getView().isShown() && page.getView().getGlobalVisibleRect(new Rect())) {
                report.append(' ').append(page.getClass().getSimpleName());
            }
        }
        System.out.println(report.append("\nscreenshot: ").append(shot.getAbsolutePath()));
        portal.stop();
    }
}
