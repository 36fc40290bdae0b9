/*
 * Holds the state that ExclusiveSelector instances share: key values, selectable items, a set of
 * registered keys, an enabled flag, and a lock that the selector holds around its compound reads
 * and writes.
 */
package com.zoho.desk.platform.sdk.ui.classic.recyclerview;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public final class SelectionState {
    public final Map values;
    public final Map selectableItems;
    public final Set registeredKeys;
    /**
     * Volatile, so a change is seen by other threads without taking the lock.
     */
    public volatile boolean enabled;
    public final Object lock;

    public SelectionState() {
        Map synchronizedMap = Collections.synchronizedMap(new HashMap<>());
        this.values = synchronizedMap;
        this.selectableItems = Collections.synchronizedMap(new HashMap<>());
        this.registeredKeys = Collections.synchronizedSet(new HashSet<>());
        this.enabled = true;
        this.lock = new Object();
    }

    public final void enable() {
        this.enabled = true;
    }
}
