package app.net.setup;

import android.app.Application;
import android.util.Log;

import app.net.client.AppNetworkClient;
import app.net.tls.CharsetConfig;
import app.net.tls.SystemTrustManager;

import com.google.gson.Gson;

import j.o.c.g_2;

import java.security.SecureRandom;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import l.k0.h.f_2;
import okhttp3.OkHttpClient;

import q.d_2;

public class NetworkManager
{
    /**
     * volatile, so other threads see a fully built instance once it is assigned.
     */
    public static volatile NetworkManager instance = null;
    public z.a_2 clientBuilder;
    public static Application application;
    public d_2 retrofit;

    public NetworkManager()
    {
        this.clientBuilder = new z.a_2();
        // Reading the flags loads the charset configuration class
        int charsetFlags = CharsetConfig.DEFAULT_FLAGS;

        SSLSocketFactory sslSocketFactory;
        try
        {
            // TLS context whose only trust manager defers to the platform default store.
            SSLContext sslContext = SSLContext.getInstance("TLS");
            sslContext.init(null, new TrustManager[]{new SystemTrustManager()}, new SecureRandom());
            sslSocketFactory = sslContext.getSocketFactory();
        }
        catch (Exception e)
        {
            Log.getStackTraceString(e);
            sslSocketFactory = null;
        }

        // Any failure above leaves the factory null, and construction stops here with a
        // NullPointerException.
        if (sslSocketFactory == null)
        {
            g_2.e("sslSocketFactory");
            throw null;
        }
        this.clientBuilder.p = sslSocketFactory;
        f_2 platform = f_2.a;
        // If the trust manager cannot be read back from the factory, construction fails with an
        // IllegalStateException naming the platform and the factory class.
        X509TrustManager trustManager = platform.o(sslSocketFactory);

        if (trustManager != null)
        {
            X509TrustManager trustManager1 = trustManager;
            this.clientBuilder.v = platform.b(trustManager1);

            // Three timeouts of 10000 ms (10 s) each.
            this.clientBuilder.b(10000L, TimeUnit.MILLISECONDS);
            this.clientBuilder.c(10000L, TimeUnit.MILLISECONDS);
            this.clientBuilder.d(10000L, TimeUnit.MILLISECONDS);
        }
        else
        {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("Unable to extract the trust manager on ").append(f_2.a).append(", ")
                    .append("sslSocketFactory is ").append(sslSocketFactory.getClass());

            throw new IllegalStateException(stringBuilder.toString());
        }

        this.retrofit = new d_2();
        d_2 retrofit = this.retrofit;
        AppNetworkClient client = new AppNetworkClient();
        // The client goes into list a before the adapter; the converter goes into list b.
        retrofit.a.add(client);

        retrofit = this.retrofit;
        q.f.a.a_2 adapter = new q.f.a.a_2(new Gson());
        retrofit.a.add(adapter);

        retrofit = this.retrofit;
        q.e.a.a_2 converter = new q.e.a.a_2(false);
        retrofit.b.add(converter);
    }
}
