@file:JvmName("NewThemeDesignValues")

package com.zoho.creator.ui.base.theme

import android.content.Context
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.core.graphics.ColorUtils
import unnamed.ThemeHolder
import unnamed.TypographySpec

/*
 * The new theme's colours and text styles under the names the connection screens read them by
 * (palette, brandPalette, the status palettes, neutral/accent and textStyles). Every value is taken
 * from the colour groups, schemes, palettes and typography a ThemeHolder already holds.
 */

/** One colour of a palette. */
class NewThemeColor(@ColorInt @JvmField val color: Int)

class NewThemeBackgroundPalette(@ColorInt @JvmField val base: Int)

class NewThemeStrokePalette(@JvmField val secondary: NewThemeColor)

class NewThemeTextPalette(
    @ColorInt @JvmField val primary: Int,
    @ColorInt @JvmField val secondary: Int,
    @ColorInt @JvmField val accent: Int
)

class NewThemeIconPalette(@ColorInt @JvmField val accent: Int)

/** The background, stroke, text and icon colours of one mode. */
class NewThemePalette(
    @JvmField val backgroundPalette: NewThemeBackgroundPalette,
    @JvmField val strokePalette: NewThemeStrokePalette,
    @JvmField val textPalette: NewThemeTextPalette,
    @JvmField val iconPalette: NewThemeIconPalette
)

/** A brand colour and its light tint (the colour at 12% over the mode's base background). */
class NewThemeBrandTone(@ColorInt @JvmField val main: Int, @ColorInt base: Int) {
    @ColorInt
    @JvmField
    val light: Int = ColorUtils.blendARGB(base, main, 0.12f)
}

class NewThemeBrandPalette(
    @JvmField val primary: NewThemeBrandTone,
    @JvmField val secondary: NewThemeBrandTone,
    @JvmField val tertiary: NewThemeBrandTone
)

class NewThemeStatusColors(@ColorInt @JvmField val background: Int, @ColorInt @JvmField val foreground: Int)

/** The colours of one status (success, warning, error); colors and statusColors are the same pair. */
class NewThemeStatusPalette(@JvmField val statusColors: NewThemeStatusColors) {
    val colors: NewThemeStatusColors get() = statusColors
}

class NewThemeSurfaceColors(@ColorInt @JvmField val base: Int)

class NewThemeBorderColors(@JvmField val regular: NewThemeColor)

class NewThemeNeutralTextColors(
    @ColorInt @JvmField val primary: Int,
    @ColorInt @JvmField val secondary: Int,
    @ColorInt @JvmField val strong: Int
)

class NewThemeNeutralIconColors(@ColorInt @JvmField val secondary: Int, @ColorInt @JvmField val tertiary: Int)

class NewThemeNeutralBackgroundColors(@ColorInt @JvmField val subtle: Int)

/** The neutral (non-brand) colours of surfaces, borders, text, icons and screen backgrounds. */
class NewThemeNeutralColors(
    @JvmField val surface: NewThemeSurfaceColors,
    @JvmField val border: NewThemeBorderColors,
    @JvmField val text: NewThemeNeutralTextColors,
    @JvmField val icon: NewThemeNeutralIconColors,
    @JvmField val background: NewThemeNeutralBackgroundColors
)

/** The accent colours of fills, text and icons. */
class NewThemeAccentColors(
    @JvmField val fill: NewThemeColor,
    @JvmField val text: NewThemeColor,
    @JvmField val icon: NewThemeColor
)

/** The text styles by role: body text, help text and sub-headings. */
class NewThemeTextStyles(
    @JvmField val body: TypographySpec,
    @JvmField val help: TypographySpec,
    @JvmField val subhead: TypographySpec
)

val ThemeHolder.palette: NewThemePalette
    get() = NewThemePalette(
        NewThemeBackgroundPalette(colors.backgroundColors.base),
        NewThemeStrokePalette(NewThemeColor(colors.border.strokeColor)),
        NewThemeTextPalette(colors.textColors.primaryText, colors.textColors.secondaryText, colors.textColors.accent),
        NewThemeIconPalette(colors.iconColors.accent)
    )

/** Primary: the colour scheme's primary colour; secondary: the accent palette; tertiary: the primary palette. */
val ThemeHolder.brandPalette: NewThemeBrandPalette
    get() {
        val base = colors.backgroundColors.base
        return NewThemeBrandPalette(
            NewThemeBrandTone(schemes.colorScheme.primaryColor, base),
            NewThemeBrandTone(themeColors.accentPalette.colorValue, base),
            NewThemeBrandTone(themeColors.primaryPalette.colorValue, base)
        )
    }

val ThemeHolder.warningStatus: NewThemeStatusPalette
    get() = NewThemeStatusPalette(NewThemeStatusColors(schemes.warning.container, schemes.warning.content))

val ThemeHolder.errorStatus: NewThemeStatusPalette
    get() = NewThemeStatusPalette(NewThemeStatusColors(schemes.danger.container, schemes.danger.content))

/** Success (e.g. "connected") takes the colours of actions. */
val ThemeHolder.successStatus: NewThemeStatusPalette
    get() = NewThemeStatusPalette(NewThemeStatusColors(schemes.action.container, schemes.action.content))

val ThemeHolder.neutral: NewThemeNeutralColors
    get() = NewThemeNeutralColors(
        NewThemeSurfaceColors(colors.surface.base),
        NewThemeBorderColors(NewThemeColor(colors.border.strokeColor)),
        NewThemeNeutralTextColors(colors.textColors.primaryText, colors.textColors.secondaryText, colors.textColors.textColor),
        NewThemeNeutralIconColors(colors.iconColors.iconColor, colors.iconColors.fillColor),
        NewThemeNeutralBackgroundColors(colors.backgroundColors.backgroundColor)
    )

val ThemeHolder.accent: NewThemeAccentColors
    get() = NewThemeAccentColors(
        NewThemeColor(colors.content.accent),
        NewThemeColor(colors.textColors.accent),
        NewThemeColor(colors.iconColors.accent)
    )

/** Body text is the typography's body; help text the message style; sub-headings the title style. */
val ThemeHolder.textStyles: NewThemeTextStyles
    get() = NewThemeTextStyles(typography.body, typography.styles.messageStyle(), typography.styles.titleStyle())

private fun TypographySpec.withWeight(fontWeight: Int): TypographySpec =
    TypographySpec(fontSize, lineHeight, letterSpacing, fontWeight)

/** This style in the regular (400) weight. */
fun TypographySpec.regular(): TypographySpec = withWeight(400)

/** This style in the medium (500) weight. */
fun TypographySpec.medium(): TypographySpec = withWeight(500)

/** This style in the semi-bold (600) weight, for titles that stand out. */
fun TypographySpec.emphasized(): TypographySpec = withWeight(600)

/**
 * Colours the view's text with the given palette colour and gives back the theme of the context,
 * whose text styles the caller then applies to the view. Only called on a new-theme screen.
 */
fun getTextStyleForNewTheme(view: TextView, @ColorInt color: Int, context: Context): ThemeHolder {
    view.setTextColor(color)
    return context.findThemeDetails()!!
}
