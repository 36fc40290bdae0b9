/*
 * Closes a customer account on the server and refreshes the locally held account state.
 * closeAccount builds its parameters, a URL from the owner and app link names and, outside
 * production, extra environment values. It then turns the JSON reply into a Boolean or an
 * ApiException. refreshAccount either answers from AccountState or fetches the account and stores
 * the result there.
 */
package unnamed

import java.util.HashMap
import org.json.JSONException
import org.json.JSONObject

class CloseAccountRepository(
    private val api: FormFieldManager,
    private val state: AccountState
) {

    /**
     * Closes the account of the specified [portalUser]
     *
     * @param portalUser The account to be closed
     * @param reason Reason for closing the account
     * @param feedback Additional feedback
     *
     * @throws ApiException
     */
    @Throws(ApiException::class)
    suspend fun closeAccount(portalUser: AppDetails, reason: String, feedback: String): Boolean {
        var closeAccountSuccess = false
        val postParameters: MutableList<NameValuePair> = AppHelper.getAppLinkParams(false, false)
        postParameters.add(NameValuePair("reason", reason))
        postParameters.add(NameValuePair("feedback", feedback))

        val url = buildString {
            append(AppHelper.getServerUrl()).append("/api/v2/").append(portalUser.ownerName).append("/").append(portalUser.appLinkName)
            append("/customers")
        }
        val info = SupportInfo(null, portalUser, null)

        val informationSnapshot = portalUser.environment
        val demoUser = portalUser.demoUser

        // Only non-production environments get a map: the environment goes under "environment",
        // and a demo user whose id is not "-1" adds its id. Production passes null.
        val requestURL = if (informationSnapshot != Environment2.PRODUCTION) {
            HashMap<String, String>().apply {
                EnvironmentHelper.putEnvironment(EnvironmentNames.Companion, informationSnapshot, this, "environment")
                if (demoUser != null && demoUser.id != "-1") {
                    put("demo_user_id", demoUser.id)
                }
            }
        } else null

        val dataBody = HttpRequest(url, postParameters, info, requestURL)

        val responseJsonString: String = HttpClient2.execute(dataBody, "closeAccountAPI")
        val isSignedInUser = AppSettings.config

        try {
            val closeAccountJson = JSONObject(responseJsonString)
            val errorCode: Int = closeAccountJson.getErrorCode()
            val status: String = if (closeAccountJson.has("status")) closeAccountJson.getString("status") else "failure"

            // Success needs error code 3000 and a status other than "failure". Even then, only the
            // exact status "success" yields true, so a status of "pending" returns false without
            // throwing.
            if (errorCode == 3000 && status != "failure") {
                closeAccountSuccess = status == "success"

            } else {
                val defaultError = CreatorApiClient.getInstance().getString("an_error_has_occured")
                val message = closeAccountJson.optString("message", defaultError)
                throw ApiException(errorCode, message = message)
            }


        } catch (err: JSONException) {
            // Malformed JSON becomes an ApiException with code 2 that carries the parser's
            // message.
            throw ApiException(
                StringHelper.localized("an_error_has_occured"),
                StringHelper.concat("Error in parsing close Account : ", err.message),
                2
            )
        }

        return closeAccountSuccess
    }

    suspend fun refreshAccount(updateLocalCopy: Boolean): Boolean {
        val isAuthenticated = state.isAuthenticated
        // When a local copy is enough and the user is authenticated, no fetch happens.
        if (updateLocalCopy && isAuthenticated) return state.hasAccount()

        api.fetchAccount().let {
            if (it.isError()) {
                val error = it.error!!
                // a recoverable error is ignored while authenticated
                if (!error.isRecoverable || !isAuthenticated) {
                    throw error
                }
            } else {
                // Only a successful fetch updates the state. A recoverable error ignored while
                // authenticated leaves the old state, so the final hasAccount reflects the prior
                // copy.
                state.update(it)
            }
        }
        return state.hasAccount()
    }
}
