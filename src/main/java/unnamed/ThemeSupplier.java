/*
 * Supplier with no arguments whose result depends on kind. Kind 0 returns the captured dark-mode
 * flag as a Boolean. Any other kind builds a new ZCTheme for that flag.
 */
package unnamed;

import com.zoho.creator.ui.base.compose.theme.ThemesKt;
import com.zoho.creator.ui.base.theme.ui.ZCTheme;

public final class ThemeSupplier implements NoArgFunction {
    public final int kind;
    public final boolean darkMode;

    public ThemeSupplier(boolean darkMode, int kind) {
        this.kind = kind;
        this.darkMode = darkMode;
    }

    @Override
    public final Object invoke() {
        boolean darkMode = this.darkMode;
        switch (this.kind) {
            case 0:
                return Boolean.valueOf(darkMode);
            default:
                NullableValueFactory nullableValueFactory = ThemesKt.LocalColorSystem;
                ZCTheme theme = new ZCTheme();
                // The captured flag is passed to applyTheme before the theme is returned, and each
                // call creates a separate instance.
                theme.applyTheme(darkMode);
                return theme;
        }
    }
}
