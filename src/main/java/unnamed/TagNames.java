/*
 * One shared DbMigrationHolder, built once by quoteAll from five short names.
 */
package unnamed;

public abstract class TagNames {
    public static final DbMigrationHolder NAMES = DbMigrationHolder.quoteAll(
            "nm", "c", "o", "tr", "hd"
    );
}
