package unnamed

/**
 * An access token from the app's sign-in provider with the headers that authorize a request with
 * it (Authorization: Zoho-oauthtoken ...).
 */
class AccessTokenResponse(
    @JvmField val token: String,
    @JvmField val headers: Map<String, String>?
)
