package unnamed;

/**
 * {@link Startable2} which clears the observers of a {@link DelegatingComposition} on stop and release.
 */
public final class PresenterCallbacks implements Startable2 {
    public final DelegatingComposition presenter;

    public PresenterCallbacks(DelegatingComposition presenter) {
        this.presenter = presenter;
    }

    @Override
    public void start() {
        // no-op
    }

    /**
     * Both stop and release clear the observers, and start restores nothing.
     */
    @Override
    public void stop() {
        presenter.clearObservers();
    }

    @Override
    public void release() {
        presenter.clearObservers();
    }
}
