/*
 * Hosts report action fragments inside an activity by driving the activity toolbar's title, done
 * and cancel controls and the activity's fragment back stack. The constructor takes the fragment
 * manager and looks up the toolbar views at once, so the activity layout must already be inflated
 * with those ids. Integer codes from the action fragments pick each button's label, glyph, tag and
 * enabled state. popBackStackFragment either finishes the activity or pops one fragment. It then
 * hands the result to the parent fragment and tells the new top fragment to refresh the container
 * setup.
 */
package com.zoho.creator.ui.report.base

import android.content.Intent
import android.os.Bundle
import android.widget.RelativeLayout
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.zoho.creator.ui.base.CustomSupportToolbar
import com.zoho.creator.ui.base.ZCBaseActivity
import com.zoho.creator.ui.base.ZCBaseUtil
import com.zoho.creator.ui.base.ZCCustomTextView
import com.zoho.creator.ui.report.base.actions.ui.ReportActionFragmentContainerHelper

class ReportActionFragmentToActivityContainerDefaultImpl(mActivity: ZCBaseActivity) :
    ReportActionFragmentContainerHelper {

    private val mActivity: ZCBaseActivity

    private lateinit var doneText: ZCCustomTextView

    private lateinit var cancelTextView: ZCCustomTextView

    private lateinit var titleTextView: ZCCustomTextView

    private lateinit var doneActionLayout: RelativeLayout

    private lateinit var cancelActionLayout: RelativeLayout

    private var supportFragmentManager: FragmentManager

    /**
     * With an empty back stack this falls back to the fragment in R.id.fragment_place. Otherwise
     * it looks up the name of the last back-stack entry, so a fragment is found only if it was
     * added with a tag equal to its back-stack name.
     */
    fun getCurrentFragmentAtTopOfStack(): Fragment? {
        if (supportFragmentManager.backStackEntryCount == 0) {
            return supportFragmentManager.findFragmentById(R.id.fragment_place)
        }
        val tag = supportFragmentManager.getBackStackEntryAt(
            supportFragmentManager.backStackEntryCount - 1
        ).name
        return supportFragmentManager.findFragmentByTag(tag)
    }

    /**
     * The view lookups in init() need mActivity to be assigned first, so this order must stay.
     */
    init {
        this.mActivity = mActivity
        supportFragmentManager = this.mActivity.getSupportFragmentManager()
        init()
    }

    /**
     * With one or zero entries left, the activity is closed instead of popped. For example, a
     * count of 1 sets the result code (when a holder is given) and finishes. A count of 3 pops to
     * 2, forwards the result and updates the new top fragment.
     */
    fun popBackStackFragment(fragment: Fragment?,
                             resultHolder: ReportActionFragmentContainerHelper.ResultHolder?) {
        if (supportFragmentManager.backStackEntryCount <= 1) {
            if (resultHolder != null) {
                // Only the result code reaches the activity; the extras in the holder are not
                // attached here.
                mActivity.setResult(resultHolder.resultCode)
            }
            mActivity.finish()
        }else {
            // The pop is synchronous so that getCurrentFragmentAtTopOfStack below already sees the
            // fragment that is now on top.
            supportFragmentManager.popBackStackImmediate()
            ReportActionFragmentContainerHelper.sendResultToParentFragment(fragment, resultHolder)
            val current =
                getCurrentFragmentAtTopOfStack()
            if (current is ReportActionFragmentContainerHelper.ActionFragmentListener) {
                current.updateContainerConfiguration()
            }
        }
    }

    /**
     * Dialogs are left as they are in this container.
     */
    override fun setConfigToDialog(dialog: AlertDialog) {}

    /**
     * Each cast throws if its id is missing from the toolbar or names a view of another type.
     */
    private fun init() {
        val toolbar = mActivity.findViewById(R.id.activityToolBar) as CustomSupportToolbar
        titleTextView = toolbar.findViewById(R.id.actionBarTitle) as ZCCustomTextView
        doneActionLayout = toolbar.findViewById(R.id.doneActionLayout) as RelativeLayout
        cancelActionLayout = toolbar.findViewById(R.id.backCancelActionLayout) as RelativeLayout
        doneText = toolbar.findViewById(R.id.doneActionTextView) as ZCCustomTextView
        cancelTextView = toolbar.findViewById(R.id.backCancelActionTextView) as ZCCustomTextView
    }

    override fun handleOpenScreenReportAction(
        fragment: Fragment,
        actionType: Int,
        bunble: Bundle,
        requestCode: Int,
    ): Boolean {
        // This explicitly calls the interface's default implementation and adds no behaviour of
        // its own.
        return super<ReportActionFragmentContainerHelper>.handleOpenScreenReportAction(
            fragment,
            actionType,
            bunble,
            requestCode
        )
    }

    // 1: apply, 2: clear, 3: done
    override fun setPositiveButtonAction(positiveActionType: Int, isEnabled: Boolean) {
        // The tag records which action the done control currently stands for. Codes other than 1
        // to 3 leave the label and tag unchanged, but the enabled state below is still applied.
        when (positiveActionType) {
            3 -> {
                ZCBaseUtil.setTextUpperCaseIf(
                    doneText,
                    mActivity.getResources().getString(R.string.ui_label_done),
                    true
                )
                doneText.tag = "DoneAction"
            }
            2 -> {
                ZCBaseUtil.setTextUpperCaseIf(
                    doneText,
                    mActivity.getResources().getString(R.string.ui_label_clear),
                    true
                )
                doneText.tag = "Clear"
            }
            1 -> {
                ZCBaseUtil.setTextUpperCaseIf(
                    doneText,
                    mActivity.getResources().getString(R.string.searchfilterhistory_label_apply),
                    true
                )
                doneText.tag = "Apply"
            }
        }
        if (isEnabled) {
            doneActionLayout.alpha = 1.0f
            doneActionLayout.isEnabled = true
        } else {
            // A disabled button is dimmed to 40% opacity and stops taking clicks.
            doneActionLayout.alpha = 0.4f
            doneActionLayout.isEnabled = false
        }
    }

    // 1: close, 2: back
    override fun setNegativeButtonAction(negativeButtonType: Int, isEnabled: Boolean) {
        // Codes other than 1 and 2 keep the current glyph but still update the enabled state.
        when (negativeButtonType) {
            1 -> {
                cancelTextView.text = mActivity.getResources().getString(R.string.icon_close)
            }
            2 ->
                cancelTextView.text = mActivity.getResources().getString(R.string.icon_backarrow)
        }
        if (isEnabled) {
            cancelActionLayout.alpha = 1.0f
            cancelActionLayout.isEnabled = true
        } else {
            cancelActionLayout.alpha = 0.4f
            cancelActionLayout.isEnabled = false
        }
    }

    override fun setTitle(titleText: String) {
        titleTextView.text = titleText

    }

    // 1: positive button, 2: negative button
    override fun setVisibility(buttonType: Int, visibility: Int) {
        // The visibility is passed straight to View.setVisibility, so it expects View.VISIBLE,
        // INVISIBLE or GONE. Other button types are ignored.
        when (buttonType) {
            1 ->
                doneActionLayout.setVisibility(visibility)

            2 ->
                cancelActionLayout.setVisibility(visibility)
        }
    }

    override fun doButtonClick(buttonType: Int) {
        when (buttonType) {
            // This runs the layout's attached click listener directly, as if the user had tapped
            // it.
            1 -> doneActionLayout.callOnClick()
            2 -> cancelActionLayout.callOnClick()
        }
    }

    override fun sendResultToParent(fragment: Fragment, resultCode: Int, intent: Intent?) {
        // The intent's extras become the result data, or null when there is no intent.
        popBackStackFragment(
            fragment, ReportActionFragmentContainerHelper.ResultHolder(
                resultCode,
                intent?.extras
            )
        )
    }
}
