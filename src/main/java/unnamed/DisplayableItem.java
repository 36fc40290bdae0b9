/*
 * Base for items that report a view type; toString prints only the simple class name.
 */
package unnamed;

public abstract class DisplayableItem {
    public abstract int getViewType();

    @Override
    public final String toString() {
        return getClass().getSimpleName();
    }
}
