/*
 * Holds the state of the offline setup screens in LiveData: the loaded production applications,
 * the applications already stored offline, the sections of one application, the keys of components
 * being stored, the components that could not be stored, and error events. fetchApplicationList
 * and fetchSectionList load data in viewModelScope and post their results. addToInProgressList,
 * markAsCompleted, markAsCancelled and removeFromOffline then edit the shared collections in place
 * and reassign them so observers see each change. Across these collections a component is
 * identified by the string key from getUniqueKeyForComponent, built from its owner, application
 * link name and component link name.
 */
package com.zoho.creator.a.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.zoho.creator.a.OfflineSyncingUtil
import com.zoho.creator.framework.exception.ZCException
import com.zoho.creator.a.OfflineSetupComponentListFragment
import com.zoho.creator.a.utils.ApplicationDashboardUtil
import com.zoho.creator.framework.model.ZCApplication
import com.zoho.creator.framework.model.ZCSection
import com.zoho.creator.framework.model.appdashboard.SectionBasedDashboardModel
import com.zoho.creator.framework.model.components.ZCComponent
import com.zoho.creator.framework.model.components.ZCComponentType
import com.zoho.creator.framework.utils.parser.ConnectionParser
import com.zoho.creator.framework.utils.ZOHOCreator
import com.zoho.creator.ui.base.AsyncProperties
import com.zoho.creator.ui.base.ViewModelEvent
import com.zoho.creator.ui.base.ZCBaseUtil
import com.zoho.creator.ui.base.ZCBaseUtilKt
import com.zoho.creator.ui.base.common.Resource
import com.zoho.creator.ui.base.viewmodel.BaseViewModel
import com.zoho.creator.ui.base.executeAsync
import kotlinx.coroutines.launch

/**
 * applicationInstance goes to the base class and is reused as the context for executeAsync, the
 * app-type checks and section loading.
 */
class OfflineSetupViewModel(val applicationInstance: Application) : BaseViewModel(applicationInstance) {

    /**
     * The search text of the application list screen, held by the view model rather than by the
     * view.
     */
    var appListSearchString: String? = null

    /**
     * Loads the applications, copies colours onto the offline ones and posts both lists; it runs
     * in viewModelScope, so it stops when the view model is cleared.
     */
    fun fetchApplicationList(asyncProperties: AsyncProperties) {
        viewModelScope.launch {
            // Filled inside the async block and posted only after it returns, so both LiveData
            // values come from the same load.
            var tempOfflineApplicationList: MutableList<ZCApplication>? = null
            // The block's value, the production application list, becomes the success data; when
            // executeAsync returns null the coroutine ends without posting either list.
            val tempSearchApplicationList = executeAsync(applicationInstance, asyncProperties, applicationList, block = {

                val appList: MutableList<ZCApplication>? = if (ZCBaseUtil.isCustomerPortalApp(applicationInstance) || ZCBaseUtil.isIndividualMobileCreatorApp(applicationInstance)) {
                    // Portal and individual apps show only the one application from the app config
                    // instead of the user's application list.
                    mutableListOf(ZOHOCreator.requireZCApplicationFromAppConfig())
                } else {
                    (ZOHOCreator.getApplicationList(true) as List<ZCApplication>?)?.toMutableList()
                }
                val productionApplicationList = appList?.also { ZCBaseUtilKt.filterProductionApps(it) }
                tempOfflineApplicationList = ZOHOCreator.getRecordDBHelper()!!.getAllOfflineApplicationListWithComponents().toMutableList()
                // Offline applications take their colours from the matching production application
                tempOfflineApplicationList?.forEach { tempOfflineApplication ->
                    productionApplicationList!!.find { productionApplication ->
                        tempOfflineApplication.appOwner == productionApplication.appOwner && tempOfflineApplication.appLinkName == productionApplication.appLinkName
                    }?.also { originalApplication ->
                        tempOfflineApplication.appIconBgColor = originalApplication.appIconBgColor
                        tempOfflineApplication.appIconForegroundColor = originalApplication.appIconForegroundColor
                        tempOfflineApplication.themeColor = originalApplication.themeColor
                    }
                }
                productionApplicationList
            }) ?: return@launch
            applicationList.postValue(Resource.success(tempSearchApplicationList, asyncProperties))

            // Posted from the coroutine with postValue, which unlike assigning value may be called
            // off the main thread.
            offlineApplicationList.postValue(tempOfflineApplicationList)
        }

    }

