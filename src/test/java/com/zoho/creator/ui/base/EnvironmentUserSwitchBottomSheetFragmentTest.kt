/*
 * Tests the demo user switch sheet in both of its forms under Robolectric. Each test sets the
 * application's current environment to the first non-production value and stores the users under
 * that environment in envdemoUsersListMap, where the sheet reads them. The classic sheet is tested
 * through the static buildGroups and a DemoUserListAdapter built over its groups, which flattens
 * each group into a header row followed by its users. The new-theme sheet is shown in a host
 * activity and driven through its Compose semantics tree, and the switch is then read back from
 * the same application object.
 */
package com.zoho.creator.ui.base

import android.app.Application
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.zoho.creator.ui.base.compose.theme.NewThemeHostActivity
import com.zoho.creator.ui.base.viewmodel.ZCAppViewModel
import com.zoho.creator.framework.model.ZCApplication
import com.zoho.creator.framework.model.ZCDemoUser
import com.zoho.creator.framework.model.ZCDemoUserType
import com.zoho.creator.framework.model.ZCEnvironment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The demo user switch sheet of a non-production stage: its users grouped by type, shown as a
 * header row per type followed by that type's users.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = Application::class)
class EnvironmentUserSwitchBottomSheetFragmentTest {

    /**
     * Builds a demo user whose email derives from the name and whose other text fields are empty;
     * only id, name and type matter to these tests.
     */
    private fun user(id: String, name: String, type: ZCDemoUserType) =
        ZCDemoUser(id, name, "$name@example.com", "", "", "", "", false, true, type)

    @Test
    fun usersAreGroupedByTypeInTypeOrderAndListedUnderTheirHeaders() {
        val context = RuntimeEnvironment.getApplication()
        val app = ZCApplication("owner1", "Orders", "orders")
        // Any environment but PRODUCTION serves here, and taking the first such value keeps the
        // choice fixed from run to run.
        app.currentEnvironment = ZCEnvironment.values().first { it != ZCEnvironment.PRODUCTION }
        // A portal user first in the list still comes after the users group.
        app.envdemoUsersListMap[app.currentEnvironment] = listOf(
            user("3", "Pat", ZCDemoUserType.PORTAL_USER),
            user("1", "Ann", ZCDemoUserType.USER),
            user("2", "Bob", ZCDemoUserType.USER)
        )

        val groups = EnvironmentUserSwitchBottomSheetFragment.buildGroups(context, app)

        // Titles are compared with the string resources themselves, so the assertion does not
        // depend on the label text.
        assertEquals(listOf(context.getString(R.string.ui_label_user), context.getString(R.string.ui_label_portaluser)), groups.map { it.title })
        // Within a group, users keep their list order, so Ann comes before Bob.
        assertEquals(listOf(listOf("Ann", "Bob"), listOf("Pat")), groups.map { g -> g.items.map { it.name } })

        // The third argument is Ann, at index 1 of the stored list, so the row checked for Pat is
        // expected to be unchecked.
        val adapter = DemoUserListAdapter(context, groups, app.envdemoUsersListMap[app.currentEnvironment]!![1])
        // Header, Ann, Bob, header, Pat.
        assertEquals(5, adapter.itemCount)
        val parent = FrameLayout(context)
        // The view type is taken from position 4, so an item holder is created rather than a
        // header holder, which the cast below relies on.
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

        // With only a portal user, the USER type yields no empty header group.
        assertEquals(listOf(context.getString(R.string.ui_label_portaluser)), groups.map { it.title })
    }

    /**
     * Searches the view hierarchy depth-first for the first view that is a Compose RootForTest,
     * then collects every semantics node of its tree in pre-order; the non-null assertion fails if
     * no Compose root is found.
     */
    private fun nodes(view: View): List<SemanticsNode> {
        fun root(v: View): RootForTest? = v as? RootForTest ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { root(g.getChildAt(it)) } }
        val nodes = mutableListOf<SemanticsNode>()
        fun collect(node: SemanticsNode) { nodes.add(node); node.children.forEach { collect(it) } }
        collect(root(view)!!.semanticsOwner.rootSemanticsNode)
        return nodes
    }

    @Test
    fun tappingAUserInTheNewThemeSheetSwitchesToThemAndClosesIt() {
        val activity = Robolectric.buildActivity(NewThemeHostActivity::class.java).setup().get()
        // Points ZCBaseUtil's static application context at this activity's application before the
        // sheet is created.
        ZCBaseUtil.applicationContext = activity.application
        val app = ZCApplication("owner1", "Orders", "orders")
        app.currentEnvironment = ZCEnvironment.values().first { it != ZCEnvironment.PRODUCTION }
        app.envdemoUsersListMap[app.currentEnvironment] = listOf(user("1", "Ann", ZCDemoUserType.USER), user("2", "Bob", ZCDemoUserType.USER))
        // Ann starts as the current user, so switching to Bob shows up as a change in
        // currentDemoUser.
        app.currentDemoUser = app.envdemoUsersListMap[app.currentEnvironment]!![0]
        // The view model wraps the same application object, so the switch can be asserted on app
        // directly.
        val sheet = EnvironmentUserSwitchBottomSheetFragmentForNewTheme().also { it.viewModel = ZCAppViewModel(activity.application, app) }
        sheet.show(activity.supportFragmentManager, "sheet")
        // Draining the main looper commits the fragment transaction and runs composition before
        // the view tree is searched.
        shadowOf(Looper.getMainLooper()).idle()

        // Requires both a click action and the text "Bob", so a plain text node with the same
        // label is not picked instead.
        val bob = nodes(sheet.requireView()).first { n -> n.config.getOrNull(SemanticsActions.OnClick) != null &&
            n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == "Bob" } == true }
        // Invokes the semantics click action directly instead of dispatching a touch event.
        bob.config[SemanticsActions.OnClick].action!!.invoke()

        assertEquals("Bob", app.currentDemoUser?.name)
        // Comparing with != true passes both when the dialog is gone (null) and when it is no
        // longer showing.
        assertTrue(sheet.dialog?.isShowing != true)
    }
}
