package com.zoho.creator.framework.utils.appdashboard

import com.zoho.creator.framework.helpermodels.appmenu.AppMenuComponentInfoModel
import com.zoho.creator.framework.model.ZCApplication
import com.zoho.creator.framework.model.ZCSection
import com.zoho.creator.framework.model.appdashboard.AppDashboardModel
import com.zoho.creator.framework.model.appdashboard.AppMenuDashboardBasedDashboardModel
import com.zoho.creator.framework.model.appdashboard.SectionBasedDashboardModel
import com.zoho.creator.framework.model.appmenu.AppSpace
import com.zoho.creator.framework.model.appmenu.components.AppMenuComponent
import com.zoho.creator.framework.model.appmenu.components.types.NavigableComponent
import com.zoho.creator.framework.model.appmenu.components.types.SystemComponent
import com.zoho.creator.framework.model.appmenu.components.types.UserComponent
import com.zoho.creator.framework.model.appmenu.sections.AppMenuSection
import com.zoho.creator.framework.utils.ZOHOCreator
import com.zoho.creator.framework.utils.appdashboard.iterators.ZCSectionsIterator

object AppSectionModelUtil {

    /**
     * @param sectionList This is sectionlist in which the component has to be searched
     * @param compLinkName This is the linkName of the searching object
     *
     * @return Returns the component and section matching the linkName, or null if neither is found. The search is
     * performed across sections, sections objects inside spaces and spaces.
     */
    fun getComponentMatchingLinkName(
        sectionList: MutableList<AppMenuSection>, compLinkName: String,
        searchChildInSpaces:Boolean = true
    ):ZOHOCreator.ZCComponentSearchInfo? {
        // Finds the first component whose linkName equals compLinkName, optionally descending into
        // spaces.
        val sectionListIterator = ZCSectionsIterator.iterateSections(sectionList, searchInSpaces = searchChildInSpaces).findElement {
            it.linkName.equals(compLinkName)
        }

        var matchingComponentInfoModel: AppMenuComponentInfoModel? = null
        var matchingSection: ZCSection? = null

        // Only top-level ZCSection entries are matched by sectionLinkName; sections inside spaces
        // are not checked here.
        for (sublist in sectionList){
            if(sublist is ZCSection && sublist.sectionLinkName.equals(compLinkName)){
                matchingSection = sublist
                break
            }
        }

        // The null check always passes here, so any found component is wrapped with no section and
        // a false flag.
        sectionListIterator?.let {
            if(matchingComponentInfoModel == null){
                matchingComponentInfoModel = AppMenuComponentInfoModel(it, null, false)
            }
        }

        // Either part may be null; null is returned only when both searches fail.
        return if (matchingComponentInfoModel == null && matchingSection==null) null else ZOHOCreator.ZCComponentSearchInfo(matchingComponentInfoModel,
            matchingSection)
    }

    /**
     * Adds a fetched hidden component to the sections of the given dashboard model.
     * */
    fun addFetchedHiddenComponentToSection(zcApp: ZCApplication, dashboardModel: AppDashboardModel, hiddenComponent: NavigableComponent){
        if(dashboardModel is SectionBasedDashboardModel){
            addFetchedHiddenComponentToSection(zcApp,dashboardModel.sectionList,hiddenComponent)
        }else if (dashboardModel is AppMenuDashboardBasedDashboardModel){
            // Only the first space's sections receive the component; throws if there are no spaces
            // or its sections are null.
            var section = dashboardModel.appMenuListing.spaceList.first().sections!!
            addFetchedHiddenComponentToSection(zcApp,section,hiddenComponent)
        }
    }

    /**
     * Adds a fetched hidden component to the given section list.
     * */
    fun addFetchedHiddenComponentToSection(zcApp: ZCApplication, sectionList: MutableList<AppMenuSection>, hiddenComponent: NavigableComponent){
        // The list may gain a new section as a side effect.
        val section = getSectionForAddingHiddenComponentInV2(zcApp,sectionList)
        section.hiddenComponents.add(hiddenComponent)
    }

    /**
     * Picks the section that holds fetched hidden components, creating one if needed.
     * */
    private fun getSectionForAddingHiddenComponentInV2(
            application: ZCApplication,
            list: MutableList<AppMenuSection>
    ): ZCSection {
        // A section whose components are all hidden is preferred as the home for hidden
        // components.
        for (section in list) {
            if (section is ZCSection) {
                val appSection = section
                if (appSection.isAllComponentsHidden) {
                    return appSection
                }
            }
        }
        //No section with all components hidden; fall back to the first section
        if (list.isNotEmpty() && list.first() is ZCSection) {
            val appSection = list[0] as ZCSection
            return appSection
        }
        //creating a new section for the hidden components
        val hiddenSection = ZCSection(
            application,
            "-1234567890",
            "zc_mobile_-1234567890",
            "hidden",
            1,
            true, null
        )
        // Appended so later calls find it through the all-hidden check instead of creating
        // another.
        list.add(hiddenSection)
        return hiddenSection
    }

    fun filterComponentsMatchingSearchStr(
        compList: List<AppMenuComponent>,
        searchStr: CharSequence?
    ): List<AppMenuComponent> {
        //If searchStr is empty return the original list
        if (searchStr == null || searchStr.isEmpty()) {
            // The same list instance is returned, not a copy.
            return compList
        }

        val matchedList = ArrayList<AppMenuComponent>()

        for (eachElement in compList) {
            val isMatched: Boolean
            when (eachElement) {
                is UserComponent -> {
                    // Case-insensitive substring match on the display name.
                    isMatched = eachElement.displayName.contains(searchStr, true)
                }
                is SystemComponent -> {
                    isMatched = eachElement.displayName.contains(searchStr, true)
                }
                else -> {
                    // Any component that is neither a UserComponent nor a SystemComponent aborts
                    // the whole filter.
                    throw UnsupportedOperationException("Component not known")
                }
            }

            if (isMatched) {
                matchedList.add(eachElement)
            }
        }

        return matchedList
    }
}
