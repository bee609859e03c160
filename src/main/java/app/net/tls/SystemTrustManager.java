/*
 * Looks up the default-algorithm TrustManagerFactory once in the constructor, keeps its first
 * X509TrustManager, and forwards all three checks to it unchanged, so any CertificateException
 * comes from that delegate.
 */
package app.net.tls;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * Trust manager that delegates certificate checks to the platform's default trust store.
 */
public final class SystemTrustManager implements X509TrustManager
{
    private final X509TrustManager delegate;

    public SystemTrustManager() throws GeneralSecurityException
    {
        super();

        TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        // A null KeyStore makes the factory load the system's default trust store.
        factory.init((KeyStore) null);

        X509TrustManager found = null;
        // A factory may return several trust managers; only the first X509 one is kept.
        for (TrustManager trustManager : factory.getTrustManagers())
        {
            if (trustManager instanceof X509TrustManager)
            {
                found = (X509TrustManager) trustManager;
                break;
            }
        }

        if (found == null)
        {
            // Throwing here means construction fails rather than leaving delegate null, so the
            // forwarding methods never see a null delegate.
            throw new KeyStoreException("No X509TrustManager available");
        }
        this.delegate = found;
    }

    @Override
    public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException
    {
        delegate.checkClientTrusted(chain, authType);
    }

    @Override
    public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException
    {
        delegate.checkServerTrusted(chain, authType);
    }

    @Override
    public X509Certificate[] getAcceptedIssuers()
    {
        return delegate.getAcceptedIssuers();
    }
}
