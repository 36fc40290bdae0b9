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

    fun getServiceDisplayName(): String = serviceDisplayName
}
