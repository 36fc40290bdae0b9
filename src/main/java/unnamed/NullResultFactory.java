/*
 * Shared singleton whose createNullResult ignores its argument and returns null.
 */
package unnamed;

public final class NullResultFactory extends CreationExtras {
    public static final NullResultFactory INSTANCE = new NullResultFactory();

    @Override // unnamed.CreationExtras
    public final Object createNullResult(Renderable2 renderable2) {
        return null;
    }
}
