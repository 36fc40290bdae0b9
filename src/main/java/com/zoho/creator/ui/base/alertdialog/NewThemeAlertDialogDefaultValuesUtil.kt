package com.zoho.creator.ui.base.alertdialog

import android.content.Context
import com.zoho.creator.ui.base.ButtonInfo
import com.zoho.creator.ui.base.DrawablesInfo
import com.zoho.creator.ui.base.OneButtonAlertDialogInfo
import com.zoho.creator.ui.base.R
import com.zoho.creator.ui.base.RippleInfo
import com.zoho.creator.ui.base.TextInfo
import com.zoho.creator.ui.base.theme.getAppTheme
import unnamed.ColorPair
import unnamed.ColorPalette
import unnamed.TextStyleSet

/**
 * Builds one-button alert dialog defaults entirely from the current app theme.
 */
object NewThemeAlertDialogDefaultValuesUtil {

    @JvmStatic
    fun createDefaultOneButtonInfo(context: Context): OneButtonAlertDialogInfo {
        val theme = context.getAppTheme()
        val surfaceColors = theme.surfaceColors

        val backgroundInfo = DrawablesInfo((surfaceColors.surface as ColorPalette).base)

        val accentColors = theme.accentColors
        // The alert container and content colours become the icon badge background and foreground.
        val alertColors = accentColors.alert as ColorPair

        val alertContainerColor = alertColors.container
        val alertContentColor = alertColors.content

        val iconResId: Int? = R.drawable.ic_alert_icon
        val iconColor = (surfaceColors.icon as ColorPalette).accent
        val textPalette = surfaceColors.text as ColorPalette
        val textStyles = theme.typography.styles as TextStyleSet
        val titleInfo = TextInfo(textPalette.primaryText, textStyles.titleStyle())
        val messageInfo = TextInfo(textPalette.secondaryText, textStyles.messageStyle())
        // The button text takes the action accent's content colour and the theme's button style,
        // with a default ripple.
        val buttonTextInfo = TextInfo((accentColors.action as ColorPair).content, textStyles.buttonStyle())
        val rippleInfo = RippleInfo()
        val buttonInfo = ButtonInfo().apply {
            textInfo = buttonTextInfo
            ripple = rippleInfo
        }

        return OneButtonAlertDialogInfo(
            backgroundInfo,
            alertContainerColor,
            alertContentColor,
            iconResId,
            iconColor,
            titleInfo,
            messageInfo,
            buttonInfo
        )
    }
}
