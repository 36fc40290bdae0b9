/*
 * Shows and hides a controller through a router. Show routes to the controller, while dismiss and
 * reset both clear the route and then close the controller. The four function sources and the two
 * state slots are stored at construction and then left as they are.
 */
package unnamed;

public final class DetailsPresenter implements PresenterLifecycle {

    public final DelegatingComposition session;
    public TriArgCallback currentState;
    public UnaryFunction fallbackSource;
    public TriArgCallback pendingState;
    public UnaryFunction primarySource;
    public final Modifier2 router;
    public final Controller controller;
    public UnaryFunction secondarySource;
    public UnaryFunction tertiarySource;

    public DetailsPresenter(DelegatingComposition session,
            Controller controller,
            Modifier2 router,
            UnaryFunction mainSource,
            UnaryFunction altSource,
            UnaryFunction featuredSource,
            UnaryFunction contentSource) {
        // Each getClass call throws NullPointerException at once if that argument is null, so bad
        // input fails here and not at a later use. The session and the controller are not checked
        // this way.
        router.getClass();
        mainSource.getClass();
        altSource.getClass();
        featuredSource.getClass();
        contentSource.getClass();
        this.session = session;
        this.controller = controller;
        this.router = router;
        // Both state slots start empty.
        this.currentState = null;
        this.pendingState = null;
        this.primarySource = mainSource;
        this.secondarySource = altSource;
        this.tertiarySource = featuredSource;
        this.fallbackSource = contentSource;
    }

    @Override
    public final void dismiss() {
        // The route is cleared before the controller is closed, so the router no longer points at
        // the controller when it closes.
        this.router.route(null);
        this.controller.close();
    }

    @Override
    public final void show() {
        this.router.route(this.controller);
    }

    @Override
    public final void reset() {
        this.router.route(null);
        this.controller.close();
    }
}
