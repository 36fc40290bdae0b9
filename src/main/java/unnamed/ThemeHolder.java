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
