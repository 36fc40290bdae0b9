package unnamed

/**
 * Hands the app's network layer the signed-in user's access token (AuthManager is the app's).
 */
interface TokenProvider {
    suspend fun getAccessToken(): String?

    /** The token, or null when offline; failures are thrown. */
    suspend fun fetchTokenResult(): Any?

    fun needsScopeEnhancement(): Boolean

    fun isNetworkAvailable(): Boolean

    /** The given URL (or string) as the signed-in user's server has it. */
    fun getLocalizedString(name: String): String
}
