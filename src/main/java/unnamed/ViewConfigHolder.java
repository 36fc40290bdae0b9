/*
 * Immutable holder that groups a LifecycleComponent, a ResultListener and a MediaEventForwarder
 * passed in at construction, with no behaviour of its own.
 */
package unnamed;

public final class ViewConfigHolder {
    public final LifecycleComponent renderer;
    public final ResultListener layout;
    public final MediaEventForwarder theme;

    public ViewConfigHolder(LifecycleComponent lifecycleComponent, ResultListener spaceHubResponseListener, MediaEventForwarder iThemeAPI) {
        this.renderer = lifecycleComponent;
        this.layout = spaceHubResponseListener;
        this.theme = iThemeAPI;
    }
}
