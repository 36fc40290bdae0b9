/*
 * Passes every constructor argument unchanged, in the same order, to AlertDialogInfo with a single
 * button description, and adds only an empty companion object.
 */
package com.zoho.creator.ui.base

import androidx.annotation.DrawableRes

class OneButtonAlertDialogInfo(
    drawablesInfo: DrawablesInfo,
    style: Int,
    messageImageGravity: Int,
    @DrawableRes messageImageResId: Int?,
    messageImagePadding: Int,
    titleInfo: TextInfo,
    messageInfo: TextInfo,
    firstButtonInfo: ButtonInfo
) : AlertDialogInfo(
    drawablesInfo,
    style,
    messageImageGravity,
    messageImageResId,
    messageImagePadding,
    titleInfo,
    messageInfo,
    firstButtonInfo
) {
    companion object
}
