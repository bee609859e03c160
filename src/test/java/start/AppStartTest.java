package start;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.provider.Settings;

import com.pelvavik.baogu.activity.SplashActivity;
import com.pelvavik.baogu.new_activity.LoginActivity;
import com.pelvavik.baogu.utils.MyApplication;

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

    @Test
    public void newInstallReachesLogin() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof MyApplication);
        // the device's id: Android answers it from Settings.System too (moved to Secure); Robolectric keeps the tables apart
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "4f3a9c2e1b7d6a05");
        Settings.System.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "4f3a9c2e1b7d6a05");
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE); // the user allows storage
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
