/*
 * Declares the workspace cache: the whole list saved from a network response and read back as a
 * WorkSpaceInfo, lookups of the default workspace and of one workspace or its id by name, and a
 * company logo file name kept per workspace id.
 */
package com.zoho.creator.framework.repository.datasource.local

import com.zoho.creator.framework.model.WorkSpaceInfo
import com.zoho.creator.framework.model.ZCWorkSpace
import com.zoho.creator.framework.repository.UserRepository
import com.zoho.creator.framework.utils.NetworkResponse

/** The user's workspaces kept on the device. */
interface WorkSpaceLocalDataSource {

    fun isWorkSpaceListAvailableInCache() : Boolean

    fun getWorkSpaceInfo() : WorkSpaceInfo?

    fun getDefaultWorkSpace() : ZCWorkSpace?

    fun getWorkSpaceUsingName(workspaceName: String) : ZCWorkSpace?

    fun getWorkSpaceId(workSpaceName: String) : String?

    fun saveWorkSpaceInfo(workSpaceNetworkRes: NetworkResponse<WorkSpaceInfo>) : Boolean

    fun clearWorkSpaceList()

    fun getCompanyLogoFileName(workSpaceId: String) : String?

    fun saveCompanyLogoFileName(workSpaceId: String, fileName: String)

    /**
     * Non-null by type, so an empty list stands for none.
     */
    fun getWorkSpaceInfoForFetchingCompanyLogo() : List<ZCWorkSpace>
}
