/*
 * Applies a node's recorded fixup operations to a separate inserted table, then moves that table's
 * content into the outer writer at the offset of a given anchor. The three inputs come from source
 * slots 0, 1 and 2. INSTANCE is the only object of this class created here.
 */
package unnamed;

public final class NodeInsertFixupTask extends ColumnStepBase
{

    public static final NodeInsertFixupTask INSTANCE = new NodeInsertFixupTask(0, 3, 1);

    @Override
    public final void execute(RowAccessor source, ExecutionContext execContext, ValueWriter2 nodeWriter, EventHandlerHolder eventScope, ErrorCollector flushCollector)
    {
        SlotComposition transientAnchor = (SlotComposition) source.getObject(1);
        SlotEntry nodeIndex = (SlotEntry) source.getObject(0);
        ClickableNode boxedNodeRef = (ClickableNode) source.getObject(2);

        // Applies the fixups through a writer of the inserted table, then moves that table into the outer writer.
        ValueWriter2 subNodeWriter = transientAnchor.openWriter();
        try
        {
            MultiRoleHolder subFlushCollector = null;
            // With a collector, errors are routed through a MultiRoleHolder that also holds the
            // outer writer; without one, the operations receive null.
            if (flushCollector != null)
            {
                subFlushCollector = new MultiRoleHolder(14, flushCollector, nodeWriter);
            }
            if (!boxedNodeRef.pendingOperations.isEmpty())
            {
                Logger4.reportError("FixupList has pending fixup operations that were not realized. Were there mismatched insertNode() and endNodeInsert() calls?");
            }
            boxedNodeRef.operations.execute(execContext, subNodeWriter, eventScope, subFlushCollector);
        }
        catch (Throwable e)
        {
            // On failure the inner writer is closed with false and the throwable is rethrown, so
            // nothing is moved into nodeWriter.
            subNodeWriter.close(false);
            throw e;
        }
        subNodeWriter.close(true);
        nodeWriter.beginInsert();
        nodeIndex.getClass();
        // The anchor is turned into an offset only after the inner writer has closed, and the move
        // sits between beginInsert and endInsert.
        int offset = transientAnchor.anchorIndex(nodeIndex);
        nodeWriter.moveFrom(transientAnchor, offset);
        nodeWriter.endInsert();
    }

    public NodeInsertFixupTask(int id, int pc, int _flags)
    {
        super(id, pc, _flags);
    }
}
