/*
 * Stored-argument callback that repeats a switch render: it keeps every argument of
 * SwitchRenderer.render and, when invoked with a Composer and an Integer, calls render again with
 * them.
 */
package unnamed;

public final class SwitchContent implements TwoArgFunction {
    public final long thumbColor;
    public final long trackColor;
    public final SwitchColors switchColors;
    public final ComposableLambda3 content;
    public final boolean checked;
    public final int changed;
    public final int defaultChanged;
    public final float thumbSize;
    public final BorderStroke border;
    public final Modifier2 modifier;
    public final Shape2 shape;
    public final Function0 onClick;
    public final WindowFlagsConfig windowFlags;

    public SwitchContent(boolean checked, Function0 onClick, Modifier2 modifier, long trackColor, SwitchColors switchColors,
                         WindowFlagsConfig windowFlags, Shape2 shape, long thumbColor, float thumbSize, BorderStroke border, ComposableLambda3 content, int changed, int defaultChanged) {
        this.checked = checked;
        this.onClick = onClick;
        this.modifier = modifier;
        this.trackColor = trackColor;
        this.switchColors = switchColors;
        this.windowFlags = windowFlags;
        this.shape = shape;
        this.thumbColor = thumbColor;
        this.thumbSize = thumbSize;
        this.border = border;
        this.content = content;
        this.changed = changed;
        this.defaultChanged = defaultChanged;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        // The first argument must be a Composer and the second a non-null Integer, or the cast or
        // null check throws.
        Composer composer = (Composer)o;
        ((Integer)o1).getClass();
        // The stored changed mask is ORed with 1 and passed through updateChangedFlags, while
        // defaultChanged goes through unaltered; the Integer argument itself is never used.
        int flags = ComposeUtils.updateChangedFlags(changed | 1);
        SwitchRenderer.render(checked, onClick, modifier, trackColor,
                switchColors, windowFlags, shape, thumbColor,
                thumbSize, border, content, composer, flags, defaultChanged);
        return Unit.INSTANCE;
    }
}
