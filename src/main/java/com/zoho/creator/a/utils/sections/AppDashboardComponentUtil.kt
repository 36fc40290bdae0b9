/*
 * Finds a navigable component by link name inside an app dashboard model, working for both the
 * app-menu-based model (a listing of spaces, each holding sections) and the section-based model (a
 * flat section list). The public methods branch on the model subtype and pass section lists to
 * private overloads that do the actual matching. getComponentFromLinkName uses
 * AppSectionModelUtil's lookup, which can also match a section and fall back to that section's
 * first ZCComponent. getComponentFromSectionListOnlyIfExists walks components with
 * ZCSectionsIterator and needs an exact linkName match. The object holds no state, but the first
 * path writes the query string onto the component it returns.
 */
package com.zoho.creator.a.utils.sections

import com.zoho.creator.framework.model.ZCSection
import com.zoho.creator.framework.model.appdashboard.AppDashboardModel
import com.zoho.creator.framework.model.appdashboard.AppMenuDashboardBasedDashboardModel
import com.zoho.creator.framework.model.appdashboard.SectionBasedDashboardModel
import com.zoho.creator.framework.model.appmenu.AppSpace
import com.zoho.creator.framework.model.appmenu.components.types.NavigableComponent
import com.zoho.creator.framework.model.appmenu.sections.AppMenuSection
import com.zoho.creator.framework.model.components.ZCComponent
import com.zoho.creator.framework.utils.appdashboard.AppSectionModelUtil
import com.zoho.creator.framework.utils.appdashboard.iterators.ZCSectionsIterator
import com.zoho.creator.ui.base.util.CommonModelUtil

object AppDashboardComponentUtil {
    @JvmOverloads fun getComponentFromLinkName(
        dashboardModel: AppDashboardModel?,
        absoluteLinkName: String?,
        queryString: String?,
        searchLinkNameOnlyInActiveSection: Boolean = false
    ): NavigableComponent? {
        if (dashboardModel == null) {
            return null
        }
        return when (dashboardModel) {
            is AppMenuDashboardBasedDashboardModel -> {
                // Spaces are searched in list order and the first one that yields a match wins. A
                // space whose sections are null or empty is skipped.
                for (space in dashboardModel.appMenuListing.spaceList) {
                    val sections = space.sections
                    if (sections != null && !sections.isEmpty()) {
                        sections?.let {
                            val componentFromLinkName =
                                getComponentFromLinkName(it, absoluteLinkName, queryString, searchLinkNameOnlyInActiveSection)
                            if (componentFromLinkName != null) {
                                return componentFromLinkName
                            }
                        }
                    }

                }
                // No space produced a match.
                null
            }

            is SectionBasedDashboardModel -> {
                getComponentFromLinkName(dashboardModel.sectionList, absoluteLinkName, queryString, searchLinkNameOnlyInActiveSection)
            }

            else -> null
        }
    }

    /**
     * A null or empty link name returns null without searching.
     */
    private fun getComponentFromLinkName(
        sections: MutableList<AppMenuSection>,
        absoluteLinkName: String?,
        queryString: String?,
        isOnlyComponentFromActiveSectionReturned: Boolean
    ): NavigableComponent? {
        if (absoluteLinkName != null && absoluteLinkName.isNotEmpty()) {
            val linkNameSearchInfo =
                AppSectionModelUtil.getComponentMatchingLinkName(sections, absoluteLinkName)
            if (linkNameSearchInfo == null) {
                return null
            }
            // The lookup can match a component (componentInfoModel) or a section
            // (sectionMatchingLinkName). A component match wins here, but only if its appComponent
            // is a NavigableComponent.
            val zcComponent = linkNameSearchInfo.componentInfoModel?.appComponent as? NavigableComponent
            if (zcComponent != null) {
                if (zcComponent is ZCComponent) {
                    // The query string is set on the object the lookup returned, so anyone else
                    // holding that same object also sees it. A NavigableComponent that is not a
                    // ZCComponent is returned unchanged.
                    zcComponent.queryString = queryString
                }
                return zcComponent
            }
            // The link name matched a section: fall back to its first ZCComponent
            if (!isOnlyComponentFromActiveSectionReturned && linkNameSearchInfo.sectionMatchingLinkName != null) {
                val zcComponent2 =
                    linkNameSearchInfo.sectionMatchingLinkName?.components?.firstOrNull {
                        it is ZCComponent
                    } as? ZCComponent
                // A section with a null component list, or with no ZCComponent in it, gives null.
                if (zcComponent2 == null) {
                    return null
                }
                zcComponent2.queryString = queryString
                return zcComponent2
            }
        }
        return null
    }

    /**
     * Never returns null. When no component in the sections has navigableComponent's linkName, the
     * passed component itself is copied instead. For example, a passed component with queryString
     * "a=1" whose link name matches an entry in the sections yields a copy of that entry carrying
     * "a=1".
     */
    fun getComponentFromSectionList(
        appDashboardModel: AppDashboardModel?,
        appSpace: AppSpace?,
        navigableComponent: NavigableComponent
    ): NavigableComponent {
        return (getComponentFromSectionListOnlyIfExists(
            appDashboardModel,
            appSpace,
            navigableComponent.linkName
        )
            ?: navigableComponent).let {
            // A copy carrying the passed component's query string (none becomes empty).
            CommonModelUtil.copyCommonModel(
                it.zcApp,
                it,
                (navigableComponent as? ZCComponent)?.queryString ?: "",
                null
            ) as NavigableComponent
        }
    }

    /**
     * With a selected space, only the listed space whose id matches it is searched. If no listed
     * space has that id, the result is null even if another space holds the link name.
     */
    fun getComponentFromSectionListOnlyIfExists(
        appDashboardModel: AppDashboardModel?,
        selectedSpace: AppSpace?,
        absoluteLinkName: String
    ): NavigableComponent? {
        if (appDashboardModel == null) {
            return null
        }
        return when (appDashboardModel) {
            is AppMenuDashboardBasedDashboardModel -> {
                if (selectedSpace != null) {
                    appDashboardModel.appMenuListing.spaceList.find {
                        selectedSpace.id == it.id
                    }?.let {
                        getComponentFromSectionListOnlyIfExists(it.sections, absoluteLinkName)
                    }
                } else {
                    appDashboardModel.appMenuListing.spaceList.forEach {
                        getComponentFromSectionListOnlyIfExists(it.sections, absoluteLinkName)?.let {
                            // This return exits the enclosing function because forEach is inline,
                            // so the first matching space ends the search.
                            return it
                        }
                    }
                    null
                }
            }

            is SectionBasedDashboardModel -> {
                getComponentFromSectionListOnlyIfExists(
                    appDashboardModel.sectionList,
                    absoluteLinkName
                )
            }

            else -> null
        }
    }

    /**
     * The match is plain == on linkName over every component the iterator yields, so it is
     * case-sensitive and never falls back to sections. Null sections give null.
     */
    private fun getComponentFromSectionListOnlyIfExists(
        sections: List<AppMenuSection>?,
        absoluteLinkName: String
    ): NavigableComponent? {
        if (sections == null) {
            return null
        }
        val componentsIterator =
            ZCSectionsIterator.iterateSections(sections, false)
        return componentsIterator.findElement { navigableComponent ->
            navigableComponent.linkName == absoluteLinkName
        }
    }
}
