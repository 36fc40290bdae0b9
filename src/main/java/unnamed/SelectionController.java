/*
 * Contract for a selection component: start, stop, finish and release calls, setup of data,
 * filters, sort order and layout, and reading or replacing the set of selected ids.
 */
package unnamed;

import java.util.LinkedHashSet;
import java.util.Set;

public interface SelectionController {
    void addFilter(FilterSpec filterSpec);

    void finish();

    Set getSelectedIds();

    void invalidate();

    void refresh();

    void release();

    void reset();

    void setDataSource(DataSource dataSource);

    void setLayoutPolicy(TypeRenderer typeRenderer);

    void setSelectedIds(Set set);

    void setSortOrder(LinkedHashSet linkedHashSet);

    void start();

    void stop();
}
