/*
 * Holds a shared 16 sp message text size for displaying unsupported fields.
 */
package com.zoho.creator.ui.base.compose.common.ui.components

import androidx.compose.ui.unit.sp

object ZCUnsupportedFieldsDisplayDefaults {
    //typography
    val MessageFontSize = 16f.sp
}
