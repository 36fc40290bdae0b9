/*
 * Holds two shared names built from getFirst and getLast.
 */
package unnamed;

public abstract class FunctionNames {
    public static final Surface2 FIRST_NAME = Surface2.of("getFirst");
    public static final Surface2 LAST_NAME = Surface2.of("getLast");
}
