/*
 * Wraps ListSourceBase so that getFirst and getSecond are computed once, at construction time, and
 * the cached results are returned on every later call.
 */
package unnamed;

import java.util.List;

public final class ListSourceDecorator extends ListSourceBase {
    public final RowFormat cachedFirst;
    public final Signature2 cachedSecond;

    public ListSourceDecorator(List list) {
        super(list);
        // These calls go through super because the overrides below would return the still-unset
        // fields during construction.
        this.cachedFirst = super.getFirst();
        this.cachedSecond = super.getSecond();
    }

    @Override // unnamed.ListSourceBase
    public final RowFormat getFirst() {
        return this.cachedFirst;
    }

    @Override // unnamed.ListSourceBase
    public final Signature2 getSecond() {
        return this.cachedSecond;
    }
}
