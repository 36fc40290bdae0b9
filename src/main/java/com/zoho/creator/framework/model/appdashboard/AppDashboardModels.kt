package com.zoho.creator.framework.model.appdashboard

import com.zoho.creator.framework.model.appmenu.AppMenuInfo
import com.zoho.creator.framework.model.appmenu.sections.AppMenuSection

/** What an application's dashboard shows: its menu, and the favourites when loaded. */
abstract class AppDashboardModel {
    var favouriteListModel: Any? = null
}

/** A dashboard of sections (applications without the app menu). */
class SectionBasedDashboardModel @JvmOverloads constructor(
    val sectionList: MutableList<AppMenuSection>,
    favouriteListModel: Any? = null
) : AppDashboardModel() {
    init {
        this.favouriteListModel = favouriteListModel
    }
}

/** A dashboard of the app menu's spaces; [fetchedSpaceId] is the space loaded, null for the default. */
class AppMenuDashboardBasedDashboardModel @JvmOverloads constructor(
    val appMenuListing: AppMenuInfo,
    val fetchedSpaceId: String?,
    favouriteListModel: Any? = null
) : AppDashboardModel() {
    init {
        this.favouriteListModel = favouriteListModel
    }
}
