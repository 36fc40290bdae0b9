/*
 * Shows one child screen in a themed bottom sheet, chosen by the "bottom_sheet_screen_type"
 * argument. Type 1 gets a FilterSheetFragment, a wrap-content height and a visible divider, and
 * types 2 and 3 get a ReplySectionFragment at full height. onCreate rejects a missing type.
 * onViewCreated styles the header, routes the two top actions to an ActionBarController and adds
 * the child with the remaining arguments. The title's start and end margins follow the wider
 * visible action so the title stays centred.
 */
package unnamed

import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.constraintlayout.widget.d
import androidx.core.view.isVisible
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.zoho.creator.ui.base.ZCBaseUtil
import com.zoho.creator.ui.base.ZCCustomTextView
import com.zoho.creator.ui.base.theme.getThemeDetails
import com.zoho.creator.ui.base.util.EdgeToEdgeUtil
import com.zoho.creator.ui.base.views.ZCBottomSheetFragment
import com.zoho.creator.ui.report.base.R

class ReportActionBottomSheet : ZCBottomSheetFragment() {

    /**
     * Created in onViewCreated; the click handlers use a safe call, so clicks before then do
     * nothing.
     */
    private var presenter: ActionBarController? = null
    /**
     * Stays -1 until onCreate stores the validated argument.
     */
    private var screenType: Int = -1

    override fun getSheetWidth(): Int = -1

    override fun getFragmentContainer(): Int = R.style.NewThemeDefaultBottomSheetDialogTheme

    /**
     * Reads the arguments directly with a -1 default, so a missing type gives MATCH_PARENT here
     * instead of the exception thrown in onCreate.
     */
    override fun getSheetHeight(): Int {
        val type = arguments?.getInt("bottom_sheet_screen_type", -1)
        return if (type == 1) ViewGroup.LayoutParams.WRAP_CONTENT else ViewGroup.LayoutParams.MATCH_PARENT
    }

    override fun configureBehavior(behavior: BottomSheetBehavior<*>) {
        behavior.x(3)
        behavior.G1 = true
    }

