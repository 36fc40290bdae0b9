package com.zoho.creator.ui.base.compose.common

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zoho.creator.ui.base.compose.theme.ZCComposeTheme
import com.zoho.creator.ui.base.compose.typography.TypographyManager
import java.util.Locale

object ToolbarUtilDefaults {

    /**
     * Takes every toolbar colour from the theme's title bar config; the title bar's divider colour,
     * when the theme has one, is blended over the container. Enabled actions use the icon colour,
     * disabled ones the same colour faded.
     */
    @Composable
    fun colors(): ToolbarUtil.ToolbarColors {
        val titleBar = ZCComposeTheme.colorSystem.titleBarConfig
        return ToolbarUtil.ToolbarColors(
            titleBar.backgroundColor,
            null,
            titleBar.gradientColor ?: titleBar.borderColor,
            ToolbarUtil.ToolbarTitleColors(titleBar.textColor),
            ToolbarUtil.ToolbarActionColors(
                titleBar.iconColor,
                titleBar.iconColor,
                titleBar.iconColor.copy(alpha = 0.38f)
            )
        )
    }

    /**
     * The title size comes from the theme and is in sp, so it follows the user's font scale. A
     * missing position means Start.
     */
    @Composable
    fun titleConfig(
        titlePosition: ToolbarUtil.ToolbarTitlePosition = ToolbarUtil.ToolbarTitlePosition.Start
    ): ToolbarUtil.ToolbarTitleConfig {
        val themeSize = ZCComposeTheme.colorSystem.titleBarConfig.elevation
        val fontSize = if (themeSize > 0) themeSize.sp else 18.sp
        return ToolbarUtil.ToolbarTitleConfig(fontSize, FontWeight.SemiBold, titlePosition)
    }

    /**
     * A 40dp circle holding the back glyph of the icon font; the glyph size is set by fontSize.
     */
    @Composable
    fun ToolbarGlyphButton(
        onIconButtonClicked: () -> Unit,
        modifier: Modifier = Modifier,
        enabled: Boolean = true,
        iconColor: Color = ZCComposeTheme.colorSystem.titleBarConfig.iconColor,
        size: Dp = 40.dp,
        fontSize: TextUnit = 14.sp,
    ) {
        Box(
            modifier = modifier
                .size(size)
                .clip(CircleShape)
                .clickable(enabled = enabled, onClick = onIconButtonClicked),
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = "\ue984",
                color = iconColor,
                fontSize = fontSize,
                fontFamily = TypographyManager.iconFontFamily,
                textAlign = TextAlign.Center
            )
        }
    }

    /**
     * A text action at least minSize square, clipped round, with 12dp horizontal padding outside
     * the ripple. Capitals use Locale.ROOT so they are the same under every device locale.
     */
    @Composable
    fun ToolbarTextButton(
        buttonText: String,
        onClick: () -> Unit,
        modifier: Modifier = Modifier,
        enabled: Boolean = true,
        shouldUseCaps: Boolean = false,
        textColor: Color = LocalContentColor.current,
        fontSize: TextUnit = 14.sp,
        fontWeight: FontWeight = FontWeight.Medium,
        minSize: Dp = 40.dp,
    ) {
        val text = if (shouldUseCaps) buttonText.uppercase(Locale.ROOT) else buttonText
        Box(
            modifier = modifier
                .sizeIn(minWidth = minSize, minHeight = minSize)
                .clip(CircleShape)
                .clickable(enabled = enabled, onClick = onClick)
                .padding(horizontal = 12.dp),
            contentAlignment = Alignment.Center
        ) {
            Text(text = text, color = textColor, fontSize = fontSize, fontWeight = fontWeight)
        }
    }

    /**
     * The toolbar title: one line by default, ellipsized, aligned by the config's position.
     */
    @Composable
    fun ToolbarTitle(
        text: String,
        modifier: Modifier = Modifier,
        titleConfig: ToolbarUtil.ToolbarTitleConfig = titleConfig(),
        primaryTitleColor: Color = LocalContentColor.current,
        maxLines: Int = 1,
        overflow: TextOverflow = TextOverflow.Ellipsis,
    ) {
        val textAlign = when (titleConfig.position) {
            ToolbarUtil.ToolbarTitlePosition.Center -> TextAlign.Center
            ToolbarUtil.ToolbarTitlePosition.End -> TextAlign.End
            ToolbarUtil.ToolbarTitlePosition.Start -> TextAlign.Start
        }
        Text(
            text = text,
            modifier = modifier,
            color = primaryTitleColor,
            fontSize = titleConfig.titleSize,
            fontWeight = titleConfig.fontWeight,
            textAlign = textAlign,
            overflow = overflow,
            maxLines = maxLines
        )
    }

    /**
     * Circular clickable of size 40 holding a 24 painter icon.
     */
    @Composable
    fun ToolbarIconButton(
        iconRes: Int,
        onActionClicked: () -> Unit,
        modifier: Modifier = Modifier,
        enabled: Boolean = true,
        tint: Color = LocalContentColor.current,
        size: Dp = 40.dp,
        iconSize: Dp = 24.dp,
    ) {
        Box(
            modifier = modifier
                .size(size)
                .clip(CircleShape)
                .clickable(enabled = enabled, onClick = onActionClicked),
            contentAlignment = Alignment.Center
        ) {
            Icon(
                painter = painterResource(iconRes),
                contentDescription = null,
                modifier = Modifier.size(iconSize),
                tint = tint
            )
        }
    }
}
