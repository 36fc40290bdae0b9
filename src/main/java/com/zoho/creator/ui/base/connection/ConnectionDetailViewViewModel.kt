package com.zoho.creator.ui.base.connection

import android.app.Application
import androidx.lifecycle.viewModelScope
import com.zoho.creator.ui.base.AsyncProperties
import com.zoho.creator.ui.base.common.Resource
import com.zoho.creator.ui.base.executeAsync
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import unnamed.ApprovalRequestState
import unnamed.CreatorApiClient
import unnamed.ExpandableListing
import unnamed.LazyValue
import androidx.lifecycle.MutableLiveData

class ConnectionDetailViewViewModel(private val application: Application) : ConnectionsBaseViewModel(application) {

    /**
     * Created lazily, on first access of value, so the channel exists only once a fetch or an
     * observer touches it.
     */
    private val connectionDetail = LazyValue { MutableLiveData<Resource<ExpandableListing>>() }

    private val revokeAuthorizationResult = MutableLiveData<Resource<ApprovalRequestState?>>()

    private val connectionReferences = MutableLiveData<Resource<ArrayList<Any>>>()

    private val authorizationCheckResult = MutableLiveData<Resource<Boolean?>>()

    private val upgradeResult = MutableLiveData<Resource<ApprovalRequestState?>>()

    private val deprecationStatus = MutableLiveData<Resource<Boolean?>>()

    /**
     * Lazily created like connectionDetail.
     */
    private val dataSourceDetails = LazyValue { MutableLiveData<Resource<Array<DataSourceDetails>>>() }

    fun fetchAConnection(properties: AsyncProperties, zc_connection: ExpandableListing) {
        viewModelScope.launch {
            val constr: suspend CoroutineScope.() -> ExpandableListing? = {
                CreatorApiClient.fetchConnection(zcApplication, zc_connection.id)
            }
            // The result is posted only when executeAsync returns non-null, so a null fetch leaves
            // the channel with whatever executeAsync itself posted and adds no success on top.
            executeAsync<ExpandableListing?>(application, properties, connectionDetail.value, constr)?.let {
                connectionDetail.value.post(Resource.Companion.success(it, properties))
            }
        }
    }

    /**
     * Takes properties but launches nothing and posts nothing to dataSourceDetails.
     */
    private fun fetchDataSourceDetails(properties: AsyncProperties) {
    }

    private fun fetchReferencesForConnection(properties: AsyncProperties, zc_connection: ExpandableListing) {
        viewModelScope.launch {
            val constr: suspend CoroutineScope.() -> java.util.ArrayList<Any>? = {
                CreatorApiClient.getComponentList(zcApplication, zc_connection)
            }
            // Same null rule as fetchAConnection: only a non-null component list is posted as
            // success.
            executeAsync<java.util.ArrayList<Any>?>(application, properties, connectionReferences, constr)?.let {
                connectionReferences.post(Resource.Companion.success(it, properties))
            }
        }
    }

    fun checkAuthorizationConnectedToOtherConnection(properties: AsyncProperties, zc_connection: ExpandableListing) {
        viewModelScope.launch {
            val constr: suspend CoroutineScope.() -> Boolean? = {
                CreatorApiClient.isAuthReferred(zcApplication, zc_connection)
            }
            // Unlike the fetches, a null result is still posted as success here, so observers must
            // treat a null Boolean as a possible successful outcome.
            val result = executeAsync<Boolean?>(application, properties, authorizationCheckResult, constr)
            authorizationCheckResult.post(Resource.Companion.success(result, properties))
        }
    }

    fun upgradeConnection(properties: AsyncProperties, zc_connection: ExpandableListing) {
        viewModelScope.launch {
            val constr: suspend CoroutineScope.() -> ApprovalRequestState? = {
                CreatorApiClient.upgradeConnection(zcApplication, zc_connection)
            }
            // Success is posted even when result is null; a null ApprovalRequestState reaches
            // observers wrapped as success.
            val result = executeAsync<ApprovalRequestState?>(application, properties, upgradeResult, constr)
            upgradeResult.post(Resource.Companion.success(result, properties))
        }
    }

    fun revokeAuthorization(properties: AsyncProperties, zc_connection: ExpandableListing) {
        viewModelScope.launch {
            val constr: suspend CoroutineScope.() -> ApprovalRequestState? = {
                CreatorApiClient.revokeAuthorization(zcApplication, zc_connection)
            }
            val result = executeAsync<ApprovalRequestState?>(application, properties, revokeAuthorizationResult, constr)
            revokeAuthorizationResult.post(
                Resource.Companion.success(result, properties)
            )
        }
    }

    fun checkDeprecationStatus(properties: AsyncProperties) {
        viewModelScope.launch {
            val constr: suspend CoroutineScope.() -> Boolean? = {
                CreatorApiClient.checkDeprecationStatus(zcApplication)
            }
            // Posted as success even when null, matching the authorization and upgrade checks
            // rather than the fetches.
            val result  = executeAsync<Boolean?>(application, properties, deprecationStatus, constr)
            deprecationStatus.post(Resource.Companion.success(result, properties))
        }
    }
}
