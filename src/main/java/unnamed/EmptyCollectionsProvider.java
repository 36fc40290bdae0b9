/*
 * Size selector that reports no formats and no sizes, returning a new empty HashSet or ArrayList
 * on every call, whatever the dynamic range.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class EmptyCollectionsProvider implements SizeSelector {
    @Override
    public final Set getFormats()  {
        return new HashSet<>();
    }

    @Override
    public final List getSizes(DynamicRange dynamicRange)  {
        return new ArrayList<>();
    }
}
