/*
 * Holds a filter set built by combining StreamTypes.SUPPORTED_TYPES with
 * StreamTypeDefaults.VALUES, plus an entry list that starts empty.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Set;

public final class RequestBuilder4 {
    public final ArrayList entries;
    public final Set filters;

    public RequestBuilder4() {
        this.filters = ListUtils3.toSet(AccountLookup.plus(StreamTypes.SUPPORTED_TYPES, (Iterable) StreamTypeDefaults.VALUES));
        this.entries = new ArrayList();
    }
}
