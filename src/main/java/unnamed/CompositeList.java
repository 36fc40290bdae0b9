/*
 * Presents an ordered sequence of children as one flat observable list; the children are single
 * items wrapped in ItemHolder2 and nested ObservableList2 lists. Each ChildEntry records its flat
 * start and length. Inserting computes the start from the entry before, and shiftOffsets moves the
 * starts of the entries after. Observers added with addListener hear of insertions and removals in
 * flat positions. A nested list gets a Syncer listener, which is detached when the list is
 * removed. getItems rebuilds the flat view on every call.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;

public final class CompositeList implements ObservableList2 {

    /**
     * Total flat count of items across all children, kept in step by each insert and removal.
     */
    public int size;
    public final Object state;
    public final LinkedList items;
    /**
     * Maps each child to the list position it had when it was inserted.
     */
    public final LinkedHashMap indexByChild;
    public final ArrayList observers;

    public CompositeList(SessionBinding state) {
        this.state = state;
        items = new LinkedList();
        indexByChild = new LinkedHashMap();
        observers = new ArrayList();
    }

    /**
     * Inserts a single item at the given position, wrapped in an ItemHolder2.
     */
    public final void insert(int index, Item item) {
        if (index > items.size()) {
            index = items.size();
        }
        // A child's flat start is the previous entry's start plus its size. A previous entry with
        // start 3 and size 2 gives offset 5; the first entry starts at 0.
        int offset = 0;
        if (index > 0) {
            ChildEntry prev = (ChildEntry) items.get(index - 1);
            int prevOffset = prev.start.value;
            offset = prevOffset + prev.size;
        }
        ItemHolder2 holder = new ItemHolder2(item);
        IndexedFunction transform = new IndexedFunction(25);
        items.add(index, new ChildEntry(new Logger3(offset, 11), 1, holder, null, transform));
        indexByChild.put(holder, index);
        size++;
        // Runs after the add, so the new entry at index is skipped and each later entry's start
        // grows by 1.
        shiftOffsets(index, 1);
        for (ItemObserver obs : (ArrayList<ItemObserver>) observers) {
            obs.onItemInserted(this, offset, item);
        }
    }

    /**
     * Appends a leaf Item as the last child.
     */
    public final void append(Item item) {
        insert(items.size(), item);
    }

    /**
     * Inserts a nested list whose items are mapped through the given transform.
     * Changes of the nested list are forwarded through a Syncer.
     */
    public final void insertChild(
            int index,
            ObservableList2 child,
            UnaryFunction transform)
    {
        ArrayList2.checkFunctionArity(1, transform);
        Syncer sync = new Syncer(this, transform);
        insertInternal(index, child, sync, transform);
    }

    private void insertInternal(
            int index,
            ObservableList2 child,
            Syncer sync,
            UnaryFunction tokenToId)
    {
        if (index > items.size()) {
            index = items.size();
        }
        int offset = 0;
        if (index > 0) {
            ChildEntry prev = (ChildEntry) items.get(index - 1);
            int prevOffset = prev.start.value;
            offset = prevOffset + prev.size;
        }
        Logger3 start = new Logger3(offset, 11);
        int childSize = child.getSize();
        ChildEntry entry = new ChildEntry(
                start,
                childSize,
                child,
                sync,
                tokenToId);
        items.add(index, entry);
        indexByChild.put(child, index);
        size += child.getSize();
        child.addListener(sync);
        shiftOffsets(index, child.getSize());
        Iterable kids = child.getItems();
        // The result is used only as the initial capacity of the mapped list.
        int srcCount = FormKt.EmptyPlaceholder(kids, 10);
        ArrayList mapped = new ArrayList(srcCount);
        for (Object kid : kids) {
            // Observers get the child's items already passed through the transform, matching what
            // getItems returns.
            mapped.add(tokenToId.invoke(kid));
        }
        for (ItemObserver obs : (ArrayList<ItemObserver>) observers) {
            obs.onItemsInserted(this, offset, mapped);
        }
    }

    /**
     * Only items added through insert or append are tested. Nested lists never match, and an empty
     * list gives false.
     */
    public final boolean containsMatch(UnaryFunction predicate) {
        if (items == null || !items.isEmpty()) {
            for (ChildEntry ch : (LinkedList<ChildEntry>) items) {
                ObservableList2 child = ch.child;
                boolean matched;
                if (!(child instanceof ItemHolder2)) {
                    matched = false;
                } else {
                    matched = ((Boolean) predicate.invoke(
                            ((ItemHolder2) child).item
                    )).booleanValue();
                }
                if (matched) return true;
            }
        }
        return false;
    }

    /**
     * Requires an entry at fromIndex. The first next() skips that entry, so its start stays put
     * and only the entries after it move. For example, starts 0, 2, 5 with fromIndex 1 and delta 3
     * become 0, 2, 8.
     */
    public final void shiftOffsets(int fromIndex, int delta) {
        ListIterator it = items.listIterator(fromIndex);
        it.getClass();
        it.next();
        while (it.hasNext()) {
            Object nextEntry = it.next();
            nextEntry.getClass();
            ((ChildEntry) nextEntry).start.value += delta;
        }
    }

    /**
     * Removes only the first single item that satisfies the predicate. Nested lists are skipped,
     * and nothing changes when no item matches.
     */
    public final void removeMatching(UnaryFunction predicate) {
        Iterator it = items.iterator();
        int index = 0;
        int foundIndex = -1;
        while (it.hasNext()) {
            ObservableList2 child = ((ChildEntry) it.next()).child;
            if (child instanceof ItemHolder2) {
                if (((Boolean) predicate.invoke(((ItemHolder2) child).item)).booleanValue()) {
                    foundIndex = index;
                    break;
                }
            }
            index++;
        }
        if (foundIndex != -1) {
            Object found = items.get(foundIndex);
            found.getClass();
            ChildEntry target = (ChildEntry) found;
            ObservableList2 child = target.child;
            int length = target.size;
            // Shifting happens before removal because shiftOffsets skips the entry at foundIndex.
            // Removing first would leave the following entry unshifted.
            shiftOffsets(foundIndex, -length);
            ItemObserver obs = target.listener;
            if (obs != null) {
                child.removeListener(obs);
            }
            items.remove(foundIndex);
            indexByChild.remove(child);
            size -= length;
            for (ItemObserver o : (ArrayList<ItemObserver>) observers) {
                // target.start is never shifted, so observers get the removed span's old flat
                // start.
                int start = target.start.value;
                o.onItemsRemoved(this, start, length);
            }
        }
    }

    @Override
    public final int getSize() {
        return size;
    }

    @Override
    public final List getItems() {
        ArrayList out = new ArrayList();
        for (ChildEntry e : (LinkedList<ChildEntry>) items) {
            Iterable xs = e.child.getItems();
            for (Object x : xs) {
                // Each value passes through its own entry's transform, and children are visited in
                // list order.
                Object mapped = e.transform.invoke(x);
                out.add(mapped);
            }
        }
        return out;
    }

    @Override
    public final Object getState() {
        return state;
    }

    @Override
    public final void addListener(ItemObserver observer) {
        observers.add(observer);
    }

    @Override
    public final void removeListener(ItemObserver observer) {
        // Throws NullPointerException for a null observer.
        observer.getClass();
        observers.remove(observer);
    }
}
