package com.zoho.creator.ui.base

import androidx.annotation.DrawableRes

/**
 * How a new-theme alert dialog looks: its background, the badge behind its icon (colour, icon and
 * icon tint), the divider above its buttons, the colour and style of its title and message, and its
 * positive button.
 */
open class AlertDialogInfo(
    val drawablesInfo: DrawablesInfo,
    var iconBgColor: Int,
    var iconTintColor: Int,
    @DrawableRes val iconRes: Int?,
    val dividerColor: Int,
    val titleTextInfo: TextInfo,
    val messageTextInfo: TextInfo,
    val positiveButtonInfo: ButtonInfo
)
