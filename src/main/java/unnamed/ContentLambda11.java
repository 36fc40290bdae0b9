/*
 * Captures the arguments of one SurfaceContent.render call. When invoked with a Composer, it
 * renders again with exactly the stored modifier, config, action, size, flags, slots, shape,
 * colors, elevation and content, then returns UnitValue.INSTANCE.
 */
package unnamed;

public final class ContentLambda11 implements TwoArgFunction {
    public final Modifier2 modifier;
    public final FlowConfig flowConfig;
    public final Function0 action;
    public final float size;
    public final boolean enabled;
    public final boolean visible;
    public final TwoArgFunction leadingContent;
    public final TwoArgFunction trailingContent;
    public final Shape2 shape;
    /**
     * The two colors are stored as longs and passed to render unchanged.
     */
    public final long color;
    public final long contentColor;
    public final float elevation;
    public final ComposableLambda3 content;

    public ContentLambda11(Modifier2 modifier, FlowConfig flowConfig, Function0 action, float size, boolean enabled, boolean visible, TwoArgFunction leadingContent, TwoArgFunction trailingContent, Shape2 shape, long color, long contentColor, float elevation, ComposableLambda3 content, int flags) {
        this.modifier = modifier;
        this.flowConfig = flowConfig;
        this.action = action;
        this.size = size;
        this.enabled = enabled;
        this.visible = visible;
        this.leadingContent = leadingContent;
        this.trailingContent = trailingContent;
        this.shape = shape;
        this.color = color;
        this.contentColor = contentColor;
        this.elevation = elevation;
        this.content = content;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // Changed flags for this call are always built from the constant 1, not from the caller's
        // argument.
        SurfaceContent.render(this.modifier, this.flowConfig, this.action, this.size, this.enabled, this.visible, this.leadingContent, this.trailingContent, this.shape, this.color, this.contentColor, this.elevation, this.content, composer, ComposeUtils.updateChangedFlags(1));
        return UnitValue.INSTANCE;
    }
}
