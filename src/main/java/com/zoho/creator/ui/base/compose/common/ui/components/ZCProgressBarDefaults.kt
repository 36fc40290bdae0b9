/*
 * Resolves progress-bar colours, treating Color.Unspecified as "not supplied". Colours the caller
 * gives are kept. Missing ones come from the Compose theme when LocalZCTheme is set, otherwise
 * from application and activity settings.
 */
package com.zoho.creator.ui.base.compose.common.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import com.zoho.creator.ui.base.R
import com.zoho.creator.ui.base.ZCBaseActivity
import com.zoho.creator.ui.base.ZCBaseDelegate
import com.zoho.creator.ui.base.ZCBaseUtilKt
import com.zoho.creator.ui.base.compose.theme.LocalZCTheme
import com.zoho.creator.ui.base.interfaces.ApplicationUIHelper

object ZCProgressBarDefaults {
    @Composable
    fun defaultColors(
        progressColor: Color = Color.Unspecified,
        trackColor: Color = Color.Unspecified,
    ): ZCProgressBarColors {
        val theme = LocalZCTheme.current
        val ctx = LocalContext.current
        var progressColor = progressColor
        if (progressColor == Color.Unspecified) {
            if (theme != null) {
                progressColor = Color(theme.schemes.progress.accent)
            } else {

                // Without a theme, the helper decides first. If it does not ask for the default
                // colour, a ZCBaseActivity may request theme_text_color_two. Anything else falls
                // back to the theme text colour read from the context.
                val applicationUIHelper = ZCBaseDelegate.get(ApplicationUIHelper::class.java) as ApplicationUIHelper

                if (applicationUIHelper.isDefaultColorForProgressbar(ctx)) {
                    progressColor = colorResource(R.color.default_creator_theme_color)
                } else {
                    if (ctx is ZCBaseActivity && ctx.useThemeTextColorTwo()) {
                        progressColor = colorResource(R.color.theme_text_color_two)
                    } else {
                        progressColor = Color(ZCBaseUtilKt.getThemeTextColor(ctx))
                    }
                }
            }
        }
        var trackColor = trackColor
        if (trackColor == Color.Unspecified) {
            if (theme != null) {
                trackColor = Color(theme.schemes.progress.backgroundColor)
            } else {
                // With no theme the track is invisible.
                trackColor = Color.Transparent
            }
        }
        // The background is always transparent. For example, a caller passing Color.Red with no
        // theme gets (Red, Transparent, Transparent).
        val backgroundColor = Color.Transparent
        return ZCProgressBarColors(progressColor, trackColor, backgroundColor)
    }

}
