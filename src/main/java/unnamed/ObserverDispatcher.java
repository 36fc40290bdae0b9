/*
 * Groups reflective observer methods by the ResponseSink each one is mapped to, then calls a list
 * of them on an observer object. The constructor inverts a method-to-sink map into a
 * sink-to-methods map. dispatchEvent invokes each method with the argument count that its callType
 * requires.
 */
package unnamed;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class ObserverDispatcher {
    public final HashMap observerMethods;
    public final HashMap observersByType;

    public ObserverDispatcher(HashMap hashMap) {
        this.observerMethods = hashMap;
        this.observersByType = new HashMap();
        // Each ObserverMethod key is appended to the list for its sink, so methods that share a
        // sink end up in one list in map iteration order.
        for (Map.Entry entry : (Set<Map.Entry>) hashMap.entrySet()) {
            ResponseSink responseSink = (ResponseSink) entry.getValue();
            List list = (List) this.observersByType.get(responseSink);
            if (list == null) {
                list = new ArrayList();
                this.observersByType.put(responseSink, list);
            }
            list.add((ObserverMethod) entry.getKey());
        }
    }

    public static void dispatchEvent(List list, LifecycleOwner lifecycleOwner, ResponseSink responseSink, Object obj) {
        // A null list means no methods are registered for the event, and nothing happens.
        if (list != null) {
            // The list is walked from its last entry to its first.
            for (int size = list.size() - 1; size >= 0; size--) {
                ObserverMethod observerMethod = (ObserverMethod) list.get(size);
                Method method = observerMethod.method;
                try {
                    // the call type tells how many arguments the observer method takes
                    int i = observerMethod.callType;
                    if (i != 0) {
                        if (i != 1) {
                            if (i == 2) {
                                method.invoke(obj, lifecycleOwner, responseSink);
                            }
                        } else {
                            method.invoke(obj, lifecycleOwner);
                        }
                    } else {
                        // A null argument array is what reflection accepts for a method with no
                        // parameters; a callType other than 0, 1 or 2 invokes nothing.
                        method.invoke(obj, null);
                    }
                } catch (InvocationTargetException e) {
                    // The first method that throws is reported with its underlying cause, and the
                    // loop stops, so entries earlier in the list are not called.
                    Utils_androidKt.reportFailure("Failed to call observer method", e.getCause());
                    return;
                } catch (IllegalAccessException e2) {
                    ResponseUtil.wrapInRuntime(e2);
                    return;
                }
            }
        }
    }
}
