/*
 * Gives fragments shown inside a BasicActionBottomSheetFragment control over the sheet's title,
 * actions, background and fragment stack. currentFragment reads the top of the child back stack,
 * or the container's fragment when the stack is empty. popWithResult pops one level and passes the
 * result to the target fragment's own target. At the root it sends the result to the sheet's
 * parent fragment and dismisses the sheet. The view fields must be filled by the sheet's
 * onViewCreated before any other method runs.
 */
package com.zoho.creator.ui.base.viewutil

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.drawable.GradientDrawable
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.zoho.creator.ui.base.R
import com.zoho.creator.ui.base.ZCCustomTextView
import com.zoho.creator.ui.base.interfaces.BasicActionFragmentContainerHelper
import com.zoho.creator.ui.base.interfaces.BasicActionFragmentContainerHelper.ActionFragmentListener
import com.zoho.creator.ui.base.interfaces.BasicActionFragmentContainerHelper.ResultHolder

class BasicActionFragmentToBottomSheetDefaultImpl(
    val context: Context,
    private val fragment: BasicActionBottomSheetFragment
) : BasicActionFragmentContainerHelper {

    /**
     * Taken once at construction; the sheet builds this helper in onViewCreated, when its child
     * manager is available.
     */
    private val childFragmentManager: FragmentManager = fragment.childFragmentManager

    lateinit var dragHandle: View
    lateinit var contentLayout: View
    lateinit var titleBar: View
    lateinit var titleTextView: ZCCustomTextView
    lateinit var topLeftActionTextView: ZCCustomTextView
    lateinit var topRightActionTextView: ZCCustomTextView

    val currentFragment: Fragment?
        get() = when {
            // Back stack entries are looked up by the fragment tag equal to their name, so
            // fragments must be pushed with the same string as tag and entry name.
            childFragmentManager.backStackEntryCount == 0 -> childFragmentManager.findFragmentById(R.id.basic_action_bottom_sheet_fragment_container)

            else -> childFragmentManager.findFragmentByTag(childFragmentManager.getBackStackEntryAt(childFragmentManager.backStackEntryCount - 1).name)
        }

    override fun popWithResult(targetFragment: Fragment?, resultHolder: ResultHolder?) {
        // Only with two or more entries is there a level to pop back to; with one or zero entries
        // the sheet itself is closed.
        if (childFragmentManager.backStackEntryCount > 1) {
            childFragmentManager.popBackStack()

            var resultData: Intent? = null

            // The result is delivered through the fragment target API: to targetFragment's target,
            // under targetFragment's request code.
            if (targetFragment != null && resultHolder != null) {
                resultHolder.resultData?.let {
                    resultData = Intent().apply { putExtras(it) }
                }

                targetFragment.getTargetFragment()
                        ?.onActivityResult(
                                targetFragment.getTargetRequestCode(),
                                resultHolder.resultCode,
                                resultData
                        )
            }

            (currentFragment as? ActionFragmentListener)?.let { currentFragment ->


            }
        } else {

            var resultData: Intent? = null
            // A request code of -1 means the parent fragment gets no result, but the sheet is
            // still dismissed.
            val rc: Int = fragment.getResultRequestCode()

            if (rc != -1) {

                // A null holder, as from the left action on a listener fragment, is reported as
                // RESULT_CANCELED.
                val resultCode: Int = resultHolder?.resultCode ?: Activity.RESULT_CANCELED

                resultHolder?.resultData?.let {
                    resultData = Intent().apply { putExtras(it) }
                }
                (fragment.parentFragment)?.onActivityResult(
                        rc,
                        resultCode,
                        resultData
                )
            }

            fragment.dismiss()
        }
    }
        /**
         * Wraps the intent's extras and code in a ResultHolder; a null intent sends a result with
         * no data.
         */
        override fun popWithIntent(targetFragment: Fragment?, result: Intent?, resultCode: Int) {
        popWithResult(
                targetFragment,
                ResultHolder(
                        resultCode,
                        result?.extras
                )
        )

    }

    /**
     * Disables the right action first; the colour update below is skipped when the theme is null.
     */
    override fun setTopRightActionEnabled(enabled: Boolean) {

        topRightActionTextView.isEnabled = enabled

        // Without a theme the text colour is left unchanged.
        val theme = fragment.createTheme() ?: return

        val disabledColor = theme.actionButtonDisabledTextColor
        val enabledColor = theme.actionButtonTextColor

        val color = if (enabled) {
            enabledColor
        } else {
            disabledColor
        }

        topRightActionTextView.setTextColor(color)
    }

    // Action ids: 1 is the top right action, 2 is the top left action
    override fun setActionText(id: Int, text: String?) {
        when (id) {
            2 -> topLeftActionTextView.text = text
            1 -> topRightActionTextView.text = text
        }
    }

    /**
     * Uses the same ids as setActionText; any other id is ignored.
     */
    override fun setActionVisibility(id: Int, visibility: Int) {
        when (id) {
            2 -> topLeftActionTextView.visibility = visibility
            1 -> topRightActionTextView.visibility = visibility
        }
    }

    /**
     * A GradientDrawable is recoloured in place so its rounded top corners are kept; any other
     * background is replaced by a plain colour.
     */
    override fun setContentBackgroundColor(color: Int) {
        val background = contentLayout.background
        if (background is GradientDrawable) {
            background.setColor(color)
        } else {
            contentLayout.setBackgroundColor(color)
        }
    }

    override fun setTitle(title: String) = titleTextView.setText(title)
}
