/*
 * Pipeline stage whose run ignores the row, context and handlers and only closes the output
 * writer. DEFAULT is built with arguments 0, 0 and 3.
 */
package unnamed;

public final class PassThroughStage extends ColumnStepBase {
    public static final PassThroughStage DEFAULT = new PassThroughStage(0, 0, 3);

    public PassThroughStage(int first, int second, int third){
        super(first, second, third);
    }

    @Override
    public final void run(RowAccessor accessor, ExecutionContext context, ValueWriter2 output, EventHandlerHolder stepContext, ErrorCollector errorCollector) {
        output.close(); // Close immediately
    }

}
