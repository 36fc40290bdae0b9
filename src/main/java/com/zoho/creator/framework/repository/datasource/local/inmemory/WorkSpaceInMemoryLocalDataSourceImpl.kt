/*
 * Caches the workspace list in memory, keyed by workspace id in the order received, plus a
 * separate map from workspace id to logo file name. The default and "my" workspaces are stored
 * only as ids in UserRepository. saveWorkSpaceInfo writes those ids there, and the getters look
 * them up again in the map.
 */
package com.zoho.creator.framework.repository.datasource.local.inmemory

import com.zoho.creator.framework.model.WorkSpaceInfo
import com.zoho.creator.framework.model.ZCWorkSpace
import com.zoho.creator.framework.repository.UserRepository
import com.zoho.creator.framework.repository.datasource.local.WorkSpaceLocalDataSource
import com.zoho.creator.framework.utils.NetworkResponse

class WorkSpaceInMemoryLocalDataSourceImpl(private val userRepository: UserRepository) :
    WorkSpaceLocalDataSource {

    /**
     * Null means the list was never loaded or was cleared, which is different from an empty map
     * saved from an empty list.
     */
    private var workSpaceMap: LinkedHashMap<String, ZCWorkSpace>? = null
    private val companyLogoMap = HashMap<String, String>()

    override fun isWorkSpaceListAvailableInCache(): Boolean { return workSpaceMap != null }

    override fun getWorkSpaceInfo(): WorkSpaceInfo? {
        if (isWorkSpaceListAvailableInCache()) {
            // The list is a new mutable copy in saved order. My and default may be null if their
            // ids are unset or not in the map.
            return WorkSpaceInfo(
                getMyWorkSpace(),
                getDefaultWorkSpace(),
                workSpaceMap!!.values.toMutableList()
            )
        }
        return null
    }

    override fun getDefaultWorkSpace(): ZCWorkSpace? {
        val defaultWorkSpaceId = userRepository.getDefaultWorkSpaceId()
        return workSpaceMap?.get(defaultWorkSpaceId)
    }

    fun getMyWorkSpace(): ZCWorkSpace? {
        val myWorkSpaceId = userRepository.getMyWorkSpaceId()
        return workSpaceMap?.get(myWorkSpaceId)
    }

    override fun getWorkSpaceUsingName(workspaceName: String): ZCWorkSpace? {
        // Returns the first workspace, in saved order, whose name matches exactly.
        return workSpaceMap?.entries?.find { it.value.name == workspaceName }?.value
    }

    override fun getWorkSpaceId(workSpaceName: String): String? {
        // Unlike getWorkSpaceUsingName, this throws NullPointerException when no list is cached.
        workSpaceMap!!.forEach { workSpace ->
            if (workSpace.value.name == workSpaceName) {
                return workSpace.value.workSpaceId
            }
        }
        return null
    }

    override fun saveWorkSpaceInfo(workSpaceNetworkRes: NetworkResponse<WorkSpaceInfo>): Boolean {
        val result = workSpaceNetworkRes.value
        val map = LinkedHashMap<String, ZCWorkSpace>()
        // A duplicate id keeps the later workspace, at the position where that id first appeared.
        result.workSpaceList.forEach { workSpace ->
            map[workSpace.workSpaceId] = workSpace
        }
        result.defaultWorkSpace?.let { userRepository.setDefaultWorkSpaceId(it.workSpaceId) }
        result.myWorkSpace?.let { userRepository.setMyWorkSpaceId(it.workSpaceId) }
        // The new map replaces any earlier list as a whole, and only after the ids are stored.
        workSpaceMap = map
        return true
    }

    override fun clearWorkSpaceList() { workSpaceMap = null }

    override fun getCompanyLogoFileName(workSpaceId: String): String? {
        return companyLogoMap[workSpaceId]
    }

    override fun saveCompanyLogoFileName(workSpaceId: String, fileName: String) {
        companyLogoMap[workSpaceId] = fileName
    }

    override fun getWorkSpaceInfoForFetchingCompanyLogo(): List<ZCWorkSpace> { return ArrayList() }

}
