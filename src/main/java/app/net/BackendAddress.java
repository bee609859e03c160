package app.net;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * The setting that points the app at another backend: when the system property "baogu.backend" holds a base URL
 * (e.g. http://127.0.0.1:8080), every backend request goes there whatever host the code names; unset, the code's
 * URLs stay as written.
 */
public class BackendAddress {
    public static final String PROPERTY = "baogu.backend";

    public static Request redirect(Request request) {
        String base = System.getProperty(PROPERTY);
        if (base == null || base.isEmpty()) {
            return request;
        }
        HttpUrl to = HttpUrl.get(base);
        HttpUrl url = request.url().newBuilder().scheme(to.scheme()).host(to.host()).port(to.port()).build();
        return request.newBuilder().url(url).build();
    }

    /** The address a plain URL connection opens: a picture's, as the setting says. */
    public static java.net.URL url(String address) {
        return redirect(new Request.Builder().url(address).build()).url().url();
    }

    /** A client whose requests follow the setting: the picture loads' (Glide, Fresco). */
    public static OkHttpClient client() {
        return new OkHttpClient.Builder().addInterceptor(chain -> chain.proceed(redirect(chain.request()))).build();
    }
}
