package unnamed;

/**
 * Auto-focus states in declaration order; UNKNOWN has ordinal 0.
 */
public enum AutoFocusState3 {
    UNKNOWN,
    INACTIVE,
    METERING,
    CONVERGED,
    LOCKED,
}
