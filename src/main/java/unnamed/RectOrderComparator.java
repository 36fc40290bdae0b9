/*
 * Orders AccessibleNode objects by their bounds: first the top edge, then the left edge, the
 * bottom edge and the right edge. The left and right comparisons are reversed when isRtl is set.
 * Both Rect fields are overwritten on every call, so one instance must not serve two sorts at the
 * same time.
 */
package unnamed;

import android.graphics.Rect;

import java.util.Comparator;

public final class RectOrderComparator implements Comparator {
    public final Rect firstRect = new Rect();
    public final Rect secondRect = new Rect();
    public final boolean isRtl;
    public final PageFetchHelper host;

    public RectOrderComparator(boolean isRtl, PageFetchHelper host) {
        this.isRtl = isRtl;
        this.host = host;
    }

    @Override
    public final int compare(Object p0, Object p1) {
        PageFetchHelper host = this.host;
        AccessibleNode firstNode = (AccessibleNode) p0;
        Rect p1Rect = this.firstRect;
        firstNode.getBounds(p1Rect);
        AccessibleNode secondNode = (AccessibleNode) p1;
        Rect p2Rect = this.secondRect;
        secondNode.getBounds(p2Rect);
        // The top edge decides first; the smaller top sorts earlier in both directions.
        if (p1Rect.top < p2Rect.top) {
            return -1;
        }

        if (p1Rect.top > p2Rect.top) {
            return 1;
        } else {
            // With equal tops the left edge decides; lefts of 5 and 20 give -1 left-to-right and 1
            // right-to-left.
            if (p1Rect.left < p2Rect.left) {
                if (!this.isRtl) {
                    return -1;
                }

                return 1;
            } else {
                if (p1Rect.left <= p2Rect.left) {
                    // With equal top and left edges, the smaller bottom edge comes first.
                    if (p1Rect.bottom < p2Rect.bottom) {
                        return -1;
                    }

                    if (p1Rect.bottom > p2Rect.bottom) {
                        return 1;
                    } else {
                        // The right edge is the last tie-breaker, again reversed by isRtl;
                        // identical bounds return 0.
                        if (p1Rect.right < p2Rect.right) {
                            if (!this.isRtl) {
                                return -1;
                            }
                        } else {
                            if (p1Rect.right <= p2Rect.right) {
                                return 0;
                            }

                            if (this.isRtl) {
                                return -1;
                            }
                        }

                        return 1;
                    }
                }

                if (!this.isRtl) {
                    return 1;
                }
            }

            return -1;
        }
    }
}