    fun clearOldApplicationDetails() {

    }

    /**
     * Matches on owner and link name; null when the offline list is not loaded yet or has no
     * match.
     */
    fun getOfflineApplicationObj(appOwnerName: String, appLinkName: String): ZCApplication? {
        val offlineAppList = offlineApplicationList.value ?: return null
        return offlineAppList.find { offlineApp ->
            offlineApp.appOwner == appOwnerName && offlineApp.appLinkName == appLinkName
        }
    }


    /**
     * Production applications from the last successful fetchApplicationList, wrapped with the
     * AsyncProperties of that request.
     */
    val applicationList = MutableLiveData<Resource<List<ZCApplication>>>()

    /**
     * Applications that have components stored offline; markAsCompleted and removeFromOffline edit
     * this list in place.
     */
    val offlineApplicationList = MutableLiveData<MutableList<ZCApplication>?>()

    /**
     * Deletes the stored component, removes every entry with the same link name from the app's
     * offline component list, and drops the app once it has no component left.
     */
    fun removeFromOffline(zcApp: ZCApplication, zcComp: ZCComponent) {
        OfflineSyncingUtil.deleteStoredComponent(zcApp, zcComp)
        val existingOfflineZCApp = getOfflineApplicationObj(zcApp.appOwner!!, zcApp.appLinkName!!)
        existingOfflineZCApp?.also { theExistingOfflineZCApp ->

            theExistingOfflineZCApp.offlineComponentList?.also { theExistingComponent ->
                for (componentPosition in theExistingComponent.indices.reversed()) {
                    // Walking the indices backwards keeps removeAt from shifting entries not yet
                    // checked; with matches at 1 and 2, removing 2 first leaves index 1 still
                    // pointing at its match.
                    if (theExistingOfflineZCApp.offlineComponentList?.get(componentPosition)?.componentLinkName == zcComp.componentLinkName) {
                        theExistingComponent.removeAt(componentPosition)
                    }
                }
                // An application with no stored component no longer belongs in the offline list.
                if (theExistingOfflineZCApp.offlineComponentList!!.isEmpty()) {
                    offlineApplicationList.value?.remove(theExistingOfflineZCApp)
                }
                // Reassigning the same instance is what notifies observers, since the list was
                // only changed in place.
                offlineApplicationList.value = offlineApplicationList.value
            }

        }
    }

    /**
     * Searches the loaded production list; markAsCompleted uses it to copy colours onto a newly
     * created offline app entry.
     */
    private fun getOriginalApplicationInstance(appOwner: String, appLinkName: String): ZCApplication? {
        val originalAppList = applicationList.value?.data ?: return null

        return originalAppList.find { app: ZCApplication ->
            app.appOwner == appOwner && app.appLinkName == appLinkName
        }
    }

    /**
     * Removes one component's entry and reassigns the map so observers see the removal; does
     * nothing before any entry was recorded.
     */
    private fun removeFromUnSupportedList(appOwner: String, appLinkName: String, componentLinkName: String) {
        val existingUnsupportedList = unSupportedComponentList.value ?: return
        existingUnsupportedList.remove(getUniqueKeyForComponent(appOwner, appLinkName, componentLinkName))
        unSupportedComponentList.value = existingUnsupportedList
    }

    /**
     * Adds each component's key to the in-progress set; the LinkedHashSet keeps insertion order
     * and ignores a key added twice, and isAsync selects postValue for callers off the main
     * thread.
     */
    fun addToInProgressList(list: List<ZCComponent>?, isAsync: Boolean = false) {
        if (list == null) {
            return
        }

        val existingInProgressList = offlineInProgressList.value ?: LinkedHashSet()
        list.forEach {
            existingInProgressList.add(getUniqueKeyForComponent(it))
        }
        if (isAsync) {
            offlineInProgressList.postValue(existingInProgressList)
        } else {
            offlineInProgressList.value = existingInProgressList
        }
    }

    /**
     * Single-component variant; it assigns value directly, so it must be called on the main
     * thread.
     */
    fun addToInProgressList(zcComp: ZCComponent) {
        val existingInProgressList = offlineInProgressList.value ?: LinkedHashSet()
        existingInProgressList.add(getUniqueKeyForComponent(zcComp))
        offlineInProgressList.value = existingInProgressList
    }

