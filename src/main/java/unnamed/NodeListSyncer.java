/*
 * Receives change events from one child list of a CompositeList and republishes them to the
 * composite's observers at composite-wide positions. Each event first goes through applyChange,
 * which updates the child's count, the composite size and the offsets, then returns where the
 * change starts in the composite. Inserted items are passed through mapper before forwarding,
 * while removals forward only the range.
 */
package unnamed;

import java.util.ArrayList;

/**
 * Provides the listeners of the composite list with the inserted/removed ranges of its child lists.
 */
public final class NodeListSyncer implements ItemObserver {
    public final CompositeList state;
    public final c27 mapper;

    public NodeListSyncer(CompositeList state, c27 mapper) {
        this.state = state;
        this.mapper = mapper;
    }

    /**
     * Finds the child's entry via indexByChild, then offsets the child-local index by that entry's
     * start; a child starting at 10 with indexInParent 3 yields 13. count is negative for
     * removals.
     */
    public final int applyChange(ObservableList2 parent, int indexInParent, int count) {
        CompositeList state = this.state;

        int parentStartInThis = ((Number) state.indexByChild.get(parent)).intValue();
        ChildEntry parentEntry = (ChildEntry) state.items.get(parentStartInThis);

        int startInThis = parentEntry.position.start + indexInParent;

        parentEntry.count = parentEntry.count + count;
        state.size = state.size + count;

        // startInThis was computed before this call, so position changes made by shiftOffsets do
        // not alter the returned start.
        state.shiftOffsets(parentStartInThis, count);

        return startInThis;
    }

    @Override
    public final void insertAll(ObservableList2 from, int index, ArrayList items) {
        int startInThis = applyChange(from, index, items.size());

        ArrayList mappedItems = new ArrayList(CollectionUtil2.sizeOrDefault(items, 10));

        for (Object item : items) {
            mappedItems.add(this.mapper.invoke(item));
        }

        CompositeList state = this.state;
        for (ItemObserver observer : (ArrayList<ItemObserver>) state.observers) {
            observer.insertAll(state, startInThis, mappedItems);
        }
    }

    @Override
    public final void removeRange(ObservableList2 from, int index, int count) {
        // The count is negated so applyChange shrinks the sizes; observers still receive the
        // positive count.
        int startInThis = applyChange(from, index, -count);

        CompositeList state = this.state;
        for (ItemObserver observer : (ArrayList<ItemObserver>) state.observers) {
            observer.removeRange(state, startInThis, count);
        }
    }

    @Override
    public final void insertItem(ObservableList2 source, int index, Object item) {
        int startInThis = applyChange(source, index, 1);

        // Unlike insertAll, a single item is mapped once and forwarded without building a list.
        Object mappedItem = this.mapper.invoke(item);

        CompositeList state = this.state;
        for (ItemObserver observer : (ArrayList<ItemObserver>) state.observers) {
            observer.insertItem(state, startInThis, mappedItem);
        }
    }
}
