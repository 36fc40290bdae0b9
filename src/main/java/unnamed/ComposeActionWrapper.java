/*
 * Function object that redraws a segment bar by calling drawSegmentBar with its stored arguments
 * and the composer passed in, returning the unit value.
 */
package unnamed;

import java.util.List;

public final class ComposeActionWrapper implements TwoArgFunction {
    public final List items;
    public final float threshold;
    public final UnaryFunction listener;
    public final boolean enabled;
    public final Modifier2 modifier;
    public final int flags;

    public ComposeActionWrapper(List items, float threshold, UnaryFunction listener, boolean enabled, Modifier2 modifier, int flags) {
        this.items = items;
        this.threshold = threshold;
        this.listener = listener;
        this.enabled = enabled;
        this.modifier = modifier;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composer, Object flagsValue) {
        Composer composerCast = (Composer) composer;
        ((Integer) flagsValue).getClass();
        // Bit 1 is forced on before the flags are passed through updateChangedFlags.
        int flags = this.flags | 1;
        int changed = ComposeUtils.updateChangedFlags(flags);
        SegmentBarKt.drawSegmentBar(this.items, this.threshold, this.listener, this.enabled, this.modifier, composerCast, changed);
        return UnitValue.INSTANCE;
    }
}
