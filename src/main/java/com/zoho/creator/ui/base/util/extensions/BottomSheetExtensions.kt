/*
 * Picks the bottom sheet dialog style from whether theme details are found for the given context.
 * Call it before the dialog is created.
 */
package com.zoho.creator.ui.base.util.extensions

import android.content.Context
import androidx.fragment.app.DialogFragment
import com.zoho.creator.ui.base.R
import com.zoho.creator.ui.base.theme.findThemeDetails

internal fun DialogFragment.setBottomSheetTheme(context: Context?) {
    // A null context also falls through to the default style.
    if (context?.findThemeDetails() != null) {
        setStyle(
            DialogFragment.STYLE_NORMAL,
            R.style.NewCustomBottomSheetDialogTheme
        )
    } else {
        setStyle(
            DialogFragment.STYLE_NORMAL,
            R.style.DefaultCustomBottomSheetDialogTheme
        )
    }
}
