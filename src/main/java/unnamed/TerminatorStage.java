/*
 * A column step whose finish only signals the end to the writer, ignoring row, context and
 * reporters; DEFAULT is a shared instance with fixed constructor arguments.
 */
package unnamed;

public final class TerminatorStage extends ColumnStepBase {

  public static final TerminatorStage DEFAULT = new TerminatorStage(0, 0, 3);

  public TerminatorStage(final int i, final int end, final int i2) {
    super(i, end, i2);
  }

  @Override
  public final void finish(final RowAccessor row,
                           final ExecutionContext ctx,
                           final ValueWriter2 writer,
                           final EventHandlerHolder reporter,
                           final ErrorCollector errors) {
    writer.writeEnd();
  }
}
