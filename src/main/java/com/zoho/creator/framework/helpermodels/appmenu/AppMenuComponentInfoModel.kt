package com.zoho.creator.framework.helpermodels.appmenu

import com.zoho.creator.framework.model.AppDetailsWithoutSections
import com.zoho.creator.framework.model.appmenu.components.AppMenuComponent

/** A component found in an application's menu, with the application's details when fetched with it. */
class AppMenuComponentInfoModel(
    val appComponent: AppMenuComponent,
    val appDetailsWithoutSections: AppDetailsWithoutSections?,
    val isFromCache: Boolean
)
