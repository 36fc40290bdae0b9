/*
 * Two shared key holders built by DbMigrationHolder.quoteAll, one from a single name and one from
 * two names.
 */
package unnamed;

public abstract class QueryKeys {

    public static final DbMigrationHolder EF_KEYS = DbMigrationHolder.quoteAll("ef");
    public static final DbMigrationHolder TY_KEYS = DbMigrationHolder.quoteAll("ty", "v");

}
