package com.zoho.creator.framework.model.connection

/**
 * A connection an application uses to reach another service: its link name, the service, whether
 * it is authorized, and the components that use it.
 */
class ZCConnection(
    val linkName: String,
    val displayName: String,
    @get:JvmName("serviceDisplayNameValue") val serviceDisplayName: String,
    val serviceLogoUrl: String?
) : java.io.Serializable {
    var authId: String? = null
    var isConnected: Boolean = false
    var isEnvironmentBased: Boolean = false
    var isWorkspaceHasEnvironment: Boolean = false

    /** The components that use the connection, by link name; fetched on demand. */
    var components: List<String> = ArrayList()

    /** 0 not fetched, 1 fetching, 2 fetched, 3 failed. */
    var componentsDataFetchState: Int = 0

    /** Whether the connection is enabled in the application; a disabled one is not used by its components. */
    var isEnabled: Boolean = true

    /** Whether the connection is flagged for deprecation (its authorization is shared under the old scheme). */
    var isShared: Boolean = false

    /** Whether this authorization is the pinned (primary) one; revoking it warns about that. */
    var isPinned: Boolean = false

    /** Whether the current user's authorization of the connection is in place (connected). */
    val canEdit: Boolean
        get() = isConnected

    /** Whether the connection is usable by the application's components (enabled). */
    val canView: Boolean
        get() = isEnabled

    /** Who set the connection up: a system connection, one an admin made, or a user's own. */
    enum class Type { SYSTEM, ADMIN, USER }

    /** How far a connection flagged for deprecation ([isShared]) has gone. */
    enum class DeprecationLevel { SOFT_DEPRECATION, HARD_DEPRECATION }

    var type: Type = Type.USER

    var deprecationLevel: DeprecationLevel = DeprecationLevel.SOFT_DEPRECATION

    /** The deprecation notice, in HTML (its links lead to the details). */
    var deprecationMessage: String = ""

    /** Whether a newer version of the connection can be upgraded to. */
    var isUpgradeAvailable: Boolean = false

    /** The name given to the authorization, and who made it and when. */
    var authName: String = ""
    var authorizedBy: String = ""
    var authorizedOn: String = ""

    /** Whether the authorization is the current user's own: its name is shown and it may be revoked. */
    var isAuthorizedByCurrentUser: Boolean = false

    /** Whether another existing authorization may be switched to. */
    var isAuthorizationSwitchable: Boolean = false

    /** The permissions (scopes) the connection was authorized with, as shown to the user. */
    var scopes: ArrayList<String> = ArrayList()

    /** Who the authorization serves: "user" (each user's own) or the organization. */
    var audience: String? = null

    /** The user who created the connection. */
    var creatorUserName: String? = null

    /** The link names of the data sources built on the connection. */
    var dataSources: List<String> = ArrayList()

    fun getServiceDisplayName(): String = serviceDisplayName
}
