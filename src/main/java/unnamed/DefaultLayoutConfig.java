/*
 * Holds two shared defaults: a counter created with zero and the OPTIONAL requirement level.
 */
package unnamed;

public abstract class DefaultLayoutConfig {
    public static final AtomicCounter DEFAULT_CONFIG = new AtomicCounter(0);

    public static final RequirementLevel DEFAULT_OPTION = RequirementLevel.OPTIONAL;
}
