/*
 * Six fixed states, with ordinals counting from UNKNOWN (0) to LOCKED (5).
 */
package unnamed;

public enum AeState {
    UNKNOWN,
    INACTIVE,
    SEARCHING,
    FLASH_REQUIRED,
    CONVERGED,
    LOCKED
}
