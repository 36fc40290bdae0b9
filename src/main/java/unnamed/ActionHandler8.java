/*
 * Callback for an action on a holder and for a range change between key paths.
 */
package unnamed;

import java.util.ArrayList;

public interface ActionHandler8 {
    void handleAction(final DbMigrationHolder obj, final Object o);

    void handleRangeChange(final KeyPath keyPath, final int n, final ArrayList list, final KeyPath keyPath2);
}
