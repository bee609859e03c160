package app.common;

import com.orhanobut.logger.Logger;
import okhttp3.logging.HttpLoggingInterceptor;

/**
 * OkHttp logging interceptor delegate that routes log messages to the app logger.
 */
public class HttpLogger implements HttpLoggingInterceptor.Logger {
    /**
     * Each line is prefixed "HTTP:" and logged at info level.
     */
    @Override
    public void log(String s) {
        Logger.i("HTTP:" + s);
    }
}
