/*
 * Holds an X.509 certificate array together with an alias string in two final fields set by the
 * constructor.
 */
package unnamed;

import java.security.cert.X509Certificate;

public final class CertChainHolder {
    public final X509Certificate[] certificates;
    public final String alias;

    public CertChainHolder(X509Certificate[] certificates, String alias) {
    this.alias = alias;
    this.certificates = certificates;
    }
}
