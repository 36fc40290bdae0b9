package com.zoho.creator.ui.base.connection

import android.app.Application
import androidx.lifecycle.viewModelScope
import com.zoho.creator.ui.base.AsyncProperties
import com.zoho.creator.ui.base.common.Resource
import com.zoho.creator.ui.base.executeAsync
import com.zoho.creator.ui.base.viewmodel.BaseViewModel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import unnamed.ApprovalRequestState
import com.zoho.creator.framework.model.ZCApplication
import unnamed.AuthPayloadBuilder
import unnamed.CreatorApiClient
import unnamed.ParcelableItem
import androidx.lifecycle.MutableLiveData

class DataSourceViewModel(private val application: Application) : BaseViewModel(application) {

    /**
     * Must be set before any fetch runs: every request reads it, and reading it unset throws
     * UninitializedPropertyAccessException.
     */
    lateinit var zcApplication: ZCApplication
    private var isInitialized = false


    val dataSourceDetailsResult = MutableLiveData<Resource<ParcelableItem>>()

    /**
     * Kept private, so collision results stay inside this class and are not observable from
     * outside.
     */
    private val checkDataSourceSyncResult = MutableLiveData<Resource<ApprovalRequestState>>()
    val syncDataSourceResult = MutableLiveData<Resource<ApprovalRequestState>>()

    val dataSourceConfigParamsResult = MutableLiveData<Resource<AuthPayloadBuilder>>()

    private val loadingState = MutableStateFlow(false)
    val loadingStateFlow: StateFlow<Boolean> = loadingState.asStateFlow()

    /**
     * With no replay and no buffer, emit suspends until every subscriber has taken the event, and
     * an event sent while nothing is collecting is lost.
     */
    private val snackBarEvents = MutableSharedFlow<Unit>()
    val snackBarEventsFlow: SharedFlow<Unit> = snackBarEvents.asSharedFlow()


    fun fetchDataSourceDetails(
        dataSourceMetaData: ParcelableItem,
        asyncProperties: AsyncProperties
    ) {
        // Only a non-null result from executeAsync is published, and it is always wrapped as
        // success, so nothing is sent on this channel when executeAsync returns null.
        viewModelScope.launch {
            executeAsync(
                context = application,
                asyncProperties = asyncProperties
            ) {
                // The same AsyncProperties are passed to executeAsync and attached to the
                // Resource, so each result carries the properties of its own request.
                CreatorApiClient.fetchDataSourceDetails(
                    dataSourceMetaData,
                    zcApplication
                )
            }?.let { result ->
                dataSourceDetailsResult.publish(
                    Resource.success(
                        result,
                        asyncProperties
                    )
                )
            }

        }
    }

    fun checkDataSourceSync(
        dataSourceMetaData: ParcelableItem,
        asyncProperties: AsyncProperties
    ) {
        viewModelScope.launch {
            executeAsync(
                context = application,
                asyncProperties = asyncProperties
            ) {
                // Calls checkDataSourceCollision and publishes to the private channel.
                CreatorApiClient.checkDataSourceCollision(
                    dataSourceMetaData,
                    zcApplication
                )
            }?.let { result ->
                checkDataSourceSyncResult.publish(
                    Resource.success(
                        result,
                        asyncProperties
                    )
                )
            }

        }
    }


    private fun fetchDataSourceConfigParams(
        dataSourceMetaData: ParcelableItem,
        asyncProperties: AsyncProperties
    ) {
        viewModelScope.launch {
            executeAsync(
                context = application,
                asyncProperties = asyncProperties
            ) {
                CreatorApiClient.fetchDataSourceResourceConfig(
                    dataSourceMetaData,
                    zcApplication
                )
            }?.let { result ->
                dataSourceConfigParamsResult.publish(
                    Resource.success(
                        result,
                        asyncProperties
                    )
                )
            }

        }
    }

    fun syncDataSource(
        dataSourceMetaData: ParcelableItem,
        asyncProperties: AsyncProperties
    ) {
        viewModelScope.launch {
            executeAsync(
                context = application,
                asyncProperties = asyncProperties
            ) {
                // Although the function is named syncDataSource, it calls checkDataSourceSync; its
                // result goes to the public syncDataSourceResult.
                CreatorApiClient.checkDataSourceSync(
                    dataSourceMetaData,
                    zcApplication
                )
            }?.let { result ->
                syncDataSourceResult.publish(
                    Resource.success(
                        result,
                        asyncProperties
                    )
                )
            }
        }
    }


    private fun showSnackBar() {
        // The event is emitted from a coroutine because emit is a suspend call and may wait for
        // collectors.
        viewModelScope.launch {
            snackBarEvents.emit(Unit)
        }
    }

}
