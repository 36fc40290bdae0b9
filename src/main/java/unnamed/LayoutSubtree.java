/*
 * Delegate subclass that passes the record view, field list and data provider straight through.
 */
package unnamed;

import java.util.List;

public final class LayoutSubtree extends Delegate {
    public LayoutSubtree(FormRecord recordView, List fields, ConfigSource recordDataProvider) {
        super(recordView, fields, recordDataProvider);
    }
}
