package unnamed

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AuthHeaderRefresh(
    private val loginManager: SsoLoginManager,
    private val user: com.zoho.accounts.zohoaccounts.p?,
    private val context: Context,
    private val url: String,
    private val marker: Marker2,
) {
    // Loads the auth headers off the main thread; only when an Authorization header exists is the request run
    // and its result handed over on the main thread.
    suspend fun refreshAuthHeader() {
        // The result is cast to a string map; a result of another type makes this cast throw.
        val map = withContext(Dispatchers.IO) {
            BackgroundTaskCoroutine3(loginManager, user, null, 5).run()
        } as Map<String, String>

        if (!map.containsKey("Authorization")) return

        val client = PlatformCompat.getVolleyClient(context)
        // With no Volley client the response is null, and that null is still handed to the
        // main-thread task.
        val response = client?.execute(url, map)
        withContext(Dispatchers.Main) {
            BackgroundTaskCoroutine3(response, marker, null, 18).run()
        }
    }

    /**
     * The IO switch here is nested; refreshAuthHeader already moves its own loading onto IO.
     */
    suspend fun refreshInBackground() {
        withContext(Dispatchers.IO) {
            refreshAuthHeader()
        }
    }
}
