/*
 * A List that also exposes sub-rows, a sort order, items by index and change listeners.
 */
package unnamed;

import java.util.List;

public interface RowList extends List {
    List getSubRows();

    ReadOnlyStringList getSortOrder();

    UnknownFieldSet getItemAt(int index);

    void addListener(ChangeListener listener);
}
