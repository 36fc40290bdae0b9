/*
 * Supplies access tokens and looked-up strings to the API layer through the TokenProvider
 * interface. fetchTokenResult asks the selected FormUtils provider for a token and wraps it as an
 * AccessTokenResponse, which getAccessToken unwraps. Each SignInFailure becomes an ApiException, a
 * NetworkOnMainThreadException or a CoroutineFailure built by mapTokenError. needsScopeEnhancement
 * checks two required scopes against the merged granted lists, and getLocalizedString caches
 * results for as long as the session's server URL stays the same.
 */
package com.zoho.creator.app

import android.content.Context
import android.os.NetworkOnMainThreadException
import com.zoho.creator.ui.base.ZCBaseUtil
import java.util.Locale
import java.util.TreeSet
import unnamed.ApiException
import unnamed.CoroutineFailure
import unnamed.CrmScopeStatus
import unnamed.CreatorApiClient
import unnamed.FormUtils
import unnamed.AccessTokenResponse
import unnamed.LoginSession
import unnamed.SignInFailure
import unnamed.TokenProvider

class AuthManager : TokenProvider {
    /**
     * Server URL of the session whose values fill stringCache; null means the cache is not in use.
     */
    var cachedAccountId:String? = null
    /**
     * Maps a string name to its looked-up value; only non-empty values are stored, and
     * LogoutHelper clears it on sign-out.
     */
    val stringCache = HashMap<String, String>()
    override suspend fun getAccessToken(): String? {
        // Null when offline; failures propagate as the exceptions thrown by fetchTokenResult.
        return (fetchTokenResult() as AccessTokenResponse?)?.token
    }

    override fun needsScopeEnhancement(): Boolean {
        val activity = ZCBaseUtil.applicationContext!!
        // With no network and no stored auth token, no enhancement is reported.
        if(CreatorApiClient.apiClient3?.isNetworkAvailable() == true || LoginSession.creatorApp?.authToken != null) {
            // Every list is lowercased with Locale.US before comparison, so a scope written in
            // mixed case matches its lowercase entry in any other list.
            val scopes = "ZohoCRM.modules.READ,ZohoCRM.users.READ".lowercase(Locale.US).split(",")
            activity.getSharedPreferences("Login", Context.MODE_PRIVATE)
                .getInt("USER_LOGGED_IN_WITHOUT_EXISTING_INIT_SCOPES_VERSION", -1)
            val requiredScopesBuilder = StringBuilder()
            val currentRequiredScopes =
                (if (requiredScopesBuilder.isEmpty()) null else requiredScopesBuilder.toString())
                    ?.lowercase(Locale.US)
            val scopesAlreadySigned = activity.getSharedPreferences("Login", Context.MODE_PRIVATE)
                .getString("ENHANCED_OAUTH_SCOPES", null)?.lowercase(Locale.US)

            FormUtils.getProvider().ensureInitialized(activity)
            val creatorScopes = "ZohoCreator.meta.ALL,ZohoCreator.data.ALL,ZohoCreator.zwafencryption.CREATE,ZohoCreator.connection.ALL,ZohoCreator.aiskill.execute,ZohoCreator.chat.ALL,ZohoCheckout.fullaccess.ALL,ZohoFlow.services.READ,ZohoCRM.modules.READ,ZohoCRM.users.READ,zohocontacts.userphoto.READ,ZohoContacts.contactapi.READ,aaaserver.profile.READ,Stratus.stratusop.READ,Stratus.fileop.READ,ZohoFiles.files.READ,ZohoCreator.customapi.EXECUTE,ZohoCreator.ai.application.CREATE,ZohoCreator.ai.application.READ,sheetapp.ConvertAPI.READ,mi.mobilemessages.read,mi.mobilemessages.update,ZohoDirectory.OrgsIntegration.CREATE,ZohoDirectory.Applications.CREATE,ZohoDirectory.Orgs.READ,ZohoOne.OrgsIntegration.CREATE,ZohoOne.Applications.CREATE,ZohoOne.Orgs.READ,PlatformAI.organizations.all,ZohoCreator.application.ALL"
                .lowercase(Locale.US).split(",")

            // The set merges the built-in list with the scopes stored as already enhanced, and
            // duplicates collapse.
            val set = TreeSet<String>()

            set.addAll(creatorScopes)

            if (!currentRequiredScopes.isNullOrEmpty()) {
                set.addAll(currentRequiredScopes.split(","))
            }

            if (scopesAlreadySigned != null) {
                set.addAll(scopesAlreadySigned.split(","))
            }

            // True only if at least one of the two required scopes appears in none of the merged
            // lists.
            return !set.containsAll(scopes)

        }
        return false
    }

    override fun isNetworkAvailable(): Boolean {
        return FormUtils.getProvider().isNetworkAvailable(ZCBaseUtil.applicationContext!!)
    }

