/*
 * Captures every argument of a render call so the call can be replayed later. invoke takes a
 * composer and an integer, then calls ContentRenderer2.render with the saved arguments.
 */
package unnamed;

public final class ContentLambda3 implements q27 {
    public final ContentRenderer2 content;
    public final ModifierChain modifier;
    public final Modifier2 theme;
    public final boolean enabled;
    public final ThemeColors2 colors;
    public final q27 onAction;
    public final r27 shape;
    public final float elevation;
    public final float spacing;
    /**
     * Flags passed back to render. invoke sets bit 0 before handing them to
     * ComposeUtils.updateChangedFlags.
     */
    public final int changedFlags;

    public ContentLambda3(
            ContentRenderer2 content,
            ModifierChain modifier,
            Modifier2 theme,
            boolean enabled,
            ThemeColors2 colors,
            q27 onAction,
            r27 shape,
            float elevation,
            float spacing,
            int changedFlags) {
        this.content = content;
        this.modifier = modifier;
        this.theme = theme;
        this.enabled = enabled;
        this.colors = colors;
        this.onAction = onAction;
        this.shape = shape;
        this.elevation = elevation;
        this.spacing = spacing;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // The first argument must be a gk3 composer, or the cast throws ClassCastException.
        gk3 composer = (gk3)p1;
        ((Number)p2).intValue();
        // The second argument is cast to Number and unboxed, but its value is not used. render
        // gets changedFlags with bit 0 set instead.
        content.render(
                modifier,
                theme,
                enabled,
                colors,
                onAction,
                shape,
                elevation,
                spacing,
                composer,
                ComposeUtils.updateChangedFlags(changedFlags | 1));
        // render's result is discarded, and UnitValue.INSTANCE is returned.
        return UnitValue.INSTANCE;
    }
}
