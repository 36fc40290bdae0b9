/*
 * Loads the recently visited components and the app list, and lets the screen search over the
 * loaded components. `fetchRequiredInfo` runs the loading in the background. When there is no
 * network it keeps only components stored offline. It then stores the results and posts success on
 * `requiredInfoUpdatedLiveData`. `performSearch` reads the stored `componentList`, so it needs a
 * completed fetch. Both methods report through the same LiveData, and observers read
 * `componentListForUI` afterwards.
 */
package com.zoho.creator.a.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.zoho.creator.a.AccessedComponents
import com.zoho.creator.a.MobileUtil
import com.zoho.creator.framework.model.ZCApplication
import com.zoho.creator.framework.model.components.ZCComponent
import com.zoho.creator.framework.utils.ZOHOCreator
import com.zoho.creator.ui.base.AsyncProperties
import com.zoho.creator.ui.base.ZCBaseUtil
import com.zoho.creator.ui.base.common.Resource
import com.zoho.creator.ui.base.executeAsync
import kotlinx.coroutines.launch

class RecentlyVisitedComponentsViewModel(application: Application) : DashboardOptionBaseViewModel(application) {

    /**
     * Full loaded list, used as the search source; `componentListForUI` holds either this list or
     * the latest search result.
     */
    private var componentList: List<AccessedComponents>? = null
    var componentListForUI: List<AccessedComponents>? = null
    var searchString: String? = null
    var zcAppList: List<ZCApplication>? = null

    val requiredInfoUpdatedLiveData: MutableLiveData<Resource<Boolean>> = MutableLiveData()


    fun fetchRequiredInfo(asyncProperties: AsyncProperties){
        viewModelScope.launch {
            // Results go into locals first, so the fields change only when the whole fetch
            // succeeds.
            var zcAppList:List<ZCApplication>?=null
            var componentList:List<AccessedComponents>?=null
            val infoFetchCompleteSuccessfully = executeAsync(application,asyncProperties,requiredInfoUpdatedLiveData){
             zcAppList = fetchAppList(false)
             componentList= MobileUtil.getRecentlyVisited(application)
             // Offline, the list is cut down to components found in the offline component map; the
             // cast expects that map to be a `HashMap`.
             if (!ZCBaseUtil.isNetworkAvailable(application)) {
                    val hashMap =
                        ZOHOCreator.getRecordDBHelper()!!.getOfflinedComponentList(false) as HashMap<String, List<ZCComponent>>
                    componentList = filterAccessedComponentsList(componentList!!, hashMap)
                }
            true
            }
            // Comparing with `true` also rejects a null result, so a failed fetch leaves the
            // previous fields untouched.
            if(infoFetchCompleteSuccessfully == true){
                this@RecentlyVisitedComponentsViewModel.zcAppList = zcAppList
                this@RecentlyVisitedComponentsViewModel.componentList = componentList
                this@RecentlyVisitedComponentsViewModel.componentListForUI = componentList
                // Posted after the fields are assigned, so an observer reading them sees the new
                // data.
                requiredInfoUpdatedLiveData.postValue(Resource.success(true,asyncProperties))
            }
        }
    }

    // Keeps only the components that are stored offline; without a map the list is returned as is.
    private fun filterAccessedComponentsList(
        componentList: List<AccessedComponents>,
        hashMap: HashMap<String, List<ZCComponent>>?
    ): List<AccessedComponents> {
        var arrayList = componentList
        if (hashMap != null) {
            val offlineList = ArrayList<AccessedComponents>()
            val keySet = hashMap.keys
            for (accessedComponents in componentList) {
                for (key in keySet) {
                    val list = hashMap[key]
                    // Assumes every key maps to a non-null list; a null list throws here.
                    for (zCComponent in list!!) {
                        if (zCComponent.appOwner == accessedComponents.appOwner && zCComponent.appLinkName == accessedComponents.appLinkName && zCComponent.componentLinkName == accessedComponents.componentLinkName) {
                            // Sets the flag on the shared object, so the change is visible
                            // wherever that instance is referenced.
                            accessedComponents.isStoredOffline = true
                            offlineList.add(accessedComponents)
                            // Leaves only the current key's list; the remaining keys are still
                            // scanned for the same component.
                            break
                        }
                    }
                }
            }
            arrayList = offlineList
        }
        return arrayList
    }

    fun performSearch(searchString:String, asyncProperties: AsyncProperties){
        viewModelScope.launch {
            // Stored trimmed, e.g. "  sales " becomes "sales".
            this@RecentlyVisitedComponentsViewModel.searchString = searchString.trim()
            // A blank query restores the full list right away, without background work.
            if(searchString.trim().isEmpty()){
                this@RecentlyVisitedComponentsViewModel.componentListForUI = componentList
                requiredInfoUpdatedLiveData.postValue(Resource.success(true,asyncProperties))
            }
            else{
                var searchedComponents:List<AccessedComponents>?=null
                searchedComponents = executeAsync(application,asyncProperties) {
                    getSearchedComponents(searchString.trim())
                }

                // An empty match is stored as null rather than an empty list.
                if (searchedComponents == null || searchedComponents.isEmpty()) {
                    this@RecentlyVisitedComponentsViewModel.componentListForUI = null
                } else {
                    this@RecentlyVisitedComponentsViewModel.componentListForUI = searchedComponents
                }

                // Success is posted even when nothing matched, so the screen refreshes to show no
                // results.
                requiredInfoUpdatedLiveData.postValue(Resource.success(true,asyncProperties))
            }

        }
    }

    /**
     * Matches case-insensitively as a substring of the component name, app name or owner. For
     * example, "rep" matches a component named "Weekly Report". Returns an empty list when nothing
     * is loaded.
     */
    private fun getSearchedComponents(searchString: String): List<AccessedComponents> {
        val searchedComponentList = ArrayList<AccessedComponents>()
        if (componentList != null) {
            val componentListFromUI: List<AccessedComponents> = componentList as List<AccessedComponents>
            for (accessedComponent in componentListFromUI) {
                val image = accessedComponent.componentName
                val appea = accessedComponent.appName
                val owner = accessedComponent.appOwner
                if (image.contains(searchString, true) || appea.contains(searchString, true) || owner.contains(searchString, true)) {
                    // Uses `contains`, so an entry equal to one already collected is skipped.
                    if (!searchedComponentList.contains(accessedComponent)) {
                        searchedComponentList.add(accessedComponent)
                    }
                }
            }
        }

       return searchedComponentList
    }
}