    /**
     * Starting from an empty set when none exists gives the LiveData a value even when nothing was
     * removed.
     */
    private fun removeFromInProgressList(application: ZCApplication, componentLinkName: String) {
        val existingInProgressList = offlineInProgressList.value ?: LinkedHashSet()
        existingInProgressList.remove(getUniqueKeyForComponent(application.appOwner!!, application.appLinkName!!, componentLinkName))
        offlineInProgressList.value = existingInProgressList
    }

    /**
     * A cancelled component only leaves the in-progress set; its stored entries and unsupported
     * state stay as they were.
     */
    fun markAsCancelled(paramApp: ZCApplication, paramComp: ZCComponent) {
        removeFromInProgressList(paramApp, paramComp.componentLinkName)
    }

    /**
     * Keys from getUniqueKeyForComponent of the components whose offline storage is under way.
     */
    val offlineInProgressList = MutableLiveData<MutableSet<String>>()

    /**
     * Components that could not be stored offline, keyed by getUniqueKeyForComponent, each with
     * the exception that came with the failure.
     */
    val unSupportedComponentList = MutableLiveData<HashMap<String, UnSupportedComponentInfo>>()

    class UnSupportedComponentInfo(private val exception: Exception?)

    /**
     * Finishes one component's store: the component leaves the in-progress set and any earlier
     * unsupported entry is cleared, then its stored state is read again through OfflineSyncingUtil
     * to choose between the failure and success paths.
     */
    fun markAsCompleted(
            zcApp: ZCApplication,
            componentLinkName: String,
            componentDisplayName: String,
            componentType: ZCComponentType,
            e: Exception?,
    ) {
        val appOwner = zcApp.appOwner!!
        val appLinkName = zcApp.appLinkName!!
        removeFromInProgressList(zcApp, componentLinkName)
        removeFromUnSupportedList(appOwner, appLinkName, componentLinkName)
        val updatedOfflineComp = OfflineSyncingUtil.getOfflineComponentForComponent(
                ZCComponent(zcApp, componentType, componentDisplayName, componentLinkName)
        )
        // No stored component means the store did not succeed.
        if (updatedOfflineComp == null) {
            // Connection errors do not mark the component as unsupported
            if (!(e is ZCException && ConnectionParser.checkConnectionError(e.type))) {
                // For instance, a ZCException that is not a connection error, or a null exception,
                // records an entry under the component's key.
                val existingUnSupportedList = unSupportedComponentList.value ?: HashMap()
                existingUnSupportedList[getUniqueKeyForComponent(appOwner, appLinkName, componentLinkName)] = UnSupportedComponentInfo(e)
                unSupportedComponentList.value = existingUnSupportedList
            }
        } else {
            // Published on its own so a screen can refresh just this component.
            offlineComponentUpdateLiveData.value = updatedOfflineComp
            var appObjForComp: ZCApplication? = getOfflineApplicationObj(appOwner, appLinkName)
            // For the first stored component of an app a new app entry is made, taking its colours
            // from the matching production app when that list is loaded.
            if (appObjForComp == null) {
                appObjForComp = ZCApplication(appOwner, appLinkName, appLinkName, false, null)
                val appInAppraw = getOriginalApplicationInstance(appOwner, appLinkName)
                if (appInAppraw != null) {
                    appObjForComp.themeColor = appInAppraw.themeColor
                    appObjForComp.appIconBgColor = appInAppraw.appIconBgColor
                    appObjForComp.appIconForegroundColor = appInAppraw.appIconForegroundColor
                }
                // The entry is not added when the offline list was never loaded.
                offlineApplicationList.value?.add(appObjForComp)
            }
            var isExistingComponent = false
            // An existing entry is updated in place (stored flag, last sync time, status) rather
            // than replaced, which keeps any references to it current.
            appObjForComp.offlineComponentList?.forEach {
                if (it.componentLinkName == updatedOfflineComp.componentLinkName) {
                    it.isStoredInOffline = updatedOfflineComp.isStoredInOffline
                    it.lastSyncedTime = updatedOfflineComp.lastSyncedTime
                    it.syncStatus = updatedOfflineComp.syncStatus
                    isExistingComponent = true
                }
            }
            if (!isExistingComponent) {
                appObjForComp.addOfflineComponent(updatedOfflineComp)
            }
            // Notifies observers of the in-place change to the app list or to an app's components.
            offlineApplicationList.value = offlineApplicationList.value
        }

        // Raised for any ZCException, even after a successful store or a connection error, wrapped
        // in a ViewModelEvent for the screen to handle.
        if (e != null && e is ZCException) {
            errorInfo.value = ViewModelEvent(ErrorInfo(componentType, componentDisplayName, e))
        }
    }

