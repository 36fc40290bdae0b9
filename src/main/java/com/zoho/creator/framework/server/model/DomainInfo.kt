package com.zoho.creator.framework.server.model

/** A server host split into its service name, base domain and data centre, e.g. creator / vendor / example. */
data class DomainInfo(val serviceName: String, val baseDomain: String, val dataCenter: String) {
    val baseDomainWithDC: String
        get() = "$baseDomain.$dataCenter"
}
