package unnamed

/**
 * A class to handle App user operations like adding and editing users
 * Contains methods for making API calls to manage users in an App
 */
class AppUsersRequest(
    private val ownerName: String,
    private val appName: String,
    private val users: UsersPayload
) {
    /**
     * Adds new users to an App
     * @return the result of the API call
     */
    suspend fun addUsers(): Any? {
        // Create HTTP request object with the API endpoint
        val request = HttpRequest(
            // Build the URL string with required parameters
            TextHelper.builder(
                DefaultHeaders.serverUrl(),
                "/api/v2/",  // Base API path
                ownerName,
                "/",         // Path separator
                appName
            ).append("/users").toString(),  // Complete URL with users endpoint
            DefaultHeaders.headers(false, false),
            null,
            null
        )
        // Convert users to the request body
        request.body = JsonConverter.toJson(users)
        // Adding users sends the body through the generic executor, while editing uses
        // AppUsersService.update.
        return ApiCaller.execute(request, "Add App users")
    }

    /**
     * Edits existing users of an App
     * @return the result of the API call
     */
    suspend fun editUsers(): Any? { // Create HTTP request object with the API endpoint
        // Editing targets the same /api/v2/<owner>/<app>/users URL as adding; only the service
        // call differs.
        val request = HttpRequest(
            // Build the URL string with required parameters
            TextHelper.builder(
                DefaultHeaders.serverUrl(),
                "/api/v2/",  // Base API path
                ownerName,
                "/",         // Path separator
                appName
            ).append("/users").toString(),  // Complete URL with users endpoint
            DefaultHeaders.headers(false, false),
            null,
            null
        )
        // Convert users to the request body
        val request2 = JsonConverter.toJson(users)
        // The JSON string is kept in its own variable because update takes it again as a separate
        // argument.
        request.body = request2
        // The label "Edit App users" is passed along with the request and its body.
        return AppUsersService.update(request, "Edit App users", request2)
    }
}
