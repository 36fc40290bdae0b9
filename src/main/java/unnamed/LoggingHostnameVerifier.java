/*
 * Wraps OkHttp's hostname verifier and returns its verdict unchanged. The only additions are null
 * checks on the hostname and on CreatorApiClient's cache store.
 */
package unnamed;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSession;

import okhttp3.internal.tls.OkHostnameVerifier;

public final class LoggingHostnameVerifier implements HostnameVerifier {
    public final HostnameVerifier delegate;

    public LoggingHostnameVerifier(OkHostnameVerifier delegate) {
        delegate.getClass();
        this.delegate = delegate;
    }

    @Override
    public final boolean verify(String hostname, SSLSession session) {
        hostname.getClass();
        boolean zVerify = this.delegate.verify(hostname, session);
        // Reading CreatorApiClient initializes that class if needed. A null cacheStore throws
        // here, after the delegate has already decided.
        CreatorApiClient creatorApiClient = CreatorApiClient.INSTANCE;
        CacheStore cacheStore = CreatorApiClient.cacheStore;
        cacheStore.getClass();
        return zVerify;
    }
}
