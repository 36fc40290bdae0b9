/*
 * Filters an app's dashboard model down to the components stored for offline use, or, when all
 * sections are kept, only updates their offline flags in place. Both dashboard shapes end in the
 * list-level overload: section-based models pass their section list directly, while app-menu
 * models walk each space and fetch unloaded space sections through the app menu repository first.
 * The list-level pass clears every component's offline flag, re-marks components named in the
 * offlined link names from ZCOfflineUtil, and then builds trimmed copies of the sections.
 * Component flags and space section lists are changed on the objects passed in, so callers see
 * those changes on their own models.
 */
package com.zoho.creator.a.utils

import com.zoho.creator.framework.exception.ZCException
import com.zoho.creator.framework.interfaces.ZCRecordsDBHelper
import com.zoho.creator.framework.model.ZCApplication
import com.zoho.creator.framework.model.ZCSection
import com.zoho.creator.framework.model.appdashboard.AppDashboardModel
import com.zoho.creator.framework.model.appdashboard.AppMenuDashboardBasedDashboardModel
import com.zoho.creator.framework.model.appdashboard.SectionBasedDashboardModel
import com.zoho.creator.framework.model.appmenu.AppMenuInfo
import com.zoho.creator.framework.model.appmenu.AppSpace
import com.zoho.creator.framework.model.appmenu.components.AppMenuComponent
import com.zoho.creator.framework.model.appmenu.sections.AppMenuSection
import com.zoho.creator.framework.model.appmenu.sections.types.SpaceMappedComponentSection
import com.zoho.creator.framework.model.components.ZCComponent
import com.zoho.creator.framework.model.components.ZCComponentType
import com.zoho.creator.framework.utils.ZCOfflineUtil
import com.zoho.creator.framework.utils.ZOHOCreator
import com.zoho.creator.framework.utils.appdashboard.iterators.ZCSectionsIterator

object AppDashboardModelUtil {
    
    /**
     * Dispatches on the concrete model type, and either branch returns a new model that carries
     * over the original favourite list.
     */
    suspend fun doWorkOnComponentsForOfflineAndReturnSectionList(keepAllSections: Boolean, zcApplication: ZCApplication, appDashboardModel: AppDashboardModel): AppDashboardModel {
        if (appDashboardModel is SectionBasedDashboardModel) {
            val zcSectionList = doWorkOnComponentsForOfflineAndReturnSectionList(keepAllSections, zcApplication, appDashboardModel.sectionList)
            return SectionBasedDashboardModel(zcSectionList.toMutableList(), appDashboardModel.favouriteListModel)
        } else if (appDashboardModel is AppMenuDashboardBasedDashboardModel) {
            return doWorkOnComponentsForOfflineAndReturnSectionList(keepAllSections, zcApplication, appDashboardModel)
        }
        // Reached for any other AppDashboardModel subtype, so a new subtype needs its own branch
        // here.
        throw NotImplementedError("Developer error")
    }

