/*
 * Exchanges a stored refresh token for a bearer token on one partition. The token is read from
 * preferences and decrypted. It is then combined with the encrypted payload and the partition's
 * client, scope, redirect, grant and token URL settings into a request that the client executes. A
 * missing token, or one that decrypts to null, yields a failed SyncResult without any request.
 */
package unnamed

import android.content.Context
import android.content.SharedPreferences
import org.json.JSONObject
import kotlin.coroutines.cancellation.CancellationException

internal class AuthRequestSender(
    private val context: Context,
    sessionProvider: SessionProvider,
    private val client: ApiService,
    private val prefs: SharedPreferences,
    private val appConfig: AppConfig,
) {
    suspend fun requestWithRandomId(
        payload: JSONObject,
        partition: String,
    ): SyncResult {
        // The stored value is ciphertext; it is decrypted with the same partition that selects the
        // request settings below.
        val randomId = prefs.getString("randomId", null)
        val refreshToken = if (randomId != null) {
            EncryptionUtils.decrypt(context, randomId, partition)
        } else {
            null
        }
        // No request is sent here; the result has the same unsuccessful UNKNOWN_FAILURE shape as
        // the error path below.
        if (refreshToken == null) {
            return SyncResult(null).apply {
                success = false
                fail(SyncStatus.UNKNOWN_FAILURE)
            }
        }
        // Any exception other than cancellation while building or sending the request, or a null
        // result, turns into the same unknown failure result. Cancellation is passed on.
        return runCatching {
            val clientId = appConfig.clientId(partition)
            val clientSecret = appConfig.clientSecret(partition)
            // The JSON payload is serialized with toString and then encrypted before it goes into
            // the request.
            val encryptedToken = EncryptionUtils.encrypt(context, payload.toString(), partition)
            val scope = appConfig.scope(partition)
            val redirectUri = appConfig.redirect(partition)
            val grantType = appConfig.grantType(partition)
            val request = ApiRequests.buildBearerTokenRequest(
                clientId,
                clientSecret,
                refreshToken,
                encryptedToken,
                scope,
                redirectUri,
                appConfig.tokenUrl(partition),
                grantType,
                partition,
            )
            // Whatever SyncResult the client produces, successful or not, is returned unchanged.
            client.execute(request)
        }.onFailure { if (it is CancellationException) throw it }.getOrNull() ?: SyncResult(null).apply {
            success = false
            fail(SyncStatus.UNKNOWN_FAILURE)
        }
    }
}
