/*
 * Keeps a list of pending events in step with a MutableState flag that tells whether the list is
 * non-empty. Mode 0 adds ItemAdded events and removes the item carried by ItemRemovedA. Any other
 * mode adds Value events and removes the items carried by ItemCancelled and ItemRemovedB. After
 * every event, including unmatched ones, the flag is recomputed from the list.
 */
package unnamed;

import java.util.ArrayList;

public final class ItemListTracker implements CoroutineScope3 {
    public final int mode;
    public final ArrayList items;
    public final MutableState hasItems;

    public ItemListTracker(ArrayList items, MutableState hasItems, int mode) {
        this.mode = mode;
        this.items = items;
        this.hasItems = hasItems;
    }

    @Override
    public final Object onEvent(Object obj, Continuation continuation) {
        int i = this.mode;
        UnitValue unitValue = UnitValue.INSTANCE;
        MutableState mutableState = this.hasItems;
        ArrayList arrayList = this.items;
        switch (i) {
            case 0:
                SubmitRequest event = (SubmitRequest) obj;
                if (event instanceof ItemAdded) {
                    // The event object itself is stored, while removals pass the event's item
                    // field, so a removal succeeds only if that item equals a stored entry.
                    arrayList.add(event);
                } else if (event instanceof ItemRemovedA) {
                    // ArrayList.remove(Object) drops only the first equal element and does nothing
                    // if none matches.
                    arrayList.remove(((ItemRemovedA) event).item);
                }
                // Runs for every event, so an event type that matches no branch still rewrites the
                // state with the current emptiness.
                mutableState.setValue(!arrayList.isEmpty());
                return unitValue;
            default:
                SubmitRequest updateState = (SubmitRequest) obj;
                if (updateState instanceof Value) {
                    arrayList.add(updateState);
                } else if (updateState instanceof ItemCancelled) {
                    arrayList.remove(((ItemCancelled) updateState).item);
                } else if (updateState instanceof ItemRemovedB) {
                    arrayList.remove(((ItemRemovedB) updateState).item);
                }
                mutableState.setValue(!arrayList.isEmpty());
                return unitValue;
        }
    }
}
