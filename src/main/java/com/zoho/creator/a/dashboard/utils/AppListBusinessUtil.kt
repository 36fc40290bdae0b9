package com.zoho.creator.a.dashboard.utils

import com.zoho.creator.framework.model.ZCApplication
import com.zoho.creator.framework.model.ZCWorkSpace
import com.zoho.creator.framework.utils.ZOHOCreator

/**
 * Rules of the dashboard's application list that do not depend on its screen.
 */
object AppListBusinessUtil {

    /** Workspaces of the newer (C6) kind list shared-group apps with the rest. */
    fun isC6UI(workSpace: ZCWorkSpace?): Boolean = workSpace?.isC6WorkSpace == true

    /**
     * Gallery apps whose installation into the user's account was started but which the fetched
     * list does not hold yet, so they show (as being installed) ahead of it.
     */
    fun getGalleryApplicationList(loginName: String, applicationList: List<ZCApplication>): List<ZCApplication> {
        val pendingApps = ZOHOCreator.getRecordDBHelper()?.getPendingGalleryAppsInstallationInfo() ?: return emptyList()
        return pendingApps.filter { pendingApp ->
            applicationList.none { app ->
                app.appLinkName == pendingApp.appLinkName && (app.appOwner == pendingApp.appOwner || app.appOwner == loginName)
            }
        }
    }

    /** Apps of the workspace whose creation with AI was started and is not finished. */
    suspend fun getAIAppCreationInitiatedAppInfo(workSpaceName: String): List<ZCApplication> =
        ZOHOCreator.getAIAppCreationRepository().getAIAppCreationInitiatedAppInfo(workSpaceName).filterIsInstance<ZCApplication>()
}
