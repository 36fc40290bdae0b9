/*
 * Draws two kinds of alert dialog in Compose: a classic one with upper-case text buttons, and a
 * themed one with an optional circular icon, a divider and equal-width buttons. The themed dialog
 * resolves each colour, radius and text style in three steps: the caller's
 * NewThemeAlertDialogStyling value, then the theme from LocalZCTheme, then a fixed default.
 * Styling fields are loosely typed, so the private helpers at the end turn Color, Int, Long, Dp or
 * Number values into Compose types and anything else into null. The composables hold no state;
 * each click goes straight to a lambda the caller passed in.
 */
@file:JvmName("NewThemeAlertDialogComposeUIKt")

package com.zoho.creator.ui.base.alertdialog

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.appcompat.content.res.AppCompatResources
import com.google.accompanist.drawablepainter.rememberDrawablePainter
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zoho.creator.ui.base.ZCBaseUtilKt
import com.zoho.creator.ui.base.compose.theme.LocalZCTheme
import com.zoho.creator.ui.base.compose.util.toTextStyle
import java.util.Locale
import unnamed.ThemeHolder

/**
 * The classic alert dialog: at least 280dp wide, 4dp corners and 8dp elevation. The title colour
 * comes from the app theme text colour. Without a negative text only the positive button shows,
 * and it then also runs onNegativeClick, the dialog's own dismissal.
 */
@Composable
fun AlertDialogWithButtons(
    title: String?,
    message: String?,
    positiveButtonText: String,
    onPositiveClick: () -> Unit,
    onDismiss: () -> Unit,
    modifier: Modifier = Modifier,
    negativeButtonText: String? = null
) {
    val context = LocalContext.current
    // Read from the context on each recomposition, and used for the title and for both buttons.
    val titleTextColor = Color(ZCBaseUtilKt.getThemeTextColor(context))
    Surface(
        modifier = modifier.widthIn(min = 280.dp),
        shape = RoundedCornerShape(4.dp),
        shadowElevation = 8.dp
    ) {
        // End padding is 16dp against 24dp at the start; the message's extra 8dp and each button's
        // 8dp inner padding bring their text to 16 + 8 = 24dp from the right edge as well.
        Column(modifier = Modifier.padding(start = 24.dp, top = 24.dp, end = 16.dp, bottom = 8.dp)) {
            if (!title.isNullOrEmpty()) {
                Text(text = title, color = titleTextColor, fontSize = 20.sp, fontWeight = FontWeight.Medium)
                Spacer(Modifier.height(16.dp))
            }
            if (!message.isNullOrEmpty()) {
                Text(text = message, fontSize = 16.sp, modifier = Modifier.padding(end = 8.dp))
                Spacer(Modifier.height(16.dp))
            }
            Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.End) {
                if (!negativeButtonText.isNullOrEmpty()) {
                    DialogTextButton(text = negativeButtonText, color = titleTextColor, onClick = onDismiss)
                }
                // The negative button only calls onDismiss. When it is present, a positive click
                // does not dismiss, so the caller must close the dialog in onPositiveClick;
                // without it, onPositiveClick runs first and onDismiss after it.
                DialogTextButton(text = positiveButtonText, color = titleTextColor, onClick = {
                    onPositiveClick()
                    if (negativeButtonText.isNullOrEmpty()) {
                        onDismiss()
                    }
                })
            }
        }
    }
}

/**
 * A flat text button whose label is upper-cased with Locale.ROOT, so the result does not depend on
 * the device locale. The ripple is clipped to the 4dp rounded shape before the 8dp padding.
 */
@Composable
fun DialogTextButton(text: String, color: Color, onClick: () -> Unit) {
    // Because padding comes after clickable, the 8dp on every side is part of the touch area.
    Box(
        modifier = Modifier
            .clip(RoundedCornerShape(4.dp))
            .clickable(onClick = onClick)
            .padding(horizontal = 8.dp, vertical = 8.dp),
        contentAlignment = Alignment.Center
    ) {
        Text(text = text.uppercase(Locale.ROOT), color = color, fontSize = 14.sp, fontWeight = FontWeight.Medium)
    }
}

