/*
 * Step that rewinds a writer to its start: pending work is flushed, then the cursor, slot range
 * and node count are reset.
 */
package unnamed;

public final class GroupResetter extends ColumnStepBase {
    public static final GroupResetter DEFAULT = new GroupResetter(0, 0, 3);

    @Override
    public final void execute(RowAccessor accessor, ExecutionContext context, ValueWriter2 writer, EventHandlerHolder handler, ErrorCollector errors) {
        if (writer.insertCount != 0) {
            Logger4.error("Cannot reset when inserting");
        }
        writer.flushPending();
        writer.currentIndex = 0;
        // The end excludes the gap: capacity 16 with gap length 4 gives 12.
        writer.currentEnd = writer.capacity() - writer.gapLength;
        writer.slotIndex = 0;
        writer.slotEnd = 0;
        writer.nodeCount = 0;
    }

    public GroupResetter(int start, int end, int step) {
        super(start, end, step);
    }
}
