/*
 * Lists four autofocus states, with UNKNOWN for a mode not yet determined.
 */
package unnamed;

public enum AutoFocusMode {
    UNKNOWN,
    OFF,
    ON_MANUAL_AUTO,
    ON_CONTINUOUS_AUTO;

    AutoFocusMode() {
    }
}