    /**
     * Returns null when offline. A String token is wrapped in an AccessTokenResponse. A null result and
     * unknown types throw, and each TokenError is turned into an exception.
     */
    override suspend fun fetchTokenResult(): Any? {
        val activity = ZCBaseUtil.applicationContext!!
        // Offline returns before any fetch, so callers get null rather than an exception.
        if (!FormUtils.getProvider().isNetworkAvailable(activity)) return null

        val result = FormUtils.getProvider().fetchToken(activity)
        when (result) {
            is AccessTokenResponse -> return result
            is String -> return AccessTokenResponse(result, null)

            is SignInFailure -> {}
            // A provider that yields nothing is reported as NO_TOKEN_RECEIVED; only a
            // SignInFailure reaches the second when.
            null -> throw CoroutineFailure(CrmScopeStatus.NO_TOKEN_RECEIVED)
            else -> throw IllegalStateException("Unknown token model received")
        }

        // Every branch throws except UNCONFIRMED_USER, which runs the provider's handler and then
        // falls through to return null.
        when (result) {
            SignInFailure.NETWORK_ERROR -> {
                throw ApiException(
                    activity.resources.getString(R.string.commonerror_nonetwork),
                    null,
                    1,
                    12
                )
            }
            SignInFailure.INVALID_TOKEN -> {
                throw ApiException("Invalid token", null, 10, 12)
            }

            SignInFailure.UNCONFIRMED_USER -> {
                FormUtils.getProvider().handleUnconfirmedUser(activity)
            }

            SignInFailure.NETWORK_ON_MAIN_THREAD -> {
                throw NetworkOnMainThreadException()
            }

            else -> {
                // For the remaining failures, a generic retry message is thrown when the app is
                // not in online mode; otherwise the CoroutineFailure carries the status from
                // mapTokenError.
                if (!ZCBaseUtil.isOnlineMode(activity)) {
                    throw ApiException(
                        activity.resources.getString(R.string.error_occured_try_again_later),
                        null,
                        5,
                        12
                    )
                } else {
                    throw CoroutineFailure(mapTokenError(result))
                }
            }
        }
        return null
    }

    override fun getLocalizedString(name: String): String {
        val session = LoginSession.getCurrentInstance()
        // Drops the cache when the session has ended or its server URL differs from the cached
        // one, so values cached for one server are not returned for another.
        if(cachedAccountId!= null && (session==null || cachedAccountId!=session.serverUrl)){
            cachedAccountId=null
            stringCache.clear()
        }
        if(session != null && cachedAccountId==null){
            cachedAccountId=session.serverUrl

            // An empty server URL is treated like no session, so lookups bypass the cache.
            if(cachedAccountId?.isEmpty()==true){
                cachedAccountId=null
            }
        }
        if(cachedAccountId!=null) {
            // Example: with a session, the first call for a name queries the provider and stores a
            // non-empty result, and the second call returns it without a query; an empty result is
            // returned but not stored, so it is queried again next time.
            stringCache[name]?.let { return it }
            val localized = FormUtils.getProvider()
                .getServerUrl(ZCBaseUtil.applicationContext!!, name).orEmpty()
            if (localized.isNotEmpty()) {
                stringCache[name] = localized
            }
            return localized
        }
        return FormUtils.getProvider()
            .getServerUrl(ZCBaseUtil.applicationContext!!, name).orEmpty()
    }

    companion object {
        /**
         * Several failures without a status of their own, such as UNCONFIRMED_USER and
         * AUTHTOKEN_INVALIDATED, collapse to NOT_HANDLED; the rest map one to one by name.
         */
        fun mapTokenError(tokenError: SignInFailure): CrmScopeStatus {
            val status: CrmScopeStatus = when (tokenError) {
                SignInFailure.NETWORK_ERROR -> {
                    CrmScopeStatus.NETWORK_ERROR
                }
                SignInFailure.INVALID_TOKEN -> {
                    CrmScopeStatus.INVALID_TOKEN
                }
                SignInFailure.UNCONFIRMED_USER,
                SignInFailure.REFRESH_TOKEN_LIMIT_REACHED,
                SignInFailure.ONE_AUTH_TOKEN_FETCH_FAILURE,
                SignInFailure.AUTHTOKEN_INVALIDATED,
                SignInFailure.NOT_HANDLED -> CrmScopeStatus.NOT_HANDLED
                SignInFailure.NETWORK_ON_MAIN_THREAD -> CrmScopeStatus.NETWORK_ON_MAIN_THREAD
                SignInFailure.USER_CANCELLED -> CrmScopeStatus.USER_CANCELLED
                SignInFailure.SCOPE_ALREADY_ENHANCED -> CrmScopeStatus.SCOPE_ALREADY_ENHANCED
                SignInFailure.SCOPE_ENHANCEMENT_FAILED -> CrmScopeStatus.SCOPE_ENHANCEMENT_FAILED
                SignInFailure.ACCESS_DENIED -> CrmScopeStatus.ACCESS_DENIED
                SignInFailure.SEAMLESS_SCOPE_ENHANCEMENT_FAILED -> CrmScopeStatus.SEAMLESS_SCOPE_ENHANCEMENT_FAILED
            }
            // Copies the failure's description and code onto the returned status, so callers get
            // the provider's details along with the category.
            status.apply { message = tokenError.errorDescription; code = tokenError.errorCode }
            return status
        }
    }
}
