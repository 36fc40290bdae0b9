/*
 * Loads and changes the data behind one connection's detail view. Each public method launches a
 * coroutine in viewModelScope and wraps a single CreatorApiClient call in a suspend lambda. It
 * hands that lambda, the caller's AsyncProperties and the LiveData the method owns to
 * executeAsync, then posts the returned value as Resource.success carrying the same properties.
 * The inherited zcApplication is passed to every API call, and the methods write to separate
 * LiveData fields, so no method needs to be called before another.
 */
package com.zoho.creator.ui.base.connection

import android.app.Application
import androidx.lifecycle.viewModelScope
import com.zoho.creator.ui.base.AsyncProperties
import com.zoho.creator.ui.base.common.Resource
import com.zoho.creator.ui.base.executeAsync
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import com.zoho.creator.framework.model.components.form.ZCActionResult
import com.zoho.creator.framework.model.connection.ZCConnection
import unnamed.CreatorApiClient
import androidx.lifecycle.MutableLiveData

class ConnectionDetailViewViewModel(private val application: Application) : ConnectionsBaseViewModel(application) {

    /**
     * Created on first access through lazy; it is the only field fetchAConnection writes.
     */
    val connectionDetail by lazy { MutableLiveData<Resource<ZCConnection>>() }

    val revokeAuthorizationResult = MutableLiveData<Resource<ZCActionResult?>>()

    /**
     * Holds whatever CreatorApiClient.getComponentList returns for the connection, untyped as Any.
     */
    val connectionReferences = MutableLiveData<Resource<ArrayList<Any>>>()

    val authorizationCheckResult = MutableLiveData<Resource<Boolean?>>()

    val upgradeResult = MutableLiveData<Resource<ZCActionResult?>>()

    val deprecationStatus = MutableLiveData<Resource<Boolean?>>()

    val dataSourceDetails by lazy { MutableLiveData<Resource<Array<DataSourceDetails>>>() }

    fun fetchAConnection(properties: AsyncProperties, zc_connection: ZCConnection) {
        viewModelScope.launch {
            // The lambda captures zc_connection.linkName, so the fetch is keyed by link name
            // rather than by the whole connection object.
            val constr: suspend CoroutineScope.() -> ZCConnection? = {
                CreatorApiClient.fetchConnection(zcApplication, zc_connection.linkName)
            }
            // The let posts only a non-null connection; when executeAsync returns null, this
            // method posts no success at all.
            executeAsync<ZCConnection?>(application, properties, connectionDetail, constr)?.let {
                connectionDetail.postValue(Resource.Companion.success(it, properties))
            }
        }
    }

    fun fetchDataSourceDetails(properties: AsyncProperties) {
    }

    fun fetchReferencesForConnection(properties: AsyncProperties, zc_connection: ZCConnection) {
        viewModelScope.launch {
            val constr: suspend CoroutineScope.() -> java.util.ArrayList<Any>? = {
                CreatorApiClient.getComponentList(zcApplication, zc_connection)
            }
            // Same null-skipping pattern as fetchAConnection: a null component list leaves
            // connectionReferences without a new success value from here.
            executeAsync<java.util.ArrayList<Any>?>(application, properties, connectionReferences, constr)?.let {
                connectionReferences.postValue(Resource.Companion.success(it, properties))
            }
        }
    }

    fun checkAuthorizationConnectedToOtherConnection(properties: AsyncProperties, zc_connection: ZCConnection) {
        viewModelScope.launch {
            val constr: suspend CoroutineScope.() -> Boolean? = {
                CreatorApiClient.isAuthReferred(zcApplication, zc_connection)
            }
            // Unlike the fetches above, success is posted unconditionally, so observers may
            // receive a null Boolean and should not treat it as false.
            val result = executeAsync<Boolean?>(application, properties, authorizationCheckResult, constr)
            authorizationCheckResult.postValue(Resource.Companion.success(result, properties))
        }
    }

    fun upgradeConnection(properties: AsyncProperties, zc_connection: ZCConnection) {
        viewModelScope.launch {
            val constr: suspend CoroutineScope.() -> ZCActionResult? = {
                CreatorApiClient.upgradeConnection(zcApplication, zc_connection)
            }
            // Success is posted even when result is null; a null ZCActionResult reaches
            // observers wrapped as success.
            val result = executeAsync<ZCActionResult?>(application, properties, upgradeResult, constr)
            upgradeResult.postValue(Resource.Companion.success(result, properties))
        }
    }

    fun revokeAuthorization(properties: AsyncProperties, zc_connection: ZCConnection) {
        viewModelScope.launch {
            val constr: suspend CoroutineScope.() -> ZCActionResult? = {
                CreatorApiClient.revokeAuthorization(zcApplication, zc_connection)
            }
            // Posted unconditionally like upgradeConnection, so a null revoke result also arrives
            // as success.
            val result = executeAsync<ZCActionResult?>(application, properties, revokeAuthorizationResult, constr)
            revokeAuthorizationResult.postValue(
                Resource.Companion.success(result, properties)
            )
        }
    }

    fun checkDeprecationStatus(properties: AsyncProperties) {
        viewModelScope.launch {
            // Takes only zcApplication, so the answer is not tied to any single connection.
            val constr: suspend CoroutineScope.() -> Boolean? = {
                CreatorApiClient.checkDeprecationStatus(zcApplication)
            }
            val result  = executeAsync<Boolean?>(application, properties, deprecationStatus, constr)
            // A null result again arrives wrapped as success.
            deprecationStatus.postValue(Resource.Companion.success(result, properties))
        }
    }
}