/**
 * Alert dialog for the new theme. Colours and radius come from the provided theme when present,
 * otherwise from defaults; any styling value given by the caller wins.
 */
@Composable
fun NewThemeAlertDialog(
    title: String?,
    message: String?,
    positiveButtonText: String,
    onPositiveClick: () -> Unit,
    modifier: Modifier = Modifier,
    negativeButtonText: String? = null,
    onNegativeClick: (() -> Unit)? = null,
    styling: NewThemeAlertDialogStyling = NewThemeAlertDialogStyling()
) {
    // Null when no theme is provided; every theme step below is then skipped and the hard-coded
    // defaults apply.
    val theme: ThemeHolder? = LocalZCTheme.current
    // Example: with styling.backgroundColor null and a theme present, the theme's surface base is
    // used; passing Color.Red overrides both the theme and the white default.
    val backgroundColor = stylingColor(styling.backgroundColor)
        ?: theme?.let { Color(it.colors.surface.base) } ?: Color.White
    // A number such as 16 becomes 16.dp through stylingDp; a value of any other type, such as a
    // String, falls back to 20dp.
    val cornerRadius = stylingDp(styling.cornerRadius) ?: 20.dp
    Surface(
        modifier = modifier.widthIn(min = 268.dp),
        shape = RoundedCornerShape(cornerRadius),
        color = backgroundColor,
        shadowElevation = 8.dp
    ) {
        val iconBg = stylingColor(styling.iconBgColor) ?: theme?.let { Color(it.schemes.alert.container) } ?: Color(0xFFFDECEC)
        val iconColor = stylingColor(styling.iconColor) ?: theme?.let { Color(it.schemes.alert.content) } ?: Color(0xFFE64D4A)
        val titleColor = stylingColor(styling.titleColor) ?: theme?.let { Color(it.colors.textColors.primaryText) } ?: Color.Black
        val messageColor = stylingColor(styling.messageColor) ?: theme?.let { Color(it.colors.textColors.secondaryText) } ?: Color.DarkGray
        val dividerColor = stylingColor(styling.dividerColor) ?: theme?.let { Color(it.colors.border.strokeColor) } ?: Color.LightGray
        // A caller literal like 0xFF3A54B2 does not fit an Int, so Kotlin types it as Long and
        // stylingColor takes its Long branch; 0xFF3A54B2.toInt() takes the Int branch and gives
        // the same colour.
        val positiveColor = stylingColor(styling.positiveButtonColor) ?: theme?.let { Color(it.schemes.action.content) } ?: Color(0xFF3A54B2)
        // Unlike the other colours, this one skips the theme and reuses the resolved message
        // colour, so a caller's messageColor also recolours the negative button when
        // negativeButtonColor is null.
        val negativeColor = stylingColor(styling.negativeButtonColor) ?: messageColor
        // Styles are accepted only as a Compose TextStyle; a value of any other type is dropped by
        // the safe cast and the theme or default style is used.
        val titleStyle = (styling.titleStyle as? TextStyle)
            ?: theme?.typography?.styles?.titleStyle()?.toTextStyle() ?: TextStyle(fontSize = 18.sp, fontWeight = FontWeight.SemiBold)
        val messageStyle = (styling.messageStyle as? TextStyle)
            ?: theme?.typography?.styles?.messageStyle()?.toTextStyle() ?: TextStyle(fontSize = 14.sp)
        val defaultButtonStyle = buttonTextStyle()
        val positiveStyle = (styling.positiveButtonStyle as? TextStyle) ?: defaultButtonStyle
        val negativeStyle = (styling.negativeButtonStyle as? TextStyle) ?: defaultButtonStyle
        val buttonCornerRadius = stylingDp(styling.buttonCornerRadius) ?: 8.dp

        Column(
            modifier = Modifier.padding(top = 24.dp, start = 20.dp, end = 20.dp, bottom = 12.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The default styling carries an icon resource, so the icon shows unless the caller
            // sets iconResId to null.
            styling.iconResId?.let {
                AlertIcon(iconResId = it, backgroundColor = iconBg, iconColor = iconColor)
                Spacer(Modifier.height(16.dp))
            }
            if (!title.isNullOrEmpty()) {
                Text(text = title, color = titleColor, style = titleStyle, textAlign = TextAlign.Center)
                Spacer(Modifier.height(8.dp))
            }
            if (!message.isNullOrEmpty()) {
                Text(text = message, color = messageColor, style = messageStyle, textAlign = TextAlign.Center)
            }
            // The spacers and divider are drawn even when title and message are both empty, so the
            // buttons always sit below a rule.
            Spacer(Modifier.height(20.dp))
            HorizontalDivider(color = dividerColor)
            Spacer(Modifier.height(8.dp))
            Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                // The negative click only forwards to onNegativeClick; when that is null the
                // button still shows but does nothing, and neither button closes the dialog
                // itself.
                if (!negativeButtonText.isNullOrEmpty()) {
                    StyledDialogButton(
                        text = negativeButtonText,
                        textColor = negativeColor,
                        textStyle = negativeStyle,
                        cornerRadius = buttonCornerRadius,
                        onClick = { onNegativeClick?.invoke() },
                        modifier = Modifier.weight(1f)
                    )
                }
                // Both buttons take weight 1f, so two buttons split the row in half, while the
                // positive one alone spans its full width.
                StyledDialogButton(
                    text = positiveButtonText,
                    textColor = positiveColor,
                    textStyle = positiveStyle,
                    cornerRadius = buttonCornerRadius,
                    onClick = onPositiveClick,
                    modifier = Modifier.weight(1f)
                )
            }
        }
    }
}

