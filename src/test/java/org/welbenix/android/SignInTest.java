/*
 * Drives sign-in end to end through the launched activity and the local portal server. The tests
 * cover a stored login, the login form, an empty field, a wrong password, no network, a server
 * error code, an expired account and leaving with back. Each test starts the program through
 * SparkTest's start or startSignedIn and then waits with until, which runs the main looper, for
 * the screen, popup or dialog to change. The two helpers read what the user sees: the text of the
 * latest popup window and the title of the latest dialog that is still showing.
 */
package org.welbenix.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.net.ConnectivityManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.rmdigital.p2ultrav8.R;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import loader.AuthManager;
import loader.ChannelLoader;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

public class SignInTest extends SparkTest {
    /**
     * The folder of portal answers used by most tests; portalWithout copies it when a test needs
     * one answer changed.
     */
    private static final File PORTAL = new File("stubs/portal");

    private static String popupText() {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Returns "" when no popup has been shown, so until can keep polling with contains instead
        // of failing on null.
        return popup == null ? "" : ((TextView) popup.getContentView().findViewById(R.id.popup_text)).getText().toString();
    }

    private static String dialogTitle() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A dismissed dialog counts as none, so a title check after a button press doesn't match
        // the dialog that just closed.
        return dialog == null || !dialog.isShowing() ? "" : ((TextView) dialog.findViewById(R.id.dialog_title)).getText().toString();
    }

    private void loginWithForm(String user, String password) {
        ((EditText) spark.findViewById(R.id.login_username)).setText(user);
        ((EditText) spark.findViewById(R.id.login_password)).setText(password);
        // The click starts sign-in with whatever the fields hold; the result comes later, so
        // callers wait with until.
        spark.findViewById(R.id.login_button).performClick();
    }

    @Test
    public void storedLoginReachesMainScreenWithChannels() throws Exception {
        startSignedIn("demo", "demo123");
        // A sign-in with the stored account ends with the three channels from stubs/portal loaded,
        // the tab bar shown, the first page current and the menu tab checked.
        assertEquals(3, ChannelLoader.channels.size());
        assertEquals(View.VISIBLE, spark.mainRadioGroup.getVisibility());
        assertEquals(0, spark.mainPager.getCurrentItem());
        assertTrue(spark.rbMenu.isChecked());
        assertNotNull(Spark.tvCore);
    }

    @Test
    public void noStoredLoginShowsLoginPageAndFormSignsIn() throws Exception {
        // With no login stored, the program opens the user page at its first inner page, which
        // holds the form.
        start(PORTAL);
        assertTrue(until(() -> spark.rootLayout.getVisibility() == View.VISIBLE));
        assertEquals(Constants.userPageIndex, spark.mainPager.getCurrentItem());
        assertEquals(0, spark.userFragment.pager.getCurrentItem());
        loginWithForm("demo", "demo123");
        // The wait covers both the tab bar and the channel list, because a test that checks only
        // one can pass while the other is still loading.
        assertTrue(until(() -> spark.mainRadioGroup.getVisibility() == View.VISIBLE && ChannelLoader.channels != null));
        // A form login that succeeds stores the user name in the settings.
        assertEquals("demo", util.AppUtils.getString(Constants.KEY_USERNAME, ""));
    }

    @Test
    public void emptyFieldIsRefusedAndPortalRefusalShowsItsError() throws Exception {
        start(PORTAL);
        assertTrue(until(() -> spark.rootLayout.getVisibility() == View.VISIBLE));
        loginWithForm("demo", "");
        // The empty password is refused with a toast, and no authInfo is kept.
        until(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(spark.getString(R.string.login_empty), ShadowToast.getTextOfLatestToast());
        assertNull(AuthManager.authInfo);
        // A wrong password reaches the portal, which answers with login_error.json, and the
        // program shows that answer as a popup with the user_no_login text.
        loginWithForm("demo", "wrong");
        assertTrue(until(() -> popupText().contains(spark.getString(R.string.user_no_login))));
        assertNull(AuthManager.authInfo);
    }

    @Test
    public void noNetworkShowsDialogOfSettingsAndExitWhichCloses() throws Exception {
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        // With no active network, the check at launch shows its dialog within start, so the title
        // is read without waiting.
        shadowOf(cm).setActiveNetworkInfo(null);
        start(PORTAL);
        assertEquals(spark.getString(R.string.netInfo), dialogTitle());
        assertTrue(ShadowDialog.getLatestDialog().getWindow().hasFeature(android.view.Window.FEATURE_NO_TITLE));
        Button settings = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_positive);
        assertEquals(spark.getString(R.string.Setup), settings.getText().toString());
        Button exit = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_negative);
        assertEquals(spark.getString(R.string.Exit), exit.getText().toString());
        // Exit finishes the activity, and no sign-in has taken place.
        exit.performClick();
        assertTrue(spark.isFinishing());
        assertNull(AuthManager.authInfo);
    }

    @Test
    public void serverErrorCodeShowsErrorPopup() throws Exception {
        // A copy of the portal whose server_info.json holds only the code -203, for which the test
        // expects the user_repeated_logon popup.
        File portal = portalWithout("server_info.json");
        Files.write(new File(portal, "server_info.json").toPath(), "{\"code\": -203}".getBytes());
        start(portal);
        assertTrue(until(() -> popupText().contains(spark.getString(R.string.user_repeated_logon))));
    }

    /** Signs in with the expired account, then presses a button of the expiry dialog: it leads on to the login page. */
    private void pressOnExpiryDialog(int button) throws Exception {
        // The login is stored so that the program signs in at start; the expiry dialog follows the
        // portal's answer for this account.
        storeLogin("old", "old123");
        start(PORTAL);
        assertTrue(until(() -> dialogTitle().equals(spark.getString(R.string.expire_error))));
        // Whichever button is pressed, the login page must open with no channels loaded.
        ShadowDialog.getLatestDialog().findViewById(button).performClick();
        assertTrue(until(() -> spark.rootLayout.getVisibility() == View.VISIBLE));
        assertEquals(Constants.userPageIndex, spark.mainPager.getCurrentItem());
        assertEquals(0, spark.userFragment.pager.getCurrentItem());
        assertNull(ChannelLoader.channels);
    }

    @Test
    public void expiryDialogsIgnoreLeadsToTheLoginPage() throws Exception {
        pressOnExpiryDialog(R.id.dialog_positive);
        // The positive button leaves the playback service alone, so no stopped service is
        // recorded.
        assertNull(shadowOf(spark).getNextStoppedService());
    }

    @Test
    public void expiryDialogsStopPlayerStopsTheServiceAndLeadsToTheLoginPage() throws Exception {
        // The negative button also stops the TVService from com.tvbus.engine.
        pressOnExpiryDialog(R.id.dialog_negative);
        assertEquals(new android.content.Intent(spark, com.tvbus.engine.TVService.class).getComponent(),
                shadowOf(spark).getNextStoppedService().getComponent());
    }

    @Test
    public void backOnTabAsksBeforeLeaving() throws Exception {
        startSignedIn("demo", "demo123");
        // Back on a focused tab opens the exit dialog instead of finishing at once.
        spark.rbMenu.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(spark.getString(R.string.Exit), dialogTitle());
        // The negative button closes the dialog and keeps the activity running.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_negative).performClick();
        assertTrue(!spark.isFinishing());
        spark.rbMenu.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_positive).performClick();
        // isFinishing is checked only after a second of main-looper time has passed, so a finish
        // that is posted with a delay still counts.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(spark.isFinishing());
    }
}
