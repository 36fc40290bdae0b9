/*
 * Deferred callback. When invoked, it asks the captured owner's resolver for an offset, passing
 * the target offset, the cursor offset, the viewport bounds and the owner's text direction as read
 * at call time. The result goes into the shared LongHolder for the caller to read, and the
 * returned unit value carries nothing.
 */
package unnamed;

public final class AsyncValueUpdater implements Function0 {
    public final LongHolder $result;
    public final ResolverOwner $this_null;
    public final ScrollCaptureRect $viewportBounds;
    public final long $targetOffset;
    public final long $cursorOffset;

    public AsyncValueUpdater(LongHolder longHolder, ResolverOwner resolverOwner, ScrollCaptureRect scrollCaptureRect, long targetOffset, long cursorOffset) {
        this.$result = longHolder;
        this.$this_null = resolverOwner;
        this.$viewportBounds = scrollCaptureRect;
        this.$targetOffset = targetOffset;
        this.$cursorOffset = cursorOffset;
    }

    @Override
    public final Object invoke() {
        DimensionResolver dimensionResolver = this.$this_null.resolver;
        TextDirection textDirection = this.$this_null.direction;
        this.$result.value = dimensionResolver.resolveOffset(this.$targetOffset, this.$cursorOffset, this.$viewportBounds, textDirection);
        return UnitValue.INSTANCE;
    }
}
