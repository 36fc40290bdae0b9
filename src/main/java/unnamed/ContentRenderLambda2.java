/*
 * Captures ten rendering values when it is built. On invoke it forwards them unchanged to
 * ContentRenderer.render, together with the composer and a flags value computed afresh. It returns
 * the unit instance on every call.
 */
package unnamed;

/**
 * Passes the captured arguments on to the content renderer.
 */
public final class ContentRenderLambda2 implements TwoArgFunction {

	public final Shape2 shape;
	public final ComposableLambda3 density;
	public final long backgroundColor;
	public final long contentColor;
	public final long disabledColor;
	public final TwoArgFunction onConfirm;
	public final long borderColor;
	public final TwoArgFunction onDismiss;
	public final Modifier2 layoutDirection;
	public final long focusColor;

    /**
     * The trailing flags parameter is accepted but not stored; invoke computes its own flags
     * value.
     */
    public ContentRenderLambda2(final ComposableLambda3 density, final Modifier2 layoutDirection, final TwoArgFunction onDismiss, final TwoArgFunction onConfirm, final Shape2 shape, final long backgroundColor, final long contentColor, final long borderColor, final long focusColor, final long disabledColor, final int flags) {
        this.shape = shape;
        this.density = density;
        this.backgroundColor = backgroundColor;
        this.contentColor = contentColor;
        this.disabledColor = disabledColor;
        this.onConfirm = onConfirm;
        this.borderColor = borderColor;
        this.onDismiss = onDismiss;
        this.layoutDirection = layoutDirection;
        this.focusColor = focusColor;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // The first argument must be a ComposeContext or the cast throws ClassCastException. The
        // second argument is not read.
        ComposeContext context = (ComposeContext) composer;
        // Flags come from the constant 7 on each call, not from the changed argument.
        int changedFlags = ChangedFlags.update(7);
        ContentRenderer.render(
            density,
            layoutDirection,
            onDismiss,
            onConfirm,
            shape,
            backgroundColor,
            contentColor,
            borderColor,
            focusColor,
            disabledColor,
            context,
            changedFlags
        );
        return UnitValue.INSTANCE;
    }
}
