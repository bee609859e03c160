package app.network;

import android.os.Handler;

import java.util.function.BooleanSupplier;

/**
 * Handlers given to one request, which hand its reply message on to a screen's own handler, so
 * the reply is read against the request it answers rather than against the latest one.
 */
public final class ReplyRelay {

    private ReplyRelay() {
    }

    /** Runs step (for example, setting the row the request was made for), then hands the reply on. */
    public static Handler after(Runnable step, Handler target) {
        return new Handler(msg -> {
            step.run();
            target.dispatchMessage(msg);
            return true;
        });
    }

    /** Hands the reply on only while current still holds (for example, its keyword is still searched). */
    public static Handler whileCurrent(BooleanSupplier current, Handler target) {
        return new Handler(msg -> {
            if (current.getAsBoolean()) {
                target.dispatchMessage(msg);
            }
            return true;
        });
    }
}
