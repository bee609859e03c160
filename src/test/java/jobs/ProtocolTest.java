/*
 * Tests the first-run privacy dialog on the login screen and the protocol pages it links to. In
 * the agree path, a fresh launch goes from the splash screen to login, the agreement is saved as
 * "agree_protocol", and a second login screen must not show the dialog again. In the refuse path,
 * disagreeing swaps in a second dialog. That dialog can return to the privacy dialog or, on a
 * second refusal, finish the login screen with nothing saved. Each test resets FirstTimePrefs
 * first so that the dialog appears. The helpers open a protocol page after checking its class, and
 * tap the n-th link of a text in reading order.
 */
package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.provider.Settings;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.pelvavik.baogu.R;
import com.pelvavik.baogu.activity.ProtocolActivity;
import com.pelvavik.baogu.activity.SplashActivity;
import com.pelvavik.baogu.new_activity.LoginActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import app.common.FirstTimePrefs;
import start.BackendRule;
import start.Screens;

/** J04: the first-run privacy dialog, and the user agreement / privacy policy pages it and the login screen link to. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProtocolTest {
    @Rule
    public final BackendRule backend = new BackendRule();

    @Before
    public void launched() {
        FirstTimePrefs.prefs = null; // as the launch screen leaves it for this install
        FirstTimePrefs.init(RuntimeEnvironment.getApplication());
    }

    /** A new install's launch screen opens the login screen, whose privacy dialog is agreed to; then the agreement link. */
    @Test
    public void agreeThenReadUserAgreement() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // the device's id, as AppStartTest gives it; the user allows storage
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "4f3a9c2e1b7d6a05");
        // The same id is also written to Settings.System, so it reads the same whichever of the
        // two tables is queried.
        Settings.System.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "4f3a9c2e1b7d6a05");
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Robolectric.buildActivity(SplashActivity.class).setup();
        // The splash screen can take a while before it starts login, hence the 20 s limit.
        Intent next = Screens.next(20_000);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        LoginActivity login = Screens.open(next);
        Screens.show(login);
        // The privacy dialog is the latest dialog shown, and its agree button must save the flag
        // checked next.
        Screens.click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_agree));
        assertTrue(FirstTimePrefs.prefs.getBoolean("agree_protocol", false));
        // Link 0 is the first link in the login text, the user agreement.
        tapLink(login.protocolText, 0);
        ProtocolActivity page = page(Screens.next(5_000));
        assertEquals("用户协议", page.actionBar.titleView.getText().toString());
        // The page's text arrives after the page opens, so the test waits up to 10 s for it.
        assertTrue(Screens.runUntil(() -> page.content.getText().toString().contains("用户协议"), 10_000));
        // If the second login screen showed a dialog of its own, the latest dialog would change;
        // keeping the same instance shows the saved agreement is read.
        Dialog shown = ShadowDialog.getLatestDialog();
        Robolectric.buildActivity(LoginActivity.class).setup();
        assertSame("privacy dialog shown again after agreeing", shown, ShadowDialog.getLatestDialog());
    }

    @Test
    public void refusePrivacyReadPolicyThenExit() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Dialog privacy = ShadowDialog.getLatestDialog();
        // Link 1 of the dialog's explanation is its second link, the privacy policy.
        tapLink(privacy.findViewById(R.id.tv_explain), 1);
        ProtocolActivity page = page(Screens.next(5_000));
        assertEquals("隐私政策", page.actionBar.titleView.getText().toString());
        assertTrue(Screens.runUntil(() -> page.content.getText().toString().contains("隐私政策"), 10_000));
        Screens.show(page);
        // Disagreeing must hide the privacy dialog and show a different one in its place, which
        // the next three checks confirm.
        Screens.click(privacy.findViewById(R.id.tv_disagree));
        Dialog refuse = ShadowDialog.getLatestDialog();
        assertNotSame(privacy, refuse);
        assertTrue(refuse.isShowing() && !privacy.isShowing());
        Screens.assertSeen(refuse.findViewById(R.id.tv_disagree));
        Screens.show(login);
        // Agreeing in the refusal dialog reopens the same privacy dialog rather than saving
        // agreement.
        Screens.click(refuse.findViewById(R.id.tv_agree)); // look again
        assertTrue(privacy.isShowing());
        Screens.click(privacy.findViewById(R.id.tv_disagree));
        // A second refusal finishes the login screen, and the agreement flag stays false.
        Screens.click(refuse.findViewById(R.id.tv_disagree)); // leave
        assertTrue(login.isFinishing());
        assertFalse(FirstTimePrefs.prefs.getBoolean("agree_protocol", false));
    }

    /**
     * The class check runs first, so a wrong screen fails on a readable assertion rather than on
     * the cast inside Screens.open.
     */
    static ProtocolActivity page(Intent intent) throws Exception {
        assertEquals(ProtocolActivity.class.getName(), intent.getComponent().getClassName());
        return Screens.open(intent);
    }

    /** Taps the n-th link in a text. */
    static void tapLink(TextView text, int n) {
        Spanned s = (Spanned) text.getText();
        ClickableSpan[] links = s.getSpans(0, s.length(), ClickableSpan.class);
        // getSpans gives no promise about text order, so the links are sorted by start position.
        // For example, spans starting at 12 and 3 become [3, 12], and n = 0 is the one at 3. An n
        // at or beyond the link count throws ArrayIndexOutOfBoundsException, and text that is not
        // Spanned fails the cast above.
        java.util.Arrays.sort(links, java.util.Comparator.comparingInt(s::getSpanStart));
        links[n].onClick(text);
    }
}
