package com.zoho.creator.framework.model.connection

/** The authorizations the user could reuse for a connection: service accounts and other connections. */
class ZCConnectionAuthorizations : java.io.Serializable {
    var authorizations: List<ZCConnectionAuthorizationData> = ArrayList()
    var connections: List<ZCConnectionAuthorizationData> = ArrayList()
    var authName: String? = null
    var authId: String? = null

    val isExistingAuthorizationsAvailable: Boolean
        get() = authorizations.isNotEmpty() || connections.isNotEmpty()
}
