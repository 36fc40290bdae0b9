/*
 * Abstract adapter base that adds no members to the RecyclerView library class it extends.
 */
package unnamed;

public abstract class BaseRecyclerAdapter extends androidx.recyclerview.widget.d {
}
