/*
 * Static helpers that give the index just beyond either end of a laid-out item list, for stepping
 * forward or back; they do not touch the instance fields.
 */
package unnamed;

public final class SelectionIndexHelper {
    public int index;
    public boolean reverse;
    public int count;
    public float weight;
    public Object tag;

    /**
     * Forward gives the last item's index plus one, otherwise the first item's index minus one;
     * for items indexed 4 to 9 that is 10 or 3.
     */
    public static int neighborIndex(ModuleConfig config, boolean forward) {
        if (forward) {
            return ((IndexedItem) ListUtils3.last(config.items)).index + 1;
        }
        return ((IndexedItem) ListUtils3.first(config.items)).index - 1;
    }

    public static int adjacentCellIndex(LayoutSnapshot layout, boolean forward) {
        if (forward) {
            GridCell cell = (GridCell) ListUtils3.last(layout.items);
            int position;
            // A vertical arrangement reads the cell's x, any other reads its y; a last cell at x 2
            // in a vertical layout yields 3 going forward.
            if (layout.arrangement == Orientation4.Vertical) {
                position = cell.x;
            } else {
                position = cell.y;
            }
            return position + 1;
        }
        GridCell cell = (GridCell) ListUtils3.first(layout.items);
        int position;
        if (layout.arrangement == Orientation4.Vertical) {
            position = cell.x;
        } else {
            position = cell.y;
        }
        return position - 1;
    }
}
