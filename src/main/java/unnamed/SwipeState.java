/*
 * Mutable holder of start and end positions, a RecyclerView, a direction and an active flag, with
 * no logic.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

public final class SwipeState {
    public int startPosition;
    public int endPosition;
    public RecyclerView recyclerView;
    public int direction;
    public boolean isActive;
}
