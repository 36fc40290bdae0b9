/*
 * Records a value for one key in a shared SelectionState and, while that state is enabled, keeps
 * selection exclusive. Values 2 and 3 count as active. Once two or more keys are active, every
 * other key is reset to 0 and every other item in the state has its selection cleared, so only the
 * current key can stay active.
 */
package com.zoho.desk.platform.sdk.ui.classic.recyclerview;

import java.util.Collection;
import java.util.Map;
import java.util.Set;

import kotlin.jvm.internal.Intrinsics;

public final class ExclusiveSelector implements ComponentListener {
    public final SelectionState selectionState;
    public final String key;
    public final SelectableItem item;

    public final void updateValue(int value) {
        Integer boxedValue = value;
        synchronized (this.selectionState.lock) {
            this.selectionState.values.put(key, boxedValue);
        }
        if (this.selectionState.enabled) {
            SelectionState state = this.selectionState;
            String currentKey = key;
            SelectableItem currentItem = this.item;
            synchronized (state.lock) {
                int activeCount = 0;
                // Example: values {a:2, b:3, c:0} with current key b gives activeCount 2, so a and
                // c are set to 0 and b keeps 3.
                for (Number number : (Collection<Number>) state.values.values()) {
                    int intValue = number.intValue();
                    if (intValue != 2 && intValue != 3) {
                        continue;
                    }
                    activeCount++;
                }
                // When more than one item is active, only the current one stays active.
                if (activeCount > 1) {
                    for (Map.Entry entry : (Set<Map.Entry>) state.values.entrySet()) {
                        if (!Intrinsics.areEqual(entry.getKey(), currentKey)) {
                            entry.setValue(0);
                        }
                    }
                    // Items are compared by equality with this selector's item, so the current
                    // item keeps its selection while each other item gets clearSelection(true).
                    for (SelectableItem other : (Collection<SelectableItem>) state.selectableItems.values()) {
                        if (!Intrinsics.areEqual(other, currentItem)) {
                            other.clearSelection(true);
                        }
                    }
                }
            }
            return;
        }
    }

    public ExclusiveSelector(SelectionState selectionState, String key, SelectableItem item) {
        this.selectionState = selectionState;
        this.key = key;
        this.item = item;
    }
}
