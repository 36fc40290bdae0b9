/*
 * Entry of a Table, linked through next into a singly linked chain, either inside a bucket indexed
 * by slot or in the table's separate head list. emitDrawCommand builds a DrawCommand from the
 * entry's modifier node and passes it to the listener, converting positions when coordinators
 * differ. unlink removes the entry from whichever chain holds it and, when its bucket empties,
 * clears flag bits in the rect manager for the node.
 */
package unnamed;

public final class TableEntry {
    public final Table owner;
    public final int slot;
    public final long hashKey;
    public final long sequence;
    public final ModifierNode context;
    public final SingleArgFunction listener;
    public TableEntry next;
    public long startTime;
    public long lastTime;
    public long expiry;
    public long lastStamp;

    public TableEntry(Table table, int slot, long hashKey, long position, ModifierNode modifierNode, SingleArgFunction listener) {
        this.owner = table;
        this.slot = slot;
        this.hashKey = hashKey;
        this.sequence = position;
        this.context = modifierNode;
        this.listener = listener;
        // startTime begins at Long.MIN_VALUE and lastTime at -1, while expiry and lastStamp begin
        // at 0.
        this.startTime = Long.MIN_VALUE;
        this.lastTime = -1L;
    }

    /**
     * Nothing is emitted for a detached node; otherwise the command carries the table's current
     * time and passes the window bounds and matrix through unchanged.
     */
    public final void emitDrawCommand(long topLeft, long bottomRight, long windowTopLeft, long windowBottomRight, float[] matrix) {
        DrawCommand drawCommand;
        long currentTime = this.owner.currentTime;
        ModifierNode modifierNode = this.context;
        Transform coordinator = NodeLookup.requireCoordinator(modifierNode, 2);
        UiNode node = NodeLookup.requireNode(modifierNode);
        if (!node.isAttached()) {
            drawCommand = null;
        } else {
            EngagementStatsRepository engagementStatsRepository = node.nodes;
            // When the coordinator held by node.nodes is the node's own coordinator, the given
            // bounds are used as they are; otherwise topLeft is mapped into that coordinator.
            if (((Transform) engagementStatsRepository.coordinator) != coordinator) {
                // Pack the offset as two float bit patterns and map it into the root coordinator.
                long highBits = Float.floatToRawIntBits((int) (topLeft >> 32)) & 0xffffffffL;
                long packedOffset = (Float.floatToRawIntBits((int) (topLeft & 4294967295L)) & 0xffffffffL) | (highBits << 32);
                long size = coordinator.size;
                Transform rootCoordinator = (Transform) engagementStatsRepository.coordinator;
                rootCoordinator.getClass();
                long rootOffset = OffsetUtils.round(rootCoordinator.localPositionOf(coordinator, packedOffset, true));
                // The mapped offset is rounded back to ints, and bottom-right is that offset plus
                // size half by half: offset (5, 7) with size (100, 40) gives (105, 47), and the
                // given bottomRight is not used.
                drawCommand = new DrawCommand(rootOffset, (0xffffffffL & (((int) (rootOffset & 4294967295L)) + ((int) (size & 4294967295L)))) | ((long) (((int) (rootOffset >> 32)) + ((int) (size >> 32))) << 32), windowTopLeft, windowBottomRight, currentTime, matrix, modifierNode);
            } else {
                drawCommand = new DrawCommand(topLeft, bottomRight, windowTopLeft, windowBottomRight, currentTime, matrix, modifierNode);
            }
        }
        if (drawCommand == null) {
            return;
        }
        this.listener.invoke(drawCommand);
    }

    /**
     * Searches the bucket for slot first and falls back to the head list only when the bucket is
     * empty or lacks this entry; an entry found nowhere is left unchanged. Whenever the entry is
     * removed, its next is cleared.
     */
    public final void unlink() {
        Table table = this.owner;
        HashBucketArray buckets = table.buckets;
        int slot = this.slot;
        TableEntry bucketHead = (TableEntry) buckets.get(slot);
        searchBucket:
        {
            if (bucketHead != null) {
                if (bucketHead != this) {
                    // The head is written back into its own slot before the walk, which splices
                    // this entry out by linking its predecessor to its successor.
                    int index = buckets.findIndex(slot);
                    Object[] values = buckets.values;
                    Object previous = values[index];
                    buckets.keys[index] = slot;
                    values[index] = bucketHead;
                    while (true) {
                        TableEntry candidate = bucketHead.next;
                        if (candidate == null) {
                            break searchBucket;
                        }
                        if (candidate == this) {
                            bucketHead.next = this.next;
                            this.next = null;
                            return;
                        }
                        bucketHead = candidate;
                    }
                }
                // When this entry heads the bucket, its successor takes over the slot: chain A→B→C
                // with A removed leaves B→C.
                TableEntry successor = this.next;
                this.next = null;
                if (successor != null) {
                    int index = buckets.findIndex(slot);
                    Object[] values = buckets.values;
                    Object previous = values[index];
                    buckets.keys[index] = slot;
                    values[index] = successor;
                    return;
                }
                // The bucket empties only when its last entry goes, and only then are the node's
                // rect flags touched, provided the node is placed.
                int index = buckets.findIndex(slot);
                buckets.values[index] = null;
                UiNode node = NodeLookup.requireNode(this.context.node);
                if (node.isPlaced()) {
                    RectManager rectManager = ((AndroidComposeViewHolder) OwnerLookup.requireOwner(node)).getRectManager();
                    rectManager.getClass();
                    // Skipped when layoutState is -4; the mask clears exactly bits 63 and 60 of
                    // the long at rectIndex + 2.
                    if (node.layoutState != -4) {
                        ConfigurableHolder configurableHolder = rectManager.rects;
                        int rectIndex = rectManager.indexOf(node);
                        // Clear the top flag bits stored with this node's rect.
                        ((long[]) configurableHolder.value)[rectIndex + 2] &= 0x6fffffffffffffffL;
                        return;
                    }
                }
                return;
            }
        }
        // Removing the head of this list advances table.head; otherwise the walk tracks the
        // previous entry so this one can be spliced out.
        TableEntry current = table.head;
        if (current == this) {
            table.head = current.next;
            this.next = null;
            return;
        }
        TableEntry following = current != null ? current.next : null;
        while (true) {
            TableEntry previousEntry = current;
            current = following;
            if (current == null) {
                return;
            }
            if (current == this) {
                if (previousEntry != null) {
                    previousEntry.next = current.next;
                }
                this.next = null;
                return;
            }
            following = current.next;
        }
    }
}
