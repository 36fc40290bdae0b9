/*
 * Adapts a dashboard model organised into spaces to the dashboard helper interface, exposing the
 * sections of one selected space at a time. currentSpaceId picks the space that sectionList,
 * isEmptySectionList and getCurrentSpace read. updateSpaceInfo writes fresh sections into the
 * matching space, and favourite toggles change the model's favourite list.
 */
package com.zoho.creator.a.sectionlist.modelhelper

import com.zoho.creator.a.sectionlist.builder.AppDashboardModelHelper
import com.zoho.creator.a.sectionlist.builder.state.AppMenuModelHelperState
import com.zoho.creator.framework.model.ZCApplication
import com.zoho.creator.framework.model.appdashboard.AppMenuDashboardBasedDashboardModel
import com.zoho.creator.framework.model.appmenu.AppMenuConfig
import com.zoho.creator.framework.model.appmenu.AppSpace
import com.zoho.creator.framework.model.appmenu.FavouriteListModel
import com.zoho.creator.framework.model.appmenu.components.AppMenuComponent
import com.zoho.creator.framework.model.appmenu.sections.AppMenuSection

internal class AppMenuDashboardModelHelperImpl(
    zcApp: ZCApplication,
    override val model: AppMenuDashboardBasedDashboardModel
) : AppDashboardModelHelper() {

    override val appMenuConfig: AppMenuConfig
        get() = model.appMenuListing.appMenuConfig

    fun getAppSpaces() = model.appMenuListing.spaceList

    // Falls back to the space id fetched with the model when none has been set
    var currentSpaceId: String? = null
        get() {
            // Once found, the fallback is stored, so later reads keep it; assigning null brings
            // the fallback back on the next read.
            if (field == null) {
                field = model.fetchedSpaceId
            }

            return field
        }

    override val favouriteSection: FavouriteListModel?
        get() = model.favouriteListModel as? FavouriteListModel

    override val sectionList: MutableList<AppMenuSection>
        get() {
            // An id that matches no space gives no sections; only a null id falls back to the
            // first space.
            val sectionList = if (currentSpaceId != null) {
                val space = model.appMenuListing.spaceList.find { it.id == currentSpaceId }
                space?.sections
            } else {
                model.appMenuListing.spaceList.getOrNull(0)?.sections
            }

            // A fresh empty list is returned when nothing is found, so items added to it are not
            // kept in the model.
            return sectionList ?: arrayListOf()
        }

    override val isEmptySectionList: Boolean
        get() = sectionList.isEmpty()

    fun getCurrentSpace(): AppSpace? {
        val spaceId = this.currentSpaceId ?: return null
        return getAppSpace(spaceId)
    }

    fun getAppSpace(spaceId: String): AppSpace? {
        return model.appMenuListing.spaceList.find { it.id == spaceId }
    }

    fun updateSpaceInfo(newSpace: AppSpace) {
        val appSpace = model.appMenuListing.spaceList.find { it.id == newSpace.id }
        // Only the sections are copied into the existing space object; an id that matches no space
        // changes nothing.
        appSpace?.sections = newSpace.sections
    }

    override val modelHelperState: AppMenuModelHelperState
        get() = modelStateHelperImpl

    override fun toggleFavouriteComponent(component: AppMenuComponent, add: Boolean): Int {
        // With no favourite list yet, one is created holding only this component and 0 is
        // returned.
        return (model.favouriteListModel as? FavouriteListModel)?.addOrRemoveFromFavourites(component, add) ?: run {
            model.favouriteListModel = FavouriteListModel(listOf(component))
            0
        }
    }
}
