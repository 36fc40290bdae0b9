package unnamed;

/**
 * Four states, in ordinal order UNKNOWN, NONE, READY, FIRED.
 */
public enum TriggerState {
	UNKNOWN,
	NONE,
    READY,
	FIRED;
}
