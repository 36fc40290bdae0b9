/*
 * Creates shared AlignmentPair, EdgeSpec, PairSpec and SingleSpec constants once in the static
 * initializer, so every reader of these fields gets the same instances.
 */
package unnamed;

public abstract class SortingConstants {
    public static final AlignmentPair ascendingPair;
    public static final AlignmentPair descendingPair;
    public static final EdgeSpec nameSpec;
    public static final EdgeSpec dateSpec;
    public static final PairSpec leftSpec;
    public static final PairSpec reversePairSpec;
    public static final PairSpec mixedPairSpec;
    public static final SingleSpec startSpec;
    public static final SingleSpec endSpec;

    static {
        // ascendingPair pairs top with top; descendingPair, below, pairs bottom with bottom.
        ascendingPair = new AlignmentPair(AlignmentValues.VERTICAL_TOP, AlignmentValues.VERTICAL_TOP);
        new AlignmentPair(AlignmentValues.VERTICAL_TOP, AlignmentValues.VERTICAL_BOTTOM);
        descendingPair = new AlignmentPair(AlignmentValues.VERTICAL_BOTTOM, AlignmentValues.VERTICAL_BOTTOM);
        new AlignmentPair(AlignmentValues.VERTICAL_BOTTOM, AlignmentValues.VERTICAL_TOP);
        // The two EdgeSpecs differ only in the duration constant taken from DurationFactory.
        nameSpec = new EdgeSpec(DurationFactory.NAME_DURATION);
        dateSpec = new EdgeSpec(DurationFactory.DATE_DURATION);
        // leftSpec runs start to end and reversePairSpec end to start; mixedPairSpec pairs center
        // with start.
        leftSpec = new PairSpec(AlignmentValues.HORIZONTAL_START, AlignmentValues.HORIZONTAL_END);
        new PairSpec(AlignmentValues.HORIZONTAL_START, AlignmentValues.HORIZONTAL_START);
        reversePairSpec = new PairSpec(AlignmentValues.HORIZONTAL_END, AlignmentValues.HORIZONTAL_START);
        new PairSpec(AlignmentValues.HORIZONTAL_END, AlignmentValues.HORIZONTAL_END);
        mixedPairSpec = new PairSpec(AlignmentValues.HORIZONTAL_CENTER, AlignmentValues.HORIZONTAL_START);
        // startSpec and endSpec each hold a single horizontal edge.
        startSpec = new SingleSpec(AlignmentValues.HORIZONTAL_START);
        endSpec = new SingleSpec(AlignmentValues.HORIZONTAL_END);
    }
}
