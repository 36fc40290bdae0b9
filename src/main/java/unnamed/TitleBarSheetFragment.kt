/*
 * Bottom sheet whose title bar is made visible in the theme's header colour and shows title, which
 * is read when setUpActions runs.
 */
package unnamed

import com.zoho.creator.ui.base.theme.getThemeDetails

class TitleBarSheetFragment : BasicRecordListBottomSheetFragment() {
    var title: String = ""

    override fun setUpActions() {
        val theme = requireContext().getThemeDetails()
        val helper = getFragmentContainerHelper()
        val bgColor = (theme.colors.palette as ColorPalette2).headerColor
        helper.titleBarLayout.setBackgroundColor(bgColor)
        // 0 is View.VISIBLE.
        helper.titleBarLayout.visibility = 0
        helper.setTitle(title)
        helper.setActionVisibility(2, 8)
    }
}
