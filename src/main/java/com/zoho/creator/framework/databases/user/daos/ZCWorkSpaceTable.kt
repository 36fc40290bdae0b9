/*
 * Declares workspace-table operations: reading the default workspace, a workspace id by name and
 * the stored WorkSpaceInfo, writing workspaces singly or as a list, and checking for an app-list
 * cache per workspace id.
 */
package com.zoho.creator.framework.databases.user.daos

import com.zoho.creator.framework.model.WorkSpaceInfo
import com.zoho.creator.framework.model.ZCWorkSpace

interface ZCWorkSpaceTable {
    fun getDefaultWorkSpace(): ZCWorkSpace?

    fun getWorkSpaceId(workspaceName: String): String?
    fun getWorkSpaceInfo(): WorkSpaceInfo?
    fun insertOrUpdateWorkSpaceInfo(workspace: ZCWorkSpace, updatedTime: Long)
    fun insertWorkSpaceList(workSpaceInfo: WorkSpaceInfo, updatedTime: Long)
    fun insertOrUpdateWorkSpaceInfo(workspaceId: String, workspaceName: String)
    fun isAppListCacheExists(workspaceId: String?): Boolean
}
