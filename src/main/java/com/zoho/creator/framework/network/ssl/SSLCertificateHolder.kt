package com.zoho.creator.framework.network.ssl

import java.security.cert.X509Certificate

/** A host and the certificate chain it presented, kept while the user is asked to trust it. */
class SSLCertificateHolder(val hostName: String, val certificates: Array<X509Certificate>)
