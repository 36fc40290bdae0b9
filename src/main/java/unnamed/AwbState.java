package unnamed;

/**
 * Auto-white-balance states in declaration order; UNKNOWN has ordinal 0.
 */
public enum AwbState {
    UNKNOWN,
    INACTIVE,
    METERING,
    CONVERGED,
    LOCKED,
}
