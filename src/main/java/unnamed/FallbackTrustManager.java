/*
 * Client checks and the accepted-issuer list always come from the primary manager only. A server
 * chain is tried against the primary first and reaches the secondary only after a failure. Both
 * managers are wrapped in X509TrustManagerExtensions so the host-aware check is used when the
 * wrapper exists.
 */
package unnamed;

import android.net.http.X509TrustManagerExtensions;

import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.X509TrustManager;

/**
 * Checks server certificates with the primary trust manager and, when a host is set,
 * falls back to the secondary one.
 */
public final class FallbackTrustManager implements X509TrustManager {
    public final X509TrustManager primaryTrustManager;
    public final X509TrustManagerExtensions primaryExtensions;
    public final X509TrustManager secondaryTrustManager;
    public final X509TrustManagerExtensions secondaryExtensions;
    public final String host;

    public FallbackTrustManager(X509TrustManager primaryTrustManager,
                                X509TrustManager secondaryTrustManager, String host) {
        this.primaryTrustManager = primaryTrustManager;
        this.secondaryTrustManager = secondaryTrustManager;
        this.host = host;
        // Both wrappers are built up front, so each server check can pass the host to the
        // host-aware overload.
        this.primaryExtensions = new X509TrustManagerExtensions(primaryTrustManager);
        this.secondaryExtensions = new X509TrustManagerExtensions(secondaryTrustManager);
    }

    @Override
    public final void checkClientTrusted(X509Certificate[] chain, String authType)
            throws CertificateException {
        this.primaryTrustManager.checkClientTrusted(chain, authType);
    }

    @Override
    public final void checkServerTrusted(X509Certificate[] chain, String authType) {
        try {
            String host = this.host;
            try {
                X509TrustManagerExtensions ext = this.primaryExtensions;
                if (ext != null) {
                    ext.checkServerTrusted(chain, authType, host);
                } else {
                    this.primaryTrustManager.checkServerTrusted(chain, authType);
                }
                return;
            } catch (Throwable primaryError) {
                // With no host set (null or empty), the primary failure propagates unchanged and
                // the secondary is never tried.
                if (host == null || host.length() == 0) {
                    throw primaryError;
                }
                try {
                    X509TrustManagerExtensions ext = this.secondaryExtensions;
                    if (ext != null) {
                        ext.checkServerTrusted(chain, authType, host);
                    } else {
                        this.secondaryTrustManager.checkServerTrusted(chain, authType);
                    }
                    return;
                } catch (Exception secondaryError) {
                    // If both checks fail, the reported error is built from the primary failure;
                    // the secondary error is dropped.
                    CertificateErrors.raise(host, chain, primaryError);
                    throw null;
                }
            }
        } catch (Throwable thrown) {
            // Rethrows whatever was caught, checked CertificateException included, although the
            // method declares no exception.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final X509Certificate[] getAcceptedIssuers() {
        X509Certificate[] certs = this.primaryTrustManager.getAcceptedIssuers();
        // A null issuer array from the primary fails here instead of being returned.
        certs.getClass();
        return certs;
    }

    // Rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
