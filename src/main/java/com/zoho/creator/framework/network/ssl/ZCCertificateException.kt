/*
 * Certificate exception carrying the failing host and certificate chain, with the original failure
 * supplying its message and cause.
 */
package com.zoho.creator.framework.network.ssl

import java.security.cert.CertificateException

class ZCCertificateException(internal val certificateDetails: SSLCertificateHolder, exception: Throwable): CertificateException(exception.message) {
    init {
        // The cause is set here because the superclass constructor used takes only a message.
        initCause(exception)
    }
    /**
     * Returns itself without recording a stack trace, so building this exception skips that step.
     */
    override fun fillInStackTrace(): Throwable {
        return this
    }
}