    /**
     * Walks the spaces in order and keeps a space when it has at least one surviving section, or,
     * with keepAllSections, when its sections were never loaded. spaceId tracks which space the
     * result opens on: it starts at the model's fetched space, falls back to the first space
     * fetched here, and is cleared whenever that space is dropped.
     */
    private suspend fun doWorkOnComponentsForOfflineAndReturnSectionList(
        keepAllSections: Boolean,
        zcApplication: ZCApplication,
        appDashboardModel: AppMenuDashboardBasedDashboardModel
    ): AppDashboardModel {
        val zcAppMenuSpaceList = appDashboardModel.appMenuListing.spaceList
        val filteredList = ArrayList<AppSpace>()
        var spaceId = appDashboardModel.fetchedSpaceId
        for ( zcAppMenuSpace in zcAppMenuSpaceList) {
        // Unloaded spaces are fetched only when filtering; with keepAllSections they fall through
        // untouched.
        if (zcAppMenuSpace.sections == null) {
            if (!keepAllSections) {
                try {
                    // getAppMenuSpaceInfo already runs the list filter on non-empty sections, and
                    // its result goes through the filter again below.
                    zcAppMenuSpace.sections = getAppMenuSpaceInfo(zcApplication, zcAppMenuSpace.id, keepAllSections).sections
                    if (spaceId == null) {
                        spaceId = zcAppMenuSpace.id
                    }
                } catch (e: ZCException) {
                    // A space whose fetch fails is skipped entirely, and if it was the selected
                    // space the selection is cleared so the fallback below can choose another.
                    if (spaceId == zcAppMenuSpace.id) {
                        spaceId = null
                    }
                    continue
                }
            }
        }
        val zcSectionList = zcAppMenuSpace.sections
        if (zcSectionList != null) {
            val filteredResult =
                doWorkOnComponentsForOfflineAndReturnSectionList(keepAllSections, zcApplication, zcSectionList)
            // An empty result means none of the space's components are offline, or, when filtering
            // without a records DB helper, that nothing can be, so the space is dropped.
            if (filteredResult.isNotEmpty()) {
                zcAppMenuSpace.sections = filteredResult.toMutableList()
                filteredList.add(zcAppMenuSpace)
            } else {
                if (spaceId == zcAppMenuSpace.id) {
                    spaceId = null
                }
            }
        } else if (keepAllSections) {
            // Spaces whose sections are not loaded are kept as they are
            filteredList.add(zcAppMenuSpace)
        }
    }
        // Example: with spaces A and B, where A was selected but filtered to nothing, spaceId is
        // cleared at A and becomes B's id here; if no space survived, it stays null.
        if (spaceId == null) {
            val zcAppMenuSpace  = filteredList.firstOrNull()
            spaceId = zcAppMenuSpace?.id
        }
        // Rebuilds the model from the original app menu config and the kept spaces, which are the
        // same space objects whose sections were replaced above.
        return AppMenuDashboardBasedDashboardModel(AppMenuInfo(appDashboardModel.appMenuListing.appMenuConfig, filteredList), spaceId, appDashboardModel.favouriteListModel)
    }

    /**
     * Fetches one space and filters its sections; the third argument to the repository is the
     * inverse of keepAllSections. Null or empty section lists are returned as fetched.
     */
    suspend fun getAppMenuSpaceInfo(zcApplication: ZCApplication, spaceId: String, keepAllSections: Boolean):AppSpace{
        val zcAppMenuSpace = ZOHOCreator.appMenuRepository.getAppMenuSpaceInfo(zcApplication, spaceId,!keepAllSections)
        val zcSectionList = zcAppMenuSpace.sections
        if (zcSectionList!=null && zcSectionList.isNotEmpty()) {
            zcAppMenuSpace.sections = doWorkOnComponentsForOfflineAndReturnSectionList(keepAllSections,zcApplication,zcSectionList).toMutableList()
        }
        return zcAppMenuSpace
    }

    /**
     * True only when the link name is found while iterating the sections, the found element is a
     * ZCComponent, and that component is not hidden; a hidden component counts as absent.
     */
    private fun isComponentExistsForOffline(zcSectionList: List<AppMenuSection>, componentLinkName: String): Boolean {
        val navigableComponent = ZCSectionsIterator.iterateSections(zcSectionList, false).findElement {
            it.linkName == componentLinkName
        }
        return navigableComponent != null && navigableComponent is ZCComponent && !navigableComponent.isComponentHidden
    }