@Composable
fun AlertIcon(iconResId: Int, backgroundColor: Color, iconColor: Color) {
    // A 52dp circle around a 28dp image leaves (52 - 28) / 2 = 12dp of background on each side.
    Box(
        modifier = Modifier.size(52.dp).background(backgroundColor, CircleShape),
        contentAlignment = Alignment.Center
    ) {
        // Drawn through the drawable itself, so any drawable type (vector, bitmap or shape) works.
        val context = LocalContext.current
        // SrcIn keeps the drawable's alpha shape and replaces its colours with iconColor, so a
        // multi-coloured drawable becomes a one-colour silhouette.
        Image(
            painter = rememberDrawablePainter(AppCompatResources.getDrawable(context, iconResId)),
            contentDescription = null,
            modifier = Modifier.size(28.dp),
            colorFilter = ColorFilter.tint(iconColor, BlendMode.SrcIn)
        )
    }
}

@Composable
fun StyledDialogButton(
    text: String,
    textColor: Color,
    textStyle: TextStyle,
    cornerRadius: Dp,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // clip comes before clickable, so the ripple follows the rounded corners; the width comes from
    // the caller's modifier, here the row weight.
    Box(
        modifier = modifier
            .clip(RoundedCornerShape(cornerRadius))
            .clickable(onClick = onClick)
            .padding(vertical = 8.dp),
        contentAlignment = Alignment.Center
    ) {
        Text(text = text, color = textColor, style = textStyle, textAlign = TextAlign.Center)
    }
}

@Composable
fun buttonTextStyle(): TextStyle {
    // The theme's button style wins when present; the 14sp Medium fallback matches the classic
    // dialog's button text.
    val buttonStyle = LocalZCTheme.current?.typography?.styles?.buttonStyle()
    return buttonStyle?.toTextStyle() ?: TextStyle(fontSize = 14.sp, fontWeight = FontWeight.Medium)
}

/** A styling colour given as a Compose Color or an ARGB int; null leaves the default. */
private fun stylingColor(value: Any?): Color? = when (value) {
    is Color -> value
    is Int -> Color(value)
    is Long -> Color(value)
    else -> null
}

/** A styling radius given as Dp or a plain number of dp; null leaves the default. */
private fun stylingDp(value: Any?): Dp? = when (value) {
    is Dp -> value
    is Number -> value.toFloat().dp
    else -> null
}
