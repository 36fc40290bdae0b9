/*
 * Drives the header buttons and child screens of a tablet report-actions dialog for
 * ReportActionFragmentContainerHelper. The constructor binds the title, positive and negative text
 * views, and the set methods then relabel, enable and show them from integer codes. Opening a
 * screen adds a fragment to the dialog's child fragment manager with a slide animation and a
 * back-stack entry named after its tag. Returning a result pops that stack, or dismisses the whole
 * dialog when no screen would be left underneath.
 */
package com.zoho.creator.ui.report.listreport

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import com.zoho.creator.ui.base.ZCBaseActivity
import com.zoho.creator.ui.base.ZCBaseUtil
import com.zoho.creator.ui.base.ZCCustomTextView
import com.zoho.creator.ui.report.base.actions.ui.ApplySearchCriteriaFragment
import com.zoho.creator.ui.report.base.actions.ui.ReportActionFragmentContainerHelper
import com.zoho.creator.ui.report.base.actions.ui.SearchConditionSelectFragment

class ReportActionFragmentToDialogFragmentDefaultImpl(private val mActivity: ZCBaseActivity,
                                                      private val dialogFragment: TabletReportActionsDialogFragment,
                                                      rootView: View) : ReportActionFragmentContainerHelper {

    private lateinit var titleTextView: ZCCustomTextView
    private lateinit var positiveBtnTextView: ZCCustomTextView
    private lateinit var negativeBtnTextView: ZCCustomTextView

    /**
     * The views are bound here because the lateinit fields throw if any setter reads them before
     * binding.
     */
    init {
        init(rootView)
    }

    /**
     * This is public, so calling it again rebinds all three fields to views found under another
     * root.
     */
    fun init(rootView: View) {
        titleTextView = rootView.findViewById(R.id.tablet_actions_title)
        positiveBtnTextView = rootView.findViewById(R.id.tablet_actions_positive_btn)
        negativeBtnTextView = rootView.findViewById(R.id.tablet_actions_negative_btn)
    }

    /**
     * The tag set with each label tells the click handling which action is meant. Alpha 0.4 marks
     * a disabled button, and the button is made visible even if setVisibility hid it earlier. An
     * unknown type keeps the old label and tag but still applies enabled and visibility.
     */
    override fun setPositiveButtonAction(buttonType: Int, enabled: Boolean) {
        // 1 = apply, 2 = clear, 3 = done
        when (buttonType) {
            1 -> {
                ZCBaseUtil.setTextAllCaps(positiveBtnTextView, mActivity.getResources().getString(R.string.searchfilterhistory_label_apply), true)
                positiveBtnTextView.setTag("Apply")
            }
            2 -> {
                ZCBaseUtil.setTextAllCaps(positiveBtnTextView, mActivity.getResources().getString(R.string.ui_label_clear), true)
                positiveBtnTextView.setTag("Clear")
            }
            3 -> {
                ZCBaseUtil.setTextAllCaps(positiveBtnTextView, mActivity.getResources().getString(R.string.ui_label_done), true)
                positiveBtnTextView.setTag("DoneAction")
            }
        }
        if (enabled) {
            positiveBtnTextView.setAlpha(1.0f)
            positiveBtnTextView.setEnabled(true)
        } else {
            positiveBtnTextView.setAlpha(0.4f)
            positiveBtnTextView.setEnabled(false)
        }
        if (positiveBtnTextView.getVisibility() != View.VISIBLE) {
            positiveBtnTextView.setVisibility(View.VISIBLE)
        }
    }

    /**
     * Only the icon glyph changes. An unknown type leaves the text as it was but still makes the
     * button visible.
     */
    override fun setNegativeButtonAction(buttonType: Int, enabled: Boolean) {
        // 1 = cancel (close icon), 2 = back (back arrow icon)
        when (buttonType) {
            1 -> {
                negativeBtnTextView.setText(mActivity.getResources().getString(R.string.icon_close))
            }

            2 -> {
                negativeBtnTextView.setText(mActivity.getResources().getString(R.string.icon_backarrow))
            }
        }
        if (negativeBtnTextView.getVisibility() != View.VISIBLE) {
            negativeBtnTextView.setVisibility(View.VISIBLE)
        }
    }

    override fun setTitle(titleText: String) {
        titleTextView.setText(titleText)
    }

    override fun setVisibility(buttonType: Int, visibility: Int) {
        // 1 = positive button, 2 = negative button
        when (buttonType) {
            1 -> positiveBtnTextView.setVisibility(visibility)
            2 -> negativeBtnTextView.setVisibility(visibility)
        }
    }

    /**
     * callOnClick runs whatever click listener the button currently has, and any other code does
     * nothing.
     */
    override fun doButtonClick(buttonTpye: Int) {
        // 1 = positive button, 2 = negative button
        when (buttonTpye) {
            1 -> positiveBtnTextView.callOnClick()
            2 -> negativeBtnTextView.callOnClick()
        }
    }

    /**
     * Only the Intent's extras are kept, so a null Intent gives the ResultHolder a null bundle.
     */
    override fun sendResultToParent(fragment: Fragment, resultCode: Int, data: Intent?) {
        popBackStackFragment(fragment = fragment,
            ResultHolder(resultCode, data?.extras))
    }

    override fun setConfigToDialog(dialog: AlertDialog) {
        dialogFragment.setChildDialogConfigs(dialog)
    }

    /**
     * Each screen is added on top of the current one rather than replacing it, and it targets the
     * calling fragment with requestCode. The tag is also the back-stack name, which
     * getCurrentFragmentAtTopOfStack relies on. Any other id returns false.
     */
    override fun handleOpenScreenReportAction(fragment: Fragment, actionId: Int, bundle: Bundle, requestCode: Int): Boolean {
        // 1 = search condition select screen, 2 = apply search criteria screen
        when (actionId) {
            1 -> {
                val searchConditionSelectFragment = SearchConditionSelectFragment()
                searchConditionSelectFragment.setArguments(bundle)
                searchConditionSelectFragment.setTargetFragment(fragment, requestCode)
                getFragmentTransaction().add(R.id.tablet_actions_primary_parent, searchConditionSelectFragment, "SEARCH_CONDITION_SELECT")
                        .addToBackStack("SEARCH_CONDITION_SELECT").commit()
                return true
            }
            2 -> {
                val applySearchCriteriaFragment = ApplySearchCriteriaFragment()
                applySearchCriteriaFragment.setArguments(bundle)
                applySearchCriteriaFragment.setTargetFragment(fragment, requestCode)
                getFragmentTransaction().add(R.id.tablet_actions_primary_parent, applySearchCriteriaFragment, "SEARCH_SUB_FIELD")
                        .addToBackStack("SEARCH_SUB_FIELD").commit()
                return true
            }

            else -> return false
        }
    }

    /**
     * The pop animations reuse the same pair, so a screen removed from the stack slides back out
     * to the right.
     */
    private fun getFragmentTransaction(): FragmentTransaction {
        val transaction = dialogFragment.getChildFragmentManager().beginTransaction()
        val anim_in = R.anim.slide_in_from_right
        val anim_out = R.anim.slide_out_to_right
        transaction.setCustomAnimations(anim_in, anim_out, anim_in, anim_out)
        return transaction
    }

    /**
     * With one back-stack entry or none, popping would leave no screen, so the dialog is dismissed
     * and its dialog fragment is passed with the result instead. For example, with two screens
     * stacked the count is 2: the top is popped, the result is sent for fragment, and the screen
     * now on top refreshes the container header.
     */
    fun popBackStackFragment(fragment: Fragment, result: ResultHolder) {
        val fm = dialogFragment.getChildFragmentManager()

        if (fm.getBackStackEntryCount() <= 1) {
            dialogFragment.dismiss()
            sendResultToParentFragment(dialogFragment, result)
            return
        }
        // The pop runs synchronously, so the top-of-stack lookup below already sees the stack
        // after the pop.
        fm.popBackStackImmediate()
        sendResultToParentFragment(fragment, result)

        // This local shadows the parameter and holds the newly exposed top screen.
        val fragment = getCurrentFragmentAtTopOfStack()
        val listener = fragment as? ActionFragmentListener
        listener?.updateContainerConfiguration()
    }

    /**
     * This needs at least one back-stack entry because the index is the entry count minus one. The
     * entry name is used as the fragment tag.
     */
    fun getCurrentFragmentAtTopOfStack(): Fragment? {
        return dialogFragment.childFragmentManager.run {
            findFragmentByTag(getBackStackEntryAt(backStackEntryCount - 1).name)
        }
    }

    companion object
}
