/*
 * Declares one shared constant, DEFAULT_FLAG, whose value is zero.
 */
package unnamed;

public abstract class FlagBase extends BaseResources {
    public static final int DEFAULT_FLAG = 0;
}
