/*
 * Holds an immutable empty map and a constant 0. The static block builds one instance that nothing
 * keeps.
 */
package unnamed;

import java.util.Collections;
import java.util.Map;

public final class EmptyMapHolder {
    public static final int DEFAULT_VALUE;
    public final Map emptyMap;

    static {
        new EmptyMapHolder();
        DEFAULT_VALUE = 0;
    }

    public EmptyMapHolder() {
        Map emptyMap = Collections.emptyMap();
        emptyMap.getClass();
        this.emptyMap = emptyMap;
    }
}
