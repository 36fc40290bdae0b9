/*
 * Abstract ListContainer subclass whose constructor only passes the backing list to the
 * superclass.
 */
package unnamed;

import java.util.List;

public abstract class ListBackedBase extends ListContainer {
    public ListBackedBase(List delegate) {
        super(delegate);
    }
}
