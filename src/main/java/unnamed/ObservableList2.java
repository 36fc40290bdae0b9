/*
 * A list contract that exposes its items, size and state and accepts item observers that can be
 * added and removed.
 */
package unnamed;

import java.util.List;

public interface ObservableList2 {
    void addListener(ItemObserver itemObserver);

    int getSize();

    Object getState();

    List getItems();

    void removeListener(ItemObserver listener);
}
