/*
 * Draws a border with a fixed width and color inside a composer-driven callback, or skips its
 * group when the composer decides no work is needed.
 */
package unnamed;

public final class BorderLambda implements TwoArgFunction {
    /**
     * Passed first to ListUtils.drawBorder.
     */
    public final float borderWidth;
    public final long color;

    public BorderLambda(long j, float f) {
        this.borderWidth = f;
        this.color = j;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Integer) obj2).intValue();
        // The low two bits of the flags decide this: flags 2 gives false, while flags 0, 1 or 3
        // give true.
        boolean changed = (intValue & 3) != 2;
        ComposerImpl composerImpl = (ComposerImpl) composer;
        // The low bit of the flags and the changed flag go to shouldExecute; skipping instead
        // leaves the group's content as it was.
        if (composerImpl.shouldExecute(intValue & 1, changed)) {
            ListUtils.drawBorder(this.borderWidth, 0, 1, this.color, composerImpl, null);
        } else {
            composerImpl.skipToGroupEnd();
        }
        return UnitValue.INSTANCE;
    }
}
