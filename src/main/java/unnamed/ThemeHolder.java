/*
 * Immutable holders of one mode's theme values, reached through getters, as in
 * getSchemes().getDanger().getContainer() for the subform swipe tint. forAppColors builds a full
 * set from a single app colour. It picks light or dark neutrals, derives a translucent ripple and
 * a hex string from the primary, and fills each colour group through the roles helper, where a
 * role left unset reads as that group's fallback. Callers can also pass any parts to the
 * constructor directly.
 */
package unnamed;

/**
 * The new-theme design values of one mode of an app: its colour scheme, its palettes and its
 * text styles. The title bar and record summary of ZCTheme take their colours and title size
 * from here.
 */
public class ThemeHolder {
    private final Schemes schemes;
    private final ThemeColors themeColors;
    private final Styles styles;
    private final ThemeColorGroups colors;
    private final ThemeTypography typography;

    /**
     * The new-theme values of an app's colour in one mode: the app's colour is the accent of
     * actions, content, progress and the toolbar's title and icons, over white surfaces (the
     * toolbar's too) in light mode and near-black ones in dark mode.
     */
    public static ThemeHolder forAppColors(int primary, int onPrimary, boolean dark) {
        // Each neutral is chosen once by mode and reused across several groups below, so changing
        // one here changes every group that uses it.
        int base = dark ? 0xFF121212 : 0xFFFFFFFF;
        int surface = dark ? 0xFF1E1E1E : 0xFFFFFFFF;
        int background = dark ? 0xFF181818 : 0xFFF5F6F8;
        int primaryText = dark ? 0xFFF3F4F6 : 0xFF1F2937;
        int secondaryText = dark ? 0xFF9CA3AF : 0xFF6B7280;
        int stroke = dark ? 0xFF3F3F46 : 0xFFD1D5DB;
        // Keeps the primary's RGB and sets alpha to 0x33 (51 of 255, about 20% opaque): primary
        // 0xFF2196F3 gives ripple 0x332196F3.
        int ripple = (primary & 0x00FFFFFF) | 0x33000000;
        // Alpha is masked off so the output has exactly six digits: 0xFF2196F3 gives "#2196F3".
        // Without the mask, an opaque colour is a negative int and would print with eight digits.
        String hex = String.format("#%06X", primary & 0xFFFFFF);
        // The same palette serves as primary, dark and accent palette, and its light and dark hex
        // strings are equal.
        Palette palette = new Palette(hex, hex, primary);
        // The arguments follow the constructor's order: colour scheme, ripple, toolbar, alert,
        // action, warning, danger, progress. The first argument of each roles call is that group's
        // fallback. Warning and danger keep the same fallbacks in both modes and switch only their
        // container and content by mode.
        Schemes schemes = new Schemes(new ColorScheme(primary),
                roles(ripple, "base", ripple, "pressedColor", ripple),
                roles(surface, "backgroundColor", surface, "textColor", primary, "iconColor", primary),
                roles(primaryText, "backgroundColor", surface, "textColor", primaryText, "accent", primary),
                roles(primary, "accent", primary, "textColor", primary, "iconColor", primary, "fillColor", primary,
                        "container", ripple, "content", primary),
                roles(0xFFB45309, "container", dark ? 0xFF3A2A10 : 0xFFFFF4E5, "content", dark ? 0xFFFBBF24 : 0xFFB45309),
                roles(0xFFC62828, "container", dark ? 0xFF3B1414 : 0xFFFDECEC, "content", dark ? 0xFFF87171 : 0xFFC62828,
                        "accent", 0xFFC62828),
                roles(primary, "accent", primary, "backgroundColor", stroke));
        // The groups follow the constructor's order: text, backgrounds, icons, border, content,
        // surface. The content group pairs the primary fill with onPrimary as its text colour.
        ThemeColorGroups colors = new ThemeColorGroups(
                roles(primaryText, "primaryText", primaryText, "secondaryText", secondaryText, "textColor", primaryText,
                        "accent", primary),
                roles(base, "base", base, "backgroundColor", background, "surface", surface),
                roles(secondaryText, "iconColor", secondaryText, "accent", primary),
                roles(stroke, "strokeColor", stroke),
                roles(primary, "accent", primary, "fillColor", primary, "textColor", onPrimary),
                roles(surface, "base", surface, "surface", surface));
        // One spec object is shared by the typography's base style and the second text style.
        TypographySpec body = new TypographySpec(14f, 20, 0f, 400);
        ThemeTypography typography = new ThemeTypography(body, new ThemeTextStyles(new TypographySpec(14f, 20, 0f, 500),
                body, new TypographySpec(15f, 20, 0f, 500), new TypographySpec(14f, 20, 0f, 500)));
        // The title style size, 18, is the title size that ZCTheme's title bar reads.
        return new ThemeHolder(schemes, new ThemeColors(palette, palette, palette),
                new Styles(new TextStyles(new TextStyleInfo(18))), colors, typography);
    }

