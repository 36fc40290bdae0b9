/*
 * Each operation reads the owner's recycled flag, then compares the current thread id with the one
 * captured at construction, and forwards to the delegate only when both pass; arguments and
 * results go through unchanged. Failures go through FlowConvert.fail with a message naming the
 * check that failed.
 */
package unnamed;

// Guards a statement against use after recycling or from another thread.
public final class ThreadCheckedStatement implements DatabaseStatement {
    /**
     * Its isRecycled flag is read on every call, so recycling the owner takes effect on the next
     * operation.
     */
    public final StatementWrapper owner;
    public final DatabaseStatement delegate;
    /**
     * Captured once in the constructor; every later call must come from this same thread.
     */
    public final long threadId;

    public ThreadCheckedStatement(StatementWrapper statementWrapper, DatabaseStatement databaseStatement) {
        // A null delegate is rejected at construction instead of on first use.
        databaseStatement.getClass();
        this.owner = statementWrapper;
        this.delegate = databaseStatement;
        this.threadId = DayUtils.getThreadId();
    }

    @Override
    public final boolean step() {
        // Recycling is checked before the thread, so a recycled statement used from another thread
        // reports being recycled.
        if (this.owner.isRecycled) {
            FlowConvert.fail(21, "Statement is recycled");
            throw null;
        }
        // For example, a wrapper built on thread 7 and called on thread 9 fails here.
        if (this.threadId != DayUtils.getThreadId()) {
            FlowConvert.fail(21, "Attempted to use statement on a different thread");
            throw null;
        }
        return this.delegate.step();
    }

    @Override
    public final void bindBlob(int i, byte[] bArr) {
        if (this.owner.isRecycled) {
            FlowConvert.fail(21, "Statement is recycled");
            throw null;
        }
        if (this.threadId != DayUtils.getThreadId()) {
            FlowConvert.fail(21, "Attempted to use statement on a different thread");
            throw null;
        }
        // Index and bytes reach the delegate as given; this wrapper does no range check.
        this.delegate.bindBlob(i, bArr);
    }

    @Override
    public final void bindDouble(double d) {
        if (this.owner.isRecycled) {
            FlowConvert.fail(21, "Statement is recycled");
            throw null;
        }
        if (this.threadId != DayUtils.getThreadId()) {
            FlowConvert.fail(21, "Attempted to use statement on a different thread");
            throw null;
        }
        // Unlike the other binders, this takes no index and forwards only the value.
        this.delegate.bindDouble(d);
    }

    @Override
    public final void bindLong(int i, long j) {
        if (this.owner.isRecycled) {
            FlowConvert.fail(21, "Statement is recycled");
            throw null;
        }
        if (this.threadId != DayUtils.getThreadId()) {
            FlowConvert.fail(21, "Attempted to use statement on a different thread");
            throw null;
        }
        this.delegate.bindLong(i, j);
    }

    @Override
    public final void bindNull(int i) {
        if (this.owner.isRecycled) {
            FlowConvert.fail(21, "Statement is recycled");
            throw null;
        }
        if (this.threadId != DayUtils.getThreadId()) {
            FlowConvert.fail(21, "Attempted to use statement on a different thread");
            throw null;
        }
        this.delegate.bindNull(i);
    }

    @Override
    public final void bindString(int i, String str) {
        // A null string fails here, before the recycled and thread checks run.
        str.getClass();
        if (this.owner.isRecycled) {
            FlowConvert.fail(21, "Statement is recycled");
            throw null;
        }
        if (this.threadId != DayUtils.getThreadId()) {
            FlowConvert.fail(21, "Attempted to use statement on a different thread");
            throw null;
        }
        this.delegate.bindString(i, str);
    }

    @Override
    public final void clearBindings() {
        if (this.owner.isRecycled) {
            FlowConvert.fail(21, "Statement is recycled");
            throw null;
        }
        if (this.threadId != DayUtils.getThreadId()) {
            FlowConvert.fail(21, "Attempted to use statement on a different thread");
            throw null;
        }
        this.delegate.clearBindings();
    }

