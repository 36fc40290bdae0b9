/*
 * A restart block that calls ZCProgressBar again with the captured modifier, mode, colors and
 * progress when Compose recomposes that scope.
 */
package unnamed;

import com.zoho.creator.ui.base.compose.common.ui.components.ZCProgressBarColors;
import com.zoho.creator.ui.base.compose.common.ui.components.ZCProgressBarKt;
import com.zoho.creator.ui.base.compose.common.ui.components.ZCProgressBarMode;

public final class ProgressBarLambda implements TwoArgFunction {

    public final Modifier3 modifier;
    public final ZCProgressBarMode mode;
    public final ZCProgressBarColors colors;
    public final float progress;
    /**
     * The change flags captured when the block was created; they are used instead of the flags
     * passed to invoke.
     */
    public final int changed;
    /**
     * Passed through unchanged as the last argument to ZCProgressBar.
     */
    public final int extraFlags;

    public ProgressBarLambda(Modifier3 modifier, ZCProgressBarMode mode, ZCProgressBarColors colors, float progress, int changed, int extraFlags) {
        this.modifier = modifier;
        this.mode = mode;
        this.colors = colors;
        this.progress = progress;
        this.changed = changed;
        this.extraFlags = extraFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();

        // The incoming flag argument is only null-checked. The captured flags, with bit 1 set, go
        // through updateChangedFlags so the bar runs rather than skipping.
        int updated = ComposeUtils.updateChangedFlags(changed | 1);
        ZCProgressBarKt.ZCProgressBar(modifier, mode, colors, progress, composer, updated, extraFlags);

        return Unit.INSTANCE;
    }
}
