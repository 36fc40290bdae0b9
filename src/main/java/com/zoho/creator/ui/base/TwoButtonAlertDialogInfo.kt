package com.zoho.creator.ui.base

import android.content.Context
import com.zoho.creator.ui.base.alertdialog.DefaultAlertDialogType
import com.zoho.creator.ui.base.theme.findThemeDetails
import com.zoho.creator.ui.base.theme.getThemeDetails
import unnamed.ColorPalette2
import unnamed.ColorScheme2
import unnamed.MultiCaseFunction2
import unnamed.TextStyles

class TwoButtonAlertDialogInfo(
    drawableInfo: DrawablesInfo,
    backgroundColor: Int,
    dimBackgroundColor: Int,
    iconResId: Int?,
    iconColor: Int,
    titleInfo: TextInfo,
    messageInfo: TextInfo?,
    firstButton: ButtonInfo,
) : AlertDialogInfo(
    drawableInfo, backgroundColor, dimBackgroundColor,
    iconResId, iconColor, titleInfo, messageInfo, firstButton
) {
    /**
     * This property must be assigned before it is read; createWithDefaults assigns it right after
     * construction.
     */
    public lateinit var secondButton: ButtonInfo

    companion object {
        public fun createIfAvailable(
            context: Context,
            type: DefaultAlertDialogType,
        ): TwoButtonAlertDialogInfo? {
            // Returns null when the context has no theme details; otherwise it builds the
            // defaults.
            val themeDetails = findThemeDetails(context)
                ?: return null
            return createWithDefaults(context, type)
        }

        public fun createWithDefaults(
            context: Context,
            type: DefaultAlertDialogType,
        ): TwoButtonAlertDialogInfo {
            val alertTheme = getThemeDetails(context)
            val themeDetails = getThemeDetails(context)

            val colors = themeDetails.colors
            // Each as cast throws ClassCastException if the theme supplies a different palette,
            // scheme or style type.
            val lightColorPalette = colors.background as ColorPalette2
            val drawablesInfo = DrawablesInfo(lightColorPalette.backgroundColor)

            val actionColors = themeDetails.actionColors
            val primaryColorScheme = actionColors.primary as ColorScheme2
            val backgroundColor = primaryColorScheme.containerColor
            val dimmedBackgroundColor = primaryColorScheme.contentColor

            val iconResId = R.drawable.ic_alert_icon
            val iconColor = (colors.icon as ColorPalette2).iconColor

            val darkColorPalette = colors.text as ColorPalette2
            val textStyles = themeDetails.typography.textStyles as TextStyles
            val titleInfo = TextInfo(darkColorPalette.titleColor, textStyles.title())
            val messageInfo = TextInfo(darkColorPalette.messageColor, textStyles.body())

            val secondaryColorScheme = actionColors.secondary as ColorScheme2
            // The first button uses the secondary scheme's content color, and the second button
            // uses the message text color.
            val firstButton = ButtonInfo(
                buttonStyle = TextInfo(secondaryColorScheme.contentColor, textStyles.button()),
                rippleInfo = RippleInfo()
            )

            val secondButton = ButtonInfo(
                buttonStyle = TextInfo(darkColorPalette.messageColor, textStyles.button()),
                rippleInfo = RippleInfo()
            )

            val croutonConfiguration = TwoButtonAlertDialogInfo(
                drawablesInfo, backgroundColor, dimmedBackgroundColor,
                iconResId, iconColor, titleInfo, messageInfo, firstButton
            )
            // Set before the type-specific step below, so that step receives a fully initialized
            // object.
            croutonConfiguration.secondButton = secondButton
            // The dialog type is used only here, after all defaults are in place.
            MultiCaseFunction2(19, type, alertTheme).invoke(croutonConfiguration)
            return croutonConfiguration
        }
    }
}
