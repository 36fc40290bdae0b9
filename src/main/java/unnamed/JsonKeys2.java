/*
 * Holds one shared constant built by quoteAll from four short key strings.
 */
package unnamed;

public abstract class JsonKeys2
{
  public static final DbMigrationHolder KEYS = DbMigrationHolder.quoteAll(new String[] { "nm", "ind", "ks", "hd" });
}
