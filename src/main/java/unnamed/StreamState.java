/*
 * Three states: active and streaming, active but not streaming, or inactive.
 */
package unnamed;

public enum StreamState {
    ACTIVE_STREAMING,
    ACTIVE_NON_STREAMING,
    INACTIVE;
}
