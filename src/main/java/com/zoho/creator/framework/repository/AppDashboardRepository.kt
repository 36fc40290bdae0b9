package com.zoho.creator.framework.repository

import com.zoho.creator.framework.model.ZCApplication
import com.zoho.creator.framework.model.appdashboard.AppDashboardModel
import com.zoho.creator.framework.model.appdashboard.AppMenuDashboardBasedDashboardModel

/**
 * An application's dashboard: its app menu (space [spaceId], or the first one) when the application
 * has the app menu turned on, else its sections.
 */
class AppDashboardRepository(
    private val sectionListRepository: SectionListRepository,
    private val appMenuRepository: AppMenuRepository
) {

    suspend fun getApplicationDashboard(zcApplication: ZCApplication, spaceId: String?, readFromCache: Boolean,
                                        ensureFreshData: Boolean, isMenuOnly: Boolean): AppDashboardModel? {
        if (zcApplication.isAppMenuFeatureEnabled && zcApplication.isAppInfoFetched) {
            val appMenuInfo = appMenuRepository.getAppMenuInfo(zcApplication, readFromCache && !ensureFreshData)
            return AppMenuDashboardBasedDashboardModel(appMenuInfo, spaceId)
        }
        return sectionListRepository.getApplicationDashboard(zcApplication, readFromCache && !ensureFreshData)
    }
}
