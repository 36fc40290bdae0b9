/*
 * Composable theme entry points. showThemedContent passes content and an AppDetails to
 * ZCThemeUtil.applyTheme. showThemedScreen builds a color bundle and component color sets, either
 * from the current ZCComposeTheme holder or from the Android theme's primary color and the
 * dark-mode flag, and provides them through the two composition locals declared here. Both
 * functions register a restart block so Compose can call them again with the same arguments.
 */
package unnamed;

import android.content.Context;

import com.zoho.creator.ui.base.compose.common.ZCThemeUtil;
import com.zoho.creator.ui.base.compose.theme.ZCComposeTheme;
import com.zoho.creator.ui.base.theme.ContextExtensionsKt;
import com.zoho.creator.ui.base.theme.ZCAndroidTheme;

public abstract class ThemeHost {
    /**
     * Composition locals filled by showThemedScreen: defaultTheme carries the color bundle and
     * alternateTheme the component color sets.
     */
    public static final NullableValueFactory defaultTheme = new NullableValueFactory(new LocalProviderFactory(0));
    public static final NullableValueFactory alternateTheme = new NullableValueFactory(new LocalProviderFactory(1));

    public static final void showThemedContent(AppDetails appDetails, ComposableLambda3 composableLambda3, Composer composer, int $changed) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(-1706213459);
        // Bit 4 marks appDetails as changed and 2 as unchanged; or-ing with $changed keeps the
        // caller's other bits.
        int dirty = (composerImpl.changedInstance(appDetails) ? 4 : 2) | $changed;
        // Skips when the change bits match the 0x13 == 18 pattern, which means appDetails is
        // unchanged and nothing forces a run.
        if (composerImpl.shouldExecute(dirty & 1, (dirty & 0x13) != 18)) {
            ComposableLambda3 content = ComposableLambdaFactory.rememberLambda(1353605691, new ComposeLambdaContent(composableLambda3, 4), composerImpl);
            // Only appDetails's change bits (0xe) pass through, combined with the fixed 0x1b0
            // flags.
            ZCThemeUtil.instance.applyTheme(appDetails, content, composerImpl, dirty & 0xe | 0x1b0);
        } else {
            composerImpl.skipToGroupEnd();
        }
        RestartScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            // The restart block captures the original $changed rather than dirty, so a restart
            // works out the change bits again.
            scope.block = new ComposeLambda2(appDetails, composableLambda3, $changed, 13);
        }
    }

    public static final void showThemedScreen(boolean isDarkTheme, ComposableLambda3 composableLambda3, Composer composer, int $changed) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(316450671);
        // isDarkTheme's bits are fixed at 2 here, because it is reassigned during the defaults
        // step below.
        int dirty = $changed | 2;
        if (composerImpl.shouldExecute(dirty & 1, (dirty & 0x13) != 18)) {
            composerImpl.startDefaults();
            // Unless the force bit is set and defaults are still valid, isDarkTheme is replaced by
            // the system dark-mode setting.
            if (($changed & 1) != 0 && !composerImpl.getDefaultsInvalid()) {
                composerImpl.skipToGroupEnd();
            } else {
                isDarkTheme = SystemTheme.isSystemInDarkTheme(composerImpl);
            }
            composerImpl.endDefaults();
            // A non-null holder from ZCComposeTheme decides both palettes. The Android context
            // theme is used only when there is no holder.
            ThemeHolder themeHolder = ZCComposeTheme.getTheme(composerImpl);
            Context context = (Context) composerImpl.consume(CompositionLocals.localContext);
            context.getClass();
            ZCAndroidTheme currentTheme = ContextExtensionsKt.findTheme(context);
            // getClass() makes a null theme from findTheme fail fast.
            currentTheme.getClass();
            EmptyMarker empty = ComposerCompanion.EMPTY;
            ClientBundle colors;
            if (themeHolder != null) {
                composerImpl.startReplaceGroup(-70987928);
                boolean invalid = composerImpl.changed(themeHolder);
                Object remembered = composerImpl.rememberedValue();
                // With a holder, colors are rebuilt only when the holder changes or nothing has
                // been remembered yet.
                if (invalid || remembered == empty) {
                    remembered = ComposableLambdaFactory.createColors(themeHolder);
                    composerImpl.updateRememberedValue(remembered);
                }
                colors = (ClientBundle) remembered;
                composerImpl.end(false);
            } else {
                composerImpl.startReplaceGroup(-70904259);
                Object remembered = composerImpl.rememberedValue();
                // Without a holder, the result is remembered with no keys, so it is built once per
                // slot from colorPrimary and the isDarkTheme value of that first pass.
                if (remembered == empty) {
                    remembered = ComposableLambdaFactory.createColors(ColorUtils.buildPalette(currentTheme.colorPrimary, isDarkTheme));
                    composerImpl.updateRememberedValue(remembered);
                }
                colors = (ClientBundle) remembered;
                composerImpl.end(false);
            }
            ComponentBundle components;
            if (themeHolder != null) {
                composerImpl.startReplaceGroup(-70684779);
                // The component sets are filled from numbered palette slots. The two branches
                // differ in a few entries; for example, the text set's third entry is
                // palette.third here and palette.sixth in the default branch.
                ColorHolder palette = CoroutineLauncher.rememberPalette(themeHolder.palette, composerImpl);
                ColorValue first = (ColorValue) palette.first;
                ColorValue third = (ColorValue) palette.third;
                ColorValue fourth = (ColorValue) palette.fourth;
                ColorValue fifth = (ColorValue) palette.fifth;
                components = new ComponentBundle(
                        new TextColorSet(first, first, third, first, third, third, fourth, fourth, third),
                        new FieldColorSet(first, (ColorValue) palette.second, third, third, third, third, first, fifth,
                                (ColorValue) palette.eighth, (ColorValue) palette.seventh, third),
                        new ControlColorSet(first, fifth, third, third, third, third, third, first, third, fifth));
                composerImpl.end(false);
            } else {
                composerImpl.startReplaceGroup(-70617664);
                ColorHolder palette = CoroutineLauncher.defaultPalette(composerImpl);
                ColorValue first = (ColorValue) palette.first;
                ColorValue sixth = (ColorValue) palette.sixth;
                ColorValue third = (ColorValue) palette.third;
                ColorValue fourth = (ColorValue) palette.fourth;
                ColorValue fifth = (ColorValue) palette.fifth;
                components = new ComponentBundle(
                        new TextColorSet(first, first, sixth, third, sixth, third, fourth, fourth, third),
                        new FieldColorSet(first, fifth, third, third, third, third, third, fifth,
                                (ColorValue) palette.eighth, (ColorValue) palette.seventh, third),
                        new ControlColorSet(first, fifth, third, third, third, third, third, third, third, fifth));
                composerImpl.end(false);
            }
            // Both bundles are provided in one call, and content runs inside that scope, so it
            // sees both values together.
            LocalProviders.provide(new ProvidedValue[]{defaultTheme.provides(colors), alternateTheme.provides(components)},
                    ComposableLambdaFactory.rememberLambda(759417903, new ComposeLambdaContent(composableLambda3, 7), composerImpl),
                    composerImpl, 48);
        } else {
            composerImpl.skipToGroupEnd();
        }
        RestartScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            // The restart block keeps the resolved isDarkTheme together with the original
            // $changed.
            scope.block = new ThemedScreenLambda(isDarkTheme, composableLambda3, $changed, 1);
        }
    }
}
