/*
 * Walks through the phone login. Ticking the agreement with a valid number enables the code
 * button. The code screen's slider captcha requests an SMS, and typing the code the test backend
 * recorded logs the player in, then leads through the guide and novice stock pages to the main
 * screen. Other tests cover a bad number, a wrong code, five missed slides blocking the number,
 * and a login the backend stops accepting. `slide` drives the captcha by working out the seek-bar
 * progress from the puzzle's geometry, and `token` reads the stored login token from the app's
 * SQLCipher database to tell whether anyone is logged in.
 */
package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.widget.SeekBar;

import androidx.viewpager2.widget.ViewPager2;

import com.pelvavik.baogu.R;
import com.pelvavik.baogu.new_activity.GuidePageActivity;
import com.pelvavik.baogu.new_activity.LoginActivity;
import com.pelvavik.baogu.new_activity.MainActivity;
import com.pelvavik.baogu.new_activity.NoviceGuidanceForShareActivity;
import com.pelvavik.baogu.utils.MyApplication;
import com.pelvavik.baogu.new_activity.VerificationValidCodeActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.common.DatabaseHelper;
import app.common.FirstTimePrefs;
import app.verification.VerificationDialog;
import net.sqlcipher.database.SQLiteDatabase;
import androidx.appcompat.app.AlertDialog;

import start.BackendRule;
import start.Player;
import start.Screens;

