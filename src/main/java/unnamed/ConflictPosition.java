/*
 * Three-state classification of a conflict position, including a no-conflict case.
 */
package unnamed;

public enum ConflictPosition {
    NO_CONFLICT,
    IN_IN_OUT_POSITION,
    OUT_IN_IN_POSITION
}
