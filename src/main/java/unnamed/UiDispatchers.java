/*
 * Holds shared layout defaults and two helpers. getItemOffset computes a scroll offset for an item
 * in a PagerLayoutResult, never below zero. rememberState keeps a CoroutineScope2 across
 * compositions.
 */
package unnamed;

public abstract class UiDispatchers {
    public static final DensityScale defaultSpacing = new DensityScale(1);

    public static final PagerLayoutResult defaultRowLayout = new PagerLayoutResult(0, 0, 0, Orientation4.Horizontal, 0, 0, 0, ApiCaller.VARIANT_EIGHT, new LayoutSpec(2), AdapterFactory.create(EmptyContext.INSTANCE), defaultSpacing, SizeHelper.build(0, 0, 0, 0, 15));

    public static final long getItemOffset(PagerLayoutResult layoutResult, int i) {
        int i3 = layoutResult.spacing;
        // Raw offset is i*(itemSize+spacing) - beforePadding + afterPadding - spacing. With
        // itemSize 100, spacing 10 and no padding, item 3 gives 320 before the snap adjustment.
        long j = ((long) i) * (layoutResult.itemSize + i3) + (-layoutResult.beforePadding) + layoutResult.afterPadding - i3;
        // The extent is read from the packed size: its upper 32 bits for Horizontal, its lower 32
        // bits otherwise.
        int packedSize = (int) (layoutResult.orientation == Orientation4.Horizontal ? layoutResult.getPackedSize() >> 32 : layoutResult.getPackedSize() & 4294967295L);
        layoutResult.snapPosition.getClass();
        // Subtracts how far packedSize exceeds the result of ButtonContent.offsetFor, then clamps
        // at 0 so the result is never negative.
        long j2 = j - (packedSize - ButtonContent.offsetFor(0, 0, packedSize));
        if (j2 < 0L) {
            return 0L;
        }
        return j2;
    }

    /**
     * Bit 1 of i3 sets i to 0 by default. The remembered FormTaskResult is rebuilt when the
     * composer reports that i or producer changed, or when nothing is stored yet. producerState is
     * set to producer on every call.
     */
    public static final CoroutineScope2 rememberState(int i, int i2, int i3, ComposeScope composer, ValueProducer producer) {
        if ((i3 & 1) != 0) {
            i = 0;
        }
        Object[] objArr = new Object[0];
        int i5 = i;
        StateHolder5 stateHolder5 = CoroutineScope2.STATE_SAVER;
        ComposeScopeImpl composerImpl = (ComposeScopeImpl) composer;
        boolean z1 = (((i2 & 14) ^ 6) > 4 && composerImpl.changedInt(i)) || (i2 & 6) == 4;
        boolean z = z1 | composerImpl.changedFloat(0.0f)
                | (((((i2 & 896) ^ 384) <= 256 || !composerImpl.changedInstance(producer)) && (i2 & 384) != 256) ? false : true);
        Object objM = composerImpl.rememberedValue();
        if (z || objM == ComposerEmpty.EMPTY) {
            objM = new FormTaskResult(i5, producer, 5);
            composerImpl.updateRememberedValue(objM);
        }
        CoroutineScope2 coroutineScope2 = (CoroutineScope2) FlowConvert.rememberCachedWithInt(objArr, stateHolder5, (ValueProducer) objM, composerImpl, 0);
        coroutineScope2.producerState.setValue(producer);
        return coroutineScope2;
    }
}
