/*
 * Builds a table from FilterOperator ordinals to case numbers 1 to 12, which switch statements
 * over that enum use. The switches therefore do not depend on the order in which the constants are
 * declared.
 */
package unnamed;

public abstract class FilterOperatorSwitchMap {

    /**
     * Indexed by ordinal, and 0 means no case. For example, EQUAL's slot holds 1 and ENDS_WITH's
     * slot holds 12.
     */
    public static final int[] $SwitchMap$unnamed$FilterOperator;

    static {
        int[] map = new int[FilterOperator.values().length];
        // Each assignment has its own guard. A constant missing from the enum at runtime raises
        // NoSuchFieldError, which leaves only its own slot at 0 instead of failing class
        // initialisation.
        try {
            map[FilterOperator.EQUAL.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[FilterOperator.NOT_EQUAL.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            map[FilterOperator.GREATER_THAN.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            map[FilterOperator.LESS_THAN.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            map[FilterOperator.GREATER_EQUAL.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            map[FilterOperator.LESS_EQUAL.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            map[FilterOperator.EMPTY.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            map[FilterOperator.NOT_EMPTY.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            map[FilterOperator.CONTAINS.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            map[FilterOperator.NOT_CONTAINS.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            map[FilterOperator.STARTS_WITH.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            map[FilterOperator.ENDS_WITH.ordinal()] = 12;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$unnamed$FilterOperator = map;
    }
}
