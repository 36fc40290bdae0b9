/*
 * Shows a bottom sheet whose header (drag handle, title, Cancel button, divider) is styled from
 * the app theme and whose body is a child fragment chosen by screenType. onCreate reads screenType
 * from the arguments before onViewCreated uses it to pick both the title and the child:
 * ApprovalFormSwitcherFragment for 3002, ApprovalReviewFragment otherwise. The same arguments
 * Bundle is handed to the child, so keys such as SCREEN_TYPE and ISRECALL reach it too.
 */
package unnamed

import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.commit
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.zoho.creator.app.R
import com.zoho.creator.ui.base.ZCBaseUtil
import com.zoho.creator.ui.base.ZCCustomTextView
import com.zoho.creator.ui.base.theme.getThemeDetails
import com.zoho.creator.ui.base.views.ZCBottomSheetFragment

class ApprovalsBottomSheetFragment : ZCBottomSheetFragment() {
    var viewModel: FeatureCoordinator? = null

    // 3002 shows the filter list, any other value the approval review
    var screenType = 3001
    override val themeResId: Int
        get() = R.style.NewThemeDefaultBottomSheetDialogTheme
    override val defaultHeight: Int
        get() = -1
    override val screenHeight: Int
        get() = -2

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // Bundle.getInt returns 0 when the key is missing, so arguments without SCREEN_TYPE
            // turn screenType into 0 (the review screen); the 3001 default survives only when
            // arguments is null.
            screenType = it.getInt("SCREEN_TYPE")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.approvals_bottom_sheet_layout, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val context = requireContext()
        val themeHolder = context.getThemeDetails()
        // These casts assume the theme supplies TypographyStyles, ColorPalette2 and ColorScheme2
        // instances; any other type throws ClassCastException.
        val titleTextStyle = (themeHolder.typography.headingTypography as TypographyStyles).titleStyle()
        val buttonTextStyle = (themeHolder.typography.bodyTypography as TypographyStyles).buttonStyle()
        val themePaletteHolder = themeHolder.paletteHolder
        val titlePalette = themePaletteHolder.titlePalette as ColorPalette2
        val dividerPalette = themePaletteHolder.dividerPalette as ColorPalette2
        val colorPalette = themePaletteHolder.musictheme as ColorPalette2
        val dragHandle = view.findViewById<View>(R.id.approvals_bottom_sheet_drag_handle)
        val titleButton = view.findViewById<ZCCustomTextView>(R.id.approvals_bottom_sheet_title_textview)
        val cancelButton = view.findViewById<ZCCustomTextView>(R.id.approvals_bottom_sheet_cancel_textview)
        val dividerView = view.findViewById<View>(R.id.approvals_bottom_sheet_title_divider)
        val contentLayout = view.findViewById<LinearLayout>(R.id.approvals_bottom_sheet_content_layout)
        // Taps outside the sheet do not close it; the Cancel button below calls dismiss().
        dialog?.setCanceledOnTouchOutside(false)

        val dragHandleBackground = GradientDrawable().apply {
            cornerRadius = ZCBaseUtil.dpToPx(context, 20)
            setColor(colorPalette.background)
        }
        dragHandle.background = dragHandleBackground

        cancelButton.background = ZCBaseUtil.createButtonBackground(context, null, null, 0.3f)
        val colorScheme = themeHolder.colorSchemeHolder.colorScheme as ColorScheme2
        cancelButton.setTextColor(colorScheme.cancelTextColor)
        cancelButton.setTextStyleForNewTheme(buttonTextStyle)
        cancelButton.setOnClickListener {
            dismiss()
        }
        dividerView.setBackgroundColor(dividerPalette.dividerColor)

        // The 3002 check comes first, so ISRECALL is ignored on the filter screen; otherwise a
        // missing ISRECALL key or null arguments gives false and the review title.
        val titleText = when {
            screenType == 3002 -> getString(R.string.filter_by)
            arguments?.getBoolean("ISRECALL", false) == true -> getString(R.string.approval_message_recall)
            else -> getString(R.string.approval_message_review)
        }
        titleButton.text = titleText
        titleButton.setTextColor(titlePalette.titleColor)
        titleButton.setTextStyleForNewTheme(titleTextStyle)

        val radius = ZCBaseUtil.dpToPx(requireContext(), 16)
        val contentBackground = GradientDrawable().apply {
            setColor(colorPalette.background)
            // GradientDrawable takes x/y radius pairs for top-left, top-right, bottom-right and
            // bottom-left, so only the top two corners get the 16 dp radius and the bottom edge
            // stays square.
            cornerRadii = floatArrayOf(radius, radius, radius, radius, 0f, 0f, 0f, 0f)
        }
        contentLayout.background = contentBackground

        val fragmentToAdd: Fragment = if (screenType == 3002) {
            ApprovalFormSwitcherFragment().apply {
                formAdapter = FragmentCallback(this@ApprovalsBottomSheetFragment, 5)
            }
        } else {
            ApprovalReviewFragment()
        }
        // The child gets this sheet's own arguments Bundle, so it reads the same SCREEN_TYPE and
        // ISRECALL values.
        fragmentToAdd.arguments = arguments
        childFragmentManager.commit { add(R.id.approvals_bottom_sheet_fragment_container, fragmentToAdd) }
    }

    override fun configureBehavior(behavior: BottomSheetBehavior<*>) {
        behavior.x(3)
        behavior.G1 = true
    }
}
