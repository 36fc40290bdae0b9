package unnamed;

/**
 * Auto-focus states in declaration order; UNKNOWN has ordinal 0.
 */
public enum AwbState {
    UNKNOWN,
    INACTIVE,
    METERING,
    CONVERGED,
    LOCKED,
}
