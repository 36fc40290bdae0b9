/*
 * Keeps a flat list of events and an index of events by date: addEvent appends every event, while
 * addEventForDate skips an event whose value equals one already filed under that date.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public final class EventCalendar {

    public List otherItems;
    public List items;
    public final ArrayList allEvents;
    public final HashMap eventsByDate;

    public EventCalendar(List list) {
        this.items = new ArrayList();
        this.allEvents = new ArrayList();
        this.eventsByDate = new HashMap();
        // Throws NullPointerException for a null list; the empty list created above is then
        // replaced by the list passed in.
        list.getClass();
        this.items = list;
    }

    public final void addEvent(FieldInfo event) {
        event.getClass();
        this.allEvents.add(event);
    }

    public final void addEventForDate(FieldInfo event, Date date) {
        event.getClass();
        HashMap byDate = this.eventsByDate;
        List list = (List) byDate.get(date);
        if (list == null) {
            list = new ArrayList();
            byDate.put(date, list);
        }

        if (!list.isEmpty()) {
            Iterator iterator = list.iterator();
            while (iterator.hasNext()) {
                FieldInfo existing = (FieldInfo) iterator.next();
                // Matching is by value alone, so of two events with equal values on one date only
                // the first is kept.
                if (MediaUtils2.areEqual(existing.value, event.value)) {
                    return;
                }
            }
        }

        list.add(event);
    }
}
