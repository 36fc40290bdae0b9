/*
 * Loads connections, checks their status, fetches existing authorizations or auth params, reuses
 * an authorization and creates a new one, publishing each outcome to a MutableLiveData for
 * observers. Each public call launches a coroutine in viewModelScope and runs its API work inside
 * executeAsync with the caller's AsyncProperties. Results go out either as Resource.success tagged
 * with that request, or as ViewModelEvent pairs that carry the connection or portal alongside the
 * payload. zcApplication is shared state: it must be assigned before the authorization and reuse
 * methods run. shouldFetchAuthorization decides whether a successful reuse also reloads the
 * connection.
 */
package com.zoho.creator.ui.base.connection

import android.app.Application
import androidx.lifecycle.viewModelScope
import com.zoho.creator.ui.base.AsyncProperties
import com.zoho.creator.ui.base.ViewModelEvent
import com.zoho.creator.ui.base.common.Resource
import com.zoho.creator.ui.base.executeAsync
import com.zoho.creator.ui.base.viewmodel.BaseViewModel
import kotlinx.coroutines.launch
import org.json.JSONObject
import com.zoho.creator.framework.model.ZCApplication
import com.zoho.creator.framework.model.connection.ZCConnection
import com.zoho.creator.framework.model.connection.ZCConnectionAuthorizationData
import com.zoho.creator.framework.model.connection.ZCConnectionAuthorizations
import com.zoho.creator.framework.model.connection.ZCConnectionForm
import com.zoho.creator.framework.utils.ZOHOCreator
import unnamed.CreatorApiClient
import androidx.lifecycle.MutableLiveData

open class ConnectionsBaseViewModel(private val application: Application) : BaseViewModel(application) {

    /**
     * Read by fetchExistingAuthorizationsForConnection,
     * fetchServiceAuthParamsForConnectionAuthorization and
     * reuseExistingAuthorizationForConnection; calling them before assignment throws
     * UninitializedPropertyAccessException.
     */
    lateinit var zcApplication: ZCApplication
    val authorizationsResult: MutableLiveData<Any?> = MutableLiveData<Any?>()
    val errorEvents: MutableLiveData<Any?> = MutableLiveData<Any?>()
    /**
     * The outcome of reusing an authorization (observed by the connection switch sheet);
     * submitResult is observed by ConnectionDelegate.
     */
    val reuseEvents by lazy { MutableLiveData<Any?>() }
    val connectionResult: MutableLiveData<Any?> by lazy { MutableLiveData<Any?>() }
    val submitResult = MutableLiveData<Any?>()
    val connectionStatus: MutableLiveData<Any?> = MutableLiveData<Any?>()
    var isLoading = false
    var isActive = true
    /**
     * When false, a successful reuse still posts to reuseEvents but skips refetching the
     * connection into connectionResult.
     */
    var shouldFetchAuthorization = true

    /**
     * connectionPath is passed straight to CreatorApiClient.fetchConnection; both refresh methods
     * route here with a link name.
     */
    fun fetchAConnection(appDetails: ZCApplication, connectionPath: String, request: AsyncProperties){
        viewModelScope.launch {
            val result = executeAsync(
                application,
                request,
                connectionResult) {
                CreatorApiClient
                        .fetchConnection(appDetails, connectionPath)
            }
            // Only a non-null result is posted as success, stamped with the same request.
            result?.let { connectionResult.value  = Resource.success(it, request)}
        }
    }

    /** Whether a connection authorized from the auth-params sheet is reloaded by its link name alone. */
    var refreshById = false

    /** Reloads the connection with [linkName] into connectionResult. */
    fun refreshConnectionById(appDetails: ZCApplication, linkName: String, request: AsyncProperties) {
        fetchAConnection(appDetails, linkName, request)
    }

    /** Reloads [connection] (by its link name) into connectionResult. */
    fun refreshConnection(appDetails: ZCApplication, connection: ZCConnection, request: AsyncProperties) {
        fetchAConnection(appDetails, connection.linkName, request)
    }

