package com.zoho.creator.ui.base.connection

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.zoho.creator.framework.model.connection.ZCConnection
import com.zoho.creator.framework.utils.ZOHOCreator
import com.zoho.creator.ui.base.AsyncProperties
import com.zoho.creator.ui.base.common.Resource
import com.zoho.creator.ui.base.executeAsync
import kotlinx.coroutines.launch
import unnamed.ErrorListInfo

/**
 * The connection list of the integrations screen: the connections the app references, or, for a
 * connection error, those the error names.
 */
class ConnectionsListViewViewModel(private val application: Application) : ConnectionsBaseViewModel(application) {

    val connectionsLiveData = MutableLiveData<ArrayList<ZCConnection>>()

    /** Asks the screen to load the list again (after a connection changed elsewhere). */
    val reloadLiveData = MutableLiveData<Unit>()

    fun fetchConnectionReferencesForApp(properties: AsyncProperties, errorInfo: ErrorListInfo?) {
        viewModelScope.launch {
            // Loading and error states go to the screen's resource, for its progress and error views.
            val references = executeAsync(application, properties, screenResource) {
                @Suppress("UNCHECKED_CAST")
                ZOHOCreator.getConnectionReferencesForApp(zcApplication) as List<ZCConnection>
            } ?: return@launch
            // The connections the component named come first; the app-wide list is the fallback.
            val linkNames = errorInfo?.primaryInfo ?: errorInfo?.fallbackInfo
            val connections = if (linkNames == null) references else references.filter { it.linkName in linkNames }
            connectionsLiveData.value = ArrayList(connections)
            screenResource.value = Resource.success(null, properties)
        }
    }
}
