/*
 * Composable helpers that draw the new-theme icon layout, either alone or above a centred text
 * label. Both pass their three drawable ids unchanged to NewThemeIconLayoutUI.ThemedIconLayout.
 * The labelled form also reads the theme holder from the composition, so it must run under a
 * provider of LocalZCTheme that supplies a non-null holder.
 */
package com.zoho.creator.ui.base.compose.common.ui.newtheme

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.zoho.creator.ui.base.R
import com.zoho.creator.ui.base.compose.theme.ZCComposeTheme
import com.zoho.creator.ui.base.compose.util.toTextStyle
import androidx.compose.material3.Text

object NewThemeGeneralUIUtil {
    @Composable
    fun drawIconLayout(
        @DrawableRes iconId: Int,
        @DrawableRes closeIconId: Int,
        @DrawableRes clipBgId: Int,
    ) {
        NewThemeIconLayoutUI.ThemedIconLayout(iconId, closeIconId, clipBgId)
    }

    @Composable
    fun drawLabeledIcon(
        modifier: Modifier,
        text: String,
        @DrawableRes iconId: Int,
        @DrawableRes closeIconId: Int = R.drawable.ic_new_theme_circle_with_close_icon,
        @DrawableRes clipBgId: Int = R.drawable.ic_new_theme_circle_with_icon_clip_bg,
    ) {
        // requireTheme applies !!, so a null holder throws here. ZCComposeTheme.Provide supplies a
        // null holder when the context has no theme details.
        val zcTheme = ZCComposeTheme.requireTheme()
        Column(
            modifier = modifier,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            NewThemeIconLayoutUI.ThemedIconLayout(iconId, closeIconId, clipBgId)
            Spacer(modifier = Modifier.height(3.dp))
            // The label's colour and style come from the theme holder, not from the colour system,
            // and the label is padded 8 dp on each side.
            Text(
                text = text,
                modifier = Modifier.padding(horizontal = 8.dp),
                color = Color(zcTheme.colors.textColors.primaryText),
                textAlign = TextAlign.Center,
                style = zcTheme.typography.styles.messageTextStyle().toTextStyle()
            )
        }
    }
}