    /** The search text of the component list screen, kept across its view re-creation. */
    var componentListSearchString: String? = null

    /** The sections of the application whose components the component list screen shows. */
    val sectionList = MutableLiveData<Resource<List<ZCSection>?>>()

    /** Loads the sections (with their components) of zcApp into [sectionList]. */
    fun fetchSectionList(zcApp: ZCApplication, asyncProperties: AsyncProperties) {
        viewModelScope.launch {
            // The block's value holds only the ZCSection items; it is empty when the dashboard
            // model is not section based.
            val sections = executeAsync(applicationInstance, asyncProperties, sectionList) {
                val dashboardModel = ApplicationDashboardUtil.getSectionListForUser(applicationInstance, zcApp, null, false, false)
                (dashboardModel as? SectionBasedDashboardModel)?.sectionList?.filterIsInstance<ZCSection>() ?: emptyList()
            } ?: return@launch
            sectionList.postValue(Resource.success(sections, asyncProperties))
        }
    }

    /**
     * The applications whose name contains searchString (ignoring case), from listOfApps or, when
     * that is null, from the loaded [applicationList]; null while nothing is loaded.
     */
    fun searchAndGetApplicationList(searchString: String, listOfApps: List<ZCApplication>?): MutableList<ZCApplication>? {
        // listOfApps takes precedence, and the result is null only when it and the loaded data are
        // both absent; a null app name is compared as no text, and "crm" matches "Sales CRM".
        val apps = listOfApps ?: applicationList.value?.data ?: return null
        return apps.filter { (it.appName ?: "").contains(searchString, true) }.toMutableList()
    }

    /**
     * The sections of sectionList with their components whose name contains searchString
     * (ignoring case); sections left without components are dropped. Null when sectionList is null.
     */
    fun searchAndGetComponentList(searchString: String, sectionList: List<ZCSection>?): MutableList<OfflineSetupComponentListFragment.SearchableSectionList>? {
        if (sectionList == null) {
            return null
        }
        val result = ArrayList<OfflineSetupComponentListFragment.SearchableSectionList>()
        for (section in sectionList) {
            // For example, the search "lead" keeps "Leads" and "Lead Report", and a section where
            // no component matches is left out of the result.
            val components = section.components.filterIsInstance<ZCComponent>()
                .filter { it.componentName.contains(searchString, true) }
            if (components.isNotEmpty()) {
                result.add(OfflineSetupComponentListFragment.SearchableSectionList(section, components))
            }
        }
        return result
    }

    /** Drops the unsupported-component entries recorded for zcApp's components. */
    fun clearUnSupportedComponents(zcApp: ZCApplication) {
        val existingUnsupportedList = unSupportedComponentList.value ?: return
        // With an empty component name the key ends right after the second separator, as in
        // "jo@zc-sep@crm@zc-sep@", so startsWith matches every component key of that app.
        val keyPrefix = getUniqueKeyForComponent(zcApp.appOwner!!, zcApp.appLinkName!!, "")
        existingUnsupportedList.keys.removeAll { it.startsWith(keyPrefix) }
        unSupportedComponentList.value = existingUnsupportedList
    }

    /**
     * The last component that markAsCompleted found stored offline.
     */
    val offlineComponentUpdateLiveData = MutableLiveData<ZCComponent>()
    /**
     * One-shot error events for the screen, set by markAsCompleted.
     */
    val errorInfo = MutableLiveData<ViewModelEvent<ErrorInfo>>()
    /**
     * The details a screen needs to report a component failure.
     */
    class ErrorInfo(
            private val componentType: ZCComponentType,
            val componentDisplayName: String?,
            val exception: ZCException?,
    )

    companion object {

        // Gives the same key as the three-part overload, using the component's own owner and
        // application link name.
        fun getUniqueKeyForComponent(component: ZCComponent): String = getUniqueKeyForComponent(component.appOwner, component.appLinkName, component.componentLinkName)

        // Joins the parts with a fixed separator, so owner "jo", app "crm" and component "leads"
        // give "jo@zc-sep@crm@zc-sep@leads".
        fun getUniqueKeyForComponent(appOwnerName: String, appLinkName: String, componentLinkName: String) =
                "$appOwnerName@zc-sep@$appLinkName@zc-sep@$componentLinkName"

    }

}
