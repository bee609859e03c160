/*
 * Drives the settings screens against the backend that the rule runs, with graphics drawn for
 * screenshots. The logout test goes from the personal tab's settings row through the confirm
 * dialog to the login screen and checks that the stored token is gone. The cache test watches the
 * clean label change from in-progress to done. The last test waits for the version check, reads
 * the "already latest" toast, cancels a logout and keeps the token, then switches to night mode.
 * It restores the app-wide night mode and MyApplication.debugMode in a finally block, so later
 * tests start from the defaults.
 */
package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;

import com.pelvavik.baogu.R;
import com.pelvavik.baogu.activity.CacheSettingActivity;
import com.pelvavik.baogu.activity.SettingActivity;
import com.pelvavik.baogu.new_activity.LoginActivity;
import com.pelvavik.baogu.new_activity.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.util.CommonUtils;
import start.BackendRule;
import start.Player;
import start.Screens;

/** J31: settings: log out, clear the cache, check for an update, day/night switch. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // its screenshots draw the screens
public class SettingsTest {
    /**
     * A JUnit rule field must be public.
     */
    @Rule
    public final BackendRule backend = new BackendRule();

    SettingActivity settings() throws InterruptedException {
        // The screen is set up before the login and is then passed as the activity that
        // Player.logIn takes.
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        Player.logIn(backend, settings, "13712345678");
        return settings;
    }

    /** From the main screen's "personal" tab: the settings row, then log out, back on the login screen. */
    @Test
    public void logOutBackToLogin() throws Exception {
        Player.logIn(backend, Robolectric.buildActivity(Activity.class).setup().get(), "13712345678");
        MainActivity main = Main.open(R.id.rb_personal);
        SettingActivity settings = Screens.open(Main.tap(main.personalFragment.requireView().findViewById(R.id.rl_setting), SettingActivity.class));
        // The version row reads "v " followed by the app's version name.
        Made.waitShown(settings.versionView, "v " + CommonUtils.getVersionName(settings));
        Screens.click(settings.findViewById(R.id.tv_login_out));
        // The confirmation is the latest dialog Robolectric recorded after the logout tap.
        View yes = ShadowDialog.getLatestDialog().findViewById(R.id.login_out_yes);
        Screens.show(settings);
        Screens.click(yes);
        Intent next = Screens.next(5_000);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // After the logout, the login token that LoginByPhoneTest reads is null.
        assertNull(LoginByPhoneTest.token());
        // The type witness lets protocolText be read from the opened LoginActivity.
        Made.waitShown(Screens.<LoginActivity>open(next).protocolText, "用户协议");
    }

    @Test
    public void clearCache() throws Exception {
        Screens.click(settings().findViewById(R.id.fl_cache_setting));
        Intent next = Screens.next(5_000);
        assertEquals(CacheSettingActivity.class.getName(), next.getComponent().getClassName());
        CacheSettingActivity cache = Robolectric.buildActivity(CacheSettingActivity.class, next).setup().get();
        Screens.show(cache);
        Screens.click(cache.cleanCacheText);
        // The in-progress text is set at once on the click. The done text may take up to 5 s.
        assertEquals("正在清理…", cache.cleanCacheText.getText().toString());
        assertTrue(Screens.runUntil(() -> "清理完毕".equals(cache.cleanCacheText.getText().toString()), 5_000));
    }

    @Test
    public void versionRowCancelledLogoutAndNightSwitch() throws Exception {
        SettingActivity settings = settings();
        // apkUrl turns non-null only once the version answer has arrived, and only then is the
        // hidden dot meaningful.
        assertTrue(Screens.runUntil(() -> settings.apkUrl != null, 10_000)); // the version check has answered
        assertEquals(View.GONE, settings.versionDot.getVisibility());
        Screens.click(settings.findViewById(R.id.fl_version));
        // Lets 300 ms pass so the toast from the version tap is shown before it is read.
        Screens.runUntil(() -> false, 300);
        assertEquals("当前已是最新版本", ShadowToast.getTextOfLatestToast());
        Screens.click(settings.findViewById(R.id.tv_login_out));
        Dialog logout = ShadowDialog.getLatestDialog();
        Screens.click(logout.findViewById(R.id.login_out_no));
        // Cancelling closes the dialog and keeps the token.
        assertTrue(!logout.isShowing() && LoginByPhoneTest.token() != null);
        try {
            Screens.click(settings.dayNightSwitch);
            assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
            assertEquals("切换普通模式", ((TextView) settings.findViewById(R.id.tv_day_night)).getText().toString());
        } finally {
            // The default night mode is app-wide state, so it is put back even when an assertion
            // fails.
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
            com.pelvavik.baogu.utils.MyApplication.debugMode = false;
        }
    }
}
