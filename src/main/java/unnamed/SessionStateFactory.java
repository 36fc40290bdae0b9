/*
 * Builds a new DefaultSessionState from each input's source and the given fetch context. Every
 * state it creates shares the bound and logger supplied at construction.
 */
package unnamed;

public final class SessionStateFactory implements StateFactory {

    public final BoundedInt bound;

    public final SingletonHolderB logger;

    public SessionStateFactory(BoundedInt bound, SingletonHolderB logger) {
        this.bound = bound;
        this.logger = logger;
    }

    @Override
    public final SessionState create(SessionInput input, FetchContext context) {
        return new DefaultSessionState(input.source, context, this.bound, this.logger);
    }
}
