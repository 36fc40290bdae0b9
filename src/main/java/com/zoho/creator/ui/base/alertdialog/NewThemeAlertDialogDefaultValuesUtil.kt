/*
 * Builds the default OneButtonAlertDialogInfo from the context's theme details: surface colour for
 * the background, the alert scheme's container and content colours, the alert icon tinted with the
 * accent icon colour, primary and secondary text for title and message, and the action colour with
 * button typography for the button. Each call reads the theme through getThemeDetails and builds
 * new info objects.
 */
package com.zoho.creator.ui.base.alertdialog

import android.content.Context
import com.zoho.creator.ui.base.ButtonInfo
import com.zoho.creator.ui.base.DrawablesInfo
import com.zoho.creator.ui.base.OneButtonAlertDialogInfo
import com.zoho.creator.ui.base.R
import com.zoho.creator.ui.base.RippleInfo
import com.zoho.creator.ui.base.TextInfo
import com.zoho.creator.ui.base.theme.getThemeDetails

object NewThemeAlertDialogDefaultValuesUtil {

    @JvmStatic
    fun createDefaultOneButtonInfo(context: Context): OneButtonAlertDialogInfo {
        val theme = context.getThemeDetails()
        val surfaceColors = theme.colors

        val backgroundInfo = DrawablesInfo(surfaceColors.surface.base)

        val accentColors = theme.schemes
        val alertColors = accentColors.alert

        val alertContainerColor = alertColors.container
        val alertContentColor = alertColors.content

        val iconResId: Int? = R.drawable.ic_alert_icon
        val iconColor = surfaceColors.iconColors.accent
        val textPalette = surfaceColors.textColors
        val textStyles = theme.typography.styles
        val titleInfo = TextInfo(textPalette.primaryText, textStyles.titleStyle())
        val messageInfo = TextInfo(textPalette.secondaryText, textStyles.messageStyle())
        val buttonTextInfo = TextInfo(accentColors.action.content, textStyles.buttonStyle())
        val rippleInfo = RippleInfo()
        // Inside apply, a bare rippleInfo would resolve to the local val rather than the
        // ButtonInfo property, so this. is needed to assign the property.
        val buttonInfo = ButtonInfo().apply {
            textInfo = buttonTextInfo
            this.rippleInfo = rippleInfo
        }

        // The arguments are positional, so their order has to follow the OneButtonAlertDialogInfo
        // constructor's parameters.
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
