/*
 * Shows the notification list in a bottom sheet. The layout is inflated, and the title,
 * mark-all-read button, divider, drag handle and content area are colored from the current theme.
 * A NotificationListFragment with auto refresh off is then placed in the sheet's container. The
 * mark-all-read view is kept in a field and given a click handler.
 */
package unnamed

import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.zoho.creator.app.R
import com.zoho.creator.ui.base.ZCBaseUtil
import com.zoho.creator.ui.base.ZCCustomTextView
import com.zoho.creator.ui.base.theme.getThemeDetails
import com.zoho.creator.ui.base.views.ZCBottomSheetFragment

class NotificationListBottomSheet : ZCBottomSheetFragment() {
    // Variables Start
    var markAllReadButton: ZCCustomTextView? = null

    // Variables END

    override fun getSheetWidth(): Int {
        // Same value as ViewGroup.LayoutParams.MATCH_PARENT; the height's -2 is the value of
        // WRAP_CONTENT.
        return -1
    }

    override fun getSheetHeight(): Int {
        return -2
    }

    override fun configureBehavior(bottomSheetBehaviour: BottomSheetBehavior<*>) {
        bottomSheetBehaviour.x(3)
        bottomSheetBehaviour.G1 = true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        childFragmentManager.b(FragmentAttachHandler(this, 5))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.notification_list_bottom_sheet_layout, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val themeDetails = requireContext().getThemeDetails()
        val dragHandle: View = view.findViewById(R.id.notification_list_bottom_sheet_drag_handle)
        val contentLayout: LinearLayout = view.findViewById(R.id.notification_list_bottom_sheet_content_layout)

        val thoughtsTextView: ZCCustomTextView = view.findViewById(R.id.notification_list_bottom_sheet_title_textview)
        val markAllReadButton: ZCCustomTextView = view.findViewById(R.id.notification_list_bottom_sheet_mark_all_read_imageview)
        val topitleDivider: View = view.findViewById(R.id.notification_list_bottom_sheet_title_divider)

        val  bsc = themeDetails.colorScheme
        // These casts throw ClassCastException if the theme supplies other color or style types.
        val  toolBarColor = bsc.toolbar as ThemeColors
        val  toolBarTextStyles = themeDetails.textStyles.toolbar as TextStyles
        thoughtsTextView.setTextColor(toolBarColor.titleTextColor)

        thoughtsTextView.setTextStyleForNewTheme(toolBarTextStyles.titleStyle())

        val button = bsc.button as ThemeColors
        markAllReadButton.setTextColor(button.actionTextColor)
        topitleDivider.setBackgroundColor(button.dividerColor)

        // The ripple is built around the button's existing background from the layout.
        markAllReadButton.background = ZCBaseUtil.createThemedRipple(requireContext(), markAllReadButton.background)

        val drawable = GradientDrawable()
        val listColor = bsc.list as ThemeColors
        drawable.setColor(listColor.dividerColor)
        drawable.cornerRadius = ZCBaseUtil.getDimensionFloat(requireContext(), 20).toFloat()
        dragHandle.background = drawable

        val corner = ZCBaseUtil.getDimensionFloat(requireContext(), 10).toFloat()
        val drawable2 = GradientDrawable()
        drawable2.setColor(listColor.backgroundColor)
        // Radii go in x,y pairs for top-left, top-right, bottom-right and bottom-left, so only the
        // two top corners are rounded.
        drawable2.cornerRadii = floatArrayOf(
            corner, corner, corner, corner,
            0f, 0f, 0f, 0f
        )
        contentLayout.background = drawable2

        // The local of the same name shadows this field; storing it keeps the button reachable
        // after onViewCreated returns.
        this.markAllReadButton = markAllReadButton
        markAllReadButton.setOnClickListener(ClickHandler(this, 27))

        val childFragment =  NotificationListFragment()
        // Set before the transaction so the fragment starts with auto refresh already off.
        childFragment.autoRefresh = false
        val transaction = childFragmentManager.beginTransaction()
        transaction.f(R.id.notification_list_bottom_sheet_notification_list_fragment_container, childFragment, null)
        transaction.j()
    }

}
