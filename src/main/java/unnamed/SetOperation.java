/*
 * Lists five ways to combine two sets, from merging to excluding intersections.
 */
package unnamed;

public enum SetOperation {
    MERGE,
    ADD,
    SUBTRACT,
    INTERSECT,
    EXCLUDE_INTERSECTIONS

}
