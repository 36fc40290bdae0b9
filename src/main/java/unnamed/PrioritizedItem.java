/*
 * Comparable entry whose natural order ranks items by urgency, then by order, then by whether
 * extras exist and how many entries they hold, then by the sticky flag. An ascending sort puts the
 * highest-ranked items last.
 */
package unnamed;

import android.os.BaseBundle;
import android.os.Bundle;

public final class PrioritizedItem implements Comparable {
    public final Bundle extras;
    public final ListNode key;
    public final int order;
    public final boolean sticky;
    public final boolean urgent;

    public PrioritizedItem(ListNode predicate, Bundle bundle, boolean z, int i, boolean z2) {
        this.key = predicate;
        this.extras = bundle;
        this.urgent = z;
        this.order = i;
        this.sticky = z2;
    }

    public final int compareWith(PrioritizedItem other) {
        boolean otherSticky = other.sticky;
        boolean otherUrgent = other.urgent;
        BaseBundle baseBundle = other.extras;
        // This branch is taken unless only this item is urgent, in which case the method returns
        // 1; if only the other item is urgent, it returns -1.
        if (!this.urgent || otherUrgent) {
            if (!this.urgent && otherUrgent) {
                return -1;
            }
            // For example, orders 3 and 5 give -2, so this item compares lower before extras are
            // examined.
            int orderDiff = this.order - other.order;
            if (orderDiff > 0) {
                return 1;
            }
            if (orderDiff < 0) {
                return -1;
            }
            BaseBundle baseBundle2 = this.extras;
            if (baseBundle2 != null && baseBundle == null) {
                return 1;
            }
            if (baseBundle2 == null && baseBundle != null) {
                return -1;
            }
            // Both bundles are either non-null or null here; when both exist, the one with more
            // entries ranks higher.
            if (baseBundle2 != null) {
                int diff = baseBundle2.size() - baseBundle.size();
                if (diff > 0) {
                    return 1;
                }
                if (diff < 0) {
                    return -1;
                }
            }
            if (this.sticky && !otherSticky) {
                return 1;
            }
            if (this.sticky || !otherSticky) {
                return 0;
            }
            return -1;
        }
        return 1;
    }

    @Override
    public final int compareTo(Object obj) {
        return compareWith((PrioritizedItem) obj);
    }
}
