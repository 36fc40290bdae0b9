/*
 * Wraps another dashboard helper and filters its sections and favourites by a search text, while
 * passing config, state and favourite toggles through unchanged. performSearch stores the text and
 * then either clears the results at once for empty text or filters them in a coroutine on an IO
 * thread. Either way, filteredSectionListLiveData then gets an event, after which sectionList,
 * isEmptySectionList and favouriteSection return the filtered data. While the text is null or
 * empty, those properties return the wrapped helper's data, so the searched fields only matter
 * during a non-empty search.
 */
package com.zoho.creator.a.sectionlist.search

import androidx.lifecycle.MutableLiveData

import com.zoho.creator.a.sectionlist.builder.AppDashboardModelHelper
import com.zoho.creator.a.sectionlist.builder.state.AppMenuModelHelperState
import com.zoho.creator.framework.model.ZCSection
import com.zoho.creator.framework.model.appdashboard.AppDashboardModel
import com.zoho.creator.framework.model.appmenu.AppMenuConfig
import com.zoho.creator.framework.model.appmenu.FavouriteListModel
import com.zoho.creator.framework.model.appmenu.components.AppMenuComponent
import com.zoho.creator.framework.model.appmenu.components.types.SystemComponent
import com.zoho.creator.framework.model.appmenu.components.types.UserComponent
import com.zoho.creator.framework.model.appmenu.sections.AppMenuSection
import com.zoho.creator.framework.model.appmenu.sections.types.SpaceMappedComponentSection
import com.zoho.creator.ui.base.ViewModelEvent

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class SearchableAppDashboardModelHelperImpl(
    private val coroutineScope: CoroutineScope,
    private val modelHelper: AppDashboardModelHelper
) : AppDashboardModelHelper() {

    /**
     * Read once at construction from the wrapped helper.
     */
    override val model: AppDashboardModel = modelHelper.model

    /**
     * Holds the latest text given to performSearch; both search helpers read it directly rather
     * than taking it as a parameter.
     */
    var searchStr: String? = null

    /**
     * Gets an event after each search finishes or is cleared, telling observers to re-read the
     * section and favourite properties.
     */
    val filteredSectionListLiveData = MutableLiveData<ViewModelEvent<Boolean>>()
    private var searchedSectionList: MutableList<AppMenuSection> = arrayListOf()
    private var searchedFavouriteModel: FavouriteListModel? = null

    private val internalSectionList: MutableList<AppMenuSection>
        get() {
            // Empty text means no search is active, so the wrapped helper's unfiltered list is
            // shown.
            return if (searchStr.isNullOrEmpty().not()) {
                searchedSectionList
            } else {
                modelHelper.sectionList
            }
        }

    override val appMenuConfig:AppMenuConfig
        get() = modelHelper.appMenuConfig

    override val favouriteSection:FavouriteListModel?
        get() = if (searchStr.isNullOrEmpty().not()) {
            searchedFavouriteModel
        } else {
            modelHelper.favouriteSection
        }

    override val sectionList: MutableList<AppMenuSection>
        get() = internalSectionList

    override val isEmptySectionList: Boolean
        get() = internalSectionList.isEmpty()

    override val modelHelperState:AppMenuModelHelperState
        get() = modelHelper.modelHelperState

    fun performSearch(searchStr: String) {
        this.searchStr = searchStr

        // Clearing needs no background work; the favourite result is left as it is because
        // favouriteSection ignores it while the text is empty.
        if (searchStr.isEmpty()) {
            searchedSectionList.clear()

            filteredSectionListLiveData.postValue(ViewModelEvent(true))
            return
        }

        // Each call launches its own coroutine; results are assigned when it finishes, only if the
        // search text has not changed meanwhile.
        coroutineScope.launch {
            // The filtering switches to Dispatchers.IO inside the helper, so the launching scope's
            // thread is not held up by it.
            val searchedSectionList = searchAndGetSectionList()

            val fetchedFavouriteListModel = modelHelper.favouriteSection

            val searchedFavouriteModel = searchAndGetFavouriteListModel(fetchedFavouriteListModel)

            // A newer call changed the text while this one ran, so these results are dropped and
            // only the latest search is applied. This also covers helpers that already read the
            // newer text mid-run.
            if (this@SearchableAppDashboardModelHelperImpl.searchStr != searchStr) {
                return@launch
            }

            this@SearchableAppDashboardModelHelperImpl.searchedSectionList =
                searchedSectionList
            this@SearchableAppDashboardModelHelperImpl.searchedFavouriteModel =
                searchedFavouriteModel

            filteredSectionListLiveData.postValue(ViewModelEvent(true))
        }
    }

    override fun toggleFavouriteComponent(component: AppMenuComponent, add: Boolean): Int {
        // Toggles change the wrapped helper's favourites; the filtered favourite copy is rebuilt
        // only by the next search.
        return modelHelper.toggleFavouriteComponent(component, add)
    }

    // Keeps only the components whose display name contains the search text, ignoring case
    private suspend fun searchAndGetSectionList(): MutableList<AppMenuSection> {
        return withContext(Dispatchers.IO) {
            val searchedSectionList = mutableListOf<AppMenuSection>()

            val searchStr = this@SearchableAppDashboardModelHelperImpl.searchStr

            if (!searchStr.isNullOrEmpty()) {
                val sectionList = modelHelper.sectionList

                for (menuSection in sectionList) {
                    var componentSection: AppMenuSection? = null

                    when (menuSection) {
                        is ZCSection -> {
                            // Only user and system components are matched, by display name and
                            // ignoring case; for example, the text "rep" keeps "Sales Report" but
                            // not "Orders".
                            val filteredComponentList = menuSection.components.filter { appMenuComp ->
                                when (appMenuComp) {
                                    is UserComponent -> {
                                        appMenuComp.displayName.contains(searchStr, true)
                                    }
                                    is SystemComponent -> {
                                        appMenuComp.displayName.contains(searchStr, true)
                                    }
                                    else -> false
                                }
                            }

                            // A section with no matches is left out. A match yields a new section
                            // that copies the original's identity and icon but holds only the
                            // matching components, so the original section is not modified.
                            if (filteredComponentList.isNotEmpty()) {
                                val filteredSection = ZCSection(
                                    menuSection.zcApp, menuSection.id,
                                    menuSection.sectionLinkName!!,
                                    menuSection.sectionName, menuSection.type,
                                    menuSection.isHidden, menuSection.spaceId
                                )
                                filteredSection.setIconUnicodeValue(
                                    menuSection.unicodeValueForIcon,
                                    menuSection.iconType
                                )
                                filteredSection.iconClassName = menuSection.iconClassName
                                filteredSection.addComponents(filteredComponentList)
                                componentSection = filteredSection
                            }
                        }

                        is SpaceMappedComponentSection -> {
                            val spaceMappedCompSection = menuSection
                            val component = spaceMappedCompSection.component

                            val containsSearchStr: Boolean = when (component) {
                                is UserComponent -> {
                                    component.displayName.contains(searchStr, true)
                                }
                                is SystemComponent -> {
                                    component.displayName.contains(searchStr, true)
                                }
                                else -> {
                                    false
                                }
                            }

                            if (containsSearchStr) {
                                // A space-mapped section wraps a single component, so it is either
                                // kept as the same object or dropped whole.
                                componentSection = spaceMappedCompSection
                            }
                        }

                        else -> throw UnsupportedOperationException("")
                    }

                    componentSection?.let(searchedSectionList::add)
                }
            }

            return@withContext searchedSectionList
        }
    }

    private suspend fun searchAndGetFavouriteListModel(favouriteListModel: FavouriteListModel?): FavouriteListModel? {
        return withContext(Dispatchers.IO) {
            var filtFavouriteListModel: FavouriteListModel? = null

            val searchStr = this@SearchableAppDashboardModelHelperImpl.searchStr

            // With no search text or no favourites, the input is returned unchanged.
            if (!searchStr.isNullOrEmpty() && favouriteListModel != null) {
                val filtFavouriteCompList = favouriteListModel.favouriteCompList.filter { appMenuComp ->
                    when (appMenuComp) {
                        is UserComponent ->
                            appMenuComp.displayName.contains(searchStr, true)
                        is SystemComponent ->
                            appMenuComp.displayName.contains(searchStr, true)
                        else -> false
                    }
                }

                // No match gives null rather than an empty model. For example, favourites
                // "Orders", "Order Report" and "Customers" with the text "order" keep the first
                // two.
                if (filtFavouriteCompList.isNotEmpty()) {
                    filtFavouriteListModel = FavouriteListModel(filtFavouriteCompList)
                }
            } else {
                filtFavouriteListModel = favouriteListModel
            }

            return@withContext filtFavouriteListModel
        }
    }
}
