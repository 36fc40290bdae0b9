/*
 * Decides whether a host belongs to this server family and builds such hosts back from a
 * data-centre name. getDomainInfoFromDomainIfSupported is the single check: it parses the host and
 * accepts it only on a matching service name and base domain. The other checks and lookups are
 * built on that result. Subclasses change which hosts match by overriding the three protected
 * values.
 */
package com.zoho.creator.framework.server.impl

import com.zoho.creator.framework.server.CreatorServerHelper
import com.zoho.creator.framework.server.model.DomainInfo
import com.zoho.creator.framework.server.utils.DomainParser

/** The app server's hosts: "<service>.<base>.<dc>" for the service names and base domain below. */
open class ZohoCreatorServerImpl : CreatorServerHelper {

    /**
     * Any name in the list is accepted, but only the first is used to build hosts, so an empty
     * list makes getServerDomainForDC throw.
     */
    protected open val serviceNames: List<String> = listOf("creator")

    protected open val baseDomain: String = "vendor"

    protected open val serviceNameForDownloadServer: String = "ZohoCreator"

    override fun getDomainInfoFromDomainIfSupported(domain: String): DomainInfo? {
        val info = DomainParser.parseDomain(domain) ?: return null
        // Both parts must match: a parsed host with service "creator" and base "vendor" passes,
        // while the same service on another base gives null.
        return if (info.serviceName in serviceNames && info.baseDomain == baseDomain) info else null
    }

    override fun isSupportedServerDomain(domain: String): Boolean = getDomainInfoFromDomainIfSupported(domain) != null

    override fun isSupportedSameServerDomain(domain: String, otherDomain: String): Boolean {
        val first = getDomainInfoFromDomainIfSupported(domain) ?: return false
        val second = getDomainInfoFromDomainIfSupported(otherDomain) ?: return false
        // Only the data centre is compared, so two different accepted service names on the same
        // data centre count as the same server.
        return first.dataCenter == second.dataCenter
    }

    /**
     * With data centre "example" this gives "creator.vendor.example". It never returns null.
     */
    override fun getServerDomainForDC(dc: String): String? = serviceNames.first() + "." + baseDomain + "." + dc

    /**
     * [type] is not read, so the answer depends on the domain alone.
     */
    override fun getServiceNameForOtherService(domain: String, type: Int): String? =
        if (isSupportedServerDomain(domain)) serviceNameForDownloadServer else null
}
