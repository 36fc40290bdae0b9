/*
 * A List that also exposes its backing list, a copy of itself, item access by index and
 * registration of a ListObserver.
 */
package unnamed;

import java.util.List;

public interface ObservableList3 extends List {

    List getUnderlying();

    ObservableList3 getCopy();

    Object getItem(final int n);

    void registerObserver(final ListObserver mp3ListenerObject);
}
