/*
 * Builds the colour systems that Compose screens read through composition locals.
 * createColorSystem turns a primary colour, a background colour and a dark-mode flag into a
 * Material 2 palette and a Material 3 colour scheme. It bundles them with a ZCTheme from the given
 * factory and an optional theme holder. createSimpleColorSystem is the form without a holder, and
 * defines twenty fixed light and dark systems that ZCPredefinedThemes groups into pairs. Both
 * composition locals throw when read with no provider above them.
 */
@file:JvmName("ThemesKt")

package com.zoho.creator.ui.base.compose.theme

import androidx.compose.material.darkColors
import androidx.compose.material.lightColors
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import com.zoho.creator.ui.base.compose.theme.m3.ZCColorM3
import com.zoho.creator.ui.base.theme.ui.ZCTheme
import unnamed.ThemeHolder

/**
 * This is a static local, so reading current with no CompositionLocalProvider above runs the
 * default factory, which throws IllegalStateException. Changing the provided value recomposes the
 * whole provided subtree, not only the readers.
 */
val LocalColorSystem = staticCompositionLocalOf<ZCComposeColorSystem> { throw IllegalStateException() }

/**
 * Nullable, so a provider may supply null. Only the absence of any provider throws here; a
 * provided null surfaces later, for example in ZCComposeTheme.requireTheme.
 */
val LocalZCTheme = staticCompositionLocalOf<ThemeHolder?> { throw IllegalStateException() }

/**
 * These are top-level values, so all twenty systems are built when this file's class first loads,
 * not on demand. Each builds its own ZCTheme through the default supplier. Arguments are primary,
 * secondary, background and dark mode, passed straight to createColorSystem.
 */
val theme1Light = createSimpleColorSystem(Color(0xFF3A54B2), Color(0xFF3E59AC), Color.White, false)
val theme1Dark = createSimpleColorSystem(Color(0xFF536DCB), Color(0xFF536DCB), Color.White, true)
val theme2Light = createSimpleColorSystem(Color(0xFF1F2024), Color(0xFF1F2024), Color.White, false)
val theme2Dark = createSimpleColorSystem(Color(0xFFDBDBDB), Color(0xFFDBDBDB), Color.Black, true)
val theme3Light = createSimpleColorSystem(Color(0xFFB45C5B), Color(0xFFB45C5B), Color.White, false)
val theme3Dark = createSimpleColorSystem(Color(0xFFAE6361), Color(0xFFAD6361), Color.White, true)
val theme4Light = createSimpleColorSystem(Color(0xFF1FB45A), Color(0xFF1FB45A), Color.White, false)
val theme4Dark = createSimpleColorSystem(Color(0xFF1FA257), Color(0xFF26AD5D), Color.White, true)
val theme5Light = createSimpleColorSystem(Color(0xFFEB912A), Color(0xFFEB912A), Color.White, false)
val theme5Dark = createSimpleColorSystem(Color(0xFFE0871A), Color(0xFFE69232), Color.White, true)
val theme6Light = createSimpleColorSystem(Color(0xFF48BBB4), Color(0xFF48BBB4), Color.White, false)
val theme6Dark = createSimpleColorSystem(Color(0xFF41AEA9), Color(0xFF50B5B0), Color.White, true)
val theme7Light = createSimpleColorSystem(Color(0xFFB45B70), Color(0xFFB45B70), Color.White, false)
val theme7Dark = createSimpleColorSystem(Color(0xFFAE6175), Color(0xFFAD6174), Color.White, true)
val theme8Light = createSimpleColorSystem(Color(0xFFF0477B), Color(0xFFF0477B), Color.White, false)
val theme8Dark = createSimpleColorSystem(Color(0xFFDF4574), Color(0xFFEB5280), Color.White, true)
val theme9Light = createSimpleColorSystem(Color(0xFFE64D4A), Color(0xFFE64D4A), Color.White, false)
val theme9Dark = createSimpleColorSystem(Color(0xFFDA4743), Color(0xFFE05753), Color.White, true)
val theme10Light = createSimpleColorSystem(Color(0xFF6155D7), Color(0xFF6155D7), Color.White, false)
val theme10Dark = createSimpleColorSystem(Color(0xFF6155D7), Color(0xFF6155D7), Color.White, true)


/**
 * themeConfig is only stored on the result. themeSupplier runs exactly once, after both palettes
 * are built; an exception from it propagates and no system is returned.
 */
