/*
 * Callable reference to ChannelSegments.createSegment with arity 2. It builds the next channel
 * segment from an id and the preceding segment, and INSTANCE is the shared object.
 */
package unnamed;

import java.util.Objects;

public final class CreateSegmentFunction2 extends FunctionReference2 implements Function2 {
    public static final CreateSegmentFunction2 INSTANCE = new CreateSegmentFunction2(2, 1, ChannelSegments.class, "createSegment",
            "createSegment(JLkotlinx/coroutines/channels/ChannelSegment;)Lkotlinx/coroutines/channels/ChannelSegment;");

    @Override
    public final Object invoke(Object obj, Object obj2) {
        long longValue = ((Number) obj).longValue();
        SegmentCells segmentCells = (SegmentCells) obj2;
        SegmentCells segmentCells2 = ChannelSegments.INSTANCE;
        // The new segment takes the given id, links to the previous segment and inherits that
        // segment's channel. A null channel throws NullPointerException.
        return new SegmentCells(longValue, segmentCells, Objects.requireNonNull(segmentCells.channel), 0);
    }

    public CreateSegmentFunction2(int arity, int flags, Class owner, String name, String signature) {
        super(arity, flags, owner, name, signature);
    }
}
