/*
 * Boolean supplier over a shared paging state, read fresh on each call. Mode 0 reports whether the
 * current page is below the total page count. Any other mode reports whether the current page is
 * above zero.
 */
package unnamed;

public final class PagingCondition implements Function0 {
    public final int mode;
    public final StyleState pagingState;

    public PagingCondition(StyleState pagingState, int mode) {
        this.mode = mode;
        this.pagingState = pagingState;
    }

    @Override
    public Object invoke() {
        boolean current = false;
        boolean hasNext = false;
        switch(this.mode) {
            case 0:
                StyleState state=this.pagingState;
                int page = state.currentPage.getValue();
                int total = this.pagingState.totalPages.getValue();
                // Example: page 2 of 3 gives true, and page 3 of 3 gives false.
                if (page < total) {
                    hasNext = true;
                }

                return hasNext;
            default:
                StyleState other = this.pagingState;
                int value2 = other.currentPage.getValue();
                if (value2 > 0) {
                    current = true;
                }

                return current;
        }
    }
}