fun createColorSystem(
    primary: Color,
    secondary: Color,
    background: Color,
    darkMode: Boolean,
    themeConfig: ThemeHolder?,
    themeSupplier: ()->ZCTheme
): ZCComposeColorSystem {
    // In the Material 2 palette, every primary and secondary role, variants included, takes the
    // one primary colour, and both on-colours take background, so secondary plays no part here.
    // darkMode only chooses darkColors or lightColors, whose defaults fill the surface, background
    // and error roles.
    val colors = if (darkMode) {
        darkColors(
            primary = primary,
            primaryVariant = primary,
            secondary = primary,
            secondaryVariant = primary,
            onPrimary = background,
            onSecondary = background
        )
    } else {
        lightColors(
            primary = primary,
            primaryVariant = primary,
            secondary = primary,
            secondaryVariant = primary,
            onPrimary = background,
            onSecondary = background
        )
    }
    // The Material 3 scheme, stored under the name typography, copies each listed ZCColorM3 role
    // one to one. ZCColorM3 receives only primary and background, and darkMode again just picks
    // darkColorScheme or lightColorScheme.
    val colorM3 = ZCColorM3(primary, background)
    val typography = if (darkMode) {
        darkColorScheme(
            primary = colorM3.primary,
            onPrimary = colorM3.onPrimary,
            primaryContainer = colorM3.primaryContainer,
            onPrimaryContainer = colorM3.onPrimaryContainer,
            inversePrimary = colorM3.inversePrimary,
            secondary = colorM3.secondary,
            onSecondary = colorM3.onSecondary,
            secondaryContainer = colorM3.secondaryContainer,
            onSecondaryContainer = colorM3.onSecondaryContainer,
            tertiary = colorM3.tertiary,
            onTertiary = colorM3.onTertiary,
            tertiaryContainer = colorM3.tertiaryContainer,
            onTertiaryContainer = colorM3.onTertiaryContainer,
            background = colorM3.background,
            onBackground = colorM3.onBackground,
            surface = colorM3.surface,
            onSurface = colorM3.onSurface,
            surfaceVariant = colorM3.surfaceVariant,
            onSurfaceVariant = colorM3.onSurfaceVariant,
            inverseSurface = colorM3.inverseSurface,
            inverseOnSurface = colorM3.inverseOnSurface,
            error = colorM3.error,
            onError = colorM3.onError,
            errorContainer = colorM3.errorContainer,
            onErrorContainer = colorM3.onErrorContainer,
            outline = colorM3.outline,
            outlineVariant = colorM3.outlineVariant,
            scrim = colorM3.scrim,
            surfaceBright = colorM3.surfaceBright,
            surfaceContainer = colorM3.surfaceContainer,
            surfaceContainerHigh = colorM3.surfaceContainerHigh,
            surfaceContainerHighest = colorM3.surfaceContainerHighest,
            surfaceContainerLow = colorM3.surfaceContainerLow,
            surfaceContainerLowest = colorM3.surfaceContainerLowest,
            surfaceDim = colorM3.surfaceDim
        )
    } else {
        lightColorScheme(
            primary = colorM3.primary,
            onPrimary = colorM3.onPrimary,
            primaryContainer = colorM3.primaryContainer,
            onPrimaryContainer = colorM3.onPrimaryContainer,
            inversePrimary = colorM3.inversePrimary,
            secondary = colorM3.secondary,
            onSecondary = colorM3.onSecondary,
            secondaryContainer = colorM3.secondaryContainer,
            onSecondaryContainer = colorM3.onSecondaryContainer,
            tertiary = colorM3.tertiary,
            onTertiary = colorM3.onTertiary,
            tertiaryContainer = colorM3.tertiaryContainer,
            onTertiaryContainer = colorM3.onTertiaryContainer,
            background = colorM3.background,
            onBackground = colorM3.onBackground,
            surface = colorM3.surface,
            onSurface = colorM3.onSurface,
            surfaceVariant = colorM3.surfaceVariant,
            onSurfaceVariant = colorM3.onSurfaceVariant,
            inverseSurface = colorM3.inverseSurface,
            inverseOnSurface = colorM3.inverseOnSurface,
            error = colorM3.error,
            onError = colorM3.onError,
            errorContainer = colorM3.errorContainer,
            onErrorContainer = colorM3.onErrorContainer,
            outline = colorM3.outline,
            outlineVariant = colorM3.outlineVariant,
            scrim = colorM3.scrim,
            surfaceBright = colorM3.surfaceBright,
            surfaceContainer = colorM3.surfaceContainer,
            surfaceContainerHigh = colorM3.surfaceContainerHigh,
            surfaceContainerHighest = colorM3.surfaceContainerHighest,
            surfaceContainerLow = colorM3.surfaceContainerLow,
            surfaceContainerLowest = colorM3.surfaceContainerLowest,
            surfaceDim = colorM3.surfaceDim
        )
    }
    val theme = themeSupplier()
    // Argument order matters: secondary becomes the result's primaryColor and background becomes
    // its secondaryColor. The ZCTheme is consumed by the constructor to build titleBarConfig.
    return ZCComposeColorSystem(colors, typography, secondary, background, theme, themeConfig)
}

/**
 * Shortcut with no theme holder: each call builds a fresh ZCTheme and calls applyTheme with the
 * same darkMode flag. For example, theme2Dark passes true, which gives darkColors, darkColorScheme
 * and applyTheme(true).
 */
fun createSimpleColorSystem(
    primary: Color,
    secondary: Color,
    background: Color,
    darkMode: Boolean
): ZCComposeColorSystem {
    return createColorSystem(primary, secondary, background, darkMode, null, { ZCTheme().apply { applyTheme(darkMode) } })
}