/** J02: log in with a phone number and an SMS code, from the login screen through the code screen. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LoginByPhoneTest {
    /**
     * Every test uses this one number, and `backend.server.smsCode` looks up the code sent to it.
     */
    static final String PHONE = "13912345678";

    @Rule
    public final BackendRule backend = new BackendRule();

    @Before
    public void launched() {
        // The static value outlives a single test. Clearing it lets `init` set the prefs up again
        // from this test's application, so first-run behaviour such as the privacy dialog appears.
        FirstTimePrefs.prefs = null; // as the launch screen leaves it for this install
        FirstTimePrefs.init(RuntimeEnvironment.getApplication());
    }

    @Test
    public void logInWithPhoneAndSmsCode() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // With fresh prefs, the privacy dialog opens over the login screen and has to be agreed to
        // before the form is used.
        Screens.click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_agree)); // first-run privacy dialog
        login.phoneInput.setText(PHONE);
        Screens.click(login.checkIcon);
        Screens.show(login);
        assertTrue(login.codeButton.isEnabled());
        Screens.click(login.codeButton);
        // `Screens.next` waits up to 5 s for the started intent. `codeScreen` checks that the
        // intent targets the code screen and waits for the slider.
        VerificationValidCodeActivity code = codeScreen(Screens.next(5_000));
        // A slide that lands on the gap passes the captcha and has the SMS sent, which the toast
        // confirms.
        slide(code, true);
        assertTrue(Screens.runUntil(() -> "验证码发送成功,请注意查收".equals(ShadowToast.getTextOfLatestToast()), 10_000));
        // Resend stays disabled while the countdown runs.
        assertFalse("resend open during the countdown", code.getCodeButton.isEnabled());
        // The code is split after its fifth character, so the login is triggered by appending the
        // last character. The screen is captured in between, showing a partly typed code.
        code.captchaView.editText.setText(backend.server.smsCode(PHONE).substring(0, 5));
        Screens.show(code);
        code.captchaView.editText.append(backend.server.smsCode(PHONE).substring(5));
        Intent next = Screens.next(15_000);
        // A new player is sent to the guide page first.
        assertEquals(GuidePageActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(token() != null && !token().isEmpty());
        // Pausing the choreographer stops animation frames, so the looper waits below do not keep
        // running the prize dialog's endless animation.
        ShadowChoreographer.setPaused(true); // a new player's prize dialog turns without end
        GuidePageActivity guide = Screens.open(next);
        ((ViewPager2) guide.findViewById(R.id.vp)).setCurrentItem(2, false); // swiped to the last page, which shows the start button
        Screens.show(guide);
        Screens.click(guide.goButton);
        NoviceGuidanceForShareActivity novice = Screens.open(Screens.next(2_000)); // a new member picks from the market's stocks
        assertTrue("no stocks", Screens.runUntil(() -> novice.adapter.getData().size() > 0, 10_000));
        Screens.show(novice);
        // The first tap only reshuffles the offered stocks; the second one moves on to the main
        // screen.
        Screens.click(novice.btnFunction); // reshuffles once
        Screens.click(novice.btnFunction);
        Intent main = Screens.next(2_000);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        Screens.open(main);
    }

    @Test
    public void badNumberOrNoAgreementGetsNoCode() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.phoneInput.setText(PHONE);
        // A valid number alone does not enable the button; the agreement must be ticked as well.
        assertFalse("code button on before the agreement is ticked", login.codeButton.isEnabled());
        Screens.click(login.checkIcon);
        // A number starting with 147 is accepted.
        login.phoneInput.setText("14712345678"); // 147 numbers are phones too
        assertTrue(login.codeButton.isEnabled());
        // Ten digits disable the button again. The click below is still expected to produce the
        // bad-number toast and to start nothing.
        login.phoneInput.setText("1391234567");
        assertFalse(login.codeButton.isEnabled());
        Screens.click(login.codeButton);
        Screens.runUntil(() -> false, 300);
        assertEquals("号码好像不对哟，检查一下吧~", ShadowToast.getTextOfLatestToast());
        // `getNextStartedActivity` returning null means no screen was started.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void wrongSmsCodeLogsNobodyIn() throws Exception {
        // The code screen is built directly from an intent carrying the phone extra, skipping the
        // login screen.
        VerificationValidCodeActivity code = codeScreen(new Intent(RuntimeEnvironment.getApplication(),
                VerificationValidCodeActivity.class).putExtra("phone", PHONE));
        slide(code, true);
        // The SMS is sent asynchronously after the slide, so the test waits until the backend has
        // a code on record.
        assertTrue(Screens.runUntil(() -> backend.server.smsCode(PHONE) != null, 10_000));
        // Whichever of 000000 and 111111 differs from the real code is typed, so the code entered
        // is sure to be wrong.
        code.captchaView.editText.setText(backend.server.smsCode(PHONE).equals("000000") ? "111111" : "000000");
        // A wrong code empties the field, which marks the check as finished.
        assertTrue(Screens.runUntil(() -> code.captchaView.editText.length() == 0, 10_000));
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertNull(Screens.next(500));
        assertNull(token());
        // The earlier miss must not have used up the code; typing it again still logs the player
        // in.
        code.captchaView.editText.setText(backend.server.smsCode(PHONE)); // typed again: the code still holds
        assertEquals(GuidePageActivity.class.getName(), Screens.next(15_000).getComponent().getClassName());
    }

    @Test
    public void fiveMissedSlidesBlockTheNumber() throws Exception {
        VerificationValidCodeActivity code = codeScreen(new Intent(RuntimeEnvironment.getApplication(),
                VerificationValidCodeActivity.class).putExtra("phone", PHONE));
        // Each slide stops 100 pixels short of the gap.
        for (int i = 0; i < 5; i++) {
            slide(code, false);
        }
        // After five misses the slider is disabled and no SMS has been sent.
        assertFalse(code.captchaDialog.seekBar.isEnabled());
        assertNull(backend.server.smsCode(PHONE));
        // A fresh login screen for the same number shows that the block outlasts the code screen.
        code.finish();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.phoneInput.setText(PHONE);
        Screens.click(login.checkIcon);
        Screens.click(login.codeButton);
        Screens.runUntil(() -> false, 300);
        assertEquals("错误次数过多, 请更换手机号尝试登录", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /** A login the backend no longer knows (the account logged in elsewhere): the prompt shows, and its OK leads to the login screen. */
    @Test
    public void expiredLoginLeadsBackToLogin() throws Exception {
        // The pause comes before login and the main screen, whose prize dialog would otherwise
        // animate endlessly.
        ShadowChoreographer.setPaused(true); // a new player's prize dialog turns without end
        Player.logIn(backend, Robolectric.buildActivity(Activity.class).setup().get(), PHONE);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The condition never holds, so the looper runs for 2 s and the main screen's first
        // requests are answered under the original device id.
        Screens.runUntil(() -> false, 2_000); // the screen's first requests answer
        // The test relies on a changed device id to make its stored login unknown to the backend.
        // The direct request checks that the backend now answers code 402.
        MyApplication.deviceId = "a-token-from-another-device";
        assertEquals(402, Ask.answer("/api/member/rest/biz/getUserInfo").get("code").getAsInt()); // the screen's next request
        assertTrue("no prompt", Screens.runUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && ShadowDialog.getLatestDialog().isShowing(), 10_000));
        // `Screens.next(10)` returns null once no intent arrives within 10 ms. This drains
        // whatever the 402 answers started, so the next intent after OK is the one under test.
        while (Screens.next(10) != null) { // what the 402 answers started themselves
        }
        // The prompt's OK must open the login screen and leave no token stored.
        Screens.click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE));
        assertEquals(LoginActivity.class.getName(), Screens.next(2_000).getComponent().getClassName());
        assertNull(token());
    }

    /**
     * Asserts that the intent targets the code screen, builds it, and waits up to 5 s for the
     * captcha dialog to become visible.
     */
    static VerificationValidCodeActivity codeScreen(Intent intent) throws InterruptedException {
        assertEquals(VerificationValidCodeActivity.class.getName(), intent.getComponent().getClassName());
        VerificationValidCodeActivity code = Robolectric.buildActivity(VerificationValidCodeActivity.class, intent).setup().get();
        assertTrue("no slider", Screens.runUntil(() -> code.captchaDialog != null && code.captchaDialog.isVisible(), 5_000));
        return code;
    }

    /** Drags the slider onto the gap, or well short of it, and lets go. */
    static void slide(VerificationValidCodeActivity code, boolean onTarget) throws InterruptedException {
        VerificationDialog dialog = code.captchaDialog;
        SeekBar.OnSeekBarChangeListener drag = shadowOf(dialog.seekBar).getOnSeekBarChangeListener();
        // The drag distance runs from the piece's start to the gap, cut by 100 pixels for a miss.
        // It is converted to a share of the slide range out of 100 and added to the current
        // progress. For example, with `startX` 50, `targetX` 300, `slideRange` 500 and progress 0,
        // a hit gives p = round(250 × 100 / 500) = 50 and a miss gives round(150 × 100 / 500) =
        // 30.
        int dx = dialog.verificationView.targetX - dialog.verificationView.startX - (onTarget ? 0 : 100);
        int p = dialog.progress + Math.round(dx * 100f / dialog.verificationView.slideRange);
        // The listener is called in the order a real drag produces: start, a change marked as
        // coming from the user, then the release.
        drag.onStartTrackingTouch(dialog.seekBar);
        dialog.seekBar.setProgress(p);
        drag.onProgressChanged(dialog.seekBar, p, true);
        drag.onStopTrackingTouch(dialog.seekBar);
        // Running the looper for 200 ms lets the release's outcome be handled before the next
        // slide or assert.
        Screens.runUntil(() -> false, 200);
    }

    /** The token the app keeps for its login, or null. */
    static String token() {
        // Opens the app's database through its own helper with the name and version shown. Only
        // the first row's token is read, and the result is null when `login_info` has no row.
        SQLiteDatabase db = new DatabaseHelper(RuntimeEnvironment.getApplication(), "baogu.db", null, 5).getReadableDatabase("");
        try (Cursor c = db.rawQuery("select baogu_token from login_info limit 1", null)) {
            return c.moveToNext() ? c.getString(0) : null;
        } finally {
            // The cursor is closed by try-with-resources before this `finally` closes the
            // database.
            db.close();
        }
    }
}
