/*
 * Enum of member kinds whose getNumber returns the fixed code 0 to 3 given in declaration order; a
 * static internalValueMap is created on class load.
 */
package unnamed;

public enum MemberKind implements EnumLite {
    DECLARATION(0),
    FAKE_OVERRIDE(1),
    DELEGATION(2),
    SYNTHESIZED(3);
    
    private static Marker2 internalValueMap;
    private final int value;

    static {
        internalValueMap = new ApiHelper();
    }

    private MemberKind(int value) {
        this.value = value;
    }

    @Override
    public final int getNumber() {
        return value;
    }
}
