package com.zoho.creator.a.sectionlist.builder

import com.zoho.creator.framework.model.appdashboard.AppDashboardModel
import com.zoho.creator.framework.model.appmenu.AppMenuConfig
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
}
