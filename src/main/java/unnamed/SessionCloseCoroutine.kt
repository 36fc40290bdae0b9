/*
 * Sends one service request and returns its result, choosing the route by caseId.
 */
package unnamed

class SessionCloseCoroutine(
    private val caseId: Int,
    private val service: FetchRequest
) {
    suspend fun run(): Any? {
        // Case 0 attaches the app details when they exist, otherwise null; any other caseId goes
        // through sendRequest.
        if (caseId == 0) {
            var details: AppDetails? = null
            if (CreatorApiClient.hasAppDetails()) {
                details = CreatorApiClient.appDetails()
            }
            return CreatorApiClient.api.requestService().send(details, service)
        } else {
            return CreatorApiClient.sendRequest(service)
        }
    }
}
