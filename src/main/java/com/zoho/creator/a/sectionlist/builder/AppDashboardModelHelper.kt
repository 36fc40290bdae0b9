package com.zoho.creator.a.sectionlist.builder

import com.zoho.creator.a.sectionlist.builder.state.AppMenuModelHelperState
import com.zoho.creator.a.sectionlist.builder.state.SectionListAppMenuModelHelperState
import com.zoho.creator.framework.model.appdashboard.AppDashboardModel
import com.zoho.creator.framework.model.appmenu.AppMenuConfig
import com.zoho.creator.framework.model.appmenu.FavouriteListModel
import com.zoho.creator.framework.model.appmenu.components.AppMenuComponent
import com.zoho.creator.framework.model.appmenu.sections.AppMenuSection

/**
 * What the dashboard layouts read of an application's dashboard model, whatever its kind (plain
 * sections, or the app menu's spaces of which the current one is shown).
 */
abstract class AppDashboardModelHelper {

    abstract val model: AppDashboardModel

    abstract val appMenuConfig: AppMenuConfig

    /** The sections shown now. */
    abstract val sectionList: MutableList<AppMenuSection>

    abstract val isEmptySectionList: Boolean

    /** The app's favourite components; null until favourites were loaded. */
    abstract val favouriteSection: FavouriteListModel?

    /**
     * Adds the component to the favourites or removes it; returns the position it was added at or
     * removed from.
     */
    abstract fun toggleFavouriteComponent(component: AppMenuComponent, add: Boolean): Int

    /** The section list's state kept with this helper. */
    protected val modelStateHelperImpl = SectionListAppMenuModelHelperState()

    abstract val modelHelperState: AppMenuModelHelperState
}
