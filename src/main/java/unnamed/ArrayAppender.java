/*
 * A column step that spreads an array argument into the execution context. DEFAULT is built with
 * index 0, start 1 and page size 1, and these values go to ColumnStepBase.
 */
package unnamed;

public final class ArrayAppender extends ColumnStepBase {
    public static final ArrayAppender DEFAULT = new ArrayAppender(0, 1, 1);

    public ArrayAppender(int index, int start, int pageSize) {
        super(index, start, pageSize);
    }

    @Override
    public final void appendValues(RowAccessor parent, ExecutionContext convertContext, ValueWriter2 currentWriter, EventHandlerHolder registry, ErrorCollector errors) {
        Object array = parent.get(0);
        // Argument 0 must be an Object[], because any other type fails this cast.
        Object[] itemsArray = (Object[]) array;

        // Pushes each element of the first argument's array onto the context
        for (Object value : itemsArray) {
            convertContext.push(value);
        }
    }
}
