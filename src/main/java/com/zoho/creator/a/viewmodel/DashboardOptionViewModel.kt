package com.zoho.creator.a.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.zoho.creator.framework.exception.ZCException
import com.zoho.creator.framework.model.WorkSpaceInfo
import com.zoho.creator.framework.model.ZCWorkSpace
import com.zoho.creator.framework.utils.ZOHOCreator
import com.zoho.creator.ui.base.AsyncProperties
import com.zoho.creator.ui.base.asyncProperties
import com.zoho.creator.ui.base.common.Resource
import com.zoho.creator.ui.base.executeAsync
import kotlinx.coroutines.launch

/**
 * Behind the default workspace chooser of the settings screen: loads the user's workspaces and
 * makes the picked one the user's default.
 */
class DashboardOptionViewModel(application: Application) : DashboardOptionBaseViewModel(application) {

    /** The user's workspaces (loading, then success or error). */
    val workSpaceList: MutableLiveData<Resource<WorkSpaceInfo>> = MutableLiveData()

    /** Outcome of making [selectedWorkSpace] the default. */
    val defaultWorkSpaceChangeLiveDataEvent: MutableLiveData<Resource<Boolean>> = MutableLiveData()

    /** The workspace the user tapped in the list; null until one is tapped. */
    var selectedWorkSpace: ZCWorkSpace? = null

    /** The user's current default workspace as stored locally, null when none is known. */
    fun getCurrentDefaultWorkSpace(): ZCWorkSpace? = ZOHOCreator.getWorkSpaceRepository().getDefaultWorkSpace()

    /** Loads the workspace list from the server (the cached list when the network is unavailable). */
    fun fetchWorkSpaceList() {
        val asyncProperties = asyncProperties(this) {}
        viewModelScope.launch {
            val workSpaceInfo = executeAsync(getApplication(), asyncProperties, workSpaceList) {
                ZOHOCreator.getWorkSpaceRepository().getWorkSpaceInfo(false)
            }
            workSpaceInfo?.let { workSpaceList.postValue(Resource.success(it, asyncProperties)) }
        }
    }

    /** Makes [selectedWorkSpace] the user's default workspace; nothing happens while none is picked. */
    fun setDefaultWorkSpace(asyncProperties: AsyncProperties) {
        val workSpace = selectedWorkSpace ?: return
        viewModelScope.launch {
            val isChanged = executeAsync(getApplication(), asyncProperties, defaultWorkSpaceChangeLiveDataEvent) {
                ZOHOCreator.setDefaultWorkSpaceForUser(workSpace)
            }
            isChanged?.let { changed ->
                if (changed) {
                    defaultWorkSpaceChangeLiveDataEvent.postValue(Resource.success(true, asyncProperties))
                } else {
                    defaultWorkSpaceChangeLiveDataEvent.postValue(
                        Resource.failure(ZCException(ZOHOCreator.resourceString.getString("an_error_has_occured"), 5), asyncProperties)
                    )
                }
            }
        }
    }
}
