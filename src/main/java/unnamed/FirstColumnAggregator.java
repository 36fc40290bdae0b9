/*
 * Copies a row's first value to the output through one shared instance.
 */
package unnamed;

public final class FirstColumnAggregator extends ColumnStepBase {
    public static final FirstColumnAggregator instance = new FirstColumnAggregator(0, 1, 1);

    @Override
    public final void process(RowAccessor rowAccessor, ExecutionContext executionContext, ValueWriter2 valueWriter, EventHandlerHolder eventHandlerHolder, ErrorCollector errorCollector) {
        // Always reads index 0 and ignores the context, handler and error collector.
        valueWriter.writeValue(rowAccessor.getValue(0));
    }

    public FirstColumnAggregator(int i, int i2, int i3) {
        super(i, i2, i3);
    }
}
