/*
 * A read-only view of a list: its items, its configuration and an enabled flag.
 */
package unnamed;

import java.util.List;

public interface ListContainer {
    ListConfig getConfig();

    List getItems();

    boolean isEnabled();
}
