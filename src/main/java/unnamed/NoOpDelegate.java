/*
 * DatabaseDelegate whose every override throws IllegalStateException. An instance can fill a
 * delegate slot, but any callback into it fails loudly rather than doing nothing.
 */
package unnamed;

public final class NoOpDelegate extends DatabaseDelegate {
    @Override
    public final void onEnter(DatabaseConnection databaseConnection) {
        // The message is identical in every callback, so only the stack trace shows which one was
        // hit.
        throw new IllegalStateException("NOP delegate should never be called");
    }

    @Override
    public final void onExit(DatabaseConnection databaseConnection) {
        throw new IllegalStateException("NOP delegate should never be called");
    }

    @Override
    public final void onRead(DatabaseConnection databaseConnection) {
        throw new IllegalStateException("NOP delegate should never be called");
    }

    @Override
    public final void onWrite(DatabaseConnection databaseConnection) {
        throw new IllegalStateException("NOP delegate should never be called");
    }

    @Override
    public final void onSkip(DatabaseConnection databaseConnection) {
        throw new IllegalStateException("NOP delegate should never be called");
    }

    @Override
    public final void onError(DatabaseConnection databaseConnection) {
        throw new IllegalStateException("NOP delegate should never be called");
    }

    @Override
    public final EnumBooleanConsumer onCreate(DatabaseConnection databaseConnection) {
        throw new IllegalStateException("NOP delegate should never be called");
    }

    /**
     * The constructor is the only usable member; it passes its three arguments to DatabaseDelegate
     * unchanged.
     */
    public NoOpDelegate(int i, String str, String str2) {
        super(i, str, str2);
    }
}
