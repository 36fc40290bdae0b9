/*
 * Builds three shared holders once at class load, each from its own fixed list of short strings
 * passed to DbMigrationHolder.quoteAll.
 */
package unnamed;

public abstract class ActionSets {
    public static final DbMigrationHolder smallSet;
    public static final DbMigrationHolder errorSet;
    public static final DbMigrationHolder focusSet;

    static {
        smallSet = DbMigrationHolder.quoteAll("s", "a");
        errorSet = DbMigrationHolder.quoteAll("s", "e", "o", "r");
        focusSet = DbMigrationHolder.quoteAll("fc", "sc", "sw", "t", "o");
    }
}
