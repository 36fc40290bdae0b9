/*
 * Holds caller overrides for NewThemeAlertDialog. Colour, radius and style fields are typed Any?
 * and read by type in the Compose code; null keeps the theme or default value, except for
 * iconResId, where null hides the icon.
 */
package com.zoho.creator.ui.base.alertdialog

import com.zoho.creator.ui.base.R

data class NewThemeAlertDialogStyling(
    val backgroundColor: Any? = null,
    val cornerRadius: Any? = null,
    val iconResId: Int? = R.drawable.ic_alert_icon,
    val iconBgColor: Any? = null,
    val iconColor: Any? = null,
    val titleColor: Any? = null,
    val titleStyle: Any? = null,
    val messageColor: Any? = null,
    val messageStyle: Any? = null,
    val dividerColor: Any? = null,
    val positiveButtonColor: Any? = null,
    val positiveButtonStyle: Any? = null,
    val negativeButtonColor: Any? = null,
    val negativeButtonStyle: Any? = null,
    val buttonCornerRadius: Any? = null
) {
    companion object
}
