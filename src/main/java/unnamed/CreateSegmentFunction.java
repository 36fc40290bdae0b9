/*
 * Two-argument function object that builds a SemaphoreSegment: invoke takes a segment id and the
 * preceding segment and returns a new segment linked to it, while the superclass holds reference
 * metadata naming SemaphoreSegmentConstants as owner.
 */
package unnamed;

public final class CreateSegmentFunction extends FunctionReference2 implements TwoArgFunction {
    /**
     * Single shared instance, built with arity 2 to match the two arguments invoke expects.
     */
    public static final CreateSegmentFunction createSegmentRef = new CreateSegmentFunction(2, 1, SemaphoreSegmentConstants.class, "createSegment", "createSegment(JLkotlinx/coroutines/sync/SemaphoreSegment;)Lkotlinx/coroutines/sync/SemaphoreSegment;");

    @Override
    public final Object invoke(Object id, Object previous) {
        // The id arrives boxed, so any Number works; a non-Number id or a previous value that is
        // not a SemaphoreSegment throws ClassCastException.
        long segmentId = ((Number) id).longValue();
        SemaphoreSegment previousSegment = (SemaphoreSegment) previous;
        int segmentSize = SemaphoreSegmentConstants.segmentSize;
        // The new segment gets the given id, the previous segment, and 0 as its third argument.
        return new SemaphoreSegment(segmentId, previousSegment, 0);
    }

    public CreateSegmentFunction(int arity, int flags, Class owner, String name, String signature) {
        super(arity, flags, owner, name, signature);
    }
}
