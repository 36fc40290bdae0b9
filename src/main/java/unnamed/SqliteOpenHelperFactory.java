package unnamed;

import androidx.sqlite.db.SupportSQLiteOpenHelper;

/**
 * Builds each SupportSQLiteOpenHelper as a new SqliteOpenHelperImpl from five fields of the
 * configuration it receives.
 */
public final class SqliteOpenHelperFactory implements SupportSQLiteOpenHelper.Factory {
    @Override
    public final SupportSQLiteOpenHelper create(SupportSQLiteOpenHelper.Configuration configuration) {
        return new SqliteOpenHelperImpl(configuration.a, configuration.b, configuration.c, configuration.d, configuration.e);
    }
}
