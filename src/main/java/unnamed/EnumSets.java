/*
 * Holds a fixed set of four request methods, GET, HEAD, OPTIONS and TRACE, built once at class
 * load.
 */
package unnamed;

import java.util.Set;

public abstract class EnumSets {
    public static final Set SUPPORTED;

    static {
        Set setOf = ArrayUtils.setOf(new RequestMethod[]{RequestMethod.GET, RequestMethod.HEAD, RequestMethod.OPTIONS, RequestMethod.TRACE});
        SUPPORTED = setOf;
    }
}
