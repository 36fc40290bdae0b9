/*
 * A ByteSource that is finished from the start: isDone is true, getError is null, awaitValue
 * returns Boolean.FALSE at once, onError ignores its error, and getCompleter returns the one
 * Buffer2 this object owns.
 */
package unnamed;

public final class CompletedWithoutError implements ByteSource {

    public final Buffer2 completer = new Buffer2();

    @Override
    public final void onError(Throwable error) {
    }

    @Override
    public final Object awaitValue(int i, ContinuationImpl2 continuationImpl2) {
        return Boolean.FALSE;
    }

    @Override
    public final Throwable getError() {
        return null;
    }

    @Override
    public final Buffer2 getCompleter() {
        return this.completer;
    }

    @Override
    public final boolean isDone() {
        return true;
    }
}
