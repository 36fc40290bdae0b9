/*
 * Adapts a dashboard model that holds one flat section list, with no spaces, to the dashboard
 * helper interface. Sections and favourites come straight from the model, and favourite toggles
 * write back into it.
 */
package com.zoho.creator.a.sectionlist.modelhelper

import com.zoho.creator.a.sectionlist.builder.AppDashboardModelHelper
import com.zoho.creator.a.sectionlist.builder.state.AppMenuModelHelperState
import com.zoho.creator.framework.model.ZCApplication
import com.zoho.creator.framework.model.appdashboard.SectionBasedDashboardModel
import com.zoho.creator.framework.model.appmenu.AppMenuConfig
import com.zoho.creator.framework.model.appmenu.FavouriteListModel
import com.zoho.creator.framework.model.appmenu.components.AppMenuComponent
import com.zoho.creator.framework.model.appmenu.sections.AppMenuSection

internal class SectionBasedDashboardModelHelperImpl(
    zcApp: ZCApplication,
    override val model: SectionBasedDashboardModel
) : AppDashboardModelHelper() {

    /**
     * Built once per helper from fixed values rather than read from the model.
     */
    override val appMenuConfig: AppMenuConfig = AppMenuConfig(false, false, true, null)

    override val favouriteSection: FavouriteListModel?
        get() = model.favouriteListModel as? FavouriteListModel

    override val sectionList: MutableList<AppMenuSection>
        get() = model.sectionList

    override val isEmptySectionList: Boolean
        get() = sectionList.isEmpty()

    override val modelHelperState: AppMenuModelHelperState
        get() = modelStateHelperImpl

    override fun toggleFavouriteComponent(component: AppMenuComponent, add: Boolean): Int {
        // If the model holds no favourite list, a new one containing only this component replaces
        // it and 0 is returned; otherwise the list's own add-or-remove result is passed on.
        return (model.favouriteListModel as? FavouriteListModel)?.addOrRemoveFromFavourites(component, add) ?: run {
            model.favouriteListModel = FavouriteListModel(listOf(component))
            0
        }
    }
}
