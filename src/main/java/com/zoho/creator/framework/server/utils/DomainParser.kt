/*
 * Splits a host at its first two dots into a three-part DomainInfo, or returns null when there are
 * fewer than three parts.
 */
package com.zoho.creator.framework.server.utils

import com.zoho.creator.framework.server.model.DomainInfo

object DomainParser {
    fun parseDomain(urlDomain: String): DomainInfo? {
        val tokens = urlDomain.split(".",limit = 3)
        if (tokens.size < 3) return null
        return DomainInfo(tokens[0], tokens[1], tokens[2])
    }

}
