/*
 * Contract for a paged list source: callers read count, items and loading state, attach a listener
 * and state, and start refreshes, page fetches or range loads that take a Continuation.
 */
package unnamed;

import java.util.List;

public interface ListViewModelProvider {
    /**
     * Implementations that don't override this return null for every index.
     */
    default ServiceHolder getItem(int index) {
        return null;
    }

    default boolean isLoading() {
        return false;
    }

    int getCount();

    ReportViewModel getState();

    Object refresh(boolean force, Continuation continuation);

    Object fetchPageAt(boolean force, int page, Continuation continuation);

    boolean hasMore();

    void setListener(RecordSet listener);

    void reset();

    void setState(ReportViewModel state);

    Object loadRange(boolean replaceLastPage, int startIndex, Continuation continuation);

    List getItems();
}
