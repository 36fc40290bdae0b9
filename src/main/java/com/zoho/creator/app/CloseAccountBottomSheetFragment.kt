/*
 * Hosts one of two close-account screens in a bottom sheet: screen type 2002 shows
 * CloseAccountReasonsFragment with the previously chosen reason, and any other type shows
 * CloseAccountFragment. onCreate reads the type and the reason from the arguments. onViewCreated
 * themes the title, divider, drag handle and content area, then adds the chosen child through the
 * child fragment manager. Because the child is added there, the reasons fragment can reach this
 * sheet through requireParentFragment to dismiss it.
 */
package com.zoho.creator.app

import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.BackStackRecord
import androidx.fragment.app.Fragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.zoho.creator.ui.base.ZCBaseUtil
import com.zoho.creator.ui.base.ZCCustomTextView
import com.zoho.creator.ui.base.theme.getThemeDetails
import com.zoho.creator.ui.base.views.ZCBottomSheetFragment
import unnamed.ColorPalette2
import unnamed.TextStyles

class CloseAccountBottomSheetFragment : ZCBottomSheetFragment() {

    private var selectedReason: String? = null
    private var screenType: Int = 2001

    override fun getSheetHeight(): Int {
        // -2 and -1 are the values of ViewGroup.LayoutParams.WRAP_CONTENT and MATCH_PARENT.
        return -2
    }

    override fun getSheetWidth(): Int {
        return -1
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The fallback applies only when there are no arguments at all; a bundle without
        // SCREEN_TYPE yields 0, which also leads to CloseAccountFragment.
        this.screenType = this.arguments?.getInt("SCREEN_TYPE") ?: this.screenType
        this.selectedReason = this.arguments?.getString("SELECTED_REASON")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.close_account_bottom_sheet_layout, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val context = this.requireContext()
        val themeHolder = getThemeDetails(context)
        val themeColors = themeHolder.colors
        // The surface palette supplies both the drag handle colour (muted) and the content
        // background (base).
        val colorPalette = themeColors.surface as ColorPalette2
        val dragHandleView = view.findViewById<View>(R.id.close_account_bottom_sheet_drag_handle)
        val titleTextView = view.findViewById<ZCCustomTextView>(R.id.close_account_bottom_sheet_title_textview)
        val dividerView = view.findViewById<View>(R.id.close_account_bottom_sheet_title_divider)
        val contentLayout = view.findViewById<LinearLayout>(R.id.close_account_bottom_sheet_content_layout)
        // The reasons screen drops the divider and uses its own title with an 8 dp bottom margin.
        if (this.screenType == 2002) {
            dividerView.visibility = View.GONE
            titleTextView.setText(R.string.closeaccount_select_reason)
            (titleTextView.layoutParams as ViewGroup.MarginLayoutParams).bottomMargin = ZCBaseUtil.dpToPxInt(context, 8)
        }

        titleTextView.setTextStyleForNewTheme((themeHolder.typography.styles as TextStyles).titleStyle())
        titleTextView.setTextColor((themeColors.text as ColorPalette2).strong)
        dividerView.setBackgroundColor((themeColors.outline as ColorPalette2).muted)
        val dragHandleDrawable = GradientDrawable()
        dragHandleDrawable.setCornerRadius(ZCBaseUtil.getDimensionFloat(context, 20))
        dragHandleDrawable.setColor(colorPalette.muted)
        dragHandleView.background = dragHandleDrawable
        val contentCornerRadius = ZCBaseUtil.getDimensionFloat(this.requireContext(), 10)
        val contentBackground = GradientDrawable()
        contentBackground.setColor(colorPalette.base)
        // Radii are given in x,y pairs for top-left, top-right, bottom-right and bottom-left, so
        // only the top two corners are rounded.
        contentBackground.setCornerRadii(floatArrayOf(contentCornerRadius, contentCornerRadius, contentCornerRadius, contentCornerRadius, 0.0f, 0.0f, 0.0f, 0.0f))
        contentLayout.background = contentBackground
        val fragmentManager = this.childFragmentManager
        val transaction = BackStackRecord(fragmentManager)
        val containerId = R.id.close_account_bottom_sheet_fragment_container
        val fragment: Fragment
        if (this.screenType == 2002) {
            // The reason is forwarded so the reasons list can highlight the current choice.
            val reason = this.selectedReason
            val reasonArguments = Bundle()
            reasonArguments.putString("SELECTED_REASON", reason)
            fragment = CloseAccountReasonsFragment()
            fragment.arguments = reasonArguments
        } else {
            fragment = CloseAccountFragment()
        }
        transaction.f(containerId, fragment, null)
        transaction.j()
    }

    override fun configureBehavior(bottomSheetBehavior: BottomSheetBehavior<*>) {
        bottomSheetBehavior.x(3)
        bottomSheetBehavior.G1 = true
    }
}
