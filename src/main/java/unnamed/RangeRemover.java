/*
 * Removes a number of trailing slots from the current group of groupSlots, after first notifying
 * the objects those slots hold. The count comes from rowAccessor.groupKey(0).
 */
package unnamed;

public final class RangeRemover extends ColumnStepBase {
    public static final RangeRemover DEFAULT = new RangeRemover(1, 0, 2);

    @Override
    public final void removeRange(RowAccessor rowAccessor, ExecutionContext executionContext, ValueWriter2 groupSlots, EventHandlerHolder rememberManager, ErrorCollector errorContext) {
        int count = rowAccessor.groupKey(0);
        int group = groupSlots.currentGroup;
        int groupAddress = groupSlots.groupAddress(groupSlots.groupAt(group), groupSlots.groups);
        int groupEnd = groupSlots.groupEnd(groupSlots.groupAt(group + 1), groupSlots.groups);
        // Visits only the last count slots of the group and never goes before its first slot.
        // RememberObserver values are recorded as forgotten, and RecomposeScope values are
        // invalidated. For a group starting at slot 10 with end 20 and count 3, slots 17, 18 and
        // 19 are visited.
        for (int slot = Math.max(groupAddress, groupEnd - count); slot < groupEnd; slot++) {
            Object obj = groupSlots.slots[groupSlots.slotIndex(slot)];
            if (obj instanceof RememberObserver) {
                rememberManager.recordForgotten((RememberObserver) obj);
            } else if (obj instanceof RecomposeScope) {
                ((RecomposeScope) obj).invalidate();
            }
        }
        if (count <= 0) {
            Logger4.fail("Check failed");
        }
        int group2 = groupSlots.currentGroup;
        int groupAddress2 = groupSlots.groupAddress(groupSlots.groupAt(group2), groupSlots.groups);
        // Removal starts count slots before the group end, at 17 in that example. The current slot
        // moves back by count when it lies at or past the group's first slot.
        int removeStart = groupSlots.groupEnd(groupSlots.groupAt(group2 + 1), groupSlots.groups) - count;
        if (removeStart < groupAddress2) {
            Logger4.fail("Check failed");
        }
        groupSlots.shiftGroupGap(removeStart, count, group2);
        int currentSlot = groupSlots.currentSlot;
        if (currentSlot >= groupAddress2) {
            groupSlots.currentSlot = currentSlot - count;
        }
    }

    public RangeRemover(int i, int i2, int i3) {
        super(i, i2, i3);
    }
}
