package jobs;

import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.app.Instrumentation;

import androidx.test.platform.app.InstrumentationRegistry;

import java.io.IOException;

import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import start.Screens;

/** A screen the player leaves while its request is on the way: the screen closes, then the request answers. */
final class Closed {
    private Closed() {
    }

    /** The screen pauses, stops and ends, as when the player leaves it. */
    static void leave(Activity screen) {
        Instrumentation system = InstrumentationRegistry.getInstrumentation();
        system.callActivityOnPause(screen);
        system.callActivityOnStop(screen);
        system.callActivityOnDestroy(screen);
    }

    /** Hands a request's callback the backend's JSON answer, then a network failure, as the HTTP client does. */
    static void answer(Callback callback, String json) throws IOException {
        callback.onResponse(null, new Response.Builder().request(new Request.Builder().url("http://127.0.0.1/").build())
                .protocol(Protocol.HTTP_1_1).code(200).message("OK")
                .body(ResponseBody.create(json, MediaType.get("application/json"))).build());
        callback.onFailure(null, new IOException("network lost"));
    }

    /** Runs what sends a request and lets it answer; fails if its callback threw on the HTTP client's thread. */
    static void answeredQuietly(Runnable send) throws InterruptedException {
        Throwable[] thrown = {null};
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> thrown[0] = e);
        try {
            send.run();
            Screens.runUntil(() -> thrown[0] != null, 3_000);
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(before);
        }
        assertNull("the answer's callback threw", thrown[0]);
    }
}
