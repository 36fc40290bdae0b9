/*
 * Abstract base for item animators. Its constructor gives the inherited fields fixed starting
 * values: a null, a new empty list, two values of 120 and two of 250. Subclasses supply the four
 * hooks for move, add, remove and change, and the move and change hooks return a boolean.
 */
package unnamed;

import java.util.ArrayList;

/**
 * Base class for RecyclerView item animators that sets the default durations.
 */
public abstract class BaseItemAnimator extends androidx.recyclerview.widget.e {

    /** Whether this animator supports change animations. */
    public boolean supportsChangeAnimations = true;

    public BaseItemAnimator() {
        a = null; 
        b = new ArrayList<>();
        c = 120L;
        d = 120L;
        e = 250L;
        f = 250L;
    }

    public abstract boolean animateMoveImpl(androidx.recyclerview.widget.i holder, int fromX, int fromY, int toX, int toY);
    public abstract void animateAddImpl(androidx.recyclerview.widget.i holder);
    public abstract void animateRemoveImpl(androidx.recyclerview.widget.i holder);
    public abstract boolean animateChangeImpl(androidx.recyclerview.widget.i oldHolder, androidx.recyclerview.widget.i newHolder, int fromLeft, int fromTop, int toLeft, int toTop);
}
