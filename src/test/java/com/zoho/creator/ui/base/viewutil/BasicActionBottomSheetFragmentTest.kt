/*
 * Checks the new-theme action sheet against two subclasses and a fragment that records activity
 * results. RenameSheet sets a title and the text of action 1, and uses request code 7. It is shown
 * from an opener fragment's child fragment manager, and clicking its top-right action must deliver
 * that code with RESULT_OK to the opener and remove the sheet. UnthemedSheet returns no theme, and
 * the second test checks that disabling its top-right action still works on the view. After each
 * show or click the main looper is idled so that posted fragment transactions and callbacks run.
 */
package com.zoho.creator.ui.base.viewutil

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import androidx.fragment.app.Fragment
import com.zoho.creator.ui.base.R
import com.zoho.creator.ui.base.ZCBaseUtil
import com.zoho.creator.ui.base.ZCCustomTextView
import com.zoho.creator.ui.base.compose.theme.NewThemeHostActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * A new-theme action sheet shown from a screen's fragment: its title and actions come from the
 * sheet, and the top-right action closes it, sending RESULT_OK to the fragment that opened it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = Application::class)
class BasicActionBottomSheetFragmentTest {

    class RenameSheet : BasicActionBottomSheetFragment() {
        override fun setUpActions() {
            // Action index 1 is the one the test later finds in the top-right action view, showing
            // "Save".
            fragmentContainerHelper.setTitle("Rename")
            fragmentContainerHelper.setActionText(1, "Save")
        }

        override fun createContentFragment(recentBundle: Bundle?): Fragment = Fragment()
        override fun handleBackPress(currentFragment: Fragment): Boolean = false
        /**
         * 7 is the request code the opener should receive; the first test expects exactly the pair
         * (7, RESULT_OK).
         */
        override fun getResultRequestCode(): Int = 7
    }

    class UnthemedSheet : BasicActionBottomSheetFragment() {
        override fun setUpActions() = Unit
        override fun createContentFragment(recentBundle: Bundle?): Fragment = Fragment()
        override fun handleBackPress(currentFragment: Fragment): Boolean = false
        override fun getResultRequestCode(): Int = -1
        /**
         * Returning null makes the sheet run without a theme, which is the case the second test
         * covers.
         */
        override fun createTheme(): BasicActionBottomSheetTheme? = null
    }

    class OpenerFragment : Fragment() {
        /**
         * Each delivered result is recorded in arrival order as a (requestCode, resultCode) pair,
         * so a duplicate delivery would show up as a second entry.
         */
        val results = mutableListOf<Pair<Int, Int>>()

        @Deprecated("Deprecated in Java")
        override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
            results.add(requestCode to resultCode)
        }
    }

    @Test
    fun topRightActionReturnsOkToOpener() {
        val activity = Robolectric.buildActivity(NewThemeHostActivity::class.java).setup().get()
        // Set before the sheet is shown, since the sheet's code may read the application context
        // through this static field.
        ZCBaseUtil.applicationContext = activity.application
        val opener = OpenerFragment()
        // commitNow attaches the opener at once, so its child fragment manager can host the sheet
        // right away.
        activity.supportFragmentManager.beginTransaction().add(opener, "opener").commitNow()
        val sheet = RenameSheet()
        // Shown from the opener's child manager so that the opener is the sheet's parent fragment
        // and the one that receives its result.
        sheet.show(opener.childFragmentManager, "sheet")
        // show commits asynchronously; idling the looper runs the transaction so that requireView
        // succeeds.
        shadowOf(Looper.getMainLooper()).idle()

        val view = sheet.requireView()
        assertEquals("Rename", view.findViewById<ZCCustomTextView>(R.id.basic_action_bottom_sheet_title_textview).text.toString())
        val save = view.findViewById<ZCCustomTextView>(R.id.basic_action_bottom_sheet_top_right_action_textview)
        assertEquals("Save", save.text.toString())

        save.performClick()
        // Runs the dismissal and the result delivery that the click posted.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf(7 to Activity.RESULT_OK), opener.results)
        // A null lookup by the tag "sheet" shows that the sheet was removed from the opener's
        // child manager.
        assertNull(opener.childFragmentManager.findFragmentByTag("sheet"))
    }

    @Test
    fun disablingTopRightActionWorksWithoutTheme() {
        val activity = Robolectric.buildActivity(NewThemeHostActivity::class.java).setup().get()
        val sheet = UnthemedSheet()
        sheet.show(activity.supportFragmentManager, "sheet")
        shadowOf(Looper.getMainLooper()).idle()

        // The sheet has already been created, so this call changes the live top-right action view.
        sheet.fragmentContainerHelper.setTopRightActionEnabled(false)

        assertFalse(sheet.requireView().findViewById<ZCCustomTextView>(R.id.basic_action_bottom_sheet_top_right_action_textview).isEnabled)
    }
}
