/*
 * Holds one shared constant that DbMigrationHolder.quoteAll builds from five short keys.
 */
package unnamed;

public abstract class JsonKeys {
    public static final DbMigrationHolder KEYS = DbMigrationHolder.quoteAll("nm", "p", "s", "r", "hd");
}
