/*
 * Readiness check answered by the state of the session; handle, session and config are stored as
 * given at construction.
 */
package unnamed;

public final class ReadyStateChecker implements Readiness {
    public f5a handle;
    public final uq9 session;
    public final ConfigHolder config;

    public ReadyStateChecker(f5a handle, uq9 session, ConfigHolder config) {
        this.handle = handle;
        this.session = session;
        this.config = config;
    }

    @Override
    public final boolean isReady() {
        return this.session.getState().isReady();
    }
}
