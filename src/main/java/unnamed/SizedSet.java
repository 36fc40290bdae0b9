/*
 * Abstract set whose size() is final and delegates to computeSize, which subclasses must
 * implement. Both constructors do nothing.
 */
package unnamed;

import java.util.AbstractSet;
import java.util.Set;

public abstract class SizedSet extends AbstractSet implements Set, SizedCollection {

    public SizedSet() {}

    public SizedSet(int i) {}

    public abstract int computeSize();

    @Override
    public final int size() {
        return computeSize();
    }
}
