package com.zoho.creator.framework.repository

import com.zoho.creator.framework.model.ZCApplication
import com.zoho.creator.framework.model.ZCSection
import com.zoho.creator.framework.utils.ZOHOCreator
import com.zoho.creator.framework.model.appdashboard.AppDashboardModel

/**
 * An application's dashboard: its app menu (space [spaceId], or its default space) when the application
 * has the app menu turned on, else its sections.
 */
class AppDashboardRepository(
    private val sectionListRepository: SectionListRepository,
    private val appMenuRepository: AppMenuRepository
) {

    suspend fun getApplicationDashboard(zcApplication: ZCApplication, spaceId: String?, readFromCache: Boolean,
                                        ensureFreshData: Boolean, isMenuOnly: Boolean): AppDashboardModel? {
        if (zcApplication.isAppMenuFeatureEnabled && zcApplication.isAppInfoFetched) {
            // The space asked for, or the application's default space, with its id.
            val model = appMenuRepository.getAppMenuDashboard(zcApplication, spaceId, readFromCache && !ensureFreshData)
            // Its components go to the records database, as a section list's do, where the recently
            // visited list finds them.
            ZOHOCreator.getRecordDBHelper()?.storeComponentsInfoInTable(zcApplication,
                model.appMenuListing.spaceList.flatMap { it.sections.orEmpty() }.filterIsInstance<ZCSection>())
            return model
        }
        return sectionListRepository.getApplicationDashboard(zcApplication, readFromCache && !ensureFreshData)
    }
}
