/*
 * Activity for tests that need a screen on the new theme. In onCreate it builds a ThemeHolder from
 * fixed values, stores it on a ColorPair and applies that pair through applyTheme as both entries
 * of ThemeInfo. As a ZCAppBasedContainerHelper it returns no session id and no application, and
 * builds session management from an ObjectReferrerInfo holding null, so code asking this screen
 * for its app gets nothing back.
 */
package com.zoho.creator.ui.base.compose.theme

import android.graphics.Color
import android.os.Bundle
import com.zoho.creator.framework.model.ZCApplication
import com.zoho.creator.ui.base.R
import com.zoho.creator.ui.base.theme.ZCAndroidThemeResources
import com.zoho.creator.ui.base.theme.ZCThemeSupportActivity
import com.zoho.creator.ui.base.session.model.ObjectReferrerInfo
import com.zoho.creator.ui.base.zcmodelsession.ZCAppSessionManagement
import com.zoho.creator.ui.base.zcmodelsession.android.interfaces.ZCAppBasedContainerHelper
import unnamed.ColorPair
import unnamed.ThemeColorGroups
import unnamed.ThemeColorRoles
import unnamed.ThemeHolder
import unnamed.ThemeInfo
import unnamed.ThemeTextStyles
import unnamed.ThemeTypography
import unnamed.TypographySpec

/** Test host: a screen of an app on the new theme (its theme holder set), bound to no app session. */
class NewThemeHostActivity : ZCThemeSupportActivity(), ZCAppBasedContainerHelper {
    override fun onCreate(savedInstanceState: Bundle?) {
        // The bottom-sheet dialog style is set before super.onCreate so that it is the activity's
        // theme for everything created afterwards.
        setTheme(R.style.NewCustomBottomSheetDialogTheme)
        super.onCreate(savedInstanceState)
        // apply stores the new theme holder on the pair before the pair goes into ThemeInfo, so
        // applyTheme already sees it.
        val pair = ColorPair(0xFF3A54B2.toInt(), Color.WHITE).apply { themeHolder.value = newTheme() }
        // The same pair is passed twice, so both entries of ThemeInfo carry the same colours and
        // theme holder.
        applyTheme(this, ZCAndroidThemeResources(ThemeInfo(pair, pair), null))
    }

    override fun getAppSessionId(): String? = null
    override fun getZCApplication(): ZCApplication? = null
    override fun requireZCAppSessionMgmt(force: Boolean) = ZCAppSessionManagement(ObjectReferrerInfo(null))

    companion object {
        // Each call builds a new ThemeHolder. One roles object fills every role slot and one spec
        // fills every text style, so all of those slots read the same values.
        fun newTheme(): ThemeHolder {
            val roles = ThemeColorRoles(0xFF333333.toInt(), emptyMap())
            val spec = TypographySpec(15f, 20, 0f, 400)
            val palette = ThemeHolder.Palette("#3A54B2", "#536DCB", 0xFF3A54B2.toInt())
            return ThemeHolder(
                ThemeHolder.Schemes(ThemeHolder.ColorScheme(0xFF3A54B2.toInt()), roles, roles, roles, roles, roles, roles, roles),
                ThemeHolder.ThemeColors(palette, palette, palette),
                ThemeHolder.Styles(ThemeHolder.TextStyles(ThemeHolder.TextStyleInfo(18))),
                ThemeColorGroups(roles, roles, roles, roles, roles, roles),
                ThemeTypography(spec, ThemeTextStyles(spec, spec, spec, spec))
            )
        }
    }
}
