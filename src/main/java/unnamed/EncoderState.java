/*
 * Six states: initializing, idling, disabled, enabled, and separate encoder and source errors.
 */
package unnamed;

public enum EncoderState {
    INITIALIZING,
    IDLING,
    DISABLED,
    ENABLED,
    ERROR_ENCODER,
    ERROR_SOURCE;

    private EncoderState() {
    }
}
