/*
 * Activity base that keeps a ZCAndroidTheme in step with its theme resource: each setTheme call
 * records the id and rebuilds the theme. The companion's applyTheme walks base contexts until it
 * reaches a themed activity or a ZCThemeContextWrapper and stores a new theme there. Any other
 * context is left untouched.
 */
package com.zoho.creator.ui.base.theme

import android.content.Context
import android.content.ContextWrapper
import com.zoho.creator.ui.base.staterestoration.StateRestorationSupportActivity

abstract class ZCThemeSupportActivity : StateRestorationSupportActivity() {

    @JvmField
    var theme: ZCAndroidTheme? = null
    @JvmField
    var themeResId: Int = DEFAULT_THEME_ID

    override fun setTheme(resid: Int) {
        themeResId = resid
        super.setTheme(resid)
        themeResId = resid
        applyTheme(this, null)
    }

    companion object {
        const val DEFAULT_THEME_ID = 0

        /**
         * Null resources build a theme from the styled attributes alone.
         */
        fun applyTheme(context: Context, resources: ZCAndroidThemeResources?) {
            when (context) {
                is ZCThemeSupportActivity -> {
                    context.theme = ZCAndroidTheme(context, resources ?: ZCAndroidThemeResources(null, null))
                }

                is ZCThemeContextWrapper -> {
                    context.theme = ZCAndroidTheme(context, resources ?: ZCAndroidThemeResources(null, null))
                }

                is ContextWrapper -> {
                    applyTheme(context.baseContext, resources)
                }
            }
        }
    }
}
