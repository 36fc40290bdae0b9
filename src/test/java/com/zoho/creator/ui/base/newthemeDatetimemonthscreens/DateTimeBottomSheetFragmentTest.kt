/*
 * Opens the new-theme date picker and the month-year picker as bottom-sheet dialogs on a
 * NewThemeHostActivity. Each picker gets its settings as arguments and a callback for its result.
 * The tests collect Compose semantics nodes under the dialog's decor view, find a node by its text
 * and click action, invoke that action, and read what the callback received. The date test also
 * idles the looper repeatedly, waiting for the sheet to dismiss itself after a pick.
 */
package com.zoho.creator.ui.base.newthemeDatetimemonthscreens

import android.app.Application
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import com.zoho.creator.ui.base.R
import com.zoho.creator.ui.base.compose.theme.NewThemeHostActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import android.os.Looper

/**
 * The new-theme date picker as a screen opens it (arguments "picker_type", "initial_value",
 * "date_format"): it opens on the month of the given date, and a tapped day comes back to the
 * caller in the caller's own date format.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = Application::class)
class DateTimeBottomSheetFragmentTest {

    /**
     * Uses merged semantics, so a clickable day's text sits on the clickable node itself. View
     * groups are searched depth-first, and any other view adds nothing.
     */
    private fun semanticsNodes(view: View): List<SemanticsNode> = when (view) {
        is RootForTest -> view.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
        is ViewGroup -> (0 until view.childCount).flatMap { semanticsNodes(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Returns every Text value of one node, or an empty list when it has none.
     */
    private fun texts(node: SemanticsNode) =
        node.config.getOrNull(SemanticsProperties.Text)?.map { it.text } ?: emptyList()

    @Test
    fun pickedDayReturnsToCallerInItsFormat() {
        val activity = Robolectric.buildActivity(NewThemeHostActivity::class.java).setup().get()
        val picked = mutableListOf<String>()
        val picker = DateTimeBottomSheetFragment().apply {
            arguments = Bundle().apply {
                putString("picker_type", "DATE")
                // The initial value is written in the same pattern as date_format, which is also
                // the pattern the result is expected in.
                putString("initial_value", "15-Mar-2024")
                putString("date_format", "dd-MMM-yyyy")
                putString("field_name", "Due date")
            }
            // The callback is set before show, so the fragment already holds it when a day is
            // tapped.
            onDateTimeSelected = { picked.add(it) }
        }
        picker.show(activity.supportFragmentManager, "picker")
        shadowOf(Looper.getMainLooper()).idle()

        // The sheet is a dialog with its own window, so its nodes live under the dialog's decor
        // view, not under the activity's.
        val root = picker.dialog!!.window!!.decorView
        val nodes = semanticsNodes(root)
        // The header shows the month of the initial value.
        assertEquals(true, nodes.any { node -> texts(node).any { it.startsWith("2024 March") } })

        // A day cell is the node whose only text is "20" and which has a click action. Nodes that
        // show the same number only as text are skipped.
        val day = nodes.first { texts(it) == listOf("20") && it.config.getOrNull(SemanticsActions.OnClick) != null }
        day.config[SemanticsActions.OnClick].action!!.invoke()

        // The tapped day in the month shown, formatted with the date_format pattern.
        assertEquals(listOf("20-Mar-2024"), picked)
        // The sheet closes shortly after the pick.
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (!picker.isAdded) break
            Thread.sleep(20)
        }
        assertEquals(false, picker.isAdded)
    }

    @Test
    fun monthPickerReturnsShownMonthOnDone() {
        val activity = Robolectric.buildActivity(NewThemeHostActivity::class.java).setup().get()
        val picked = mutableListOf<Pair<Int, Int>>()
        val picker = MonthYearPickerBottomSheetFragment().apply {
            arguments = Bundle().apply {
                // Month 2 and year 2024. Done must return this pair unchanged when nothing else is
                // touched.
                putInt("month", 2)
                putInt("year", 2024)
            }
            onMonthYearSelected = { picked.add(it) }
        }
        picker.show(activity.supportFragmentManager, "MonthYearPicker")
        shadowOf(Looper.getMainLooper()).idle()

        // The Done button is found by its localized label and a click action, so the test follows
        // the string resource.
        val done = semanticsNodes(picker.dialog!!.window!!.decorView)
            .first { texts(it) == listOf(activity.getString(R.string.ui_label_done)) && it.config.getOrNull(SemanticsActions.OnClick) != null }
        done.config[SemanticsActions.OnClick].action!!.invoke()
        // Runs any main-thread work the click posted before the result is read.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf(Pair(2, 2024)), picked)
    }
}
