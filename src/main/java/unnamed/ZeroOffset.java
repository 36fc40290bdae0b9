/*
 * Singleton offset whose getOffset always returns 0.
 */
package unnamed;

public final class ZeroOffset extends OffsetBase {
    public static final ZeroOffset INSTANCE = new ZeroOffset();

    @Override
    public final int getOffset() {
        return 0;
    }
}
