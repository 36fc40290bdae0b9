/*
 * Holds a collection of ChangeEvent items and five states, each built by a LazyStateInitializer
 * given this holder and an index from 0 to 4. dispatchSelection finds the first item whose chosen
 * side lists the given filter. It then launches a task on the immediate main dispatcher with that
 * item's firstSide, or with null when no item matches.
 */
package unnamed;

import java.util.Collection;
import java.util.Iterator;

public final class SelectionStateHolder {
    public final Collection items;
    public final boolean useFirstSide;
    public final LazyValue firstSideState;
    public final LazyValue secondSideState;
    public final LazyValue thirdState;
    public final LazyValue fourthState;
    public final LazyValue fifthState;

    public SelectionStateHolder(Collection items, boolean useFirstSide) {
        this.items = items;
        this.useFirstSide = useFirstSide;
        // Each initializer receives this holder before construction finishes, together with its
        // own index, 0 through 4 in field order.
        LazyValue object = new LazyValue(new LazyStateInitializer(SelectionStateHolder.this, 0));
        this.firstSideState = object;
        LazyValue object2 = new LazyValue(new LazyStateInitializer(SelectionStateHolder.this, 1));
        this.secondSideState = object2;
        LazyValue object3 = new LazyValue(new LazyStateInitializer(SelectionStateHolder.this, 2));
        this.thirdState = object3;
        LazyValue object4 = new LazyValue(new LazyStateInitializer(SelectionStateHolder.this, 3));
        this.fourthState = object4;
        LazyValue object5 = new LazyValue(new LazyStateInitializer(SelectionStateHolder.this, 4));
        this.fifthState = object5;
    }

    public final void dispatchSelection(ConfigBase2 newFilter) {
        newFilter.getClass();
        if (MediaUtils2.isDebugEnabled("CXCP")) {
            newFilter.toString();
        }
        // Items are scanned in iteration order, and the first match wins.
        Iterator iterator = ((Iterable) this.items).iterator();
        Object match;
        while (true) {
            if (!iterator.hasNext()) {
                match = null;
                break;
            }
            ChangeEvent next = (ChangeEvent) iterator.next();
            next.getClass();
            SideState selected;
            // useFirstSide only decides which side is searched.
            if (this.useFirstSide) {
                selected = next.firstSide;
            } else {
                selected = next.secondSide;
            }
            selected.getClass();
            // Matching uses the filter list's contains.
            if (selected.filters().contains(newFilter)) {
                match = next;
                break;
            }
        }
        ChangeEvent change = (ChangeEvent) match;
        // firstSide is passed even when the search used secondSide; with no match, or an empty
        // collection, the task gets null.
        SideState state = change != null ? change.firstSide : null;
        CoroutineContextHolder defaultDispatcher = Dispatchers2.defaultDispatcher;
        CoroutineLauncher.launch(AdapterFactory.scopeOf(DispatcherHolder2.mainDispatcher.immediate), null, null, new SuspendTaskRunner3(state, null, 27), 3);
    }
}
