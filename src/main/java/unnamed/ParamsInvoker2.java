/*
 * Holds the arguments of a renderContent call and replays it on invoke, using the composer passed
 * as the first argument; the second argument is unused.
 */
package unnamed;

public final class ParamsInvoker2 implements TwoArgFunction {
    public final long colorA;
    public final long colorB;
    public final long colorC;
    public final NoArgFunction content;
    public final boolean enabled;
    public final Modifier2 modifier;
    public final float startPadding;
    public final float endPadding;
    public final float spacing;

    public ParamsInvoker2(boolean enabled, NoArgFunction content, Modifier2 modifier, float startPadding, float endPadding, float spacing, long colorA, long colorB, long colorC, int mRequestQueue) {
        this.enabled = enabled;
        this.content = content;
        this.modifier = modifier;
        this.startPadding = startPadding;
        this.endPadding = endPadding;
        this.spacing = spacing;
        this.colorA = colorA;
        this.colorB = colorB;
        this.colorC = colorC;
        // changedFlags is assigned from the last constructor argument, although the field is
        // declared below the method.
        this.changedFlags = mRequestQueue;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        UiComposer composer = (UiComposer) o;
        // The low bit is set on the stored flags before updateChangedFlags produces the mask
        // passed to renderContent.
        int changedFlags = ComposeUtils.updateChangedFlags(this.changedFlags | 1);
        ComposableLambdaFactory.renderContent(enabled, content, modifier, startPadding, endPadding, spacing, colorA, colorB, colorC, composer, changedFlags);
        return UnitValue.INSTANCE;
    }

    public final int changedFlags;
}
