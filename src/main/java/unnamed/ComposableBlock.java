package unnamed;

/**
 * Function2 that re-invokes one of two Render variants with the captured arguments, selected by
 * kind: 0 picks BoundedContent and any other value picks BoundedContentVariant.
 */
public final class ComposableBlock implements Function2 {
    public final int kind;
    public final boolean flag;
    public final ComposableLambda2 callback;
    public final int changed;
    public final long lowerBound;
    public final long upperBound;

    public ComposableBlock(long j, long j2, boolean z, ComposableLambda2 composableLambda2, int i, int i2) {
        this.kind = i2;
        this.lowerBound = j;
        this.upperBound = j2;
        this.flag = z;
        this.callback = composableLambda2;
        this.changed = i;
    }

    @Override // unnamed.Function2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        Unit unit = Unit.INSTANCE;
        int i2 = this.changed;
        switch (i) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                // Bit 1 is forced into the saved changed flags before they are passed on to the
                // Render call.
                int flags = ComposeUtils.updateChangedFlags(i2 | 1);
                BoundedContent.Render(this.lowerBound, this.upperBound, this.flag, this.callback, composer, flags);
                return unit;
            // Every kind other than 0 lands here, not just 1.
            default:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).getClass();
                int flags2 = ComposeUtils.updateChangedFlags(i2 | 1);
                BoundedContentVariant.Render(this.lowerBound, this.upperBound, this.flag, this.callback, composer2, flags2);
                return unit;
        }
    }
}
