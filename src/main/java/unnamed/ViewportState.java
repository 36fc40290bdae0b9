/*
 * Abstract, chainable viewport settings whose setters return ViewportState; getThis returns this
 * with that type for ListenerRequest callers.
 */
package unnamed;

public abstract class ViewportState extends ListenerRequest {

    public abstract ViewportState setEnabled(boolean enabled);
    public abstract ViewportState setStyle(igg initialViewportStyle);
    public abstract ViewportState setConfig(ViewportConfig initialViewportConfig);

    @Override
    public final ViewportState getThis() {
        return this;
    }
}
