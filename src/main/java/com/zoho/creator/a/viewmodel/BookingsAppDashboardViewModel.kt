/*
 * Loads Bookings app details in a coroutine and publishes them through bookingsAppInfo only when
 * the user's section list differs from the one already shown. fetchBookingsAppDetailsInBackground
 * sets the fetch state, posts a loading value and awaits the suspend helper. On the IO dispatcher,
 * that helper refetches the application from the server when the cached details file is missing or
 * at least a day old. When a network is available, it then builds the section list and compares it
 * with the current dashboardModelLiveData value through the equality helpers, which walk sections
 * and components by position. A ZCException from the helper is posted as a failure.
 */
package com.zoho.creator.a.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.zoho.creator.a.BookingsAppInfo
import com.zoho.creator.a.utils.ApplicationDashboardUtil
import com.zoho.creator.framework.exception.ZCException
import com.zoho.creator.framework.model.ZCApplication
import com.zoho.creator.framework.model.ZCSection
import com.zoho.creator.jframework.ZCTheme
import com.zoho.creator.framework.model.appdashboard.SectionBasedDashboardModel
import com.zoho.creator.framework.model.appmenu.components.AppMenuComponent
import com.zoho.creator.framework.model.appmenu.sections.AppMenuSection
import com.zoho.creator.framework.utils.ZCFileUtil
import com.zoho.creator.framework.utils.ZOHOCreator
import com.zoho.creator.ui.base.AsyncProperties
import com.zoho.creator.ui.base.ZCBaseUtil
import com.zoho.creator.ui.base.common.Resource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.Calendar
import java.util.Date

