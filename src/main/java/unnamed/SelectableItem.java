/*
 * Item whose readiness means this exact instance sits in the list it was given; its times and
 * layout positions start unset.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class SelectableItem implements Readiness {
    public final int index;
    public final List items;
    public Float startTime;
    public Float endTime;
    public LayoutPosition startPosition;
    public LayoutPosition endPosition;

    public SelectableItem(int index, ArrayList itemsList) {
        this.index = index;
        this.items = itemsList;
        this.startTime = null;
        this.endTime = null;
        this.startPosition = null;
        this.endPosition = null;
    }

    @Override
    public final boolean isReady() {
        // contains relies on equals, which this class keeps from Object, so only identity counts.
        return this.items.contains(this);
    }
}
