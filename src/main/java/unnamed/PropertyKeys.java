/*
 * Shared constant built by DbMigrationHolder.quoteAll from five short key strings.
 */
package unnamed;

public abstract class PropertyKeys {

  public static final DbMigrationHolder KEY_NAMES = DbMigrationHolder.quoteAll("nm", "p", "s", "hd", "d");
}
