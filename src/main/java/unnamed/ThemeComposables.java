/*
 * Compose helpers that wrap content in a theme. When AppDetails is present they use the app's
 * theme or themed scaffold. When it is null they fall back to CreatorThemePreview, which builds a
 * theme from the default creator colour resources. Each method computes dirty bits, skips its body
 * when nothing changed, and registers a restart lambda with its own arguments.
 */
package unnamed;

import com.zoho.creator.app.R;
import com.zoho.creator.ui.base.compose.common.ZCScaffoldUtil;
import com.zoho.creator.ui.base.compose.common.ZCThemeUtil;

public final class ThemeComposables {
    public static final ThemeComposables INSTANCE = new ThemeComposables();

    public final void CreatorThemePreview(lh3 content, gk3 composer, int $changed) {
        a67 $composer2 = (a67) composer;
        $composer2.a0(-2053883698);
        int $dirty = $changed;
        // When the caller's bits in mask 48 are clear, they are set from the content's own change
        // check: 32 if it changed and 16 if it did not. For example, $changed 0 with changed
        // content gives dirty 32.
        if (($changed & 48) == 0) {
            $dirty |= $composer2.h(content) ? 32 : 16;
        }
        if ($composer2.P($dirty & 1, ($dirty & 17) != 16)) {
            int themeColorDayMode = am7.T(q7a.s(R.color.default_creator_theme_color, $composer2));
            int themeAccentColorDayMode = am7.T(q7a.s(R.color.color_on_default_creator_theme_color, $composer2));
            $composer2.Y(1902734050);
            // The day and night colour sets are both built from the day colours; they differ only
            // in the lambda variant, 5 or 6.
            ThemeColors3 themeColors3 = new ThemeColors3(themeColorDayMode, themeAccentColorDayMode);
            // Each colour lambda is rebuilt only when the theme colour int changes or on first
            // composition.
            boolean invalidDay = $composer2.d(themeColorDayMode);
            Object dayLambda = $composer2.M();
            d54 empty = fk3.a;
            if (invalidDay || dayLambda == empty) {
                dayLambda = new ThemeColorLambda(themeColorDayMode, 5);
                $composer2.i0(dayLambda);
            }
            themeColors3.apply((c27) dayLambda, false);
            $composer2.p(false);
            $composer2.Y(1902742049);
            ThemeColors3 themeColorsNight = new ThemeColors3(themeColorDayMode, themeAccentColorDayMode);
            boolean invalidNight = $composer2.d(themeColorDayMode);
            Object nightLambda = $composer2.M();
            if (invalidNight || nightLambda == empty) {
                nightLambda = new ThemeColorLambda(themeColorDayMode, 6);
                $composer2.i0(nightLambda);
            }
            themeColorsNight.apply((c27) nightLambda, false);
            $composer2.p(false);
            ThemeInfo customThemeInfo = new ThemeInfo(themeColors3, themeColorsNight, ThemeMode.NONE);
            Object themeCallback = $composer2.M();
            // The theme callback is created once and has no key, so it never changes.
            if (themeCallback == empty) {
                themeCallback = new ComposeKey(8);
                $composer2.i0(themeCallback);
            }
            // The content's dirty bits are moved left by 9 and masked with 57344 to fit the
            // parameter slot that applyCustomTheme expects. For example, dirty 32 gives 16384,
            // which is ORed with the constant 199728.
            ZCThemeUtil.INSTANCE.applyCustomTheme(customThemeInfo, null, 0, (q27) themeCallback, content, $composer2, (($dirty << 9) & 57344) | 199728, 4);
        } else {
            $composer2.S();
        }
        f2d scopeUpdate = $composer2.s();
        if (scopeUpdate != null) {
            scopeUpdate.d = new TwoArgRestartLambda(this, content, $changed, 14);
        }
    }

    public final void ScaffoldWithTheme(AppDetails appDetails, lh3 onCreatePage, lh3 drawerComponents, gk3 composer, int $changed) {
        a67 $composer2 = (a67) composer;
        $composer2.a0(759336857);
        int $dirty = ($composer2.h(appDetails) ? 4 : 2) | $changed;
        // The body runs unless the masked bits equal 1170, meaning every parameter is unchanged.
        if ($composer2.P($dirty & 1, ($dirty & 1171) != 1170)) {
            if (appDetails != null) {
                $composer2.Y(-188075653);
                ZCScaffoldUtil.INSTANCE.showThemedScaffold(appDetails, onCreatePage, drawerComponents, $composer2, ($dirty & 14) | 3504);
                $composer2.p(false);
            } else {
                $composer2.Y(-188235861);
                // A null app falls back to the preview theme, with the scaffold content wrapped in
                // a remembered lambda and passed with changed bits 438.
                CreatorThemePreview(gii.J(-1616092820, new ScaffoldLambda(onCreatePage, drawerComponents, 0), $composer2), $composer2, 438);
                $composer2.p(false);
            }
        } else {
            $composer2.S();
        }
        f2d scopeUpdate = $composer2.s();
        if (scopeUpdate != null) {
            scopeUpdate.d = new FourArgRestartLambda(this, appDetails, onCreatePage, drawerComponents, $changed, 17);
        }
    }

    public final void ContentWithTheme(AppDetails appDetails, lh3 content, gk3 composer, int $changed) {
        a67 $composer2 = (a67) composer;
        $composer2.a0(-1989281946);
        int $dirty = ($composer2.h(appDetails) ? 4 : 2) | $changed;
        // Same skip pattern, using mask 147 and value 146.
        if ($composer2.P($dirty & 1, ($dirty & 147) != 146)) {
            if (appDetails != null) {
                $composer2.Y(-739476807);
                // The content is wrapped as variant 10 for the app theme; the preview path below
                // uses variant 9.
                lh3 appContent = gii.J(1039816984, new ContentLambda(content, 10), $composer2);
                ZCThemeUtil.INSTANCE.applyTheme(appDetails, appContent, $composer2, ($dirty & 14) | 432);
                $composer2.p(false);
            } else {
                $composer2.Y(-739587694);
                CreatorThemePreview(gii.J(170870707, new ContentLambda(content, 9), $composer2), $composer2, 438);
                $composer2.p(false);
            }
        } else {
            $composer2.S();
        }
        f2d scopeUpdate = $composer2.s();
        if (scopeUpdate != null) {
            scopeUpdate.d = new ThreeArgRestartLambda(this, appDetails, content, $changed, 8);
        }
    }
}
