package unnamed;

/**
 * Declaration order sets the ordinal values: DEFAULT 0, VERY_LOW 1, HIGHEST 2.
 */
public enum Priority3 {
    DEFAULT,
    VERY_LOW,
    HIGHEST;

    private Priority3() {
    }
}
