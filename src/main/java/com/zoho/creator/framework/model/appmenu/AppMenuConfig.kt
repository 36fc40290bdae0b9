package com.zoho.creator.framework.model.appmenu

/** Which icons an application's menu shows and of which kind. */
class AppMenuConfig(
    val showSpaceIcons: Boolean,
    val showSectionIcons: Boolean,
    val showComponentIcons: Boolean,
    val icon_type: String?
)
