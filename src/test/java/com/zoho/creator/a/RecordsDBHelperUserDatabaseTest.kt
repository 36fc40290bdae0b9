package com.zoho.creator.a

import android.app.Application
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The records database helper hands out the user's own database: a workspace written to it can be
 * read back by name, and removing all data (as at sign-out) leaves it empty again.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = Application::class)
class RecordsDBHelperUserDatabaseTest {

    @Test
    fun workspaceStoredInTheUserDatabaseIsFoundByNameUntilSignOutClearsIt() {
        val helper = RecordsDBHelper(RuntimeEnvironment.getApplication())
        val userDatabase = helper.getUserDatabaseImpl()

        userDatabase.workSpaceTable.insertOrUpdateWorkSpaceInfo("ws1", "Sales")
        assertEquals("ws1", userDatabase.workSpaceTable.getWorkSpaceId("Sales"))

        userDatabase.removeAllData()
        // The tables are dropped; a fresh helper creates them again, empty.
        assertNull(RecordsDBHelper(RuntimeEnvironment.getApplication()).getUserDatabaseImpl().workSpaceTable.getWorkSpaceId("Sales"))
    }
}
