/*
 * Four motion phases, one normal and three continuous stages, with the constants also held in an
 * entries list.
 */
package unnamed;

public enum MotionPhase {
	NORMAL,
	CONTINUOUS_START,
	CONTINUOUS_MID,
	CONTINUOUS_END;

	/**
	 * Cached list of all constants, built once from values() at class initialization.
	 */
	private static final ObservableList ENTRIES;

	MotionPhase() {
	}

	static {
		MotionPhase[] values = values();
		ENTRIES = new EntryListImpl(values);
	}
}