    /**
     * Returns the original list when keepAllSections is true, otherwise a new list of copied
     * sections holding only components marked as stored offline.
     */
    fun doWorkOnComponentsForOfflineAndReturnSectionList(
        keepAllSections: Boolean,
        zcApplication: ZCApplication,
        zcSectionList: List<AppMenuSection>
    ): List<AppMenuSection> {
        // Without a records DB helper no offline state can be checked, so keepAllSections returns
        // the input unchanged and filtering returns an empty list, which makes the app-menu caller
        // drop the whole space.
        val zcRecordsDBHelper = ZOHOCreator.recordDBHelper
        if (zcRecordsDBHelper == null) {
            return if (keepAllSections) {
                zcSectionList
            } else {
                ArrayList()
            }
        }
        // Resets every component's offline flag first, so only entries found in the offline link
        // name list below can mark a component; flags left from an earlier pass would otherwise
        // survive.
        for (sectionIndex in zcSectionList.indices) {
            val appMenuSection = zcSectionList[sectionIndex]
            if (appMenuSection is ZCSection) {
                for (appMenuComponent in appMenuSection.componentsWithSameInstance as MutableCollection<AppMenuComponent>) {
                    if (appMenuComponent is ZCComponent) {
                        appMenuComponent.isStoredInOffline = false
                    }
                }
            } else if (appMenuSection is SpaceMappedComponentSection) {
                val component = appMenuSection.component
                if (component is ZCComponent) {
                    component.isStoredInOffline = false
                }
            }
        }
        // The `!!` assertions throw if the application lacks a link name or owner.
        val componentLinkNames = ZCOfflineUtil.getOfflinedAppSectionLinkNames(
            zcApplication.appLinkName!!, zcApplication.appOwner!!, true)
        for (j in componentLinkNames.indices) {
            var componentLinkName = componentLinkNames[j]
            var offlineFormLinkName: String? = null
            // An entry may hold the component link name, the offline form link name and a flag, joined by the marker
            if (componentLinkName.contains("##@zc_sep@##")) {
                // Example: "orders##@zc_sep@##orders_offline##@zc_sep@##true" splits into the
                // component link name "orders", the offline form "orders_offline" and the flag
                // "true"; dropLastWhile removes trailing empty parts.
                val offlineComponentInfo = componentLinkName.split(Regex("##@zc_sep@##")).dropLastWhile { it.isEmpty() }.toTypedArray()
                componentLinkName = offlineComponentInfo[0]
                offlineFormLinkName = offlineComponentInfo[1]
                // When the offline form is itself present and visible in these sections, a "false"
                // flag skips the entry so the component stays unmarked, and any other flag marks
                // the component with no offline form link name. If the form is absent or hidden,
                // its link name is kept for the component.
                if (isComponentExistsForOffline(zcSectionList, offlineFormLinkName)) {
                    if (offlineComponentInfo[2].equals("false", ignoreCase = true)) {
                        continue
                    }
                    offlineFormLinkName = null
                }
            }
            // Searches the sections for the entry's component and stops at the first section where
            // a match is reported.
            for (sectionPosition in zcSectionList.indices) {
                val appMenuSection = zcSectionList[sectionPosition]
                if (appMenuSection is ZCSection) {
                    var doWorkDone = false
                    for (appMenuComponent in appMenuSection.componentsWithSameInstance as MutableCollection<AppMenuComponent>) {
                        if (appMenuComponent is ZCComponent) {
                            doWorkDone = doWorkOnComponentForOffline(
                                zcRecordsDBHelper,
                                keepAllSections,
                                zcApplication,
                                componentLinkName,
                                offlineFormLinkName,
                                appMenuComponent
                            )
                        }
                    }
                    if (doWorkDone) {
                        break
                    }
                    continue
                }
                if (appMenuSection is SpaceMappedComponentSection) {
                    if (doWorkOnComponentForOffline(
                            zcRecordsDBHelper,
                            keepAllSections,
                            zcApplication,
                            componentLinkName,
                            offlineFormLinkName,
                            appMenuSection.component
                        )
                    ) {
                        break
                    }
                }
            }
        }
        // Builds fresh section objects instead of trimming the originals, so the caller's sections
        // keep all their components while the returned list holds only offline ones. Sections of
        // any type other than the two handled here are left out.
        if (!keepAllSections) {
            val tempOfflineZCSectionList = ArrayList<AppMenuSection>()
            for (sectionPosition in zcSectionList.indices) {
                val appMenuSection = zcSectionList[sectionPosition]
                if (appMenuSection is ZCSection) {
                    var tempOfflineZCComponentList: ArrayList<ZCComponent>? = null
                    for (appMenuComponent in appMenuSection.componentsWithSameInstance as MutableCollection<AppMenuComponent>) {
                        if (appMenuComponent is ZCComponent) {
                            if (appMenuComponent.isStoredInOffline) {
                                if (tempOfflineZCComponentList == null) {
                                    tempOfflineZCComponentList = ArrayList()
                                }
                                tempOfflineZCComponentList.add(appMenuComponent)
                            }
                        }
                    }
                    // A ZCSection with no offline ZCComponent is dropped from the result, and
                    // components that are not ZCComponent are never copied.
                    if (tempOfflineZCComponentList == null || tempOfflineZCComponentList.isEmpty()) {
                        continue
                    }
                    // The copy keeps the original's app, id, link name, name, type, hidden flag
                    // and space id, but receives only the offline components.
                    val tempZCSection = ZCSection(
                        appMenuSection.zcApp,
                        appMenuSection.id,
                        appMenuSection.sectionLinkName,
                        appMenuSection.sectionName,
                        appMenuSection.type,
                        appMenuSection.isHidden,
                        appMenuSection.spaceId
                    )
                    tempZCSection.addComponents(tempOfflineZCComponentList)
                    tempOfflineZCSectionList.add(tempZCSection)
                    continue
                }
                if (appMenuSection is SpaceMappedComponentSection) {
                    val component = appMenuSection.component
                    if (component is ZCComponent && component.isStoredInOffline) {
                        val spaceMappedComponentSection = SpaceMappedComponentSection(
                            appMenuSection.zcApp,
                            appMenuSection.id,
                            appMenuSection.component
                        )
                        tempOfflineZCSectionList.add(spaceMappedComponentSection)
                    }
                }
            }
            return tempOfflineZCSectionList
        }
        // With keepAllSections the same list comes back, its components' flags updated in place.
        return zcSectionList
    }