    /**
     * namesAndColors alternates a String role name with an Integer colour, and a repeated name
     * keeps its last colour. A value of the wrong type fails its cast, and an odd count fails on
     * the last name. For example, roles(stroke, "strokeColor", stroke) gives a group whose every
     * role reads stroke.
     */
    private static ThemeColorRoles roles(int fallback, Object... namesAndColors) {
        java.util.Map<String, Integer> roles = new java.util.HashMap<>();
        for (int i = 0; i < namesAndColors.length; i += 2) {
            roles.put((String) namesAndColors[i], (Integer) namesAndColors[i + 1]);
        }
        return new ThemeColorRoles(fallback, roles);
    }

    /**
     * Stores the parts as given, with no checks.
     */
    public ThemeHolder(Schemes schemes, ThemeColors themeColors, Styles styles, ThemeColorGroups colors,
            ThemeTypography typography) {
        this.schemes = schemes;
        this.themeColors = themeColors;
        this.styles = styles;
        this.colors = colors;
        this.typography = typography;
    }

    public Schemes getSchemes() {
        return schemes;
    }

    public ThemeColors getThemeColors() {
        return themeColors;
    }

    public Styles getStyles() {
        return styles;
    }

    /** The colour groups of text, backgrounds, icons, borders, content and surfaces. */
    public ThemeColorGroups getColors() {
        return colors;
    }

    public ThemeTypography getTypography() {
        return typography;
    }

    /**
     * The colour scheme, plus the colours of touch ripples, the toolbar, alerts, actions, warnings
     * and destructive actions.
     */
    public static class Schemes {
        private final ColorScheme colorScheme;
        private final ThemeColorRoles ripple;
        private final ThemeColorRoles toolbar;
        private final ThemeColorRoles alert;
        private final ThemeColorRoles action;
        private final ThemeColorRoles warning;
        private final ThemeColorRoles danger;
        private final ThemeColorRoles progress;

        /**
         * All seven groups share one type, so swapped arguments still compile and only show up as
         * wrong colours.
         */
        public Schemes(ColorScheme colorScheme, ThemeColorRoles ripple, ThemeColorRoles toolbar,
                ThemeColorRoles alert, ThemeColorRoles action, ThemeColorRoles warning,
                ThemeColorRoles danger, ThemeColorRoles progress) {
            this.colorScheme = colorScheme;
            this.ripple = ripple;
            this.toolbar = toolbar;
            this.alert = alert;
            this.action = action;
            this.warning = warning;
            this.danger = danger;
            this.progress = progress;
        }

        public ColorScheme getColorScheme() {
            return colorScheme;
        }

        public ThemeColorRoles getRipple() {
            return ripple;
        }

        public ThemeColorRoles getToolbar() {
            return toolbar;
        }

        public ThemeColorRoles getAlert() {
            return alert;
        }

        public ThemeColorRoles getAction() {
            return action;
        }

        /** The colours of warnings (container and content) and of destructive actions. */
        public ThemeColorRoles getWarning() {
            return warning;
        }

        public ThemeColorRoles getDanger() {
            return danger;
        }

        /** The colours of progress indicators: the track (background) and the arc (accent). */
        public ThemeColorRoles getProgress() {
            return progress;
        }
    }

    /**
     * Holds only the primary colour, as an ARGB int.
     */
    public static class ColorScheme {
        private final int primaryColor;

        public ColorScheme(int primaryColor) {
            this.primaryColor = primaryColor;
        }

        public int getPrimaryColor() {
            return primaryColor;
        }
    }

    /** One palette entry: its colour as "#RRGGBB" for light use, for dark use, and as an int. */
    public static class Palette {
        private final String hex;
        private final String darkHex;
        private final int colorValue;

        public Palette(String hex, String darkHex, int colorValue) {
            this.hex = hex;
            this.darkHex = darkHex;
            this.colorValue = colorValue;
        }

        public String getHex() {
            return hex;
        }

        public String getDarkHex() {
            return darkHex;
        }

        public int getColorValue() {
            return colorValue;
        }
    }

    /**
     * The three palettes may be one object, as forAppColors passes them.
     */
    public static class ThemeColors {
        private final Palette primaryPalette;
        private final Palette darkPalette;
        private final Palette accentPalette;

        public ThemeColors(Palette primaryPalette, Palette darkPalette, Palette accentPalette) {
            this.primaryPalette = primaryPalette;
            this.darkPalette = darkPalette;
            this.accentPalette = accentPalette;
        }

        public Palette getPrimaryPalette() {
            return primaryPalette;
        }

        public Palette getDarkPalette() {
            return darkPalette;
        }

        public Palette getAccentPalette() {
            return accentPalette;
        }
    }

    public static class Styles {
        private final TextStyles textStyles;

        public Styles(TextStyles textStyles) {
            this.textStyles = textStyles;
        }

        public TextStyles getTextStyles() {
            return textStyles;
        }
    }

    /**
     * Holds only a title style.
     */
    public static class TextStyles {
        private final TextStyleInfo titleStyle;

        public TextStyles(TextStyleInfo titleStyle) {
            this.titleStyle = titleStyle;
        }

        public TextStyleInfo titleStyle() {
            return titleStyle;
        }
    }

    /** A text style's size in sp. */
    public static class TextStyleInfo {
        private final int size;

        public TextStyleInfo(int size) {
            this.size = size;
        }

        public int getSize() {
            return size;
        }
    }
}
