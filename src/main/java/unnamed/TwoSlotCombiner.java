/*
 * Column step that writes the cursor's values at slots 0 and 1 as one pair to the value writer.
 * DEFAULT is a shared instance built with (2, 0, 2).
 */
package unnamed;

public final class TwoSlotCombiner extends ColumnStepBase {
    public static final TwoSlotCombiner DEFAULT = new TwoSlotCombiner(2, 0, 2);

    @Override
    public final void combine(RowAccessor cursor, ValueWriter2 typedValue, ExecutionContext resourceScope, EventHandlerHolder pointData, ErrorCollector errorReporter) {
        typedValue.write(cursor.get(0), cursor.get(1));
    }

    public TwoSlotCombiner(int i, int i2, int i3) {
        super(i, i2, i3);
    }
}
