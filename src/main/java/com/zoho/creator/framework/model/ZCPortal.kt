package com.zoho.creator.framework.model

/**
 * A customer portal the app signs in to: its ids, URL and owner, the application it opens, and how
 * users sign in (self sign-up, SAML). [status] is "success" for a portal read from the server, or
 * "error" with a message when the server refused.
 */
class ZCPortal {

    var mobileAppID: String? = null
        private set
    var portalID: Long = 0
        private set
    var portalURL: String? = null
        private set
    var sharedBy: String? = null
        private set
    var appLinkName: String? = null
        private set
    var subDomain: String? = null
        private set
    var applicationID: String? = null
        private set
    var isSelfSignUp = false
        private set
    var appDisplayName: String? = null
        private set
    var portalType = -1
    var workspaceId: String? = null
    var creatorServerDomain: String? = null
    private var hasSAMLAuth = false
    var status: String? = null
    var message: String? = null
        private set

    @JvmOverloads
    constructor(mobileAppID: String?, portalID: Long, portalURL: String?, sharedBy: String?, appLinkName: String?,
                subDomain: String?, applicationID: String?, selfSignUp: Boolean, appDisplayName: String?,
                portalType: Int = -1) {
        this.mobileAppID = mobileAppID
        this.portalID = portalID
        this.portalURL = portalURL
        this.sharedBy = sharedBy
        this.appLinkName = appLinkName
        this.subDomain = subDomain
        this.applicationID = applicationID
        this.isSelfSignUp = selfSignUp
        this.appDisplayName = appDisplayName
        this.portalType = portalType
    }

    /** A portal the server could not give: its status and message. */
    constructor(status: String?, message: String?) {
        this.status = status
        this.message = message
    }

    fun hasSAMLAuth(): Boolean = hasSAMLAuth

    fun setHasSAMLAuth(hasSAMLAuth: Boolean) {
        this.hasSAMLAuth = hasSAMLAuth
    }
}
