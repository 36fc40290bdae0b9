/*
 * Context wrapper that carries its own ZCAndroidTheme, so that findTheme succeeds for contexts
 * outside a themed activity.
 */
package com.zoho.creator.ui.base.theme

import android.content.Context
import android.content.res.Resources
import androidx.appcompat.view.ContextThemeWrapper
import com.zoho.creator.ui.base.R
import com.zoho.creator.ui.base.findActivity

open class ZCThemeContextWrapper(base: Context, themeResId: Int): ContextThemeWrapper(base, themeResId) {

    companion object {
        const val DEFAULT_STYLE = 0

        /**
         * Reuses the enclosing ZCThemeSupportActivity's theme resource, otherwise
         * ZohoCreatorNewTheme.
         */
        fun create(baseContext: Context): ZCThemeContextWrapper {
            val activity = baseContext.findActivity()
            val theme = if (activity is ZCThemeSupportActivity) {
                activity.themeResId
            } else {
                R.style.ZohoCreatorNewTheme
            }
            return ZCThemeContextWrapper(baseContext, theme)
        }
    }

    @JvmField
    var theme: ZCAndroidTheme? = null

    override fun onApplyThemeResource(theme: Resources.Theme?, resid: Int, first: Boolean) {
        theme!!.applyStyle(resid, true)
        // A theme is built only once and never for DEFAULT_STYLE; applyTheme matches this wrapper
        // and stores the theme in its field.
        if (this.theme == null && themeResId != DEFAULT_STYLE) {
            ZCThemeSupportActivity.applyTheme(this, null)
        }
    }
}
