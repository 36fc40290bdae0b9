/*
 * Holds one DbMigrationHolder, created once at class load by DbMigrationHolder.quoteAll.
 */
package unnamed;

public abstract class EmptyStrings {
    public static final DbMigrationHolder values;

    static {
        DbMigrationHolder quoteAll = DbMigrationHolder.quoteAll("", "", "", "", "", "");
        values = quoteAll;
    }
}
