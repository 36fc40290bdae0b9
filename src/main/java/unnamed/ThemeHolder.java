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

    public ThemeHolder(Schemes schemes, ThemeColors themeColors, Styles styles) {
        this.schemes = schemes;
        this.themeColors = themeColors;
        this.styles = styles;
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

    public static class Schemes {
        private final ColorScheme colorScheme;

        public Schemes(ColorScheme colorScheme) {
            this.colorScheme = colorScheme;
        }

        public ColorScheme getColorScheme() {
            return colorScheme;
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
