/*
 * Singleton spec whose resolveSpec always throws IllegalStateException, so it must never be
 * resolved.
 */
package unnamed;

public final class UnspecifiedSpec implements SpecProvider {
    public static final UnspecifiedSpec INSTANCE = new UnspecifiedSpec();

    @Override
    public final ResolvedSpec resolveSpec(ValueConverter converter) {
        throw new IllegalStateException("UnspecifiedSpec should never be used as a spec");
    }
}