class BookingsAppDashboardViewModel(private val applicationInstance: Application) :
        ApplicationDashboardViewModel(applicationInstance) {

    override val disableOfflineToggle: Boolean = true

    // 1 = not started, 2 = fetch in progress, 3 = fetch completed
    var bookingsAppDetailsFetchState = 1

    /**
     * Gets a loading value first, then success only when refreshUI is true, or failure when a
     * ZCException escapes the helper.
     */
    val bookingsAppInfo: MutableLiveData<Resource<BookingsAppInfo>> = MutableLiveData()

    fun fetchBookingsAppDetailsInBackground(
            zcApplication: ZCApplication,
            asyncProperties: AsyncProperties
    ) {
        // Set before the coroutine starts, so a caller reading the state right after this call
        // already sees 2.
        bookingsAppDetailsFetchState = 2
        viewModelScope.launch {
            bookingsAppInfo.postValue(Resource.loading(asyncProperties))
            try {
                val bookingsAppInfo = fetchBookingsAppDetalilsAndCheckDiff(zcApplication)
                // The state reaches 3 only when the helper returns without a ZCException; after a
                // failure it stays 2.
                bookingsAppDetailsFetchState = 3
                if (bookingsAppInfo.refreshUI) {
                    // The explicit outer this is needed because the local val above shadows this
                    // property.
                    this@BookingsAppDashboardViewModel.bookingsAppInfo.postValue(
                            Resource.success<BookingsAppInfo>(
                                    bookingsAppInfo,
                                    asyncProperties
                            )
                    )
                }
            } catch (e: ZCException) {
                this@BookingsAppDashboardViewModel.bookingsAppInfo.postValue(
                        Resource.failure(
                                e,
                                asyncProperties
                        )
                )
            }
        }
    }

    private suspend fun fetchBookingsAppDetalilsAndCheckDiff(zcApplication: ZCApplication): BookingsAppInfo {
        return withContext(Dispatchers.IO) {
            var zcApplicationLocal = zcApplication
            var sectionList: List<AppMenuSection>? = null
            var refreshUI = false
            val file = ZCFileUtil.getBookingsAppDetailsFile()
            // Refetch when the cached details file is missing or older than one day
            var fetchBookingsAppDetailsNow = 0
            if (file.exists()) {
                // The cutoff is now minus one calendar day.
                val dayBeforeOneDay = Calendar.getInstance()
                dayBeforeOneDay.add(Calendar.DATE, -1)
                val cacheExpiredDate = dayBeforeOneDay.time

                val fileLastModifiedTime = Date(file.lastModified())
                // Example: a file changed 30 hours ago is not after a cutoff of 24 hours ago, so
                // it is refetched, while one changed 2 hours ago is kept.
                if (!fileLastModifiedTime.after(cacheExpiredDate)) {
                    fetchBookingsAppDetailsNow = 1
                }
            } else {
                fetchBookingsAppDetailsNow = 1
            }

            if (fetchBookingsAppDetailsNow == 1) {
                try {
                    zcApplicationLocal = ZOHOCreator.getAppDetailsForBookingsService(
                            false
                    ) as ZCApplication
                } catch (e: ZCException) {
                    // The failure is only printed, and zcApplicationLocal keeps the application
                    // the caller passed in.
                    e.printStackTrace()
                }
            }

            // Offline, the result has a null section list and refreshUI false, so the caller posts
            // nothing after the loading value.
            if (!ZCBaseUtil.isNetworkAvailable(applicationInstance))
                return@withContext BookingsAppInfo(zcApplicationLocal, sectionList, refreshUI)

            sectionList = (ApplicationDashboardUtil.getSectionListForUser(
                    getApplication(),
                    zcApplicationLocal, null, true, false
            ) as SectionBasedDashboardModel).sectionList
            zcApplicationLocal.sectionListLayoutType = ZCTheme.getSectionListingType()
            // If no dashboard model has been set yet, refreshUI stays false and no success is
            // posted.
            val sectionBasedDashboardModel =
                    dashboardModelLiveData.value as SectionBasedDashboardModel?
            if (sectionBasedDashboardModel != null) {
                refreshUI = !isSectionsEqual(
                        sectionList, sectionBasedDashboardModel.sectionList
                )
            }
            BookingsAppInfo(zcApplicationLocal, sectionList, refreshUI)
        }

    }

    /**
     * Lists of different sizes are unequal. Sections are paired by index, and a pair is checked
     * only when both are ZCSection, so other pairs count as equal. Both the visible and the hidden
     * components must match.
     */
    private fun isSectionsEqual(
            newSectionList: List<AppMenuSection>,
            oldSectionList: List<AppMenuSection?>,
    ): Boolean {
        if (newSectionList.size == oldSectionList.size) {
            var appMenuSection: AppMenuSection
            val count = newSectionList.size
            for (i in 0 until count) {
                appMenuSection = newSectionList.get(i)
                val oldSection = oldSectionList[i]
                if (appMenuSection is ZCSection && oldSection is ZCSection) {
                    if (!isComponentsEqual(
                                    appMenuSection.componentsWithSameInstance,
                                    oldSection.componentsWithSameInstance
                            )
                    ) {
                        return false
                    }
                    if (!isComponentsEqual(
                                    appMenuSection.hiddenComponents,
                                    oldSection.hiddenComponents
                            )
                    ) {
                        return false
                    }
                }
            }
            return true
        } else {
            return false
        }
    }

    /**
     * The comparison depends on order: [x, y] against [y, x] is unequal unless x and y match each
     * other.
     */
    private fun isComponentsEqual(
            newComponentList: List<AppMenuComponent>,
            oldComponentList: List<AppMenuComponent>,
    ): Boolean {
        if (newComponentList.size == oldComponentList.size) {
            for (i in newComponentList.indices) {
                val newComponent = newComponentList[i]
                val oldComponent = oldComponentList[i]
                if (!isComponentEqual(newComponent, oldComponent)) {
                    return false
                }
            }
            return true
        }
        return false
    }

    /**
     * Components match when their app link names and ids are equal; no other field is compared.
     */
    private fun isComponentEqual(
            newComponent: AppMenuComponent,
            oldComponent: AppMenuComponent
    ): Boolean {
        if ((newComponent.zcApp.getAppLinkName() == oldComponent.zcApp.getAppLinkName()) &&
                newComponent.id == oldComponent.id
        ) {
            return true
        }
        return false
    }

    companion object
}
