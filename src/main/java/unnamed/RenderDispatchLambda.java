/*
 * Re-render callback taking a Composer and an Integer; the Integer is cast but otherwise ignored.
 * Every mode value leads to the same call: changed is ORed with 1, passed through
 * updateChangedFlags, and handed with the captured content and composer to
 * AbstractSuspendTask.render.
 */
package unnamed;

public final class RenderDispatchLambda implements TwoArgFunction {
    public final int mode;
    public final ContentState content;
    public final int changed;

    public RenderDispatchLambda(ContentState content, int changed, int mode) {
        this.mode = mode;
        this.content = content;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        ((Integer) p2).intValue();
        Unit unit = Unit.INSTANCE;
        int changed = this.changed;
        ContentState content = this.content;
        int mode = this.mode;
        switch (mode) {
            case 0:
                AbstractSuspendTask.render(content, composer, ComposeUtils.updateChangedFlags(changed | 0b001));
                break;
            default:
                AbstractSuspendTask.render(content, composer, ComposeUtils.updateChangedFlags(changed | 0b001));
                break;
        }
        return unit;
    }
}
