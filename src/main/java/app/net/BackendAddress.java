package app.net;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.jivesoftware.smack.tcp.XMPPTCPConnectionConfiguration;

/**
 * The setting that points the app at another backend: when the system property "baogu.backend" holds a base URL
 * (e.g. http://127.0.0.1:8080), every backend request goes there whatever host the code names; unset, the code's
 * URLs stay as written. Likewise "baogu.chat" (host:port) points the chat connection at another XMPP server.
 */
public class BackendAddress {
    public static final String PROPERTY = "baogu.backend";
    public static final String CHAT = "baogu.chat";

    /** Points the chat connection at the host:port "baogu.chat" holds; unset, the code's host and port stay. */
    public static void chat(XMPPTCPConnectionConfiguration.Builder builder) {
        String to = System.getProperty(CHAT);
        if (to != null && !to.isEmpty()) {
            int colon = to.lastIndexOf(':');
            builder.setHost(to.substring(0, colon)).setPort(Integer.parseInt(to.substring(colon + 1)));
        }
    }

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
