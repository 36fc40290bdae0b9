/*
 * Shows a bottom sheet with a drag handle, a title bar holding left and right action texts, an
 * optional divider and a content container. The container holds either custom views or a stack of
 * child fragments. Subclasses supply the actions, the first content fragment, back handling and
 * the request code for results. onViewCreated builds a
 * BasicActionFragmentToBottomSheetDefaultImpl, hands it the views, themes them from createTheme
 * and wires both actions to the helper's pop methods. The left action pops with no result or
 * RESULT_CANCELED, and the right pops with the current fragment's result or RESULT_OK. The sheet
 * opens fully expanded and skips the collapsed state.
 */
package com.zoho.creator.ui.base.viewutil

import android.app.Activity
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.zoho.creator.ui.base.R
import com.zoho.creator.ui.base.ZCBaseUtil
import com.zoho.creator.ui.base.ZCCustomTextView
import com.zoho.creator.ui.base.interfaces.BasicActionFragmentContainerHelper.ActionFragmentListener
import com.zoho.creator.ui.base.theme.findThemeDetails
import com.zoho.creator.ui.base.theme.getThemeDetails
import com.zoho.creator.ui.base.util.EdgeToEdgeUtil
import com.zoho.creator.ui.base.views.ZCBottomSheetFragment

abstract class BasicActionBottomSheetFragment : ZCBottomSheetFragment() {

    /**
     * Assigned anew in every onViewCreated; reading it before the view exists throws.
     */
    lateinit var fragmentContainerHelper: BasicActionFragmentToBottomSheetDefaultImpl

    open fun usesEdgeToEdge(): Boolean = false

    abstract fun setUpActions()

    open fun showsDivider(): Boolean = false

    protected open fun hasCustomContent(): Boolean = false

    open fun setupCustomContent(container: FrameLayout) = Unit

    abstract fun createContentFragment(recentBundle: Bundle?): Fragment

    abstract fun handleBackPress(currentFragment: Fragment): Boolean

