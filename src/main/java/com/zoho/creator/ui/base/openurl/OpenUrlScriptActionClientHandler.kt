package com.zoho.creator.ui.base.openurl

/**
 * A screen that reloads itself when an open-url script action asks for a refresh (the
 * SCRIPT_REFRESH result handled by ZCBaseUtilKt.handleScriptRefreshIntent, or a reload-less
 * script action of an open-url interceptor).
 */
interface OpenUrlScriptActionClientHandler {
    fun handleScriptRefreshAction()
}
