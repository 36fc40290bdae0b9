package com.zoho.creator.framework.model

/** The applications of one workspace as the server listed them, with the user's standing there. */
class AppListInfo(
    var defaultWorkSpace: ZCWorkSpace?,
    val isSuperAdmin: Boolean,
    val isC6WorkSpace: Boolean,
    appList: List<ZCApplication>?
) {
    val appList: List<ZCApplication> = appList ?: ArrayList()
}
