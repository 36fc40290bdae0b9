/*
 * Finds child views by comparing each child's start and end with the parent's start and end, read
 * through a BoundsCallback. One reused PositionFlags object decides whether those positions
 * satisfy a flag mask. findChild scans a range of child indexes with two masks, and isWithinBounds
 * checks one view against a fixed mask. Both calls overwrite the shared checker's fields, so they
 * must not run at the same time.
 */
package unnamed;

import android.view.View;

public final class ChildFinder
{
    public final BoundsCallback layoutHelper;
    public final PositionFlags boundsChecker;
    
    public ChildFinder(final BoundsCallback layoutHelper) {
        this.layoutHelper = layoutHelper;
        final PositionFlags boundsChecker = new PositionFlags();
        boundsChecker.flags = 0;
        this.boundsChecker = boundsChecker;
    }
    
    // Returns the first child matching flags at once, otherwise the last child matching flags2
    public final View findChild(int start, final int end, final int flags, final int flags2) {
        final BoundsCallback layoutHelper = this.layoutHelper;
        final int parentStart = layoutHelper.parentStart();
        final int parentEnd = layoutHelper.parentEnd();
        int step;
        // The scan walks toward end, which is excluded: start 0 and end 3 visit 0, 1 and 2, while
        // start 3 and end 0 visit 3, 2 and 1. Equal values visit nothing and return null.
        if (end > start) {
            step = 1;
        }
        else {
            step = -1;
        }
        View view = null;
        while (start != end) {
            final View child = layoutHelper.childAt(start);
            final int childStart = layoutHelper.childStart(child);
            final int childEnd = layoutHelper.childEnd(child);
            final PositionFlags boundsChecker = this.boundsChecker;
            boundsChecker.left = parentStart;
            boundsChecker.top = parentEnd;
            boundsChecker.x = childStart;
            boundsChecker.y = childEnd;
            // A zero mask skips that test, and a child matching flags ends the scan at once.
            if (flags != 0) {
                boundsChecker.flags = flags;
                if (boundsChecker.matchesFlags()) {
                    return child;
                }
            }
            // Later matches overwrite earlier ones, so the result is the last flags2 match in scan
            // order, or null if none matched.
            if (flags2 != 0) {
                boundsChecker.flags = flags2;
                if (boundsChecker.matchesFlags()) {
                    view = child;
                }
            }
            start += step;
        }
        return view;
    }
    
    public final boolean isWithinBounds(final View view) {
        final BoundsCallback layoutHelper = this.layoutHelper;
        final int parentStart = layoutHelper.parentStart();
        final int parentEnd = layoutHelper.parentEnd();
        final int childStart = layoutHelper.childStart(view);
        final int childEnd = layoutHelper.childEnd(view);
        final PositionFlags boundsChecker = this.boundsChecker;
        boundsChecker.left = parentStart;
        boundsChecker.top = parentEnd;
        boundsChecker.x = childStart;
        boundsChecker.y = childEnd;
        boundsChecker.flags = 24579;
        return boundsChecker.matchesFlags();
    }
}