    @Override
    public final void close() {
        // Closing is guarded too, so a recycled statement or a call from another thread fails
        // instead of closing the delegate.
        try {
            if (this.owner.isRecycled) {
                FlowConvert.fail(21, "Statement is recycled");
                throw null;
            }
            if (this.threadId != DayUtils.getThreadId()) {
                FlowConvert.fail(21, "Attempted to use statement on a different thread");
                throw null;
            }
            this.delegate.close();
        } catch (Throwable throwable) {
            // Any throwable from the checks or from the delegate leaves through sneakyThrow
            // unchanged, checked ones included.
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public final byte[] getBlob(int i) {
        // Reads pass the same two checks, so no column value is returned after recycling or to
        // another thread.
        if (this.owner.isRecycled) {
            FlowConvert.fail(21, "Statement is recycled");
            throw null;
        }
        if (this.threadId != DayUtils.getThreadId()) {
            FlowConvert.fail(21, "Attempted to use statement on a different thread");
            throw null;
        }
        return this.delegate.getBlob(i);
    }

    @Override
    public final int getColumnCount() {
        if (this.owner.isRecycled) {
            FlowConvert.fail(21, "Statement is recycled");
            throw null;
        }
        if (this.threadId != DayUtils.getThreadId()) {
            FlowConvert.fail(21, "Attempted to use statement on a different thread");
            throw null;
        }
        return this.delegate.getColumnCount();
    }

    @Override
    public final String getColumnName(int i) {
        if (this.owner.isRecycled) {
            FlowConvert.fail(21, "Statement is recycled");
            throw null;
        }
        if (this.threadId != DayUtils.getThreadId()) {
            FlowConvert.fail(21, "Attempted to use statement on a different thread");
            throw null;
        }
        return this.delegate.getColumnName(i);
    }

    @Override
    public final double getDouble(int i) {
        if (this.owner.isRecycled) {
            FlowConvert.fail(21, "Statement is recycled");
            throw null;
        }
        if (this.threadId != DayUtils.getThreadId()) {
            FlowConvert.fail(21, "Attempted to use statement on a different thread");
            throw null;
        }
        return this.delegate.getDouble(i);
    }

    @Override
    public final long getLong(int i) {
        if (this.owner.isRecycled) {
            FlowConvert.fail(21, "Statement is recycled");
            throw null;
        }
        if (this.threadId != DayUtils.getThreadId()) {
            FlowConvert.fail(21, "Attempted to use statement on a different thread");
            throw null;
        }
        return this.delegate.getLong(i);
    }

    @Override
    public final boolean isNull(int i) {
        if (this.owner.isRecycled) {
            FlowConvert.fail(21, "Statement is recycled");
            throw null;
        }
        if (this.threadId != DayUtils.getThreadId()) {
            FlowConvert.fail(21, "Attempted to use statement on a different thread");
            throw null;
        }
        // The answer comes from the delegate; this wrapper adds no conversion.
        return this.delegate.isNull(i);
    }

    @Override
    public final String getString(int i) {
        if (this.owner.isRecycled) {
            FlowConvert.fail(21, "Statement is recycled");
            throw null;
        }
        if (this.threadId != DayUtils.getThreadId()) {
            FlowConvert.fail(21, "Attempted to use statement on a different thread");
            throw null;
        }
        return this.delegate.getString(i);
    }

    @Override
    public final void reset() {
        if (this.owner.isRecycled) {
            FlowConvert.fail(21, "Statement is recycled");
            throw null;
        }
        if (this.threadId != DayUtils.getThreadId()) {
            FlowConvert.fail(21, "Attempted to use statement on a different thread");
            throw null;
        }
        // Resetting a recycled statement fails like any other call.
        this.delegate.reset();
    }

    // Rethrows any throwable, checked or not, without wrapping it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
