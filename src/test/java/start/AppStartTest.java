package start;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.provider.Settings;
import android.view.View;

import com.pelvavik.baogu.activity.SplashActivity;
import com.pelvavik.baogu.new_activity.LoginActivity;
import com.pelvavik.baogu.utils.MyApplication;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** A new install started from its launcher, screen by screen, as far as the login screen. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStartTest {
    @Rule
    public final BackendRule backend = new BackendRule();

    /** A new install: the device's id and the storage the user allows. */
    private static void install() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof MyApplication);
        // the device's id: Android answers it from Settings.System too (moved to Secure); Robolectric keeps the tables apart
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "4f3a9c2e1b7d6a05");
        Settings.System.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "4f3a9c2e1b7d6a05");
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE); // the user allows storage
    }

    /**
     * The stand-in publishes a newer version, forced, then optional: the forced dialog has no way past it, the optional one
     * has; updating downloads its APK and installs it (the optional one while the start goes on).
     */
    @Test
    public void newerVersionIsDownloadedAndInstalled() throws Throwable {
        byte[] apk = "the APK of 1.4.0".getBytes(StandardCharsets.UTF_8);
        Path file = Files.write(Files.createTempFile("baogu", ".apk"), apk);
        install();
        for (boolean forced : new boolean[]{true, false}) {
            backend.restart("baogu.latest", "1.4.0", "baogu.latest.forced", String.valueOf(forced), "baogu.latest.apk", file.toString()); // this build is 1.3.0
            SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            assertTrue(Screens.runUntil(() -> splash.updateDialog != null && splash.updateDialog.isShowing(), 15_000));
            Screens.show(splash);
            assertEquals(forced ? "发现新版本，开始更新？" : "发现新版本，开始后台更新？", splash.updateDialog.titleText.getText().toString());
            assertEquals(forced ? View.GONE : View.VISIBLE, splash.updateDialog.cancelText.getVisibility());
            Screens.click(splash.updateDialog.confirmText);
            Intent allow = Screens.next(2_000);
            assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, allow.getAction());
            shadowOf(splash).receiveResult(allow, Activity.RESULT_OK, null); // the user allows installing
            Intent installer = Screens.next(15_000);
            while (installer != null && !forced && installer.getAction() == null) { // an optional update lets the start go on
                installer = Screens.next(15_000);
            }
            assertNotNull("nothing installed", installer);
            assertEquals(Intent.ACTION_VIEW, installer.getAction());
            assertEquals("application/vnd.android.package-archive", installer.getType());
            File saved = new File(Environment.getExternalStorageDirectory(), "baogu-1.4.0.apk");
            assertArrayEquals(apk, Files.readAllBytes(saved.toPath()));
            assertTrue(saved.delete());
        }
    }

    @Test
    public void newInstallReachesLogin() throws Exception {
        install();
        Activity screen = Robolectric.buildActivity(SplashActivity.class).setup().get();
        while (true) {
            Screens.runUntil(() -> false, 1000); // lets the screen's own requests answer before it is shown
            Screens.show(screen);
            if (screen instanceof LoginActivity) {
                return;
            }
            Intent next = Screens.next(20_000);
            assertNotNull("no screen started after " + screen.getClass().getName(), next);
            screen = Screens.open(next);
        }
    }
}
