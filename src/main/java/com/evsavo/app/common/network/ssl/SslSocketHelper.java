package com.evsavo.app.common.network.ssl;

import java.io.IOException;
import java.io.InputStream;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.util.Arrays;
import java.util.Collection;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;

/**
 * SSL socket factory helper.
 */
public final class SslSocketHelper {

    /**
     * Any failure, including an unreadable or empty certificate stream, is printed and swallowed.
     * The builder then keeps its default SSL settings.
     */
    public static void applyCertificate(OkHttpClient.Builder builder, InputStream certificate) {
        try {
            // Add the specified certificate to a key store
            final X509TrustManager trustManager = createTrustManager(certificate);

            // Create an SSL context that uses the custom trust manager
            final SSLContext sslContext = SSLContext.getInstance("TLS");
            // Only the certificates from the stream are trusted, because the key store holds
            // nothing else. Null key managers mean no client certificate is sent.
            sslContext.init(null, new TrustManager[]{trustManager}, null);
            // The trust manager is passed together with the factory so OkHttp receives it
            // directly.
            builder.sslSocketFactory(sslContext.getSocketFactory(), trustManager);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Create trust manager.
     *
     * @param certificate
     * @throws KeyStoreException
     * @throws NoSuchAlgorithmException
     * @throws UnrecoverableKeyException
     * @throws CertificateException
     */
    private static X509TrustManager createTrustManager(InputStream certificate) throws KeyStoreException, NoSuchAlgorithmException, UnrecoverableKeyException, CertificateException {
        // generate certificate
        final Collection<? extends Certificate> certificates = CertificateFactory.getInstance("X.509").generateCertificates(certificate);

        // A stream that yields no certificates is rejected before a key store is built.
        if (certificates.isEmpty()) {
            throw new IllegalArgumentException("expected non-empty set of trusted certificates");
        }
        // Put the certificates a key store.
        final char[] password = "password".toCharArray();
        // Any password will work.
        final KeyStore keyStore = createEmptyKeyStore(password);
        int index = 0;
        for (Certificate cert : certificates) {
            // Aliases are "0", "1", "2"… in stream order, so each certificate gets a unique entry
            // and none overwrites another.
            String certificateAlias = Integer.toString(index++);
            keyStore.setCertificateEntry(certificateAlias, cert);
        }

        // Use it to build an X509 trust manager.
        KeyManagerFactory keyManagerFactory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keyManagerFactory.init(keyStore, password);
        TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        // Trust comes only from this key store.
        trustManagerFactory.init(keyStore);
        final TrustManager[] trustManagers = trustManagerFactory.getTrustManagers();
        // Exactly one X509TrustManager is expected. Any other result aborts, and applyCertificate
        // swallows that.
        if (trustManagers.length != 1 || !(trustManagers[0] instanceof X509TrustManager)) {
            throw new IllegalStateException("Unexpected default trust managers:" + Arrays.toString(trustManagers));
        }
        return (X509TrustManager) trustManagers[0];
    }

    /**
     * Create empty key store.
     *
     * @param password
     * @throws KeyStoreException
     * @throws NoSuchAlgorithmException
     * @throws CertificateException
     */
    private static KeyStore createEmptyKeyStore(char[] password) throws KeyStoreException, NoSuchAlgorithmException, CertificateException {
        try {
            final KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
            final InputStream in = null; // By convention, 'null' creates an empty key store.
            keyStore.load(in, password);
            return keyStore;
        } catch (IOException e) {
            // Should never happen for an empty stream.
            throw new AssertionError(e);
        }
    }
}