    /**
     * Gives the title equal start and end margins, matching the wider of the two visible top
     * actions. For example, a visible 120px left action with a hidden right action gives 120px on
     * both sides. It returns early when there is no view, and it only reassigns layoutParams when
     * a margin differs, which avoids a new layout request when nothing changed.
     */
    private fun alignTitleMargins() {
        val view = view ?: return
        val headerTitle = view.findViewById<View>(R.id.report_action_bottom_sheet_title_textview)
        val leftAction = view.findViewById<View>(R.id.report_action_bottom_sheet_top_left_action_textview)
        val rightAction = view.findViewById<View>(R.id.report_action_bottom_sheet_top_right_action_textview)

        // Hidden actions count as zero width.
        val leftWidth = if (leftAction.isVisible) leftAction.width else 0
        val rightWidth = if (rightAction.isVisible) rightAction.width else 0
        val maxWidth = maxOf(leftWidth, rightWidth)

        val layoutParams = headerTitle.layoutParams as d
        if (layoutParams.marginStart != maxWidth || layoutParams.marginEnd != maxWidth) {
            layoutParams.marginStart = maxWidth
            layoutParams.marginEnd = maxWidth
            headerTitle.layoutParams = layoutParams
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requireArguments throws when no bundle was set, and a bundle without the type key fails
        // on the next check, both before any view exists.
        val type = requireArguments().getInt("bottom_sheet_screen_type", -1)
        if (type == -1) {
            throw IllegalArgumentException("Unable to load the screen. Please provide a valid screen type.")
        }
        screenType = type

        // The margins are recomputed whenever a child fragment is attached to this sheet.
        childFragmentManager.addFragmentOnAttachListener { _, _ ->
            alignTitleMargins()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.report_action_bottom_sheet_fragment_layout, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The presenter receives the three header views, and the click listeners further down
        // forward to it.
        presenter = ActionBarController(requireContext(), this).apply {
            titleTextView = view.findViewById(R.id.report_action_bottom_sheet_title_textview)
            topLeftActionTextView = view.findViewById(R.id.report_action_bottom_sheet_top_left_action_textview)
            topRightActionTextView = view.findViewById(R.id.report_action_bottom_sheet_top_right_action_textview)
        }

        val themeHolder = requireContext().getThemeDetails()
        val dragHandle = view.findViewById<View>(R.id.report_action_bottom_sheet_drag_handle)
        val contentLayout = view.findViewById<LinearLayout>(R.id.report_action_bottom_sheet_content_layout)
        val titleText = view.findViewById<ZCCustomTextView>(R.id.report_action_bottom_sheet_title_textview)
        val contentDivider = view.findViewById<View>(R.id.report_action_bottom_sheet_content_divider_view)
        val leftAction = view.findViewById<ZCCustomTextView>(R.id.report_action_bottom_sheet_top_left_action_textview)
        val rightAction = view.findViewById<ZCCustomTextView>(R.id.report_action_bottom_sheet_top_right_action_textview)

        // Action widths are only known after layout, so any layout change of either action
        // re-aligns the title.
        leftAction.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ -> alignTitleMargins() }
        rightAction.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ -> alignTitleMargins() }

        val themeStyles = themeHolder.textStyles.value as TextStyles
        titleText.setTextStyleForNewTheme(themeStyles.getTitleStyle())
        titleText.setTextColor(themeHolder.colors.texts.emphasis)

        val scheme = themeHolder.schemeHolder.value as ColorScheme2
        leftAction.setTextColor(scheme.actionColor)
        leftAction.setTextStyleForNewTheme(themeStyles.getButtonStyle())
        leftAction.background = ZCBaseUtil.createThemedRipple(requireContext(), leftAction.background)
        // Only the left action gets a fixed label here; no text is set for the right action in
        // this method.
        leftAction.text = resources.getString(R.string.ui_label_cancel)

        rightAction.setTextColor(scheme.actionColor)
        rightAction.setTextStyleForNewTheme(themeStyles.getButtonStyle())
        rightAction.background = ZCBaseUtil.createThemedRipple(requireContext(), rightAction.background)

        val dragHandleDrawable = GradientDrawable().apply {
            setColor(themeHolder.colors.surfaces.subtle)
            cornerRadius = ZCBaseUtil.getDimensionFloat(requireContext(), 20)
        }
        dragHandle.background = dragHandleDrawable

        // cornerRadii takes x and y pairs for top-left, top-right, bottom-right and bottom-left,
        // so only the two top corners are rounded.
        val cornerRadius = ZCBaseUtil.getDimensionFloat(requireContext(), 10)
        val backgroundDrawable = GradientDrawable().apply {
            setColor(themeHolder.colors.surfaces.base)
            cornerRadii = floatArrayOf(cornerRadius, cornerRadius, cornerRadius, cornerRadius, 0f, 0f, 0f, 0f)
        }
        contentLayout.background = backgroundDrawable

        contentDivider.background = ColorDrawable(themeHolder.colors.dividers.subtle)
        // The divider is shown only for screen type 1.
        contentDivider.visibility = if (screenType == 1) View.VISIBLE else View.GONE

        leftAction.setOnClickListener { presenter?.onTopLeftActionClicked() }

        rightAction.setOnClickListener { presenter?.onTopRightActionClicked() }

        EdgeToEdgeUtil.applyEdgeToEdgeInsets(view, windowInsets = null, applyBottom = false, edges = 478)

        val arguments = requireArguments()
        // The child gets a copy of the sheet's arguments without the screen type key, which leaves
        // this fragment's own bundle unchanged.
        val fragmentArgs = Bundle(arguments).apply {
            remove("bottom_sheet_screen_type")
        }

        // -1 cannot reach this point because onCreate rejects it, but any other value besides 1, 2
        // and 3 fails here.
        val notificationFragment = when (screenType) {
            1 -> FilterSheetFragment()
            2, 3 -> ReplySectionFragment()
            else -> {
                throw IllegalArgumentException("Invalid screen type: $screenType")
            }
        }

        // Attaching this child through childFragmentManager also fires the attach listener
        // registered in onCreate.
        notificationFragment.setArguments(fragmentArgs)
        childFragmentManager.beginTransaction().apply {
            f(R.id.report_action_bottom_sheet_notification_list_fragment_container, notificationFragment, null)
            j()
        }
    }

}
