package unnamed;

// Plural-rule categories: zero, one, two, few, many, other.
public enum PluralCategory {
    ZERO,
    ONE,
    TWO,
    FEW,
    MANY,
    OTHER;

    private static final EntryList entries;
    public static final PluralCategoryCompanion Companion;

    static {
        // entries wraps values() once, so each getEntries call returns the same list in
        // declaration order, ZERO through OTHER.
        PluralCategory[] values = values();
        entries = new EntryListImpl(values);
        Companion = new PluralCategoryCompanion();
    }

    // Returns the list of all categories.
    public static EntryList getEntries() {
        return entries;
    }
}
