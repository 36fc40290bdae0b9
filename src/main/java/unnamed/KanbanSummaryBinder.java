/*
 * Holds a single untyped source, and each method casts it to the type that method needs. For a
 * given instance only one of the two methods can work; calling the other throws
 * ClassCastException.
 */
package unnamed;

import com.zoho.creator.ui.report.kanban.KanbanFragment;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Wraps a source that is either a Kanban fragment (for summary requests) or a
 * map of value maps (for filtering by a set of keys).
 **/

public final class KanbanSummaryBinder implements SummaryRequestListener {

    public final Object source;

    public KanbanSummaryBinder(Object source) {
        this.source = source;
    }

    @Override
    public void onSummaryRequested() {
        CalendarDataGuard calendarRefViewModel = ((KanbanFragment) source).actionDispatcher;
        calendarRefViewModel.dispatch(EventType.VIEW_AGGREGATE_SUMMARY, new OutputType(18, false));
    }

    /**
     * Example: source {"a": {"sum": "1", "avg": "2"}} with types ["sum"] yields {"a": {"1"}}. An
     * outer key whose inner map has no matching types maps to an empty set, and equal values
     * collapse into one.
     */
    public HashMap filterSummaryValues(Collection summaryTypes) {
        HashMap<String, Set<String>> newMapData = new HashMap<>();
        Map<String, Map<String, String>> aggregatedData = (Map) source;
        for (String key : aggregatedData.keySet()) {
            Set<String> keySet;
            if (!aggregatedData.containsKey(key)) {
                keySet = Collections.EMPTY_SET;
            } else {
                HashSet hashSet = new HashSet();
                for (Map.Entry<String, String> entry : aggregatedData.get(key).entrySet()) {
                    if (summaryTypes.contains(entry.getKey())) {
                        hashSet.add(entry.getValue());
                    }
                }
                // Each inner set is read-only, while the returned outer map is a new mutable
                // HashMap.
                keySet = Collections.unmodifiableSet(hashSet);
            }
            newMapData.put(key, keySet);
        }
        return newMapData;
    }
}
