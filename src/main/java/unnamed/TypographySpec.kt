package unnamed

/**
 * One text style of the new theme's typography: size in sp, line height in dp, letter spacing in
 * hundredths of an em and a CSS-style font weight (300 to 900).
 */
class TypographySpec(
    val fontSize: Float,
    val lineHeight: Int,
    val letterSpacing: Float,
    val fontWeight: Int
)
