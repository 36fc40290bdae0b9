/*
 * A two-argument composable slot that casts its first argument to a Composer and renders one of
 * three progress composables. Which one is chosen by variant. Each gets the stored size, both
 * colors and the Modifier2 state, and the slot returns UnitValue.INSTANCE. The second argument is
 * not read.
 */
package unnamed;

import com.zoho.creator.ui.base.compose.common.ui.components.ZCProgressBarKt;

public final class ComposeSlotLambda2 implements TwoArgFunction {
    public final int variant;
    public final Modifier2 state;
    public final long colorA;
    public final long colorB;
    public final float size;

    public ComposeSlotLambda2(float size,int integer, long colorA,long colorB,Modifier2 state) {
        // This constructor ignores integer and fixes variant at 2, so invoke always takes the
        // default branch and draws ZCProgressBar.
        this.variant = 2;
        this.state = state;
        this.size = size;
        this.colorA = colorA;
        this.colorB = colorB;
    }

    @Override
    public final Object invoke(Object param1,Object param2) {
        float size = this.size;
        Composer composer = (Composer)param1;
        switch (variant) {
            case 0: {
                // Each branch passes its own fixed flag value (3073, 1 or 7) through
                // updateChangedFlags before calling its composable.
                int changed = ComposeRuntimeUtils.updateChangedFlags(3073);
                ProgressContent.render(size, changed, this.colorA, this.colorB, composer, this.state);
                return UnitValue.INSTANCE;
            }
            case 1: {
                int changed = ComposeRuntimeUtils.updateChangedFlags(1);
                ProgressTrack.render(size, changed, this.colorA, this.colorB, composer, this.state);
                return UnitValue.INSTANCE;
            }
            default: {
                int changed = ComposeRuntimeUtils.updateChangedFlags(7);
                ZCProgressBarKt.ZCProgressBar(size, changed, this.colorA, this.colorB, composer, this.state);
                return UnitValue.INSTANCE;
            }
        }
    }

    /**
     * Variant 0 selects ProgressContent, 1 selects ProgressTrack, and any other value selects
     * ZCProgressBar; integer is not stored.
     */
    public ComposeSlotLambda2(float size, int integer, int variant, long colorA, long colorB, Modifier2 state) {
        this.variant = variant;
        this.size = size;
        this.colorA = colorA;
        this.colorB = colorB;
        this.state = state;
    }
}
