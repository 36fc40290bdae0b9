/*
 * Adapts CalendarComponents.drawRangeBackground to a two-argument composable callback that carries
 * the composition, token and scale. The constructor used fixes which of two behaviours runs.
 */
package unnamed;

public final class ComposeContentLambda13 implements TwoArgFunction {
    /**
     * 0 selects the path guarded by shouldRecompose; 1 selects the path that always draws.
     */
    public final int kind;
    public final SkeletonBar composition;
    public final long token;
    public final float scale;

    public ComposeContentLambda13(SkeletonBar composition, long token, float scale) {
        this.kind = 0;
        this.composition = composition;
        this.token = token;
        this.scale = scale;
    }

    @Override // unnamed.TwoArgFunction
    public final Object invoke(Object composerObj, Object flagsObj) {
        Composer composer;
        int changedBits;
        switch (this.kind) {
            case 0: {
                Composer content = (Composer) composerObj;
                int flags = (Integer) flagsObj;
                // Example: flags 2 gives changed false with bit 0 clear, while flags 3 gives
                // changed true with bit 0 set; both values go to shouldRecompose.
                boolean changed = (flags & 3) != 2;
                int i = flags & 1;
                ComposerImpl composerImpl = (ComposerImpl) content;
                if (composerImpl.shouldRecompose(i, changed)) {
                    CalendarComponents.drawRangeBackground(this.composition, this.token, this.scale, composerImpl, 0);
                } else {
                    // When shouldRecompose returns false, the current group is skipped instead of
                    // drawn.
                    composerImpl.skipCurrentGroup();
                }
                break;
            }
            default:
                composer = (Composer) composerObj;
                ((Integer) flagsObj).getClass();
                changedBits = ComposeUtils.changedBitsFor(1);
                CalendarComponents.drawRangeBackground(this.composition, this.token, this.scale, composer, changedBits);
                break;
        }
        return UnitValue.INSTANCE;
    }

    public ComposeContentLambda13(SkeletonBar composition, long token, float scale, int i) {
        this.kind = 1;
        this.composition = composition;
        this.token = token;
        this.scale = scale;
    }
}
