/*
 * Maps each MemberStatus ordinal to case numbers 1 to 5, in the order HIDDEN,
 * DEPRECATED_LIST_METHODS, NOT_CONSIDERED, DROP and VISIBLE. The array is filled in a local and
 * stored in the static field only after every slot is tried. A constant missing at run time is
 * caught on its own and leaves its slot at 0.
 */
package unnamed;

public abstract class StateSwitchMap5 {
    public static final int[] $SwitchMap$unnamed$MemberStatus;

    static {
        int[] switchMap = new int[MemberStatus.values().length];
        try {
            switchMap[MemberStatus.HIDDEN.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            switchMap[MemberStatus.DEPRECATED_LIST_METHODS.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            switchMap[MemberStatus.NOT_CONSIDERED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            switchMap[MemberStatus.DROP.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            switchMap[MemberStatus.VISIBLE.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$unnamed$MemberStatus = switchMap;
    }

    public StateSwitchMap5() {
    }
}
