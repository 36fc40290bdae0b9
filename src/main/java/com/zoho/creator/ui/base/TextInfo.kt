package com.zoho.creator.ui.base

import unnamed.TextAppearance

/**
 * TwoButtonAlertDialogInfo passes color values as textResId, not resource ids.
 */
class TextInfo(public var textResId: Int, public val textValue: TextAppearance)
