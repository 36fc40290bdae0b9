/*
 * Holds the state of a data source screen and runs its network requests as coroutines. Each public
 * request method launches in viewModelScope and wraps one CreatorApiClient call in executeAsync
 * with the given AsyncProperties. A non-null result is then posted to that method's own LiveData
 * as a success Resource tagged with the same properties. Every request reads the shared
 * zcApplication, so it must be assigned before any request is made. Loading and snack bar signals
 * travel separately through flows.
 */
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
import com.zoho.creator.framework.model.components.form.ZCActionResult
import com.zoho.creator.framework.model.ZCApplication
import com.zoho.creator.framework.model.connection.ZCConnectionForm
import unnamed.CreatorApiClient
import androidx.lifecycle.MutableLiveData

class DataSourceViewModel(private val application: Application) : BaseViewModel(application) {

    /**
     * Read inside every request block; if it is still unassigned when a block runs, Kotlin throws
     * UninitializedPropertyAccessException.
     */
    lateinit var zcApplication: ZCApplication
    var isInitialized = false


    /**
     * Filled by fetchDataSourceDetails. postValue hands the value to the main thread, so if two
     * results arrive before that thread runs, observers see only the later one.
     */
    val dataSourceDetailsResult = MutableLiveData<Resource<DataSourceInfo>>()

    /** The collision check's results, observed by the data source screen. */
    val checkDataSourceSyncResult = MutableLiveData<Resource<ZCActionResult>>()
    /**
     * Filled by syncDataSource with the result of CreatorApiClient.checkDataSourceSync.
     */
    val syncDataSourceResult = MutableLiveData<Resource<ZCActionResult>>()

    val dataSourceConfigParamsResult = MutableLiveData<Resource<ZCConnectionForm>>()

    /**
     * Exposed read-only through loadingStateFlow. Nothing in this class changes it, so writers set
     * its value directly.
     */
    val loadingState = MutableStateFlow(false)
    val loadingStateFlow: StateFlow<Boolean> = loadingState.asStateFlow()

    /**
     * Has no replay and no buffer. An emission made while no collector is active is lost, and with
     * a slow collector emit suspends until the value is taken.
     */
    private val snackBarEvents = MutableSharedFlow<Unit>()
    val snackBarEventsFlow: SharedFlow<Unit> = snackBarEvents.asSharedFlow()


    fun fetchDataSourceDetails(
        dataSourceMetaData: DataSourceDetails,
        asyncProperties: AsyncProperties
    ) {
        viewModelScope.launch {
            // When executeAsync yields null, the let block is skipped and the LiveData keeps its
            // previous value, so observers get no new Resource for that call. The other request
            // methods follow the same pattern.
            executeAsync(
                context = application,
                asyncProperties = asyncProperties
            ) {
                CreatorApiClient.fetchDataSourceDetails(
                    dataSourceMetaData,
                    zcApplication
                )
            }?.let { result ->
                dataSourceDetailsResult.postValue(
                    Resource.success(
                        result,
                        asyncProperties
                    )
                )
            }

        }
    }

    fun checkDataSourceSync(
        dataSourceMetaData: DataSourceInfo,
        asyncProperties: AsyncProperties
    ) {
        viewModelScope.launch {
            executeAsync(
                context = application,
                asyncProperties = asyncProperties
            ) {
                CreatorApiClient.checkDataSourceCollision(
                    dataSourceMetaData,
                    zcApplication
                )
            }?.let { result ->
                checkDataSourceSyncResult.postValue(
                    Resource.success(
                        result,
                        asyncProperties
                    )
                )
            }

        }
    }


    private fun fetchDataSourceConfigParams(
        dataSourceMetaData: DataSourceInfo,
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
                dataSourceConfigParamsResult.postValue(
                    Resource.success(
                        result,
                        asyncProperties
                    )
                )
            }

        }
    }

    fun syncDataSource(
        dataSourceMetaData: DataSourceInfo,
        asyncProperties: AsyncProperties
    ) {
        viewModelScope.launch {
            executeAsync(
                context = application,
                asyncProperties = asyncProperties
            ) {
                CreatorApiClient.checkDataSourceSync(
                    dataSourceMetaData,
                    zcApplication
                )
            }?.let { result ->
                syncDataSourceResult.postValue(
                    Resource.success(
                        result,
                        asyncProperties
                    )
                )
            }
        }
    }


    /**
     * Launched in viewModelScope so callers need not suspend. A call made while nothing collects
     * snackBarEventsFlow shows nothing.
     */
    fun showSnackBar() {
        viewModelScope.launch {
            snackBarEvents.emit(Unit)
        }
    }

}
