/*
 * Fills a table once, at class load, indexed by FilterOperator ordinal. Each of the twelve listed
 * operators gets a case number from 1 to 12. Any other ordinal keeps 0, a value no listed operator
 * uses.
 */
package unnamed;

// Maps FilterOperator ordinals to the case indices used by switches over it.
public abstract class FilterOpSwitchMap {
    public static final int[] $SwitchMap$unnamed$FilterOperator;

    static {
        // The table is sized from values() at run time, so it matches the enum as it is actually
        // loaded.
        int[] mapping = new int[FilterOperator.values().length];
        try {
            // Each assignment has its own try. If a constant is missing from the loaded enum, its
            // NoSuchFieldError is swallowed and the other entries are still filled.
            mapping[FilterOperator.EQUAL.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[FilterOperator.NOT_EQUAL.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[FilterOperator.GREATER_THAN.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[FilterOperator.LESS_THAN.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[FilterOperator.GREATER_EQUAL.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[FilterOperator.LESS_EQUAL.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[FilterOperator.EMPTY.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[FilterOperator.NOT_EMPTY.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[FilterOperator.CONTAINS.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[FilterOperator.NOT_CONTAINS.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[FilterOperator.STARTS_WITH.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[FilterOperator.ENDS_WITH.ordinal()] = 12;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$unnamed$FilterOperator = mapping;
    }
}
