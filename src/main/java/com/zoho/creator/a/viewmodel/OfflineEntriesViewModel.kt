/*
 * Gathers the app list and, grouped by key, the components holding entries saved offline.
 * fetchRequiredInfo fills both fields inside executeAsync and then posts a true success Resource,
 * so callers should read the fields after that arrives. filterComponentsHashMap keeps only
 * components with a positive offline entry count.
 */
package com.zoho.creator.a.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.zoho.creator.framework.model.ZCApplication
import com.zoho.creator.framework.model.components.ZCComponent
import com.zoho.creator.framework.utils.ZOHOCreator
import com.zoho.creator.ui.base.AsyncProperties
import com.zoho.creator.ui.base.ZCBaseUtil
import com.zoho.creator.ui.base.common.Resource
import com.zoho.creator.ui.base.executeAsync
import kotlinx.coroutines.launch

class OfflineEntriesViewModel(application: Application): DashboardOptionBaseViewModel(application) {

    /**
     * Stays null until a load succeeds; afterwards every group holds at least one component with
     * offline entries.
     */
    var componentsHashMap: HashMap<String, List<ZCComponent>>? = null
    var zcAppList: List<ZCApplication>? = null

    val requiredInfoUpdatedLiveData = MutableLiveData<Resource<Boolean>>()

    fun fetchRequiredInfo(asyncProperties: AsyncProperties) {
        viewModelScope.launch {
            // Read once, before the block, and passed to the offline component query.
            val isNetworkAvailable = ZCBaseUtil.isNetworkAvailable(getApplication())
            val isSuccess = executeAsync(getApplication(), asyncProperties, requiredInfoUpdatedLiveData) {
                zcAppList = fetchAppList(false)
                componentsHashMap = ZOHOCreator.recordDBHelper!!.getOfflinedComponentList(isNetworkAvailable) as HashMap<String, List<ZCComponent>>
                componentsHashMap = filterComponentsHashMap(componentsHashMap!!, isNetworkAvailable)
                true
            }
            // The result is nullable, so comparing with true skips the post for both false and
            // null.
            if (isSuccess == true) {
                requiredInfoUpdatedLiveData.postValue(Resource.success(true, asyncProperties))
            }
        }
    }

    /**
     * Builds a new map and leaves the input unchanged, dropping keys left empty. Example: {A: [c1
     * count 2, c2 count 0], B: [c3 count 0]} gives {A: [c1]}.
     */
    private fun filterComponentsHashMap(componentsMap: HashMap<String, List<ZCComponent>>, isNetworkAvailable: Boolean): HashMap<String, List<ZCComponent>> {
        val filteredComponentsWithOfflineEntries = HashMap<String, List<ZCComponent>>()

        for (key in componentsMap.keys) {
            val list = componentsMap[key]!!
            val list2 = ArrayList<ZCComponent>()
            for (zcComponent in list) {
                val offlineCount = zcComponent.offlineEntriesCount
                if (offlineCount > 0) {
                    list2.add(zcComponent)
                }
            }
            if (list2.size > 0) {
                filteredComponentsWithOfflineEntries[key] = list2
            }
        }
        return filteredComponentsWithOfflineEntries
    }
}
