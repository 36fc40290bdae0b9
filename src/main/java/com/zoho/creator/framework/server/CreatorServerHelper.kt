package com.zoho.creator.framework.server

import com.zoho.creator.framework.server.model.DomainInfo

/** Knows the hosts of one service (the app's or the bookings service) in each data centre. */
interface CreatorServerHelper {

    /** The parts of [domain] when it is one of the service's hosts; else null. */
    fun getDomainInfoFromDomainIfSupported(domain: String): DomainInfo?

    fun isSupportedServerDomain(domain: String): Boolean

    /** Whether two hosts are the service's host in the same data centre. */
    fun isSupportedSameServerDomain(domain: String, otherDomain: String): Boolean

    /** The service's host for the data centre suffix [dc] (e.g. "com", "com.cn"); null when none. */
    fun getServerDomainForDC(dc: String): String?

    /** The service's name on the download server for the host [domain]; [type] 1 is file download. */
    fun getServiceNameForOtherService(domain: String, type: Int): String?
}
