/*
 * Enum with four constants whose getNumber returns 0, 1, 2 and 3 in declaration order.
 */
package unnamed;

public enum Variance3
        implements EnumLite {
    IN(0),
    OUT(1),
    INV(2),
    STAR(3);

    private static Marker2 internalValueMap = new Counter6(21);

    private final int value;

    private Variance3(int value) {
        this.value = value;
    }

    @Override
    public final int getNumber() {
        return this.value;
    }
}
