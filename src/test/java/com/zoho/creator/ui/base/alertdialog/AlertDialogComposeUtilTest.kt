/*
 * Composes AlertDialogComposeUtil.showDialogWithCancel inside ZCComposeTheme on
 * NewThemeHostActivity, then inspects the shown dialog through Compose semantics rather than
 * through views. After the main looper is idled, Robolectric's latest dialog holds the composed
 * content. findRoot walks that dialog's decor view down to the Compose root, and collect flattens
 * the semantics tree into a list. The test checks that all four texts appear, then fires the
 * OnClick action of the node showing "Delete" and counts how often the positive lambda ran.
 */
package com.zoho.creator.ui.base.alertdialog

import android.app.Application
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.compose.setContent
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.zoho.creator.ui.base.compose.theme.NewThemeHostActivity
import com.zoho.creator.ui.base.compose.theme.ZCComposeTheme
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/**
 * The two-button compose dialog on a new-theme screen: it opens as a dialog window showing the
 * title, message and both buttons, and tapping the positive button runs the caller's action.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = Application::class)
class AlertDialogComposeUtilTest {

    @Test
    fun positiveButtonRunsTheAction() {
        val activity = Robolectric.buildActivity(NewThemeHostActivity::class.java).setup().get()
        var confirmed = 0
        activity.setContent {
            ZCComposeTheme.Provide(activity) {
                AlertDialogComposeUtil.showDialogWithCancel(
                    title = "Delete record",
                    message = "This cannot be undone",
                    positiveButtonText = "Delete",
                    onDismiss = {},
                    onPositiveClick = { confirmed++ },
                    negativeButtonText = "Cancel"
                )
            }
        }
        // Idling the main looper lets composition run and the dialog window open before it is
        // looked up.
        shadowOf(Looper.getMainLooper()).idle()

        val dialog = ShadowDialog.getLatestDialog()
        // The dialog has its own window, so its Compose root is searched from that window's decor
        // view, not from the activity's.
        val root = findRoot(dialog.window!!.decorView)!!
        val nodes = mutableListOf<SemanticsNode>()
        collect(root.semanticsOwner.rootSemanticsNode, nodes)
        // A node can hold several Text entries; they are flattened into one list of plain strings
        // across all nodes.
        val texts = nodes.flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty() }.map { it.text }
        assertTrue(texts.containsAll(listOf("Delete record", "This cannot be undone", "Delete", "Cancel")))

        // Requiring an OnClick action as well as the exact text "Delete" skips the title "Delete
        // record" and any non-clickable node showing the same word.
        val deleteButton = nodes.first {
            it.config.getOrNull(SemanticsActions.OnClick) != null &&
                it.config.getOrNull(SemanticsProperties.Text).orEmpty().any { t -> t.text == "Delete" }
        }
        // Invoking the semantics action acts as a tap; idling afterwards runs any work it posted
        // before the count is read.
        deleteButton.config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idle()
        // Exactly 1: a single tap must run onPositiveClick once and only once.
        assertEquals(1, confirmed)
    }

    /**
     * Depth-first search that returns the first view that is a Compose root, or null when none
     * lies at or below the given view.
     */
    private fun findRoot(view: View): RootForTest? {
        if (view is RootForTest) return view
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) {
                findRoot(view.getChildAt(i))?.let { return it }
            }
        }
        return null
    }

    /**
     * Adds each node before its children, so the list is in pre-order and starts with the root
     * itself.
     */
    private fun collect(node: SemanticsNode, into: MutableList<SemanticsNode>) {
        into.add(node)
        node.children.forEach { collect(it, into) }
    }
}
