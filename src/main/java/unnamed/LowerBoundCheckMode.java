/*
 * Three modes choosing how a lower-bound check is applied or skipped.
 */
package unnamed;

public enum LowerBoundCheckMode {
    CHECK_ONLY_LOWER,
    CHECK_SUBTYPE_AND_LOWER,
    SKIP_LOWER
}