    fun fetchConnectionStatus(appDetails: ZCApplication, connection: ZCConnection, request: AsyncProperties) {
        viewModelScope.launch {
            val status = executeAsync(application, request, connectionStatus) {
                ZOHOCreator.checkConnectionStatus(appDetails, connection)
            }
            // As in fetchAConnection, a null status posts nothing here.
            status?.let { connectionStatus.value = Resource.success(it, request) }
        }
    }

    /**
     * Posts to errorEvents when the reply is a connection form and to authorizationsResult
     * otherwise, each time paired with the connection.
     */
    fun fetchExistingAuthorizationsForConnection(requestProperties: AsyncProperties, connection: ZCConnection) {
        viewModelScope.launch {
            val apiResultOfAuthorization = executeAsync(application, requestProperties, null) {
                val authorizedAccounts = ZOHOCreator.getExistingAuthorizationsForConnection(zcApplication, connection) as ZCConnectionAuthorizations
                // Nothing to reuse: fall back to the auth params of the connection
                if (!authorizedAccounts.isExistingAuthorizationsAvailable) {
                    ZOHOCreator.getServiceAuthParamsForConnectionAuthorization(zcApplication, connection)
                } else {
                    authorizedAccounts
                }
            }

            if (apiResultOfAuthorization is ZCConnectionForm) {
                errorEvents.value = ViewModelEvent(Pair(connection, apiResultOfAuthorization))
            } else {
                // The safe cast leaves the pair's second value null for a null or
                // non-authorizations result, so observers must handle a null payload.
                authorizationsResult.value = ViewModelEvent(Pair(connection, apiResultOfAuthorization as? ZCConnectionAuthorizations))
            }
        }
    }

    /**
     * Unlike the authorizations path, a null result posts nothing; any non-null reply goes to
     * errorEvents.
     */
    fun fetchServiceAuthParamsForConnectionAuthorization(requestProperties: AsyncProperties, connection: ZCConnection) {
        viewModelScope.launch {
            val apiResultOfAuthParams = executeAsync(application, requestProperties, null) {
                ZOHOCreator.getServiceAuthParamsForConnectionAuthorization(zcApplication, connection)
            }
            apiResultOfAuthParams?.let {
                errorEvents.value = ViewModelEvent(Pair(connection, it))
            }
        }
    }

    fun reuseExistingAuthorizationForConnection(requestProperties: AsyncProperties, connection: ZCConnection, suggestion: ZCConnectionAuthorizationData, portalName: String) {
        viewModelScope.launch {

            // postValue, unlike assigning value, may be called from any thread, so these posts do
            // not depend on which thread executeAsync runs the block on.
            executeAsync(application, requestProperties, null) {
                val result = ZOHOCreator.reuseAuthorizationForConnection(zcApplication, connection, suggestion, portalName)
                    // The connection is reloaded only when the reuse call returns true and
                    // shouldFetchAuthorization is set.
                    if (result && shouldFetchAuthorization) {
                        val apiResultOfConnection =
                            CreatorApiClient.fetchConnection(zcApplication, connection.linkName)
                        connectionResult.postValue(
                            Resource.success(apiResultOfConnection, requestProperties))
                    }
                // Posted for both true and false results, so observers learn of a failed reuse as
                // well, keyed by portalName.
                reuseEvents.postValue(ViewModelEvent(Pair(result, portalName)))
            }
        }
    }

    fun submitAuthParamFieldsNew(appDetails: ZCApplication, connection: ZCConnection, requestProperties: AsyncProperties) {
        viewModelScope.launch {
            // Declared outside the block so it can be read after executeAsync; if the block ends
            // before the assignment, submitResult is still posted with a null result.
            var result: Any? = null
            executeAsync(application, requestProperties, null) {
                // Builds the fixed body {"data":{"auth_params":{}}}, an empty auth_params object.
                val payload = JSONObject().apply {
                    put("data", JSONObject().apply { put("auth_params", JSONObject()) })
                }.toString()
                result = ZOHOCreator.createAuthorizationForConnection(appDetails, connection, payload)
            }
            submitResult.value = ViewModelEvent(Pair(result, connection))
        }
    }

}
