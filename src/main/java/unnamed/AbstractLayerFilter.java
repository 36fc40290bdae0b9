/*
 * Base for layer callbacks: subclasses draw a layer into a view holder, and the shared check asks
 * whether a config's name is a key in the held layer map.
 */
package unnamed;

abstract public class AbstractLayerFilter extends BindingCallback {
    public Callback2 layers;

    abstract public void drawLayer(ViewHolderScope viewHolderScope, ChannelConfig wmsParam, boolean isSuccess);

    public void onVisibilityChanged(boolean isVisible) {
    }

    public final boolean containsLayerId(ChannelConfig wmsParam) {
        // Internal configs and a filter without a layer map both report false.
        if (!(wmsParam instanceof InternalChannelConfig) && this.layers != null) {
            return this.layers.entries.containsKey(wmsParam.name);
        }
        return false;
    }

    public AbstractLayerFilter(Callback2 wmsLayers) {
        this.layers = wmsLayers;
    }
}
