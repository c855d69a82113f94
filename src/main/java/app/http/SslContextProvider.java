package app.http;

import java.security.GeneralSecurityException;
import java.security.KeyStore;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

/**
 * A TLS context that trusts the certificates of the given key store, or the system's trusted
 * authorities when the store is empty (HttpClient hands it an empty one).
 */
public class SslContextProvider {
    private final KeyStore keyStore;

    public SslContextProvider(KeyStore keyStore) {
        this.keyStore = keyStore;
    }

    public SSLContext getSslContext() throws GeneralSecurityException {
        TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        tmf.init(keyStore == null || keyStore.size() == 0 ? null : keyStore);
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(null, tmf.getTrustManagers(), null);
        return context;
    }
}
