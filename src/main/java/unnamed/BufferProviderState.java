/*
 * Enum with two constants, ACTIVE (ordinal 0) and INACTIVE (ordinal 1).
 */
package unnamed;

public enum BufferProviderState {
    ACTIVE,
    INACTIVE;

    BufferProviderState(){

    }
}
