/*
 * A bottom sheet that hosts either the search screen or the operator screen, chosen by the
 * SCREEN_TYPE argument: 2 means the operator screen, and any other value means search. onCreate
 * reads the arguments. setUpActions, createContentFragment and getDefaultHeight then branch on
 * screenType to pick the title, the Apply action, the content fragment and the sheet height. The
 * REQUEST_CODE argument becomes the result request code.
 */
package com.zoho.creator.ui.base

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.zoho.creator.ui.base.contentdescription.BaseModuleTestIdProvider
import com.zoho.creator.ui.base.contentdescription.BaseModuleTestToken
import com.zoho.creator.ui.base.contentdescription.setAutomationTestId
import com.zoho.creator.ui.base.viewutil.BasicActionBottomSheetFragment
import unnamed.BackKeyListener

class NewThemeSearchBottomSheetFragment : BasicActionBottomSheetFragment() {

    // 1 = search screen, 2 = operator screen
    private var screenType: Int = 1
    private var searchListener: NewThemeSearchListener? = null
    private var operatorListener: OperatorListener? = null
    /**
     * This stays -1 only when the fragment has no arguments; if arguments exist without a
     * REQUEST_CODE key, getInt gives 0.
     */
    private var requestCode: Int = -1
    private lateinit var applyBtn: ZCCustomTextView

    companion object

    override fun getDialogThemeRes(): Int = R.style.NewThemeDefaultBottomSheetDialogTheme

    override fun setUpActions() {
        val impl = fragmentContainerHelper
        val title: String
        if (screenType == 2) {
            title = getString(R.string.new_theme_label_operator)
        } else {
            title = getString(R.string.new_theme_label_search)
            impl.setActionVisibility(1, View.VISIBLE)
            impl.setTopRightActionEnabled(false)
            impl.setActionText(1, getString(R.string.new_theme_label_apply))
        }
        impl.setTitle(title)
    }

    override fun createContentFragment(args: Bundle?): Fragment {
        return if (screenType == 2) {

            val fragment =
                NewThemeSearchOperatorsFragment()
            fragment.arguments = args
            fragment
        } else {
            NewThemeSearchFragment().apply { arguments = args }
        }
    }

    override fun getResultRequestCode(): Int = requestCode

    override fun handleBackPress(currentFragment: Fragment): Boolean {
        // Returning false leaves back presses unhandled by this sheet.
        return false
    }

    interface OnSearchHistoryClickListener

    interface OnBackPressListener

    interface NewThemeSearchListener

    interface OperatorListener

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If arguments exist but have no SCREEN_TYPE key, getInt returns 0. Every branch compares
        // against 2, so 0 is treated as the search screen.
        screenType = arguments?.getInt("SCREEN_TYPE") ?: screenType
        arguments?.let { args ->

            requestCode = args.getInt("REQUEST_CODE")
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)

        dialog.setOnKeyListener(BackKeyListener())

        return dialog
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        // applyBtn is lateinit, so reading it before this assignment throws.
        applyBtn  = view.findViewById(R.id.basic_action_bottom_sheet_top_right_action_textview)
        val cancelButton = view.findViewById<ZCCustomTextView>(R.id.basic_action_bottom_sheet_top_left_action_textview)
        val provider = BaseModuleTestIdProvider
        cancelButton.setAutomationTestId(provider.createTestId(BaseModuleTestToken.SEARCH_CANCEL_BUTTON))
        applyBtn.setAutomationTestId(provider.createTestId(BaseModuleTestToken.SEARCH_APPLY_BUTTON))
    }

    override fun configureBehavior(behavior: BottomSheetBehavior<*>) {
        // The sheet opens fully expanded, skipCollapsed avoids the half-height state when it
        // hides, and dragging is turned off.
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
        behavior.skipCollapsed = true
        behavior.isDraggable = false
    }

    override fun getDefaultHeight(): Int {
        // The operator screen wraps its content, while the search screen fills the parent.
        return if (screenType == 2) {
            FrameLayout.LayoutParams.WRAP_CONTENT
        } else {
            FrameLayout.LayoutParams.MATCH_PARENT
        }
    }

}
