package com.zoho.creator.ui.base

import android.app.Application
import android.widget.FrameLayout
import com.zoho.creator.framework.model.ZCApplication
import com.zoho.creator.framework.model.ZCDemoUser
import com.zoho.creator.framework.model.ZCDemoUserType
import com.zoho.creator.framework.model.ZCEnvironment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The demo user switch sheet of a non-production stage: its users grouped by type, shown as a
 * header row per type followed by that type's users.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = Application::class)
class EnvironmentUserSwitchBottomSheetFragmentTest {

    private fun user(id: String, name: String, type: ZCDemoUserType) =
        ZCDemoUser(id, name, "$name@example.com", "", "", "", "", false, true, type)

    @Test
    fun usersAreGroupedByTypeInTypeOrderAndListedUnderTheirHeaders() {
        val context = RuntimeEnvironment.getApplication()
        val app = ZCApplication("owner1", "Orders", "orders")
        app.currentEnvironment = ZCEnvironment.values().first { it != ZCEnvironment.PRODUCTION }
        // A portal user first in the list still comes after the users group.
        app.envdemoUsersListMap[app.currentEnvironment] = listOf(
            user("3", "Pat", ZCDemoUserType.PORTAL_USER),
            user("1", "Ann", ZCDemoUserType.USER),
            user("2", "Bob", ZCDemoUserType.USER)
        )

        val groups = EnvironmentUserSwitchBottomSheetFragment.buildGroups(context, app)

        assertEquals(listOf(context.getString(R.string.ui_label_user), context.getString(R.string.ui_label_portaluser)), groups.map { it.title })
        assertEquals(listOf(listOf("Ann", "Bob"), listOf("Pat")), groups.map { g -> g.items.map { it.name } })

        val adapter = DemoUserListAdapter(context, groups, app.envdemoUsersListMap[app.currentEnvironment]!![1])
        // Header, Ann, Bob, header, Pat.
        assertEquals(5, adapter.itemCount)
        val parent = FrameLayout(context)
        val row = adapter.onCreateViewHolder(parent, adapter.getItemViewType(4))
        adapter.onBindViewHolder(row, 4)
        assertEquals("Pat", (row as DemoUserListAdapter.ItemHolder).nameTextView.text.toString())
        assertEquals(false, row.radioBtn.isChecked)
    }

    @Test
    fun typesWithoutUsersGetNoGroup() {
        val context = RuntimeEnvironment.getApplication()
        val app = ZCApplication("owner1", "Orders", "orders")
        app.currentEnvironment = ZCEnvironment.values().first { it != ZCEnvironment.PRODUCTION }
        app.envdemoUsersListMap[app.currentEnvironment] = listOf(user("3", "Pat", ZCDemoUserType.PORTAL_USER))

        val groups = EnvironmentUserSwitchBottomSheetFragment.buildGroups(context, app)

        assertEquals(listOf(context.getString(R.string.ui_label_portaluser)), groups.map { it.title })
    }
}
