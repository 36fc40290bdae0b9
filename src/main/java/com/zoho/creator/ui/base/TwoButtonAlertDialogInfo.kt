/*
 * Builds the styling of a two-button alert dialog from the context's theme details: the dialog and
 * dim backgrounds, the alert icon, title and message text, and both buttons. A dialog type of
 * warning or alert then replaces the icon and positive-button colours, and createIfAvailable gives
 * null where no theme is found.
 */
package com.zoho.creator.ui.base

import android.content.Context
import com.zoho.creator.ui.base.alertdialog.DefaultAlertDialogType
import com.zoho.creator.ui.base.theme.findThemeDetails
import com.zoho.creator.ui.base.theme.getThemeDetails

class TwoButtonAlertDialogInfo(
    drawableInfo: DrawablesInfo,
    backgroundColor: Int,
    dimBackgroundColor: Int,
    iconResId: Int?,
    iconColor: Int,
    titleInfo: TextInfo,
    messageInfo: TextInfo,
    firstButton: ButtonInfo,
) : AlertDialogInfo(
    drawableInfo, backgroundColor, dimBackgroundColor,
    iconResId, iconColor, titleInfo, messageInfo, firstButton
) {
    /**
     * Not part of the constructor: reading it before it is assigned throws, and createWithDefaults
     * assigns it right after building the object.
     */
    public lateinit var secondButton: ButtonInfo

    companion object {
        public fun createIfAvailable(
            context: Context,
            type: DefaultAlertDialogType,
        ): TwoButtonAlertDialogInfo? {
            // Returns null when the context has no theme details; otherwise the result matches
            // createWithDefaults for the same type.
            val themeDetails = context.findThemeDetails()
                ?: return null
            return createWithDefaults(context, type)
        }

        public fun createWithDefaults(
            context: Context,
            type: DefaultAlertDialogType,
        ): TwoButtonAlertDialogInfo {
            // alertTheme and themeDetails come from the same call; the first is read only for the
            // type colours at the end.
            val alertTheme = context.getThemeDetails()
            val themeDetails = context.getThemeDetails()

            val colors = themeDetails.colors
            val lightColorPalette = colors.backgroundColors
            val drawablesInfo = DrawablesInfo(lightColorPalette.backgroundColor)

            val actionColors = themeDetails.schemes
            val primaryColorScheme = actionColors.alert
            // The alert scheme's container colour is passed as the dialog background and its
            // content colour as the dim background.
            val backgroundColor = primaryColorScheme.container
            val dimmedBackgroundColor = primaryColorScheme.content

            val iconResId = R.drawable.ic_alert_icon
            val iconColor = colors.iconColors.iconColor

            val darkColorPalette = colors.textColors
            val textStyles = themeDetails.typography.styles
            val titleInfo = TextInfo(darkColorPalette.primaryText, textStyles.titleStyle())
            val messageInfo = TextInfo(darkColorPalette.secondaryText, textStyles.messageStyle())

            val secondaryColorScheme = actionColors.action
            // The first button takes the action scheme's content colour, the second the secondary
            // text colour also used for the message.
            val firstButton = ButtonInfo(
                buttonStyle = TextInfo(secondaryColorScheme.content, textStyles.buttonStyle()),
                rippleInfo = RippleInfo()
            )

            val secondButton = ButtonInfo(
                buttonStyle = TextInfo(darkColorPalette.secondaryText, textStyles.buttonStyle()),
                rippleInfo = RippleInfo()
            )

            // The constructor takes only the first button, so the second is set on the new object
            // before any type colours are applied.
            val croutonConfiguration = TwoButtonAlertDialogInfo(
                drawablesInfo, backgroundColor, dimmedBackgroundColor,
                iconResId, iconColor, titleInfo, messageInfo, firstButton
            )
            croutonConfiguration.secondButton = secondButton
            // The dialog type is used only here, after all defaults are in place.
            // Warnings and alerts take the warning or destructive colours for the icon badge and
            // the positive button; every other type keeps the colours above.
            val typeColors = when (type) {
                DefaultAlertDialogType.WARNING -> alertTheme.schemes.warning
                DefaultAlertDialogType.ALERT -> alertTheme.schemes.danger
                else -> null
            }
            if (typeColors != null) {
                croutonConfiguration.iconBgColor = typeColors.container
                croutonConfiguration.iconTintColor = typeColors.content
                croutonConfiguration.positiveButtonInfo.textInfo.color = typeColors.accent
            }
            return croutonConfiguration
        }
    }
}
