package unnamed

/** The text styles of the new theme: the body style and the style of each text role. */
class ThemeTypography(
    @JvmField val body: TypographySpec,
    @JvmField val styles: ThemeTextStyles
)

/** The text style of each role a screen draws text in. */
class ThemeTextStyles(
    private val title: TypographySpec,
    private val message: TypographySpec,
    private val button: TypographySpec,
    private val action: TypographySpec
) {
    fun titleStyle(): TypographySpec = title
    fun messageStyle(): TypographySpec = message
    fun messageTextStyle(): TypographySpec = message
    fun buttonStyle(): TypographySpec = button
    fun actionTextStyle(): TypographySpec = action
}