    /**
     * Applies one offline entry to one component and returns true when the component's link name
     * matches, whichever branch then runs. If the application supports offline, the component is
     * marked as stored offline. Otherwise its stored data is undone: forms get their storing info
     * cleared and last meta modified time set to -1 in the records DB, reports lose their
     * downloaded view table. The component then keeps the false flag from the caller's reset, so
     * filtering leaves it out.
     */
    private fun doWorkOnComponentForOffline(
        zcRecordsDBHelper: ZCRecordsDBHelper,
        keepAllSections: Boolean,
        zcApplication: ZCApplication,
        componentLinkName: String,
        offlineFormLinkName: String?,
        appMenuComponent: AppMenuComponent
    ): Boolean {
        if (appMenuComponent is ZCComponent) {
            val zcComponent = appMenuComponent
            if (componentLinkName == zcComponent.componentLinkName) {
                if (zcApplication.isOfflineSupported) {
                    zcComponent.shouldStoredInOffline = true
                    zcComponent.isStoredInOffline = true
                    if (!keepAllSections) {
                        // The offline form link name is written only when filtering, so
                        // keepAllSections passes leave an existing value as it is.
                        zcComponent.offlineFormLinkName = offlineFormLinkName
                    }
                } else {
                    if (zcComponent.type == ZCComponentType.FORM) {
                        zcRecordsDBHelper.updateComponentOfflineStoringInfo(
                            zcComponent.appLinkName,
                            zcComponent.appOwner,
                            zcComponent.componentLinkName,
                            zcComponent.componentID,
                            false
                        )
                        zcRecordsDBHelper.updateComponentLastMetaModifiedTime(
                            zcComponent.appLinkName, zcComponent.appOwner,
                            zcComponent.componentLinkName,
                            zcComponent.componentID,-1
                        )
                    } else if (zcComponent.type == ZCComponentType.REPORT) {
                        ZCOfflineUtil.removeDownloadedZCView(
                            zcRecordsDBHelper.getSavedViewTableName(
                                zcComponent.appLinkName,
                                zcComponent.appOwner,
                                zcComponent.componentLinkName
                            )
                        )
                    }
                }
                // Returning true even in the removal branch ends the caller's section search for
                // this entry.
                return true
            }
        }
        return false
    }

}
