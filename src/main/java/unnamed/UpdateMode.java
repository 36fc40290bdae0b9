/*
 * Two update modes, WHEN_DIRTY and CONTINUOUS; their declaration order gives them ordinals 0 and
 * 1.
 */
package unnamed;

public enum UpdateMode {
    WHEN_DIRTY,
    CONTINUOUS
}
