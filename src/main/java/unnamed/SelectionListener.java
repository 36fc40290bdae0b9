/*
 * Declares one callback that hands a SelectedItem to whoever implements it.
 */
package unnamed;

public interface SelectionListener {
    void onItemSelected(SelectedItem item);
}
