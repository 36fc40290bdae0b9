/*
 * Two states, ACTIVE and INACTIVE, that a value can be in.
 */
package unnamed;

public enum ActivationState {
    ACTIVE,
    INACTIVE
}
