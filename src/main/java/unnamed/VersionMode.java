/*
 * Two modes: LEGACY, marked deprecated, and LATEST, with ordinals 0 and 1.
 */
package unnamed;

public enum VersionMode {
    @Deprecated
    LEGACY,

    LATEST;
}
