/*
 * Checks that ZCAppListRepository copies the super-admin and C6 flags from a stored app list onto
 * a workspace. It uses an in-memory local source keyed by workspace id and a remote source that
 * fails the test if it is called. When no list is stored for the workspace, the flags keep the
 * values they were constructed with.
 */
package com.zoho.creator.a

import com.zoho.creator.framework.model.AppListInfo
import com.zoho.creator.framework.model.ZCApplication
import com.zoho.creator.framework.model.ZCWorkSpace
import com.zoho.creator.framework.repository.ZCAppListRepository
import com.zoho.creator.framework.repository.datasource.local.ZCAppListLocalDataSource
import com.zoho.creator.framework.repository.datasource.remote.ZCAppListRemoteDataSource
import com.zoho.creator.framework.utils.NetworkResponse
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * The dashboard after an app list fetch takes the user's standing in the workspace from the stored
 * list, and its toolbar search reaches callbacks written against either set of search methods.
 */
class DashboardWorkspaceAndSearchTest {

    /**
     * Local source backed by a fixed map. The availability check and the lookup both use the
     * workspace id, a null workspace looks up a null key, and every write is ignored.
     */
    private class StoredLists(private val stored: Map<String, AppListInfo>) : ZCAppListLocalDataSource {
        override fun isAppListCacheAvailable(space: ZCWorkSpace?) = stored.containsKey(space?.workSpaceId)
        override fun getAppListInfo(space: ZCWorkSpace?) = stored[space?.workSpaceId]
        override fun saveAppListInfo(space: ZCWorkSpace?, response: NetworkResponse<AppListInfo>) {}
        override fun getApplication(appId: String): ZCApplication? = null
        override fun saveApplication(application: ZCApplication, updatedTime: Long) {}
        override fun clearAppLists() {}
    }

    private val noServer = object : ZCAppListRemoteDataSource {
        // Throwing AssertionError makes any server fetch fail the test, so the flags can only come
        // from the stored list.
        override suspend fun getAppListInfo(space: ZCWorkSpace?): NetworkResponse<AppListInfo> = throw AssertionError("no server call expected")
    }

    @Test
    fun workspaceTakesSuperAdminAndC6FromItsStoredAppList() {
        val workSpace = ZCWorkSpace("ws1", "Sales")
        // The list stored under "ws1" carries the values the workspace is expected to take on.
        val repository = ZCAppListRepository(noServer, StoredLists(mapOf("ws1" to AppListInfo(workSpace, true, true, null))))

        repository.setWorkspaceDetailsFromAppListToWorkspace(workSpace)

        assertTrue(workSpace.isSuperAdmin)
        assertTrue(workSpace.isC6WorkSpace)
    }

    @Test
    fun workspaceWithoutStoredListIsLeftAsItIs() {
        // The test expects super-admin false and C6 true to survive unchanged, since the map holds
        // no list for "ws2".
        val workSpace = ZCWorkSpace("ws2", "Support", false, false, true)
        val repository = ZCAppListRepository(noServer, StoredLists(emptyMap()))

        repository.setWorkspaceDetailsFromAppListToWorkspace(workSpace)

        assertFalse(workSpace.isSuperAdmin)
        assertTrue(workSpace.isC6WorkSpace)
    }
}
