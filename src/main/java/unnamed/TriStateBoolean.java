/*
 * Three-valued boolean whose constants TRUE, FALSE and NULL carry the numbers 0, 1 and 2, which
 * getNumber returns.
 */
package unnamed;

public enum TriStateBoolean
        implements NumberedEnum {
    TRUE(0),
    FALSE(1),
    NULL(2);

    private final int value;
    private static Marker2 internalValueMap = new FormFieldManager();

    TriStateBoolean(int value) {
        this.value = value;
    }

    @Override
    public final int getNumber() {
        return this.value;
    }

}
