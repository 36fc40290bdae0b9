/*
 * Numbered enum with one real constant, 0, plus an UNRECOGNIZED sentinel whose stored -1 is never
 * returned by getNumber.
 */
package unnamed;

public enum EnumValueType implements Numbered {
    NULL_VALUE(0),
    UNRECOGNIZED(-1);

    public static final int NULL_VALUE_VALUE = 0;
    private static final EnumValueResolver internalValueMap = new AutomationIds(20);
    private final int value;

    EnumValueType(int i) {
        this.value = i;
    }

    @Override
    public final int getNumber() {
        // The sentinel has no number, so the failure is reported through Logger8 and 0 is
        // returned.
        if (this == UNRECOGNIZED) {
            Logger8.fail("Can't get the number of an unknown enum value.");
            return 0;
        }
        return this.value;
    }
}
