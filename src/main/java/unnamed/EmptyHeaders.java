/*
 * Stateless singleton headers object: f() reports true, e() returns am5.a, g returns null for
 * every name, and toString prints "Headers " followed by am5.a.
 */
package unnamed;

import java.util.List;
import java.util.Set;

public final class EmptyHeaders implements dk7 {
    public static final EmptyHeaders INSTANCE = new EmptyHeaders();

    @Override
    public final Set e() {
        return am5.a;
    }

    @Override
    public final boolean f() {
        return true;
    }

    @Override
    public final List g(String name) {
        return null;
    }

    @Override
    public final String toString() {
        return "Headers " + am5.a;
    }
}
