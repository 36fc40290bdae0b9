/*
 * Stateless singleton match state: each next step starts an expanding placeholder for the given
 * key, and reset keeps this same state.
 */
package unnamed;

public final class StandaloneSessionFactory extends ActiveMatchState {
    public static final StandaloneSessionFactory INSTANCE = new StandaloneSessionFactory();

    @Override
    public final ActiveMatchState next(SpanKey spanKey) {
        return new ExpandingPlaceholderState(spanKey, null);
    }

    @Override
    public final ActiveMatchState reset() {
        return this;
    }
}
