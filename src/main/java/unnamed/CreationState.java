/*
 * Enum of three creation states, PENDING, CREATING and CREATED, with no other data.
 */
package unnamed;

public enum CreationState {
    PENDING,
    CREATING,
    CREATED
}
