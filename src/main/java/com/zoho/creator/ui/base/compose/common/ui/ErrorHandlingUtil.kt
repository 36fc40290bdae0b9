/*
 * Picks the error-UI builder: the new-theme builder when theme details are found on the context,
 * otherwise the default builder.
 */
package com.zoho.creator.ui.base.compose.common.ui

import android.content.Context
import androidx.fragment.app.Fragment
import com.zoho.creator.ui.base.compose.common.ui.newtheme.NewThemeErrorHandlingUIBuilder
import com.zoho.creator.ui.base.theme.findThemeDetails

object ErrorHandlingUtil {


    fun selectErrorHandlingBuilder(
        context: Context,
        fragment: Fragment?
    ): ErrorHandlingUIBuilder {
        // A given fragment's context wins over the passed one; requireContext throws if that
        // fragment is not attached.
        val createdContext = fragment?.requireContext() ?: context
        val themeDetails = createdContext.findThemeDetails()

        if (themeDetails != null) {
            return NewThemeErrorHandlingUIBuilder
        }
        return ErrorHandlingUIDefaultBuilder
    }

}
