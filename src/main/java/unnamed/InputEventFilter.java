/*
 * Decides whether a batch of pointer changes should be treated as coming from the listed pointer
 * sources.
 */
package unnamed;

import android.view.InputEvent;

import java.util.List;

public abstract class InputEventFilter {
    public static final TransportQueryHelper defaultFilter = PointerFilters.i;

    /**
     * Returns true when the list is empty or every item has i equal to 2. Otherwise the first item
     * with another value settles the answer from the platform event's source flags, and a null
     * event gives false.
     */
    public static final boolean allEventsFromPointerSources(CallbackList publicPointerEvent) {
        List list = publicPointerEvent.a;
        int size = list.size();
        for (int i = 0; i < size; i++) {
            if (((CallbackItem) list.get(i)).i != 2) {
                InputEvent event = publicPointerEvent.a();
                // Checks source 8194 first and falls back to 1048584 only when the event is null
                // or lacks 8194.
                if (event == null || !event.isFromSource(8194)) {
                    InputEvent event2 = publicPointerEvent.a();
                    return event2 != null && event2.isFromSource(1048584);
                }
                return true;
            }
        }
        return true;
    }
}