    abstract fun getResultRequestCode(): Int


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // When a child fragment attaches while more than one back stack entry exists, and it
        // implements ActionFragmentListener, it receives the helper. Every other attach, including
        // the first content fragment, re-runs setUpActions. The content fragment is committed only
        // at the end of onViewCreated, after the helper is assigned.
        childFragmentManager.addFragmentOnAttachListener { fm, childFragment ->
            if (fm.backStackEntryCount > 1 && childFragment is ActionFragmentListener) {
                childFragment.onBottomSheetCreated(fragmentContainerHelper)
            } else {
                setUpActions()
            }
        }
    }

    /**
     * Final so the ids looked up in onViewCreated always come from this layout.
     */
    final override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View =
            inflater.inflate(
                    R.layout.basic_action_bottom_sheet_fragment_layout,
                    container,
                    false
            )


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        fragmentContainerHelper =
                BasicActionFragmentToBottomSheetDefaultImpl(requireContext(), this)

        val dragHandle = view.findViewById<View>(R.id.basic_action_bottom_sheet_drag_handle)

        val contentLayout =
                view.findViewById<View>(R.id.basic_action_bottom_sheet_content_layout)

        val titleBar = view.findViewById<View>(R.id.basic_action_bottom_sheet_title_bar)

        val titleTv =
                view.findViewById<ZCCustomTextView>(R.id.basic_action_bottom_sheet_title_textview)

        val topLeftActionTv =
                view.findViewById<ZCCustomTextView>(R.id.basic_action_bottom_sheet_top_left_action_textview)

        val topRightActionTv =
                view.findViewById<ZCCustomTextView>(R.id.basic_action_bottom_sheet_top_right_action_textview)


        fragmentContainerHelper.dragHandle = dragHandle
        fragmentContainerHelper.contentLayout = contentLayout
        fragmentContainerHelper.titleBar = titleBar
        fragmentContainerHelper.titleTextView = titleTv
        fragmentContainerHelper.topLeftActionTextView = topLeftActionTv
        fragmentContainerHelper.topRightActionTextView = topRightActionTv

        // The left action always reads Cancel, even when createTheme returns null and the rest of
        // the setup is skipped.
        fragmentContainerHelper.topLeftActionTextView.text =
                fragmentContainerHelper.context.resources.getString(R.string.ui_label_cancel)

        // When the theme is null the method ends here: the views stay unstyled, no click listeners
        // are set, setUpActions is not called here and no content is placed in the container.
        val theme = createTheme() ?: return

        val textStyle = theme.actionButtonTextStyle
        val textColor = theme.actionButtonTextColor

        val dragHandleIv =
                view.findViewById<View>(R.id.basic_action_bottom_sheet_drag_handle)

        val contentLayoutLl =
                view.findViewById<LinearLayout>(R.id.basic_action_bottom_sheet_content_layout)

        val titleTv2 =
                view.findViewById<ZCCustomTextView>(R.id.basic_action_bottom_sheet_title_textview)

        val dividerView =
                view.findViewById<View>(R.id.basic_action_bottom_sheet_content_divider)

        val fragmentContainer =
                view.findViewById<FrameLayout>(R.id.basic_action_bottom_sheet_fragment_container)

        val topLeftActionTv2 =
                view.findViewById<ZCCustomTextView>(R.id.basic_action_bottom_sheet_top_left_action_textview)

        val topRightActionTv2 =
                view.findViewById<ZCCustomTextView>(R.id.basic_action_bottom_sheet_top_right_action_textview)

        titleTv2.setTextStyleForNewTheme(theme.titleTextStyle)
        titleTv2.setTextColor(theme.titleTextColor)

        topLeftActionTv2.setTextColor(textColor)
        topLeftActionTv2.setTextStyleForNewTheme(textStyle)
        topLeftActionTv2.background =
                ZCBaseUtil.createThemedRipple(requireContext(), topLeftActionTv2.background)

        topLeftActionTv2.text = resources.getString(R.string.ui_label_cancel)

        topRightActionTv2.setTextColor(textColor)
        topRightActionTv2.setTextStyleForNewTheme(textStyle)
        topRightActionTv2.background =
                ZCBaseUtil.createThemedRipple(requireContext(), topRightActionTv2.background)

        // drag handle
        val dragHandleBg = GradientDrawable().apply {
            setColor(theme.dragHandleColor)
            cornerRadius = ZCBaseUtil.dpToPxFloat(requireContext(), 20)
        }
        dragHandleIv.background = dragHandleBg

        dividerView.setBackgroundColor(theme.dividerColor)

        // The divider is only ever made visible here; otherwise it keeps the visibility from the
        // layout.
        if (showsDivider()) {
            dividerView.visibility = View.VISIBLE
        }

        // content layout
        val cornerRadius = ZCBaseUtil.dpToPxFloat(requireContext(), 16)


        val contentLayoutDrawable = GradientDrawable()
        contentLayoutDrawable.setColor(theme.contentBgColor)
        // GradientDrawable takes x/y radius pairs in the order top-left, top-right, bottom-right,
        // bottom-left, so only the top corners are rounded to 16dp.
        contentLayoutDrawable.cornerRadii = floatArrayOf(
                cornerRadius,
                cornerRadius,
                cornerRadius,
                cornerRadius,
                0f,
                0f,
                0f,
                0f
        )
        contentLayoutLl.background = contentLayoutDrawable

        // Clipping to the rounded background's outline keeps child content inside the top corners.
        contentLayoutLl.clipToOutline = true

        fragmentContainer.setBackgroundColor(theme.fragmentContainerBgColor)

        // EdgeToEdge handle
        if (usesEdgeToEdge()) {
            EdgeToEdgeUtil.applyEdgeToEdgeInsets(view)
        }

        // With an ActionFragmentListener the result holder is null. At the root, popWithResult
        // then reports RESULT_CANCELED with no data.
        topLeftActionTv2.setOnClickListener {
            val currentActionFragment: Fragment? = fragmentContainerHelper.currentFragment

            if (currentActionFragment is ActionFragmentListener) {
                fragmentContainerHelper.popWithResult(currentActionFragment, null)
            } else {
                fragmentContainerHelper.popWithIntent(fragmentContainerHelper.currentFragment, null, Activity.RESULT_CANCELED)
            }
        }
        // The right action sends the listener fragment's own result holder, or RESULT_OK without
        // data for other fragments.
        topRightActionTv2.setOnClickListener {
            val currentActionFragment: Fragment? = fragmentContainerHelper.currentFragment
            if (currentActionFragment is ActionFragmentListener) {
                fragmentContainerHelper.popWithResult(currentActionFragment, currentActionFragment.getResultHolder())
            } else {
                fragmentContainerHelper.popWithIntent(fragmentContainerHelper.currentFragment, null, Activity.RESULT_OK)
            }
        }

        setUpActions()

        if (hasCustomContent()) {
            setupCustomContent(fragmentContainer)
        } else {
            // The sheet's arguments are passed to the subclass as the bundle for its first
            // fragment.
            val newFragment: Fragment = createContentFragment(arguments)

            val fragmentTransaction: FragmentTransaction =
                    childFragmentManager.beginTransaction()

            // The first fragment replaces the container without joining the back stack, so
            // currentFragment finds it by container id while the back stack is empty.
            fragmentTransaction.replace(
                    R.id.basic_action_bottom_sheet_fragment_container, newFragment, null
            )

            fragmentTransaction.commit()
        }
    }

    override fun getDefaultHeight(): Int = -1

    open fun getPeekHeight(): Int = -1

    override fun configureBehavior(behavior: BottomSheetBehavior<*>) {
        // Opening expanded with skipCollapsed set means a downward drag hides the sheet instead of
        // leaving it collapsed.
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
        behavior.skipCollapsed = true
    }

    override fun getBottomSheetTheme(): Int {

        // Without theme details the edge-to-edge dialog style is used; with them, the new-theme
        // style.
        return if (context?.findThemeDetails() == null) {
            R.style.BottomSheetDialogThemeEdgeToEdge
        } else {
            R.style.NewThemeDefaultBottomSheetDialogTheme
        }
    }


    /**
     * Open so a subclass can change the colours or return null. A null theme makes onViewCreated
     * stop before wiring the actions and makes setTopRightActionEnabled leave the text colour
     * alone.
     */
    open fun createTheme(): BasicActionBottomSheetTheme? {
        val themeDetails = requireContext().getThemeDetails()
        return BasicActionBottomSheetTheme(
            titleTextColor = themeDetails.colors.textColors.primaryText,
            titleTextStyle = themeDetails.typography.styles.titleStyle(),
            actionButtonTextColor = themeDetails.schemes.action.accent,
            actionButtonDisabledTextColor = themeDetails.colors.textColors.secondaryText,
            actionButtonTextStyle = themeDetails.typography.styles.actionTextStyle(),
            dragHandleColor = themeDetails.colors.border.strokeColor,
            dividerColor = themeDetails.colors.border.strokeColor,
            fragmentContainerBgColor = themeDetails.colors.surface.backgroundColor,
            contentBgColor = themeDetails.colors.surface.backgroundColor,
        )
    }
}
