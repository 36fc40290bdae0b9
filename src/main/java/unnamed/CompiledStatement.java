/*
 * Base for statements over a SupportSQLiteDatabase that keeps the SQL text and a closed flag.
 * clearBindings and reset here only check that the statement is still open.
 */
package unnamed;

import androidx.sqlite.db.SupportSQLiteDatabase;

public abstract class CompiledStatement implements DatabaseStatement {
    public final SupportSQLiteDatabase db;
    public boolean closed;
    public final String sql;

    @Override
    public void clearBindings() {
        this.checkNotClosed();
    }

    /**
     * Once closed is true, this fails through throwSqliteError with code 21.
     */
    public final void checkNotClosed() {
        if (this.closed) {
            FlowConvert.throwSqliteError((int)21, (String)"statement is closed");
            throw null;
        }
    }

    @Override
    public void reset() {
        this.checkNotClosed();
    }

    public CompiledStatement(SupportSQLiteDatabase db, String sql) {
        this.db = db;
        this.sql = sql;
    }
}
