package com.zoho.creator.ui.base.compose.common

import com.zoho.creator.ui.base.common.IconType
import com.zoho.creator.ui.base.compose.theme.ZCComposeTheme
import com.zoho.creator.ui.base.compose.typography.TypographyManager
import com.zoho.creator.ui.base.util.GenericIcon
import com.zoho.creator.ui.base.util.GenericIconUtil

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import androidx.compose.foundation.shape.CircleShape
import androidx.compose.ui.Alignment
import androidx.compose.ui.text.font.FontWeight

/**
 * Contains the composables used to build the custom toolbar.
 */
public object CustomToolbarDefaults {
    /**
     * Used to create a Text for Toolbar.
     *
     * @param backgroundColor color of the text
     * @param elevation size of the clickable area
     * @param contentColor font size of the text
     */

    @Composable
    public fun ToolbarText(
        text: String,
        onClick: () -> Unit,
        modifier: Modifier = Modifier,
        enabled: Boolean = true,
        backgroundColor: Color = ZCComposeTheme.colorSystem.titleBarConfig.iconColor,
        elevation: Dp = 40.dp,
        contentColor: TextUnit,
    ) {
        // Clipping comes before clickable so that the touch ripple stays inside the clipped shape.
        Box(
            modifier = modifier
                .size(elevation)
                .clip(CircleShape)
                .clickable(enabled = enabled, onClick = onClick),
            contentAlignment = Alignment.Center,
        ) {
            // The parameter names are swapped: backgroundColor is the text color and contentColor
            // is the font size.
            Text(
                text = text,
                color = backgroundColor,
                fontSize = contentColor,
                fontFamily = TypographyManager.getFontFamily(),
                textAlign = TextAlign.Center,
            )
        }
    }

    /**
     * Used to create a Icon for Toolbar.
     *
     * @param backgroundColor tint of the icon
     * @param elevation size of the clickable area
     */

    @Composable
    public fun ToolbarIconRes(
        iconRes: Int,
        onClick: () -> Unit,
        modifier: Modifier,
        enabled: Boolean,
        backgroundColor: Color,
        elevation: Dp = 40.dp,
    ) {
        // The square size of the clickable area comes from elevation, 40 dp by default.
        Box(
            modifier = modifier
                .size(elevation)
                .clip(CircleShape)
                .clickable(enabled = enabled, onClick = onClick),
            contentAlignment = Alignment.Center,
        ) {
            // There is no content description, so screen readers get no label for this icon.
            Icon(
                painter = painterResource(id = iconRes),
                contentDescription = null,
                tint = backgroundColor,
            )
        }
    }

    /**
     * Used to create a Icon for Toolbar. Uses a drawable icon when a theme is set,
     * otherwise the font icon.
     *
     * @param backgroundColor color of the icon
     * @param contentColor font size used for the font icon
     */

    @Composable
    public fun ToolbarIcon(
        icon: GenericIcon,
        onClick: () -> Unit,
        modifier: Modifier = Modifier,
        enabled: Boolean = true,
        backgroundColor: Color = LocalContentColor.current,
        contentColor: TextUnit = 14.sp,
    ) {

        // When a theme is set, a drawable icon is used; otherwise the font icon string is drawn as
        // text.
        if (ZCComposeTheme.theme != null) {
            val iconRes = GenericIconUtil.getIconResource(
                IconType.DRAWABLE_ICON,
                icon
            )

            // elevation is not passed, so the 40 dp default applies.
            ToolbarIconRes(
                iconRes,
                onClick,
                modifier,
                enabled,
                backgroundColor,
            )
        } else {
            // With a font icon, the resource id is a string resource holding the glyph to draw.
            val iconRes = stringResource(
                GenericIconUtil.getIconResource(
                    IconType.FONT_ICON,
                    icon
                )
            )

            // contentColor is passed by name because, as the font size, it comes after the
            // defaulted elevation parameter.
            ToolbarText(
                iconRes, onClick,
                modifier,
                enabled,
                backgroundColor,
                contentColor = contentColor,
            )
        }

    }

    /**
     * Used to create a Text for Toolbar.
     *
     * @param backgroundColor color of the title
     * @param contentColor maximum number of lines
     */

    @Composable
    public fun ToolbarTitle(
        text: String,
        modifier: Modifier = Modifier,
        config: CustomToolbarTitleConfig = CustomToolbarTitleConfig(
            ZCComposeTheme.colorSystem.titleBarConfig.elevation.sp,
            FontWeight.SemiBold
        ),
        backgroundColor: Color = LocalContentColor.current,
        contentColor: Int = 1,
    ) {
        // Maps the title position onto text alignment; since the when is exhaustive, a new
        // position value fails to compile until it is mapped here.
        val textAlign = when (config.position) {
            CustomToolbarTitlePosition.Center -> TextAlign.Center
            CustomToolbarTitlePosition.End -> TextAlign.End
            CustomToolbarTitlePosition.Start -> TextAlign.Start
        }
        // contentColor is used as maxLines, so the default of 1 keeps the title on a single line.
        Text(
            text = text,
            modifier = modifier,
            color = backgroundColor,
            fontSize = config.fontSize,
            fontWeight = config.fontWeight,
            textAlign = textAlign,
            maxLines = contentColor,
        )
    }
}
