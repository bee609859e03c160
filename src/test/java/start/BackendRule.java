package start;

import android.app.Activity;
import android.app.Instrumentation;

import androidx.test.platform.app.InstrumentationRegistry;
import androidx.test.runner.lifecycle.ActivityLifecycleMonitor;
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry;
import androidx.test.runner.lifecycle.Stage;

import app.net.BackendAddress;
import backend.BackendServer;

import org.junit.rules.ExternalResource;

/** Runs the backend stand-in on a free loopback port and points the app at it for one test. */
public class BackendRule extends ExternalResource {
    public BackendServer server;

    @Override
    protected void before() throws Throwable {
        server = BackendServer.start(0);
        System.setProperty(BackendAddress.PROPERTY, "http://127.0.0.1:" + server.port());
        // each test's app has its own folders; FileProvider keeps the first test's roots for the process
        java.lang.reflect.Field roots = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((java.util.Map<?, ?>) roots.get(null)).clear();
        // frames are paused: animators (a tab's sliding underline) end as they start, as on a phone with animations off
        android.animation.ValueAnimator.setDurationScale(0);
    }

    /** Starts the stand-in anew with start settings (system properties: name, value, ...) set while it starts. */
    public void restart(String... settings) throws Throwable {
        server.stop();
        for (int i = 0; i + 1 < settings.length; i += 2) {
            System.setProperty(settings[i], settings[i + 1]);
        }
        try {
            before();
        } finally {
            for (int i = 0; i + 1 < settings.length; i += 2) {
                System.clearProperty(settings[i]);
            }
        }
    }

    @Override
    protected void after() {
        // the player closes the app: its screens pause, stop and end, as on a phone, and cancel their polling timers,
        // whose threads would otherwise go on polling (and post to the main thread) during later tests
        ActivityLifecycleMonitor screens = ActivityLifecycleMonitorRegistry.getInstance();
        Instrumentation system = InstrumentationRegistry.getInstrumentation();
        for (Activity shown : screens.getActivitiesInStage(Stage.RESUMED)) {
            system.callActivityOnPause(shown);
        }
        for (Stage started : new Stage[]{Stage.PAUSED, Stage.STARTED}) {
            for (Activity open : screens.getActivitiesInStage(started)) {
                system.callActivityOnStop(open);
            }
        }
        for (Stage stopped : new Stage[]{Stage.STOPPED, Stage.CREATED}) {
            for (Activity open : screens.getActivitiesInStage(stopped)) {
                system.callActivityOnDestroy(open);
            }
        }
        // requests still on the way answer, and post to the main thread, before the next test's app is set up
        try {
            server.stop();
            Thread.sleep(300);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        System.clearProperty(BackendAddress.PROPERTY);
    }
}
