/*
 * Holds one application and runs its demo-user actions in viewModelScope, reporting each through
 * event notifiers that go from loading to success or error. Switching the user reloads the app
 * details. When a component triggered the switch, it also looks that component up so it can be
 * reopened or reported missing. Demo-user lists are cached per environment in the app's map, and
 * the notifier only signals that the list is ready.
 */
package com.zoho.creator.ui.base.viewmodel

import android.app.Application
import androidx.lifecycle.viewModelScope
import com.zoho.creator.ui.base.AsyncProperties
import com.zoho.creator.ui.base.appenvironment.ZCAppEnvironmentSwitchHelperForComponent
import com.zoho.creator.ui.base.common.EventLiveData
import com.zoho.creator.ui.base.common.Resource
import com.zoho.creator.ui.base.executeAsync
import kotlinx.coroutines.launch
import com.zoho.creator.framework.model.appmenu.components.types.NavigableComponent
import com.zoho.creator.framework.exception.ZCException
import com.zoho.creator.framework.model.ZCApplication
import com.zoho.creator.framework.model.AppDetailsWithoutSections
import com.zoho.creator.framework.model.ZCDemoUser
import com.zoho.creator.framework.utils.ZOHOCreator
import unnamed.CreatorApiClient

class ZCAppViewModel(application: Application, val zcApp: ZCApplication) : BaseViewModel(application) {
    val demoUserChangeRefreshNotifier = EventLiveData<Resource<AppDetailsWithoutSections?>>()
    val demoUserListFetchNotifier = EventLiveData<Resource<Boolean?>>()
    val componentNotFoundNotifier = EventLiveData<NavigableComponent>()

    /**
     * The new user is set on zcApp before any network call, so it stays set even if the reload
     * fails.
     */
    fun changeUser(user: ZCDemoUser, switchHelperForComponent: ZCAppEnvironmentSwitchHelperForComponent?) {
        zcApp.currentDemoUser = user
        val triggeredZcComponent = switchHelperForComponent?.getTriggeredComponent()
        val asyncProperties = AsyncProperties(this).apply { loaderType = 999 }
        viewModelScope.launch {
            demoUserChangeRefreshNotifier.setValue(Resource.loading(asyncProperties))
            var errorHolder: ZCException? = null
            var componentMeta: NavigableComponent? = null
            // The block can return only one value, so the component lookup and any error are
            // passed out through componentMeta and errorHolder.
            val appInfo = executeAsync(getApplication<Application>(), asyncProperties, null) {
                var appInfo: AppDetailsWithoutSections? = null
                try {
                    appInfo = ZOHOCreator.appInfoRepository.getAppInfoAndSetToZCApp(zcApp, false)
                    if (triggeredZcComponent == null) return@executeAsync appInfo
                    // A ZCException here also throws away the appInfo already fetched, so
                    // observers get an error instead of success. A result that is not a
                    // NavigableComponent becomes null through the safe cast and is treated as not
                    // found.
                    componentMeta = CreatorApiClient.getDispatcherJob().getComponentDetails(zcApp, triggeredZcComponent.linkName) as? NavigableComponent

                } catch (ace: ZCException) {
                    ace.printStackTrace()
                    errorHolder = ace
                    return@executeAsync null
                }
                appInfo
            }

            // This runs after the fetch whatever its outcome, before any result is posted.
            switchHelperForComponent?.onUserChanged()

            when {
                appInfo != null -> {
                    if (triggeredZcComponent != null) {
                        if (componentMeta == null) {
                            componentNotFoundNotifier.setValue(triggeredZcComponent)
                        }else {
                            componentMeta?.let {
                                switchHelperForComponent?.openComponent(it)
                            }
                        }
                    }
                    // Success is posted only after the triggered component has been opened or
                    // reported missing.
                    demoUserChangeRefreshNotifier.setValue(Resource.success(appInfo, asyncProperties))
                }
                // The !! is needed because errorHolder is a captured var, which Kotlin cannot
                // smart cast.
                errorHolder != null -> demoUserChangeRefreshNotifier.setValue(Resource.error(errorHolder!!, asyncProperties))
            }
        }
    }

    fun fetchDemoUserList() {
        val asyncProperties = AsyncProperties(this)
        viewModelScope.launch {
            demoUserListFetchNotifier.setValue(Resource.loading(asyncProperties))
            val demoUserList = executeAsync(getApplication<Application>(), asyncProperties, null) {
                try {
                    // Only an environment with no cached entry triggers the API call.
                    return@executeAsync if (zcApp.envdemoUsersListMap[zcApp.currentEnvironment] == null)
                        CreatorApiClient.listDemoUsers(zcApp.appOwner!!, zcApp.appLinkName!!, zcApp.currentEnvironment)
                    else
                        zcApp.envdemoUsersListMap[zcApp.currentEnvironment]
                } catch (ace: ZCException) {
                    ace.printStackTrace()
                    demoUserListFetchNotifier.postValue(Resource.error(ace, asyncProperties))
                }

                // Reached only after the catch, because both branches of the try return.
                null
            }

            if (demoUserList != null) {
                // The list is stored even when it came from the cache. Success carries true rather
                // than the list, so observers read it from envdemoUsersListMap.
                zcApp.envdemoUsersListMap[zcApp.currentEnvironment] = demoUserList
                demoUserListFetchNotifier.setValue(Resource.success(true, asyncProperties))
            }
        }
    }
}
