/*
 * Wraps another DatabaseStatement and forwards the binding, stepping, column-reading and reset
 * calls to it unchanged, with two exceptions: bindText rejects a null value before forwarding, and
 * close does not close the wrapped statement but resets it and clears its bindings.
 */
package unnamed;

public final class ForwardingSqliteStatement implements DatabaseStatement {
    /**
     * The wrapped statement; it is public, so code holding this wrapper can also reach it
     * directly.
     */
    public final DatabaseStatement delegate;

    public ForwardingSqliteStatement(DatabaseStatement delegate) {
        this.delegate = delegate;
    }

    @Override
    public final boolean step() {
        return delegate.step();
    }

    @Override
    public final void bindBlob(int index, byte[] value) {
        delegate.bindBlob(index, value);
    }

    @Override
    public final void bindLong(int index, long value) {
        delegate.bindLong(index, value);
    }

    @Override
    public final void bindNull(int index) {
        delegate.bindNull(index);
    }

    @Override
    public final void clearBindings() {
        delegate.clearBindings();
    }

    @Override
    public final void close() {
        // Reset runs first, then bindings are cleared; close on this wrapper never calls close on
        // the delegate, so the delegate is left reset and unbound rather than closed.
        DatabaseStatement dbStatement = this.delegate;
        dbStatement.reset();
        dbStatement.clearBindings();
    }

    @Override
    public final boolean isReadOnly() {
        return delegate.isReadOnly();
    }

    @Override
    public final byte[] getBlob(int index) {
        return delegate.getBlob(index);
    }

    @Override
    public final int getColumnCount() {
        return delegate.getColumnCount();
    }

    @Override
    public final String getColumnName(int index) {
        return delegate.getColumnName(index);
    }

    @Override
    public final double getDouble(int index) {
        return delegate.getDouble(index);
    }

    @Override
    public final long getLong(int index) {
        return delegate.getLong(index);
    }

    @Override
    public final boolean isNull(int index) {
        return delegate.isNull(index);
    }

    @Override
    public final String getText(int index) {
        return delegate.getText(index);
    }

    @Override
    public final void reset() {
        delegate.reset();
    }

    @Override
    public final void bindText(int index, String value) {
        // getClass on a null value throws NullPointerException, so a null text never reaches the
        // delegate; bindNull is the call for a SQL NULL.
        value.getClass();
        delegate.bindText(index, value);
    }

    @Override
    public final void bindDouble(double value) {
        delegate.bindDouble(value);
    }
}
