package app.net.setup;

import android.app.Application;
import android.util.Log;

import app.net.client.AppNetworkClient;
import app.net.tls.CharsetConfig;
import app.net.tls.SystemTrustManager;

import com.google.gson.Gson;

import java.security.SecureRandom;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class NetworkManager
{
    /**
     * volatile, so other threads see a fully built instance once it is assigned.
     */
    public static volatile NetworkManager instance = null;
    public OkHttpClient.Builder clientBuilder;
    public static Application application;
    public Retrofit.Builder retrofit;

    public NetworkManager()
    {
        this.clientBuilder = new OkHttpClient.Builder();
        // Reading the flags loads the charset configuration class
        int charsetFlags = CharsetConfig.DEFAULT_FLAGS;

        SSLSocketFactory sslSocketFactory;
        X509TrustManager trustManager = null;
        try
        {
            // TLS context whose only trust manager defers to the platform default store.
            SSLContext sslContext = SSLContext.getInstance("TLS");
            trustManager = new SystemTrustManager();
            sslContext.init(null, new TrustManager[]{trustManager}, new SecureRandom());
            sslSocketFactory = sslContext.getSocketFactory();
        }
        catch (Exception e)
        {
            Log.e("NetworkManager", Log.getStackTraceString(e));
            sslSocketFactory = null;
        }

        // Any failure above leaves the factory null, and construction stops here with a
        // NullPointerException. The trust manager is passed alongside the factory, so it
        // does not need to be read back from it.
        this.clientBuilder.sslSocketFactory(sslSocketFactory, trustManager);

        // Three timeouts of 10000 ms (10 s) each.
        this.clientBuilder.connectTimeout(10000L, TimeUnit.MILLISECONDS);
        this.clientBuilder.readTimeout(10000L, TimeUnit.MILLISECONDS);
        this.clientBuilder.writeTimeout(10000L, TimeUnit.MILLISECONDS);

        this.retrofit = new Retrofit.Builder();
        Retrofit.Builder retrofit = this.retrofit;
        AppNetworkClient client = new AppNetworkClient();
        // The client is added as a converter factory before the Gson one; the RxJava2 adapter is the call adapter.
        retrofit.addConverterFactory(client);

        retrofit = this.retrofit;
        GsonConverterFactory adapter = GsonConverterFactory.create(new Gson());
        retrofit.addConverterFactory(adapter);

        retrofit = this.retrofit;
        RxJava2CallAdapterFactory converter = RxJava2CallAdapterFactory.create();
        retrofit.addCallAdapterFactory(converter);
    }
}
