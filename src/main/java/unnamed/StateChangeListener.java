/*
 * Callback contract for item changes: one method each for added, changed, removed and selected
 * items, each receiving a ChangeEvent.
 */
package unnamed;

public interface StateChangeListener {
    void onItemAdded(ChangeEvent changeEvent);

    void onItemChanged(ChangeEvent changeEvent);

    void onItemRemoved(ChangeEvent changeEvent);

    void onItemSelected(ChangeEvent changeEvent);
}
