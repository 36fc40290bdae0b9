/*
 * Aggregation stage that takes its first argument as a sample, appends it to the aggregate's
 * sample list and stores it as the current sample. After each call the holder therefore has the
 * latest sample.
 */
package unnamed;

public final class SingleSampleStage extends ColumnStepBase {
    /**
     * Shared instance with calculation type 0, one column and one line.
     */
    public static final SingleSampleStage DEFAULT = new SingleSampleStage(0, 1, 1);

    public SingleSampleStage(int calculationType, int numColumns, int numLines) {
        super(calculationType, numColumns, numLines);
    }

    @Override
    public final void apply(RowAccessor columns, ExecutionContext params, ValueWriter2 result, EventHandlerHolder agg, ErrorCollector obj) {
        SampleItem sample = (SampleItem) columns.getArgument(0);
        ((PrimitiveArrayList) agg.sampleList).add(sample);

        ((SharedInstance) agg.sampleHolder).set(sample);
    }
}
