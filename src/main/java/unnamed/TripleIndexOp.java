/*
 * Column step whose apply passes row values 0, 1 and 2, in that order, to
 * executionContext.execute; a shared DEFAULT instance is built once.
 */
package unnamed;

public final class TripleIndexOp extends ColumnStepBase {
    public static final TripleIndexOp DEFAULT = new TripleIndexOp(3, 0, 2);

    public TripleIndexOp(int i, int i2, int i3) {
        super(i, i2, i3);
    }

    @Override
    public final void apply(RowAccessor rowAccessor, ExecutionContext executionContext, ValueWriter2 valueWriter2, EventHandlerHolder eventHandlerHolder, ErrorCollector errorCollector) {
        executionContext.execute(rowAccessor.valueAt(0), rowAccessor.valueAt(1), rowAccessor.valueAt(2));
    }
}
