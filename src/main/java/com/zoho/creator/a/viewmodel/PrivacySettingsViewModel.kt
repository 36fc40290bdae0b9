package com.zoho.creator.a.viewmodel

import android.app.Application
import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.zoho.creator.framework.configuration.app.PortalAppConfig
import com.zoho.creator.framework.model.ZCPortal
import com.zoho.creator.framework.utils.ZOHOCreator
import com.zoho.creator.ui.base.AsyncProperties
import com.zoho.creator.ui.base.common.Resource
import com.zoho.creator.ui.base.executeAsync
import kotlinx.coroutines.launch

/**
 * Behind the privacy settings screen: fetches the portal details the close account option needs
 * before it can decide between the close account screen and the private portal dialog.
 */
class PrivacySettingsViewModel(application: Application) : DashboardOptionBaseViewModel(application) {

    /** Outcome of [fetchDataFromNetwork]; success once the portal type and the app's portal info are known. */
    val isDataFetchedLiveData = MutableLiveData<Resource<Boolean>>()

    /**
     * A portal of unknown type (-1) gets its type from the portal details of its URL; a private
     * portal (type 2) whose application has no portal info yet gets it by loading the application
     * from the server.
     */
    fun fetchDataFromNetwork(context: Context, portal: ZCPortal, asyncProperties: AsyncProperties) {
        viewModelScope.launch {
            val fetched = executeAsync(context, asyncProperties, isDataFetchedLiveData) {
                if (portal.portalType == -1) {
                    val portalDetails = ZOHOCreator.getPortalDetailsNew(portal.portalURL!!)
                    if (portalDetails != null) {
                        portal.portalType = portalDetails.portalType
                    }
                }
                val application = (ZOHOCreator.getAppConfig() as? PortalAppConfig)?.zcApp
                if (portal.portalType == 2 && application != null && application.portalInfo == null) {
                    ZOHOCreator.getApplicationDashboard(application, null, false, true, false)
                }
                true
            }
            if (fetched == true) {
                isDataFetchedLiveData.value = Resource.success(true, asyncProperties)
            }
        }
    }
}
