/*
 * Sends an encrypted JSON body to an endpoint chosen by key and returns the resulting SyncResult.
 * postRequest first turns the stored randomId into a token with SyncUtils.decrypt; with no token
 * it returns an unknown-failure result without building a request. Otherwise every request setting
 * comes from AppConfig for the same key. The body is encrypted by SyncUtils, ApiRequests.build
 * assembles the request, and ApiService sends it.
 */
package unnamed

import android.content.Context
import android.content.SharedPreferences
import org.json.JSONObject
import kotlin.coroutines.cancellation.CancellationException

class RequestSender(
    private val context: Context,
    private val requestBuilder: AppticsDbProvider,
    appLinks: AppLinks,
    private val networkClient: ApiService,
    private val preferences: SharedPreferences,
    private val encryptor: AppticsStorage,
    private val endpoints: AppConfig
) {
    suspend fun postRequest(requestBody: JSONObject, endpointKey: String): SyncResult {
        // A missing randomId skips decryption and leads straight to the failure result.
        val randomId = preferences.getString("randomId", null)
        val tokenInfo = if (randomId != null) SyncUtils.decrypt(context, randomId, endpointKey) else null
        if (tokenInfo == null) {
            val result = SyncResult(null)
            result.isSuccess = false
            result.setFailureStatus(SyncStatus.UNKNOWN_FAILURE)
            return result
        }
        // Any throwable other than cancellation during building or sending, as well as a null
        // response, gives the same unknown-failure result. Cancellation is passed on.
        return try {
            val baseUrl = endpoints.getEndpoint(endpointKey)
            val apiSecret = endpoints.getSecretFor(endpointKey)
            // Only the encrypted form of the body is passed to the request builder.
            val encryptedBody = SyncUtils.encrypt(context, requestBody.toString(), endpointKey)
            val tokenKey = endpoints.getTokenKeyFor(endpointKey)
            val apiVersion = endpoints.getVersionFor(endpointKey)
            val headerName = endpoints.getValidationHeaderFor(endpointKey)
            val request = ApiRequests.build(
                baseUrl,
                apiSecret,
                tokenInfo,
                encryptedBody,
                tokenKey,
                apiVersion,
                endpoints.getMethodFor(endpointKey),
                headerName,
                endpointKey
            )
            // The response is returned as it is, and a null response falls through to the failure
            // block below.
            networkClient.getResponse(request)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            null
        } ?: run {
            val result = SyncResult(null)
            result.isSuccess = false
            result.setFailureStatus(SyncStatus.UNKNOWN_FAILURE)
            result
        }
    }
}
