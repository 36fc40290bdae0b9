/*
 * Keeps a two-way mapping between three Priority constants and the integers 0 to 2. A HashMap maps
 * Priority to int, and a SparseArray maps the reverse; the SparseArray is filled from the HashMap
 * once, at class load.
 */
package unnamed;

import android.util.SparseArray;

import java.util.HashMap;
import java.util.Set;

public abstract class PriorityMapping {
    public static final HashMap valueByPriority;
    public static final SparseArray priorityByValue = new SparseArray();

    static {
        HashMap hashMap = new HashMap();
        valueByPriority = hashMap;
        hashMap.put(Priority.DEFAULT, 0);
        valueByPriority.put(Priority.VERY_LOW, 1);
        valueByPriority.put(Priority.HIGHEST, 2);
        // SparseArray.append accepts keys out of order, so HashMap's unspecified iteration order
        // still yields a correct reverse map.
        for (Priority priority : (Set<Priority>) valueByPriority.keySet()) {
            SparseArray sparseArray = priorityByValue;
            HashMap hashMap2 = valueByPriority;
            sparseArray.append(((Integer) hashMap2.get(priority)).intValue(), priority);
        }
    }

    /**
     * Any Priority other than the three mapped ones goes to MultiTaskDispatcher.throwIllegalState;
     * the 0 is returned only if that call returns.
     */
    public static int priorityToValue(Priority priority) {
        Integer num = (Integer) valueByPriority.get(priority);
        if (num != null) {
            return num.intValue();
        }
        MultiTaskDispatcher.throwIllegalState(priority, "PriorityMapping is missing known Priority value ");
        return 0;
    }

    /**
     * Values other than 0, 1 or 2 go to Logger8.fail; null is returned only if that call returns.
     */
    public static Priority valueToPriority(int i) {
        Priority priority = (Priority) priorityByValue.get(i);
        if (priority != null) {
            return priority;
        }
        Logger8.fail(StringFormatter.concat(i, "Unknown Priority for value "));
        return null;
    }
}
