/*
 * Composable callback that draws content through ZCProgressBarHandlingKt.progressBarHandling,
 * using the properties, modifier and content captured at construction.
 */
package unnamed;

import com.zoho.creator.ui.base.AsyncProperties;
import com.zoho.creator.ui.base.compose.common.ui.components.ZCProgressBarHandlingKt;

public final class AsyncProgressContent implements TwoArgFunction {

    public final int kind;
    public final AsyncProperties $properties;
    public final Modifier $modifier;
    public final TwoArgFunction $content;

    public AsyncProgressContent(AsyncProperties $properties, Modifier $modifier, TwoArgFunction function2, int changed, int kind) {
        this.kind = kind;
        this.$properties = $properties;
        this.$modifier = $modifier;
        this.$content = function2;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        Composer $composer = (Composer) composer;
        // The Composer comes from the first argument, and the flags are the fixed value 455 run
        // through ComposeFlags.updateChangedFlags. The result is UnitValue whatever kind holds.
        switch (kind) {
            case 0:
                ZCProgressBarHandlingKt.progressBarHandling($properties, $modifier, $content, $composer, ComposeFlags.updateChangedFlags(455));
                return UnitValue.INSTANCE;
            default:
                ZCProgressBarHandlingKt.progressBarHandling($properties, $modifier, $content, $composer, ComposeFlags.updateChangedFlags(455));
                return UnitValue.INSTANCE;
        }
    }
}
