/*
 * Reads and sets whether a given Selectable is selected.
 */
package unnamed;

public interface SelectionStateListener {
    boolean isSelected(Selectable selectable);

    void setSelected(Selectable selectable, boolean z);
}
