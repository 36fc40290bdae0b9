/*
 * Moves a group inside a ValueWriter2 to the writer's current group position. The group moved is
 * the one found a given number of siblings after the current group. The step opens room before the
 * current group, copies the group records and their data slots there, and rewrites each copied
 * record's data anchor. It then relocates anchors that pointed into the moved range, deletes
 * moveLen groups at moveLocation, updates the parent's anchors and removes the old slots. The
 * offset comes from the first int argument, and the writer must not be inserting.
 */
package unnamed;

import java.util.ArrayList;

public final class GapMover extends ColumnStepBase {
    /**
     * Shared instance built with one int argument, no object arguments and opcode 2.
     */
    public static final GapMover INSTANCE = new GapMover(1, 0, 2);

    public GapMover(int argCount, int objectCount, int opcode) {
        super(argCount, objectCount, opcode);
    }

    // Each group takes five ints: offset 3 holds its size, offset 4 its data anchor
    @Override
    public void execute(RowAccessor rowAccessor, ExecutionContext executionContext, ValueWriter2 writer, EventHandlerHolder eventHandlerHolder, ErrorCollector errorCollector) {
        int offset = rowAccessor.getInt(0);
        if (writer.insertCount != 0) {
            Logger4.reportError("Cannot move a group while inserting");
        }
        if (offset < 0) {
            Logger4.reportError("Parameter offset is out of bounds");
        }
        // An offset of 0 leaves the group where it is, so nothing is touched.
        if (offset == 0) {
            return;
        }
        int current = writer.currentGroup;
        int parent = writer.parent;
        int groupEnd = writer.currentGroupEnd;
        int group = current;
        int remaining = offset;
        // Adding a group's size skips the group and all its children. E.g. current 10, offset 2,
        // sizes 3 at index 10 and 2 at index 13: the walk goes 10 to 13 to 15.
        while (remaining > 0) {
            group += writer.groups[(writer.groupIndexToAddress(group) * 5) + 3];
            // A step landing past currentGroupEnd is reported as out of bounds.
            if (!(group <= groupEnd)) {
                Logger4.reportError("Parameter offset is out of bounds");
            }
            remaining--;
        }
        int moveLocation = group;
        int moveLen = writer.groups[(writer.groupIndexToAddress(group) * 5) + 3];
        int[] destGroups = writer.groups;
        int destSlot = writer.dataIndex(writer.groupIndexToAddress(current), destGroups);
        int[] startGroups = writer.groups;
        int dataStart = writer.dataIndex(writer.groupIndexToAddress(moveLocation), startGroups);
        int[] endGroups = writer.groups;
        // Data end is the data index of the group just past the moved range, so moveDataLen counts
        // every slot owned by the group and its descendants.
        int dataEnd = writer.dataIndex(writer.groupIndexToAddress(moveLen + moveLocation), endGroups);
        int moveDataLen = dataEnd - dataStart;
        // Room for both slots and records is opened before the current group. This shifts the
        // source forward by moveLen groups and moveDataLen slots, which is why the reads below add
        // those lengths.
        writer.insertSlots(moveDataLen, Math.max(writer.currentGroup - 1, 0));
        writer.insertGroups(moveLen);
        int[] groups = writer.groups;
        int sourceAddress = writer.groupIndexToAddress(moveLen + moveLocation) * 5;
        // Copies moveLen five-int records, starting at the shifted source address, to the current
        // group's address.
        ArrayUtils.copyInto(writer.groupIndexToAddress(current) * 5, sourceAddress, groups, groups, (moveLen * 5) + sourceAddress);
        if (moveDataLen > 0) {
            Object[] slots = writer.slots;
            int sourceStart = writer.dataIndexToDataAddress(dataStart + moveDataLen);
            System.arraycopy(slots, sourceStart, slots, destSlot, writer.dataIndexToDataAddress(dataEnd + moveDataLen) - sourceStart);
        }
        int movedDataStart = dataStart + moveDataLen;
        // dataOffset is how far the copied slots lie from the new destination. Subtracting it
        // turns each copied record's old data index into its new one.
        int dataOffset = movedDataStart - destSlot;
        int gapStart = writer.slotsGapStart;
        int gapLen = writer.slotsGapLen;
        int length = writer.slots.length;
        int gapOwner = writer.slotsGapOwner;
        int movedEnd = current + moveLen;
        for (int index = current; index < movedEnd; index++) {
            int address = writer.groupIndexToAddress(index);
            // The new anchor runs through dataIndexToDataAnchor twice. The first pass uses the
            // captured gap values, with gap start taken as 0 when the gap owner precedes the
            // record. The second pass uses the writer's current gap.
            groups[(address * 5) + 4] = ValueWriter2.dataIndexToDataAnchor(ValueWriter2.dataIndexToDataAnchor(writer.dataIndex(address, groups) - dataOffset, gapOwner < address ? 0 : gapStart, gapLen, length), writer.slotsGapStart, writer.slotsGapLen, writer.slots.length);
        }
        int moveEnd = moveLocation + moveLen;
        int size = writer.groupCount();
        int anchorPosition = SlotTableSupport.findInsertIndex(writer.anchors, moveLocation, size);
        ArrayList movedAnchors = new ArrayList();
        if (anchorPosition >= 0) {
            // Anchors are pulled out while their index lies in [moveLocation, moveEnd). Each
            // removal shifts the list, so the same position is read again.
            while (anchorPosition < writer.anchors.size()) {
                SlotEntry anchor = (SlotEntry) writer.anchors.get(anchorPosition);
                int location = writer.anchorIndex(anchor);
                if (location < moveLocation || location >= moveEnd) {
                    break;
                }
                movedAnchors.add(anchor);
                writer.anchors.remove(anchorPosition);
            }
        }
        // Moved anchors shift by the distance back to current; e.g. moveLocation 15 and current 10
        // give delta -5.
        int delta = current - moveLocation;
        int count = movedAnchors.size();
        for (int index = 0; index < count; index++) {
            SlotEntry anchor = (SlotEntry) movedAnchors.get(index);
            int newLocation = writer.anchorIndex(anchor) + delta;
            // Locations at or after the group gap start are stored as negative distances from the
            // end; e.g. size 100 and new location 60 store -40.
            if (newLocation >= writer.groupGapStart) {
                anchor.location = -(size - newLocation);
            } else {
                anchor.location = newLocation;
            }
            int insertIndex = SlotTableSupport.findInsertIndex(writer.anchors, newLocation, size);
            writer.anchors.add(insertIndex, anchor);
        }
        // Anchors inside the range were already moved, so removeGroups reporting removed anchors
        // is treated as an error.
        if (writer.removeGroups(moveLocation, moveLen)) {
            Logger4.reportError("Unexpectedly removed anchors");
        }
        // Parent anchors are recomputed from the current group, now that records have moved.
        writer.updateParentAnchors(parent, writer.currentGroupEnd, current);
        if (moveDataLen > 0) {
            // Slots are removed starting at movedDataStart, where the old data sits after the
            // insert, with the group before moveLocation given as owner.
            writer.removeSlots(movedDataStart, moveDataLen, moveLocation - 1);
        }
    }
}
