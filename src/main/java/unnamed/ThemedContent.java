/*
 * Nests three theme layers around caller content, one per state value, each layer building the
 * next as a new ThemedContent. State 0 provides the custom colors and wraps state 1. State 1
 * applies the material colors and typography and wraps state 2. Any other state applies the base
 * colors and typography around a handler holding the content. All layers share the same color
 * system, typography and content, and each one skips its work when the composer declines.
 */
package unnamed;

import com.zoho.creator.ui.base.compose.theme.ThemesKt;
import com.zoho.creator.ui.base.compose.theme.ZCComposeColorSystem;
import com.zoho.creator.ui.base.compose.typography.ZCTypography;

public final class ThemedContent implements TwoArgFunction {
    /**
     * Selects the layer in invoke: 0 outermost, 1 middle, anything else innermost.
     */
    public final int $state;
    public final ComposableLambda3 $content;
    public final ZCComposeColorSystem $colorSystem;
    public final ZCTypography $typography;

    public ThemedContent(ZCComposeColorSystem zCComposeColorSystem, ZCTypography zCTypography, ComposableLambda3 function3, int state) {
        this.$state = state;
        this.$colorSystem = zCComposeColorSystem;
        this.$typography = zCTypography;
        this.$content = function3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int switchId = this.$state;
        UnitValue unitValue = UnitValue.INSTANCE;

        ComposableLambda3 content = this.$content;
        ZCTypography typography = this.$typography;
        ZCComposeColorSystem zCComposeColorSystem = this.$colorSystem;
        UiComposer composer = (UiComposer) obj;
        int $changed = (Integer) obj2;
        switch (switchId) {
            case 0: {
                // z is false only when the low two bits equal 2: $changed = 2 gives false, while 0
                // or 3 give true.
                boolean z = ($changed & 3) != 2;
                UiComposerImpl composerImpl = (UiComposerImpl) composer;
                if (composerImpl.shouldExecute($changed & 1, z)) {
                    // Provides the custom colors and passes in the state 1 layer as a composable
                    // lambda.
                    ErrorIcon.show(ThemesKt.LocalCustomColors.provides(zCComposeColorSystem.customColors), ToolbarKt.composableLambda(16936451, new ThemedContent(zCComposeColorSystem, typography, content, 1), composerImpl), composerImpl, 48);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return unitValue;
            }
            case 1: {
                boolean z = ($changed & 3) != 2;
                UiComposerImpl composerImpl = (UiComposerImpl) composer;
                if (composerImpl.shouldExecute($changed & 1, z)) {
                    // Wraps the state 2 layer; null is passed for the second theme argument.
                    Switch.provideTheme(zCComposeColorSystem.materialColors, null, typography.materialTypography, ToolbarKt.composableLambda(921510359, new ThemedContent(zCComposeColorSystem, typography, content, 2), composerImpl),
                            composerImpl, 3072);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return unitValue;
            }
            default: {
                boolean z = ($changed & 3) != 2;
                UiComposerImpl composerImpl = (UiComposerImpl) composer;
                if (composerImpl.shouldExecute($changed & 1, z)) {
                    // Innermost layer: content reaches the caller through a
                    // WebViewLongClickHandler built with 22, not through another ThemedContent.
                    FragmentRestoredException.show(zCComposeColorSystem.baseColors, typography.baseTypography, null, ToolbarKt.composableLambda(-490726525, new WebViewLongClickHandler(content, 22), composerImpl),
                            composerImpl, 3072, 4);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return unitValue;
            }
        }
    }
}
