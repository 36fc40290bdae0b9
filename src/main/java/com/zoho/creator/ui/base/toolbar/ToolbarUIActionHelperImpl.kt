package com.zoho.creator.ui.base.toolbar

import android.content.Context
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import com.zoho.creator.ui.base.ZCBaseUtil
import com.zoho.creator.ui.base.ZCCustomTextView
import com.zoho.creator.ui.base.common.IconType
import com.zoho.creator.ui.base.theme.findThemeDetails
import com.zoho.creator.ui.base.theme.ui.TitleBarThemeConfig
import com.zoho.creator.ui.base.util.GenericIcon
import com.zoho.creator.ui.base.util.GenericIconUtil

internal class ToolbarUIActionHelperImpl(
    context: Context,
    private val titleBarThemeConfig : TitleBarThemeConfig,
    private val textView : ZCCustomTextView,
    private val iconTextView : ZCCustomTextView,
    private val iconImageView : AppCompatImageView
) : ToolbarUIAccessHelper.UIActionHelper {

    /**
     * Decided once at construction; a later theme change does not switch this helper between
     * drawable and font icons.
     */
    private val useDrawableIcon = context.findThemeDetails() != null

    /**
     * Drawable icons are used whenever theme details exist, otherwise the icon is rendered as a
     * font glyph in the text view.
     */
    override fun setIcon(icon: GenericIcon) {
        if (useDrawableIcon) {
            showIcon(IconType.DRAWABLE_ICON, icon)
        } else {
            showIcon(IconType.FONT_ICON, icon)
        }
    }

    override fun setText(text: String) {
        // Upper-casing follows the divider setting of the title bar config, not a separate text
        // option.
        ZCBaseUtil.setTextUpperCaseIf(textView, text, titleBarThemeConfig.showDivider)
        iconTextView.visibility = View.GONE
        iconImageView.visibility = View.GONE
        textView.visibility = View.VISIBLE
        return
    }

    private fun showIcon(iconType: IconType, icon: GenericIcon) {
        textView.visibility = View.GONE

        // Each branch hides the other icon view first, so switching icon types never leaves two
        // icons visible.
        when (iconType) {
            IconType.FONT_ICON -> {
                iconImageView.visibility = View.GONE
                iconTextView.visibility = View.VISIBLE
                iconTextView.setText(GenericIconUtil.getIconResource(iconType, icon))
            }
            IconType.DRAWABLE_ICON -> {
                iconTextView.visibility = View.GONE
                iconImageView.visibility = View.VISIBLE
                iconImageView.setImageResource(GenericIconUtil.getIconResource(iconType, icon))
            }
        }
    }
}
