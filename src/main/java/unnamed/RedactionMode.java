/*
 * Declares the two redaction modes, BLOCK and BLUR, with no extra state.
 */
package unnamed;

public enum RedactionMode {
    BLOCK,
    BLUR;

    RedactionMode() {
    }
}
